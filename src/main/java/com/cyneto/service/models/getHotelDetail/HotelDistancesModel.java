/*
 * Describes one nearby point by its name, a format code and four int measures, each read and
 * written through plain accessors.
 */
package com.cyneto.service.models.getHotelDetail;

public class HotelDistancesModel {


    /**
     * car, transport and walking are separate ints from distance; the class neither derives one
     * from another nor fixes their units, and each reads 0 when unset.
     */
    public int car;
    public int distance;
    /**
     * A String code kept as given; the class does not interpret it.
     */
    public String fmtCode;
    public String name;
    public int transport;
    public int walking;

    public int getCar() {
        return car;
    }

    public int getDistance() {
        return distance;
    }

    public String getFmtCode() {
        return fmtCode;
    }

    public String getName() {
        return name;
    }

    public int getTransport() {
        return transport;
    }

    public int getWalking() {
        return walking;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFmtCode(String fmtCode) {
        this.fmtCode = fmtCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransport(int transport) {
        this.transport = transport;
    }

    public void setWalking(int walking) {
        this.walking = walking;
    }
}
