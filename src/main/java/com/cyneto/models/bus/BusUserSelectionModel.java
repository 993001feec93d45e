/*
 * Holds one user's bus trip choices as public fields, also wrapped by Lombok getters and setters;
 * a new instance counts one passenger until changed.
 */
package com.cyneto.models.bus;

import com.cyneto.service.models.bussearchdetail.BusSeatGenderModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BusUserSelectionModel {

    public int numberOfPassenger = 1;
    public String departureDate;
    public String selectedImageUrl;
    public String guid;
    public String fareKey;
    public String departurePoint;
    public String destinationPoint;
    public String departureTerminalNamesHours;
    public String departureTime;
    public String arrivalTime;

    public List<BusSeatGenderModel> departureSelectedSeatNumbers;


}
