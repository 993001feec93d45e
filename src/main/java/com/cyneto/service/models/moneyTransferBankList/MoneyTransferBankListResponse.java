/*
 * Extends ErrorModel and carries the list of MoneyTransferBankListModel entries directly as
 * result, with no holder class between them.
 */
package com.cyneto.service.models.moneyTransferBankList;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class MoneyTransferBankListResponse extends ErrorModel {
    public List<MoneyTransferBankListModel> result;

    public List<MoneyTransferBankListModel> getResult() {
        return result;
    }

    public void setResult(List<MoneyTransferBankListModel> result) {
        this.result = result;
    }
}
