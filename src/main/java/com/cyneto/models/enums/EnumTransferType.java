/*
 * Lists transfer service types, with ALL as the first constant.
 */
package com.cyneto.models.enums;

public enum EnumTransferType {
    ALL, INDIVIDUAL, VIP, GROUP
}
