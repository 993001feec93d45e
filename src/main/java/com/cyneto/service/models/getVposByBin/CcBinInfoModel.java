/*
 * Carries card details for a bank code: two brand values held as text and a debit flag, each
 * reachable through its public field or its accessor.
 */
package com.cyneto.service.models.getVposByBin;

public class CcBinInfoModel {

    public String bankCode;
    public String brandShareCode;
    /**
     * Held as free text rather than as CardBrandType, so CardBrandType.valueOf on a value such as
     * lowercase visa throws IllegalArgumentException.
     */
    public String brandType;
    /**
     * Reads false when never set, the same as an explicit false.
     */
    public boolean debit;

    public String getBankCode() {
        return bankCode;
    }

    public String getBrandShareCode() {
        return brandShareCode;
    }

    public String getBrandType() {
        return brandType;
    }

    public boolean isDebit() {
        return debit;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBrandShareCode(String brandShareCode) {
        this.brandShareCode = brandShareCode;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setDebit(boolean debit) {
        this.debit = debit;
    }
}
