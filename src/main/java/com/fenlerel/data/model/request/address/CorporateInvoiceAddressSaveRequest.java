/*
 * Adds the three tax fields of a corporate invoice address to the base address request: payer,
 * office and number. The only constructor copies every base field from an existing
 * AddressSaveRequest and then sets the tax fields. There is therefore no no-argument way to build
 * one.
 */
package com.fenlerel.data.model.request.address;

public class CorporateInvoiceAddressSaveRequest extends AddressSaveRequest {

    private String taxNumber;
    private String taxOffice;
    private String taxPayer;

    public CorporateInvoiceAddressSaveRequest(AddressSaveRequest addressSaveRequest,
                                              String taxPayer,
                                              String taxOffice,
                                              String taxNumber) {
        super(addressSaveRequest);
        this.taxPayer = taxPayer;
        this.taxOffice = taxOffice;
        this.taxNumber = taxNumber;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getTaxOffice() {
        return taxOffice;
    }

    public String getTaxPayer() {
        return taxPayer;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setTaxOffice(String taxOffice) {
        this.taxOffice = taxOffice;
    }

    public void setTaxPayer(String taxPayer) {
        this.taxPayer = taxPayer;
    }
}
