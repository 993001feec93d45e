/*
 * Holds one passenger's booking details as a plain mutable record: identity and passport data,
 * contact data, seat assignments, miles memberships, vehicle data and a list of field
 * restrictions. Every field is public and also has a getter and setter that read or write that
 * same field with no checks. Direct field access and accessor calls therefore share one state.
 * Reference fields stay null, ints stay 0 and booleans stay false until something assigns them.
 */
package com.cyneto.models.flight;

import com.cyneto.service.models.flightPriceDetail.FieldRestriction;

import java.util.List;

public class PassengerModel {
    public String name;
    public String surname;
    public String passportNo;
    /**
     * Kept as text with no parsing or format check, so whatever string a caller stores is returned
     * unchanged by getPassportEndDate.
     */
    public String passportEndDate;
    /**
     * An int that defaults to 0, so a passenger whose peopleId was never set reads the same as one
     * explicitly given 0.
     */
    public int peopleId;
    public String airlineCode;
    public String countryCode;
    public String countryName;
    public String email;
    public String idNo;
    public String mobilePhone;
    public String birthdate;
    public String gender;
    public String address;
    /**
     * departureSeatNumber and returnSeatNumber are per-leg strings, while seatNumber below is a
     * separate int. None is derived from another, so updating one leaves the others as they were.
     */
    public String departureSeatNumber;
    public String returnSeatNumber;
    public String hesCode;
    public int seatNumber;
    public String passportCitizenshipCountryCode;
    public String passportCitizenshipCountryName;
    /**
     * Starts null, unlike the list in PersonMilesModel, which starts empty, so readers must handle
     * a missing list.
     */
    public List<PersonMilesModel> personMilesModels;
    public int flightNumber;
    public int vehicleTypeId;
    public boolean carForRent;
    public String carPlate;
    /**
     * Also null until setFieldRestriction or a direct assignment fills it.
     */
    public List<FieldRestriction> fieldRestriction;

    /**
     * The three flags default to false. Nothing in this class links them to the passport, id or
     * country fields; each changes only when its own field or setter is written.
     */
    public boolean ensureIrknNo;
    public boolean notTCcitizens;
    public boolean noExpiryDate;

    /**
     * The persontype field is declared further down; Java resolves members regardless of order, so
     * these accessors work on it as usual.
     */
    public String getPersontype() {
        return persontype;
    }

    public void setPersontype(String persontype) {
        this.persontype = persontype;
    }

    public String persontype;

    public boolean isEnsureIrknNo() {
        return ensureIrknNo;
    }

    public void setEnsureIrknNo(boolean ensureIrknNo) {
        this.ensureIrknNo = ensureIrknNo;
    }

    public boolean isNotTCcitizens() {
        return notTCcitizens;
    }

    public void setNotTCcitizens(boolean notTCcitizens) {
        this.notTCcitizens = notTCcitizens;
    }

    public boolean isNoExpiryDate() {
        return noExpiryDate;
    }

    public void setNoExpiryDate(boolean noExpiryDate) {
        this.noExpiryDate = noExpiryDate;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public boolean isCarForRent() {
        return carForRent;
    }

    public void setCarForRent(boolean carForRent) {
        this.carForRent = carForRent;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public int getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(int flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getPassportCitizenshipCountryCode() {
        return passportCitizenshipCountryCode;
    }

    /**
     * The argument is written to passportCitizenshipCountryCode even though the parameter is named
     * as an id, and getPassportCitizenshipCountryCode returns that same value.
     */
    public void setPassportCitizenshipCountryCode(String passportCitizenshipCountryId) {
        this.passportCitizenshipCountryCode = passportCitizenshipCountryId;
    }

    public String getPassportCitizenshipCountryName() {
        return passportCitizenshipCountryName;
    }

    public void setPassportCitizenshipCountryName(String passportCitizenshipCountryName) {
        this.passportCitizenshipCountryName = passportCitizenshipCountryName;
    }

    public List<PersonMilesModel> getPersonMilesModels() {
        return personMilesModels;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later adds or removes on that list
     * show through getPersonMilesModels.
     */
    public void setPersonMilesModels(List<PersonMilesModel> personMilesModels) {
        this.personMilesModels = personMilesModels;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public String getPassportEndDate() {
        return passportEndDate;
    }

    public void setPassportEndDate(String passportEndDate) {
        this.passportEndDate = passportEndDate;
    }

    public int getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartureSeatNumber() {
        return departureSeatNumber;
    }

    /**
     * Although the parameter is named seatNumber, only departureSeatNumber is written; the int
     * seatNumber field is left untouched.
     */
    public void setDepartureSeatNumber(String seatNumber) {
        this.departureSeatNumber = seatNumber;
    }

    public String getReturnSeatNumber() {
        return returnSeatNumber;
    }

    /**
     * Likewise writes returnSeatNumber only, leaving the int seatNumber and departureSeatNumber as
     * they were.
     */
    public void setReturnSeatNumber(String seatNumber) {
        this.returnSeatNumber = seatNumber;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getHesCode() {
        return hesCode;
    }

    public void setHesCode(String hesCode) {
        this.hesCode = hesCode;
    }

    public List<FieldRestriction> getFieldRestriction() {
        return fieldRestriction;
    }

    /**
     * Keeps the given list reference itself, null included, with no copy or validation.
     */
    public void setFieldRestriction(List<FieldRestriction> fieldRestriction) {
        this.fieldRestriction = fieldRestriction;
    }
}
