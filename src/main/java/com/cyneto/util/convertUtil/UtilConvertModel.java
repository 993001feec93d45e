/*
 * Builds the support chat's opening data from the stored user plus the ticket, PNR, order and
 * product type passed in, then serializes it with Gson.
 */
package com.cyneto.util.convertUtil;

import android.content.Context;

import com.cyneto.models.chat.FreshDeskChatModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.freshdesk.ProductType;
import com.cyneto.util.security.CustomSecurePreferences;
import com.google.gson.Gson;

import app.core.storage.keys.StorageKeys;

public final class UtilConvertModel {

    private UtilConvertModel() {
    }

    /** The support chat's opening data, as JSON: the stored user and what the chat is about. */
    public static String getFreshDeskChatModel(Context context, String ticketId, String pnr, String orderId, ProductType productType) {
        FreshDeskChatModel model = new FreshDeskChatModel();
        CustomUserModel user = new CustomSecurePreferences(context).getStoredUserData(StorageKeys.USER_MODEL_TYPE, "USERMODEL");
        // With no stored user the name, surname, email and gsm stay unset, but the ticket, pnr,
        // order and product type are still filled.
        if (user != null) {
            model.setName(user.getName());
            model.setSurname(user.getSurname());
            model.setEmail(user.getEmail());
            model.setGsm(user.getGsm());
        }
        model.setTicketId(ticketId);
        model.setPnr(pnr);
        model.setOrderId(orderId);
        model.setProductType(productType);
        // A plain Gson skips null fields, so unset user fields and null arguments are left out of
        // the JSON rather than written as null.
        return new Gson().toJson(model);
    }
}
