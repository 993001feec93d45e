/*
 * Holds one tracked flight as public fields with plain getters and setters. The fields cover the
 * carrier, nested origin, destination and delay objects, gates, terminals, time zone offsets,
 * status text and many date strings. Nothing here parses, compares or checks values, so each date
 * stays as the text it was given. Any consistency between fields is left to the code that fills or
 * reads it.
 */
package com.cyneto.service.models.flightTracker;

public class FlightTrackerResult {

    /**
     * Dates in this class are kept as raw strings with no format applied, so an unparseable or
     * null value is stored and returned without error.
     */
    public String actualGateArrivalDate;

    /**
     * Nested objects stay null until set. The getter hands back the same reference, so changing
     * the returned object changes this result as well.
     */
    public AirlineModel airline;

    /**
     * An int offset left unset reads as 0, so a missing offset cannot be told apart from a zero
     * offset. This class does not fix the unit of the number.
     */
    public int arrivalAirportTimeZoneOffset;

    public String arrivalDate;

    public String arrivalGate;

    public String arrivalTerminal;

    public String creatorCode;

    /**
     * Delay minutes live in a separate object. When it is null, a reader must check before calling
     * its getters, or the call throws a NullPointerException.
     */
    public DelayFlightTrackerModel delay;

    public int departureAirportTimeZoneOffset;

    public String departureDate;

    public String departureGate;

    public String departureTerminal;

    public DestinationModel destination;

    /**
     * Estimated, published and scheduled times are separate fields with no link between them, so
     * updating one leaves the others unchanged.
     */
    public String estimatedGateArrivalDate;

    public String estimatedGateDepartureDate;

    public String flightNumber;

    public OriginModel origin;

    public String publishedArrivalDate;

    public String publishedDepartureDate;

    public String scheduledAircraftType;

    public String scheduledGateArrivalDate;

    public String scheduledGateDepartureDate;

    /**
     * Status and statusCode are independent strings, and setting one does not update the other. A
     * caller that writes both must keep them matching itself.
     */
    public String status;

    public String statusCode;

    /**
     * Getters return fields directly with no copy or default, so a field that was never set yields
     * null, or 0 for the int offsets.
     */
    public String getActualGateArrivalDate() {
        return actualGateArrivalDate;
    }

    public AirlineModel getAirline() {
        return airline;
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

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getCreatorCode() {
        return creatorCode;
    }

    public DelayFlightTrackerModel getDelay() {
        return delay;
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

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public DestinationModel getDestination() {
        return destination;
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

    public OriginModel getOrigin() {
        return origin;
    }

    public String getPublishedArrivalDate() {
        return publishedArrivalDate;
    }

    public String getPublishedDepartureDate() {
        return publishedDepartureDate;
    }

    public String getScheduledAircraftType() {
        return scheduledAircraftType;
    }

    public String getScheduledGateArrivalDate() {
        return scheduledGateArrivalDate;
    }

    public String getScheduledGateDepartureDate() {
        return scheduledGateDepartureDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Setters overwrite with no validation. Because the fields are public, code can also assign
     * them directly and bypass these methods entirely.
     */
    public void setActualGateArrivalDate(String actualGateArrivalDate) {
        this.actualGateArrivalDate = actualGateArrivalDate;
    }

    public void setAirline(AirlineModel airline) {
        this.airline = airline;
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

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public void setCreatorCode(String creatorCode) {
        this.creatorCode = creatorCode;
    }

    public void setDelay(DelayFlightTrackerModel delay) {
        this.delay = delay;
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

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setDestination(DestinationModel destination) {
        this.destination = destination;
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

    public void setOrigin(OriginModel origin) {
        this.origin = origin;
    }

    public void setPublishedArrivalDate(String publishedArrivalDate) {
        this.publishedArrivalDate = publishedArrivalDate;
    }

    public void setPublishedDepartureDate(String publishedDepartureDate) {
        this.publishedDepartureDate = publishedDepartureDate;
    }

    public void setScheduledAircraftType(String scheduledAircraftType) {
        this.scheduledAircraftType = scheduledAircraftType;
    }

    public void setScheduledGateArrivalDate(String scheduledGateArrivalDate) {
        this.scheduledGateArrivalDate = scheduledGateArrivalDate;
    }

    public void setScheduledGateDepartureDate(String scheduledGateDepartureDate) {
        this.scheduledGateDepartureDate = scheduledGateDepartureDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
