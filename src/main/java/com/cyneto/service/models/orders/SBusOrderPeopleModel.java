/*
 * Holds one person on an order: identity, contact details, seat and ticket values, vehicle details
 * and a per-person price breakdown, as public fields each with one getter and one setter. Every
 * accessor reads or assigns a single field with no checks or conversions. Person type appears
 * twice, as the int personType and the String sbusPersonType, and so does vehicle type, as
 * vehicleTypeId and vehicleType; the class never keeps either pair consistent.
 */
package com.cyneto.service.models.orders;

public class SBusOrderPeopleModel {

    /**
     * Links back to the order only by value; nothing checks that it equals the owning
     * SBusOrderDetailModel's sbusOrderId.
     */
    public int sbusOrderId;
    public int personId;
    /**
     * Defaults to 0, so an unset value looks the same as 0; the class never checks that it matches
     * another person's personId.
     */
    public int parentPersonId;
    public int personType;
    public String name;
    public String surname;
    public String sbusPersonType;
    public String nationality;
    public String gender;
    public String birthDate;
    public String email;
    public String gsm;
    public String currency;
    /**
     * A single String, not a list, so the class imposes no separator or seat count.
     */
    public String seatNumbers;
    /**
     * totalPrice and the fee and commission doubles are independent values; nothing here checks
     * whether totalPrice includes them, and caller arithmetic on these doubles can carry rounding
     * error.
     */
    public double totalPrice;
    public double serviceFee;
    /**
     * The four commission fields are separate doubles that this class never sums or compares.
     */
    public double agencyComm;
    public double iatiComm;
    public double lcroComm;
    public double dcroComm;
    public String eticketNumber;
    /**
     * vehicleTypeId and vehicleType are set separately and can disagree.
     */
    public int vehicleTypeId;
    /**
     * Defaults to false when never set; read through isRental, following the JavaBean is prefix
     * for booleans.
     */
    public boolean rental;
    public String vehicleType;
    public String licensePlate;
    public String mileNo;

    public double getAgencyComm() {
        return agencyComm;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDcroComm() {
        return dcroComm;
    }

    public String getEmail() {
        return email;
    }

    public String getEticketNumber() {
        return eticketNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getGsm() {
        return gsm;
    }

    public double getIatiComm() {
        return iatiComm;
    }

    public double getLcroComm() {
        return lcroComm;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getMileNo() {
        return mileNo;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public int getParentPersonId() {
        return parentPersonId;
    }

    public int getPersonId() {
        return personId;
    }

    public int getPersonType() {
        return personType;
    }

    public int getSbusOrderId() {
        return sbusOrderId;
    }

    public String getSbusPersonType() {
        return sbusPersonType;
    }

    public String getSeatNumbers() {
        return seatNumbers;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public String getSurname() {
        return surname;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public boolean isRental() {
        return rental;
    }

    /**
     * Setters assign the argument directly; null Strings and negative amounts are stored as given.
     */
    public void setAgencyComm(double agencyComm) {
        this.agencyComm = agencyComm;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDcroComm(double dcroComm) {
        this.dcroComm = dcroComm;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEticketNumber(String eticketNumber) {
        this.eticketNumber = eticketNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setIatiComm(double iatiComm) {
        this.iatiComm = iatiComm;
    }

    public void setLcroComm(double lcroComm) {
        this.lcroComm = lcroComm;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setMileNo(String mileNo) {
        this.mileNo = mileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setParentPersonId(int parentPersonId) {
        this.parentPersonId = parentPersonId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setRental(boolean rental) {
        this.rental = rental;
    }

    public void setSbusOrderId(int sbusOrderId) {
        this.sbusOrderId = sbusOrderId;
    }

    public void setSbusPersonType(String sbusPersonType) {
        this.sbusPersonType = sbusPersonType;
    }

    public void setSeatNumbers(String seatNumbers) {
        this.seatNumbers = seatNumbers;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
