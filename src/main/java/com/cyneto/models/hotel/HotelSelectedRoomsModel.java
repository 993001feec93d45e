/*
 * Describes a selected room by an int num and String key and name. The accessors only read or
 * assign the fields, and num stays 0 when unset.
 */
package com.cyneto.models.hotel;

public class HotelSelectedRoomsModel {
    public int num;
    public String roomKey;
    public String roomName;

    public int getNum() {
        return num;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
