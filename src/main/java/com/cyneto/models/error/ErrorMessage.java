/*
 * Holds three error strings (code, message and userMessage) in public fields, with getters and
 * setters that neither check nor change the values.
 */
package com.cyneto.models.error;

public class ErrorMessage {
    public String code;
    public String message;
    public String userMessage;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
