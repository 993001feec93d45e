/*
 * Carries an update-check reply: two int codes, a published value and a version as strings, and an
 * optional dialog model.
 */
package com.cyneto.service.models.googlePlayUpdateCheck;

public class GooglePlayUpdateCheckResponse {

    /**
     * code and status are primitive ints, so an unset value reads 0, while dialog stays null when
     * absent.
     */
    public int code;
    public GooglePlayDialogModel dialog;
    public String published;
    public int status;
    /**
     * Held as text, so compareTo orders "1.10" before "1.9"; a numeric comparison needs the parts
     * parsed first.
     */
    public String version;

    public int getCode() {
        return code;
    }

    public GooglePlayDialogModel getDialog() {
        return dialog;
    }

    public String getPublished() {
        return published;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDialog(GooglePlayDialogModel dialog) {
        this.dialog = dialog;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
