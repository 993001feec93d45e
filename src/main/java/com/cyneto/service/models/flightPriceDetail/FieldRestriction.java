/*
 * Describes the input rules for one named form field: whether it is mandatory or visible, a
 * numeric range, a validation string and a localization string. Nothing in the class applies these
 * rules; it only stores them for other code to read.
 */
package com.cyneto.service.models.flightPriceDetail;

public class FieldRestriction {

    public String fieldName;
    public String localization;
    public boolean mandatory;
    /**
     * Primitive ints default to 0, so an unset range reads as 0 to 0, and no check keeps minValue
     * at or below maxValue.
     */
    public int maxValue;
    public int minValue;
    public String validation;
    /**
     * Its getter is isVisibility() because the field is a boolean, so accessor-based tools see a
     * property named visibility.
     */
    public boolean visibility;

    public String getFieldName() {
        return fieldName;
    }

    public String getLocalization() {
        return localization;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public String getValidation() {
        return validation;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
