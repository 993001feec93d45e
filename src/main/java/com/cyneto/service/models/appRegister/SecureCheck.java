/*
 * Carries an application hash and an integer check mode as public fields with matching getters and
 * setters. It has no Response wrapper, and nothing in the code ties it to GetAppRegister.
 */
package com.cyneto.service.models.appRegister;

public class SecureCheck {
    public String applicationHash ;
    public int checkMode ;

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
}
