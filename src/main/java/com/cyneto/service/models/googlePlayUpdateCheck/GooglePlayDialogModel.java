/*
 * Holds a dialog's title and wbody text as two public string fields, each also exposed through a
 * getter and setter, and both null until set.
 */
package com.cyneto.service.models.googlePlayUpdateCheck;

public class GooglePlayDialogModel {

        public String title;
        public String wbody;

        public String getTitle() {
            return title;
        }

        public String getWbody() {
            return wbody;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWbody(String wbody) {
            this.wbody = wbody;
        }
}
