/*
 * Holds an int id, an int number and a double rate, and is Serializable with a fixed
 * serialVersionUID.
 */
package com.cyneto.service.models.getVposByBin;

import java.io.Serializable;

public class Installment implements Serializable {
    /**
     * A fixed UID keeps serialized instances readable across builds; changing it makes older
     * streams fail with InvalidClassException.
     */
    public static final long serialVersionUID = -7789518577511203384L;

    public int id;
    public int number;
    public double rate;

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public double getRate() {
        return rate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
