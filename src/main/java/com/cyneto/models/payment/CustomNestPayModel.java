/*
 * Describes one key/value entry together with a hint and a regular-expression string for checking
 * the value. The class only stores these and never applies validatorRegex to value.
 */
package com.cyneto.models.payment;

public class CustomNestPayModel {
    public String value;
    public String key;
    public String hint;
    /**
     * Stored as an uncompiled string.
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

    public String getValue() {
        return value;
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

    public void setValue(String value) {
        this.value = value;
    }
}
