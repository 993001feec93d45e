/*
 * Carries a list of InvoiceAddressModel entries, which the nested Response holds as result on top
 * of what ErrorModel holds.
 */
package com.cyneto.service.models.invoiceaddress;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class InvoiceAddressListModel {

    public List<InvoiceAddressModel> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceAddressModel> invoices) {
        this.invoices = invoices;
    }

    /**
     * Null until set, so callers must tell null apart from an empty list. The setter stores the
     * given reference without copying it.
     */
    public List<InvoiceAddressModel> invoices;

    public static class Response extends ErrorModel {
        public InvoiceAddressListModel result;

        public InvoiceAddressListModel getResult() {
            return result;
        }

        public void setResult(InvoiceAddressListModel result) {
            this.result = result;
        }
    }
}
