/*
 * Describes a required field by key, hint and validatorRegex, and is Serializable under a fixed
 * serialVersionUID.
 */
package com.cyneto.service.models.getVposByBin;

import java.io.Serializable;

public class RequiredFieldListModel implements Serializable {
    /**
     * Changing this value makes instances serialized under the old one fail to deserialize.
     */
    public static final long serialVersionUID = -52500038500748226L;

    public String key;
    public String hint;
    /**
     * Stored only as a string; nothing here compiles the pattern, so this class does not detect an
     * invalid expression.
     */
    public String validatorRegex;

    public String getHint() {
        return hint;
    }

    public String getKey() {
        return key;
    }

    public String getValidatorRegex() {
        return validatorRegex;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValidatorRegex(String validatorRegex) {
        this.validatorRegex = validatorRegex;
    }
}
