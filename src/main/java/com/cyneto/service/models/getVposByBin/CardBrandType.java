/*
 * Names five card brands; valueOf matches these constant names exactly and is case-sensitive.
 */
package com.cyneto.service.models.getVposByBin;

public enum CardBrandType {
    VISA,
    MASTER,
    MASTERCARD,
    AMERICAN_EXPRESS,
    TROY
}
