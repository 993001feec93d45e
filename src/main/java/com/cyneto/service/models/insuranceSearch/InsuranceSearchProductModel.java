/*
 * Holds one insurance product as a plain mutable record, which InsuranceSearchResponse nests under
 * its product field. Callers may read or fill it through the public fields or through the matching
 * getters and setters, since both reach the same storage. No method computes, validates or
 * converts a value, so any rule on these fields has to be kept by the code that fills them.
 */
package com.cyneto.service.models.insuranceSearch;

import com.cyneto.service.models.insuranceProducts.ProductType;

public class InsuranceSearchProductModel {
    /**
     * Both ages are doubles, so fractional values are kept. Nothing here orders age1 against age2,
     * and each reads 0.0 until set.
     */
    public double age1;
    public double age2;
    public String conditionsUrl;
    public String country;
    public String currency;
    public String geoRegion;
    /**
     * iatiInsuranceId, insuranceId and the String id are stored side by side, and none is derived
     * from another. An unset int reads 0, which looks the same as a real id of 0.
     */
    public int    iatiInsuranceId;
    public String id;
    public int    insuranceId;
    public String name;
    /**
     * A plain double with no rounding. Nothing ties it to currency, so the caller has to set the
     * two together.
     */
    public double price;
    public String productDescription;
    public String productInfoUrl;
    /**
     * Null until set; otherwise one of the ProductType constants.
     */
    public ProductType productType;
    public int    providerId;
    public String providerKey;
    public String providerName;
    public String warning;

    public double getAge1() {
        return age1;
    }

    public double getAge2() {
        return age2;
    }

    public String getConditionsUrl() {
        return conditionsUrl;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGeoRegion() {
        return geoRegion;
    }

    public int getIatiInsuranceId() {
        return iatiInsuranceId;
    }

    public String getId() {
        return id;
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

    /**
     * Like every setter here, this assigns the value as given, so a negative age or price is
     * stored unchanged.
     */
    public void setAge1(double age1) {
        this.age1 = age1;
    }

    public void setAge2(double age2) {
        this.age2 = age2;
    }

    public void setConditionsUrl(String conditionsUrl) {
        this.conditionsUrl = conditionsUrl;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGeoRegion(String geoRegion) {
        this.geoRegion = geoRegion;
    }

    public void setIatiInsuranceId(int iatiInsuranceId) {
        this.iatiInsuranceId = iatiInsuranceId;
    }

    public void setId(String id) {
        this.id = id;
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
}
