/*
 * Bundles one product with its coverage and premium lists. Each setter replaces the whole
 * reference, and all three fields are null until set.
 */
package com.cyneto.service.models.insuranceProducts;

import java.util.List;

public class InsuranceProductModel {

    /**
     * Nothing here checks that list entries share the product's insuranceId; each list is taken as
     * given.
     */
    public List<CoveragesModel> coverages;
    public List<PremiumsModel> premiums;
    public ProductModel product;

    public List<CoveragesModel> getCoverages() {
        return coverages;
    }

    public List<PremiumsModel> getPremiums() {
        return premiums;
    }

    public ProductModel getProduct() {
        return product;
    }

    public void setCoverages(List<CoveragesModel> coverages) {
        this.coverages = coverages;
    }

    public void setPremiums(List<PremiumsModel> premiums) {
        this.premiums = premiums;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

}
