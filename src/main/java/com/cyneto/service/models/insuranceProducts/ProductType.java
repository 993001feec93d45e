/*
 * Lists seven product kinds; ordinal() follows declaration order, with CANCEL at 0.
 */
package com.cyneto.service.models.insuranceProducts;

public enum ProductType {
    CANCEL,
    TRAVEL,
    PACKAGE,
    SPECIAL_SPORTS,
    PACKAGE_SPORTS,
    HEALTH,
    PACKAGE_HEALTH
}
