/*
 * Holds a phone number, two flags and a string-to-string map of extra values. The flags default to
 * false and the other fields to null until set.
 */
package com.cyneto.service.models.getVposByBin;

import java.util.Map;

public class VposListMasterpassModel {

    /**
     * The setter keeps the given map itself, so entries added to that map later show up here.
     */
    public Map<String, String> extras;
    public String phone;
    public boolean siteMasterpass;
    public boolean userExist;

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSiteMasterpass() {
        return siteMasterpass;
    }

    public boolean isUserExist() {
        return userExist;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSiteMasterpass(boolean siteMasterpass) {
        this.siteMasterpass = siteMasterpass;
    }

    public void setUserExist(boolean userExist) {
        this.userExist = userExist;
    }


}
