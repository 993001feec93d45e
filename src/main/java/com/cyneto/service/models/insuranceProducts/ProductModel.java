/*
 * Describes one insurance product in full: two ages, an insurance id and a provider id, a provider
 * key and name, a price, a description and two link strings. It also holds a ProductType, plus a
 * single warning beside a list of warnings. Every field is public and has a getter and setter that
 * read or replace it directly, so nothing here validates values or keeps them consistent.
 */
package com.cyneto.service.models.insuranceProducts;

import java.util.List;

public class ProductModel {

    /**
     * age1 and age2 are primitive ints and read 0 when never set; nothing here orders them or
     * checks a range.
     */
    public int age1;
    public int age2;
    public String conditionsUrl;
    public int insuranceId;
    public String name;
    /**
     * A double, so decimal amounts such as 0.1 are stored inexactly.
     */
    public double price;
    public String productDescription;
    public String productInfoUrl;
    /**
     * Typed as the ProductType enum, so only its seven constants or null can be stored here.
     */
    public ProductType productType;
    public int providerId;
    public String providerKey;
    public String providerName;
    public String warning;
    /**
     * warning and warnings are separate fields: setting one leaves the other untouched, and
     * setWarnings keeps the passed list reference.
     */
    public List<String> warnings;

    public int getAge1() {
        return age1;
    }

    public int getAge2() {
        return age2;
    }

    public String getConditionsUrl() {
        return conditionsUrl;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductInfoUrl() {
        return productInfoUrl;
    }

    public ProductType getProductType() {
        return productType;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getWarning() {
        return warning;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setAge1(int age1) {
        this.age1 = age1;
    }

    public void setAge2(int age2) {
        this.age2 = age2;
    }

    public void setConditionsUrl(String conditionsUrl) {
        this.conditionsUrl = conditionsUrl;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductInfoUrl(String productInfoUrl) {
        this.productInfoUrl = productInfoUrl;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

}
