/*
 * Holds contact details as four public strings with matching getters and setters. No field is
 * validated or formatted, and any of them may be null.
 */
package com.cyneto.models.general;

public class ContactInfoModel {
    public String email;
    /**
     * phoneCode and countryCodeforPhone are stored separately. Nothing here keeps them consistent
     * with each other or with mobilePhone.
     */
    public String phoneCode;
    public String countryCodeforPhone;
    public String mobilePhone;

    public String getCountryCodeforPhone()
    {
        return countryCodeforPhone;
    }

    public String getEmail()
    {
        return email;
    }

    public String getMobilePhone()
    {
        return mobilePhone;
    }

    public String getPhoneCode()
    {
        return phoneCode;
    }

    public void setCountryCodeforPhone(String countryCodeforPhone)
    {
        this.countryCodeforPhone = countryCodeforPhone;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public void setPhoneCode(String phoneCode)
    {
        this.phoneCode = phoneCode;
    }
}
