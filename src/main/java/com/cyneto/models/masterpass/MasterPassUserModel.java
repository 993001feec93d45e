/*
 * Holds four string values about a user's stored card and a callback. Each is exposed both as a
 * public field and through a matching getter and setter with no checks, so any of them stays null
 * until it is set.
 */
package com.cyneto.models.masterpass;

public class MasterPassUserModel {
    public String phone;
    public String cardname;
    public String maskedCardPan;
    /**
     * callbackFunction is stored and returned exactly as given; nothing here invokes or validates
     * it.
     */
    public String callbackFunction;

    public String getCallbackFunction() {
        return callbackFunction;
    }

    public String getCardname() {
        return cardname;
    }

    public String getMaskedCardPan() {
        return maskedCardPan;
    }

    public String getPhone() {
        return phone;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public void setMaskedCardPan(String maskedCardPan) {
        this.maskedCardPan = maskedCardPan;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
