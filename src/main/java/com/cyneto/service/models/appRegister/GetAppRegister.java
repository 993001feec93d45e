/*
 * Pairs an application hash string with an integer check mode. The nested Response extends
 * ErrorModel and holds one such pair as its result. SecureCheck has the same two fields, but
 * nothing in either class links them.
 */
package com.cyneto.service.models.appRegister;

import com.cyneto.models.error.ErrorModel;

public class GetAppRegister {

    public String applicationHash;
    /**
     * The check mode defaults to 0 when never set, and no range is enforced.
     */
    public int checkMode;

    public String getApplicationHash() {
        return applicationHash;
    }

    public int getCheckMode() {
        return checkMode;
    }

    public void setApplicationHash(String applicationHash) {
        this.applicationHash = applicationHash;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public static class Response extends ErrorModel{
        /**
         * Null unless set, so read it only after checking.
         */
        public GetAppRegister result;

        public GetAppRegister getResult() {
            return result;
        }

        public void setResult(GetAppRegister result) {
            this.result = result;
        }
    }
}
