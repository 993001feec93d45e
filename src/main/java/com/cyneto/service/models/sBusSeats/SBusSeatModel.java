/*
 * Describes one cell of a seat map: its availability, id and seat number, row, column, floor and
 * compartment as strings, a cabin class code, and two enums for facing direction and cell kind.
 * Fields are public and also have plain accessors that store values unchanged.
 */
package com.cyneto.service.models.sBusSeats;

import java.io.Serializable;

public class SBusSeatModel implements Serializable {


    /**
     * This number matches the one in RandomSeatModel. Serialization checks it per class only, so
     * sharing the value causes no clash.
     */
    public static final long serialVersionUID = 8472531128736822749L;
    /**
     * Defaults to false, so a seat built without an explicit setAvailable(true) reads as taken.
     */
    public boolean available;
    public String cabinClassCode;
    /**
     * Row, column and floor are strings, not numbers, so "10" sorts before "9" unless the caller
     * converts them before laying out the grid.
     */
    public String column;
    public String compartment;
    public String compartmentName;
    public String floor;
    public String id;
    public String no;
    public String row;
    /**
     * Both enums stay null until set. A switch on a null value throws NullPointerException, so
     * callers must check before switching on them.
     */
    public CynetoSeatDirection seatDirection;
    public CynetoSeatPosition seatPosition;

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    public String getColumn() {
        return column;
    }

    public String getCompartment() {
        return compartment;
    }

    public String getCompartmentName() {
        return compartmentName;
    }

    public String getFloor() {
        return floor;
    }

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getRow() {
        return row;
    }

    public CynetoSeatDirection getSeatDirection() {
        return seatDirection;
    }

    public CynetoSeatPosition getSeatPosition() {
        return seatPosition;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCabinClassCode(String cabinClassCode) {
        this.cabinClassCode = cabinClassCode;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setCompartment(String compartment) {
        this.compartment = compartment;
    }

    public void setCompartmentName(String compartmentName) {
        this.compartmentName = compartmentName;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSeatDirection(CynetoSeatDirection seatDirection) {
        this.seatDirection = seatDirection;
    }

    public void setSeatPosition(CynetoSeatPosition seatPosition) {
        this.seatPosition = seatPosition;
    }
}
