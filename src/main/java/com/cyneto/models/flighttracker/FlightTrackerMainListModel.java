/*
 * Holds one tracked flight's row for a list: airline, departure and arrival airport data, times,
 * dates, gates, terminals, delays, status and a user-selection flag. All values are public fields
 * mirrored by getters and setters that copy values in and out with no conversion, so no field is
 * ever computed from another.
 */
package com.cyneto.models.flighttracker;

import com.cyneto.models.sectionitem.Item;

public class FlightTrackerMainListModel implements Item {

    /**
     * An independent flag. For example, setting departureGateDelay to 15 leaves hasDelay false
     * until setHasDelay(true) or a direct assignment changes it.
     */
    public boolean hasDelay;
    public String airlineCode;
    public String airlineName;
    public String departureAirportCode;
    public String departureAirportName;
    /**
     * The offset is a plain int stored as given. The class never applies it to any time or date
     * field, so departureTime and fullDepartureDate stay exactly as they were set.
     */
    public int departureAirportTimeZoneOffset;
    /**
     * departureTime, fullDepartureDate and departureDate are three separate strings. Setting one
     * does not fill or update the others, so a caller must set each one it later reads.
     */
    public String departureTime;
    public String fullDepartureDate;
    public String arrivalAirportCode;
    public String arrivalAirportName;
    /**
     * Like the departure offset, this is stored unchanged and applied to none of the arrival time
     * or date strings.
     */
    public int arrivalAirportTimeZoneOffset;
    public String arrivalTime;
    public String fullArrivalDate;
    /**
     * An int that defaults to 0 when unset, so an unset row and an explicit 0 look the same.
     */
    public int orderId;
    public String departureDate;
    public String arrivalDate;
    /**
     * A string here, while PassengerModel keeps flightNumber as an int, so moving a value between
     * the two needs an explicit conversion.
     */
    public String flightNumber;
    public String departureTerminal;
    public String departureGate;
    public String arrivalTerminal;
    public String arrivalGate;
    /**
     * Stored as free text with no fixed set of values checked in this class. It is also
     * independent of hasDelay and the delay ints.
     */
    public String status;
    public String updatedDate;
    /**
     * The estimated gate dates are strings and the gate delays are ints, and neither is derived
     * from the other. A delay left at its default 0 cannot be told apart from a reported zero
     * delay.
     */
    public String estimatedGateDepartureDate;
    public int departureGateDelay;
    public String estimatedGateArrivalDate;
    public int arrivalGateDelay;

    /**
     * The field shares its name with the method isUserSelectedFlight(). Java keeps fields and
     * methods in separate namespaces, so both compile and the getter simply returns this field.
     */
    public boolean isUserSelectedFlight;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public int getArrivalAirportTimeZoneOffset() {
        return arrivalAirportTimeZoneOffset;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public int getArrivalGateDelay() {
        return arrivalGateDelay;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public int getDepartureAirportTimeZoneOffset() {
        return departureAirportTimeZoneOffset;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public int getDepartureGateDelay() {
        return departureGateDelay;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getEstimatedGateArrivalDate() {
        return estimatedGateArrivalDate;
    }

    public String getEstimatedGateDepartureDate() {
        return estimatedGateDepartureDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFullArrivalDate() {
        return fullArrivalDate;
    }

    public String getFullDepartureDate() {
        return fullDepartureDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isHasDelay() {
        return hasDelay;
    }

    public boolean isUserSelectedFlight() {
        return isUserSelectedFlight;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public void setArrivalAirportTimeZoneOffset(int arrivalAirportTimeZoneOffset) {
        this.arrivalAirportTimeZoneOffset = arrivalAirportTimeZoneOffset;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public void setArrivalGateDelay(int arrivalGateDelay) {
        this.arrivalGateDelay = arrivalGateDelay;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureAirportTimeZoneOffset(int departureAirportTimeZoneOffset) {
        this.departureAirportTimeZoneOffset = departureAirportTimeZoneOffset;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public void setDepartureGateDelay(int departureGateDelay) {
        this.departureGateDelay = departureGateDelay;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setEstimatedGateArrivalDate(String estimatedGateArrivalDate) {
        this.estimatedGateArrivalDate = estimatedGateArrivalDate;
    }

    public void setEstimatedGateDepartureDate(String estimatedGateDepartureDate) {
        this.estimatedGateDepartureDate = estimatedGateDepartureDate;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFullArrivalDate(String fullArrivalDate) {
        this.fullArrivalDate = fullArrivalDate;
    }

    public void setFullDepartureDate(String fullDepartureDate) {
        this.fullDepartureDate = fullDepartureDate;
    }

    public void setHasDelay(boolean hasDelay) {
        this.hasDelay = hasDelay;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * The parameter is named userSelectedFlight, so the assignment needs no this. prefix to reach
     * the isUserSelectedFlight field.
     */
    public void setUserSelectedFlight(boolean userSelectedFlight) {
        isUserSelectedFlight = userSelectedFlight;
    }

    /**
     * Returns a constant false for every instance, so any code branching on Item.isSection sees
     * each flight row as a non-section item regardless of its field values.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
