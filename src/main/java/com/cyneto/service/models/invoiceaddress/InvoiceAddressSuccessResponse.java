/*
 * Extends ErrorModel with a boolean result that reads false unless set.
 */
package com.cyneto.service.models.invoiceaddress;

import com.cyneto.models.error.ErrorModel;

public class InvoiceAddressSuccessResponse extends ErrorModel {

    public boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
