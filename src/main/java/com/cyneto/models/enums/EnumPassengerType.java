/*
 * Lists passenger kinds, holding both full names such as ADULT and short forms such as ADT.
 */
package com.cyneto.models.enums;

public enum EnumPassengerType {

    ADULT,
    CHILD,
    INFANT,
    OLDER,
    SENIOR,
    MILITARY,
    GENC,
    YOUNG,
    STUDENT,
    TSK,
    ADT,
    CHD,
    INF

}
