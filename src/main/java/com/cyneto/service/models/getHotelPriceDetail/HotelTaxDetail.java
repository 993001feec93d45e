/*
 * Breaks the hotel charges into six separate amounts: city tax, hotel occupancy tax, mandatory
 * fee, mandatory tax, resort fee and sales tax. Each is a public double with a getter and setter,
 * and the class offers no total, so any sum across them is left to the caller.
 */
package com.cyneto.service.models.getHotelPriceDetail;

public class HotelTaxDetail {
    /**
     * Amounts are primitives, so a charge that was never set reads as 0.0 and looks the same as an
     * explicit zero; no sign rule or currency is stored alongside them.
     */
    public double cityTax;
    public double hotelOccupancyTax;
    public double mandatoryFee;
    public double mandatoryTax;
    public double resortFee;
    public double salesTax;

    public double getCityTax() {
        return cityTax;
    }

    public double getHotelOccupancyTax() {
        return hotelOccupancyTax;
    }

    public double getMandatoryFee() {
        return mandatoryFee;
    }

    public double getMandatoryTax() {
        return mandatoryTax;
    }

    public double getResortFee() {
        return resortFee;
    }

    public double getSalesTax() {
        return salesTax;
    }

    public void setCityTax(double cityTax) {
        this.cityTax = cityTax;
    }

    public void setHotelOccupancyTax(double hotelOccupancyTax) {
        this.hotelOccupancyTax = hotelOccupancyTax;
    }

    public void setMandatoryFee(double mandatoryFee) {
        this.mandatoryFee = mandatoryFee;
    }

    public void setMandatoryTax(double mandatoryTax) {
        this.mandatoryTax = mandatoryTax;
    }

    public void setResortFee(double resortFee) {
        this.resortFee = resortFee;
    }

    public void setSalesTax(double salesTax) {
        this.salesTax = salesTax;
    }
}
