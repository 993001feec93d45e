/*
 * Holds one bank's code, name and list of required fields as a plain value object. Its public
 * fields and its getter/setter pairs read and write the same state.
 */
package com.cyneto.service.models.getVposByBin;

import java.io.Serializable;
import java.util.List;

public class BankListModel implements Serializable{

    public String bankCode;
    public String bankName;
    /**
     * The setter stores the given list reference itself, so later changes to that list are seen
     * here.
     */
    public List<RequiredFieldListModel> requiredFieldList;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public List<RequiredFieldListModel> getRequiredFieldList() {
        return requiredFieldList;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setRequiredFieldList(List<RequiredFieldListModel> requiredFieldList) {
        this.requiredFieldList = requiredFieldList;
    }


}
