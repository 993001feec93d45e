/*
 * Two gender constants: MALE has ordinal zero and FEMALE has ordinal one.
 */
package com.cyneto.models.enums;

public enum EnumGenderType {
    MALE,
    FEMALE;

}
