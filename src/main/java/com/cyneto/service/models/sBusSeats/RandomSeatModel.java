/*
 * Pairs a departure seat number with a return seat number, both as strings. Either one stays null
 * when its setter is never called, for example on a one-way trip.
 */
package com.cyneto.service.models.sBusSeats;

import java.io.Serializable;

public class RandomSeatModel implements Serializable {


    public static final long serialVersionUID = 8472531128736822749L;
    public String departureSeatNo;
    public String returnSeatNo;

    public String getDepartureSeatNo() {
        return departureSeatNo;
    }

    public String getReturnSeatNo() {
        return returnSeatNo;
    }

    public void setDepartureSeatNo(String departureSeatNo) {
        this.departureSeatNo = departureSeatNo;
    }

    public void setReturnSeatNo(String returnSeatNo) {
        this.returnSeatNo = returnSeatNo;
    }
}
