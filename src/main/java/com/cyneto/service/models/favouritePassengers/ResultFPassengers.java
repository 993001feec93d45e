/*
 * Holds a list of Passenger objects in a public field, reachable also through a getter and a
 * setter that store the list reference as given.
 */
package com.cyneto.service.models.favouritePassengers;

import java.util.List;

public class ResultFPassengers {
    public List<Passenger> passengers;

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }
}
