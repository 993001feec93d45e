/*
 * Lists flight class constants, with ALL first so its ordinal is zero.
 */
package com.cyneto.models.enums;

public enum EnumFlightClassType {
    ALL, BUSINESS, FIRST, PROMO, ECONOMY
}
