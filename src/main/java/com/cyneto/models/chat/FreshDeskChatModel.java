/*
 * Carries a user's identity, booking references and product type for a chat request, as public
 * fields with Lombok accessors.
 */
package com.cyneto.models.chat;

import com.cyneto.service.models.freshdesk.ProductType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FreshDeskChatModel {

    public String name;
    public String surname;
    public String pnr;
    public String email;
    public String gsm;
    public String orderId;
    public String ticketId;
    public ProductType productType;
}
