/*
 * Holds invoice details as two groups of public strings: company fields and personal fields, each
 * with a plain getter and setter. No value is validated, and a field that is never set stays null.
 */
package com.cyneto.models.hotel;

public class BillingInfo {
    /**
     * The company group (address, name, tax ID, tax office) and the personal group below are
     * independent. Both groups can be filled at once, and this class never decides which one
     * applies.
     */
    public String companyAddress;
    public String companyName;
    public String companyTaxID;
    public String companyTaxOffice;
    /**
     * The personal fields are never cleared when company fields are set, and company fields are
     * never cleared when these are set.
     */
    public String personalAddress;
    public String personalID;
    public String personalName;



    public String getCompanyAddress()
    {
        return companyAddress;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public String getCompanyTaxID()
    {
        return companyTaxID;
    }

    public String getCompanyTaxOffice()
    {
        return companyTaxOffice;
    }

    public String getPersonalAddress()
    {
        return personalAddress;
    }

    public String getPersonalID()
    {
        return personalID;
    }

    public String getPersonalName()
    {
        return personalName;
    }

    public void setCompanyAddress(String companyAddress)
    {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public void setCompanyTaxID(String companyTaxID)
    {
        this.companyTaxID = companyTaxID;
    }

    public void setCompanyTaxOffice(String companyTaxOffice)
    {
        this.companyTaxOffice = companyTaxOffice;
    }

    public void setPersonalAddress(String personalAddress)
    {
        this.personalAddress = personalAddress;
    }

    public void setPersonalID(String personalID)
    {
        this.personalID = personalID;
    }

    public void setPersonalName(String personalName)
    {
        this.personalName = personalName;
    }
}
