/*
 * Holds one traveller's details for a tour order as a mutable record. The public fields and the
 * get/set pairs reach the same storage, so assigning a field directly has the same effect as
 * calling its setter, and no method validates or converts anything.
 */
package com.cyneto.service.models.orders;

public class TourOrderPeopleModel {
    /**
     * birthDate is plain text that nothing here parses, so any format, or null, is kept as given.
     */
    public String birthDate;
    public String gender;
    public String name;
    /**
     * A new instance holds 0 in peopleId, roomNo and tourOrderId, so an unset key cannot be told
     * apart from a stored 0.
     */
    public int peopleId;
    public int roomNo;
    public String surname;
    public int tourOrderId;
    public String type;

    public TourOrderPeopleModel() {
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public String getGender() {
        return this.gender;
    }

    public String getName() {
        return this.name;
    }

    public int getPeopleId() {
        return this.peopleId;
    }

    public int getRoomNo() {
        return this.roomNo;
    }

    public String getSurname() {
        return this.surname;
    }

    public int getTourOrderId() {
        return this.tourOrderId;
    }

    public String getType() {
        return this.type;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

    public void setRoomNo(int roomNo) {
        this.roomNo = roomNo;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTourOrderId(int tourOrderId) {
        this.tourOrderId = tourOrderId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
