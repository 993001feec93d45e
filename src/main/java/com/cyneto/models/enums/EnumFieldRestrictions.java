/*
 * Lists form field names as constants, in camel case so that name() returns exactly that spelling.
 */
package com.cyneto.models.enums;

public enum EnumFieldRestrictions {
    gender,
    name,
    surname,
    birthdate,
    tcNo,
    mile,
    passportNo,
    passportExpireDate,
    passportNationality,
    notTCcitizens,
    noPassportExpireDate,
    childParentIndex,
    carForRent,
    carPlate,
    irsaNo,
    hesCode,
}
