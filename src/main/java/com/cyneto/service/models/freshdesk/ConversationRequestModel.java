/*
 * Gathers what goes into a conversation request: an app id, a ProductType, contact details, order
 * references, a push id and the message text. Every field is public, with a getter and setter that
 * read or write it directly, so no field is checked, trimmed or required here.
 */
package com.cyneto.service.models.freshdesk;

public class ConversationRequestModel {
    /**
     * A primitive int, so an unset app id reads as 0.
     */
    public int appId;
    /**
     * An object reference, so unlike appId it has no default value and stays null until set.
     */
    public ProductType productType;
    public String email;
    public String name;
    public String surname;
    public String phone;
    public String pnr;
    public String orderId;
    public String ticketId;
    public String pushId;
    /**
     * The message text is stored unchanged; nothing here limits its length or rejects an empty
     * string.
     */
    public String message;

    public int getAppId() {
        return appId;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPnr() {
        return pnr;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getPushId() {
        return pushId;
    }

    public String getSurname() {
        return surname;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
