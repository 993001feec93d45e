/*
 * Lists currency codes as constants; TL and TRY are separate constants.
 */
package com.cyneto.models.enums;

public enum EnumCurrencyType {

    TL, TRY, USD, EUR, RUB, UAH, GBP, EGP, SAR, AED, AZN, KWD, INR, QAR

}
