/*
 * Holds one flight search as public fields, each with a plain getter and setter, so code may read
 * or write either way with the same effect. It keeps the two airports, the dates as text, a count
 * per passenger type with a separate total, the non-stop flag, the cabin class as both a number
 * and a name, and the chosen passenger entries. No method checks or derives anything, so
 * totalCount is not tied to the per-type counts and classTypeName is not tied to classType;
 * whoever fills the model keeps them matching.
 */
package app.core.models;

import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.service.models.getAirportList.AirportsModel;

import java.util.List;

/** A recent flight search, kept for the flight search screen and the home-screen widget. */
public class SavedSearchModel {

    /**
     * Null until set; nothing here assigns a default airport.
     */
    public AirportsModel fromDestination;
    public AirportsModel toDestination;

    /**
     * Kept as text; this class checks neither the format nor the order of the two dates.
     */
    public String fromDate;
    public String toDate;

    /**
     * Each count starts at 0 and takes any int, negatives included, since the setters don't check.
     */
    public int adultCount;
    public int childCount;
    public int infantCount;
    public int youngCount;
    public int olderCount;
    public int studentCount;
    public int militaryCount;
    /**
     * Stored as given, not summed from the counts above; e.g. 2 adults and 1 child leave it at 0
     * until setTotalCount(3) is called.
     */
    public int totalCount;

    public boolean nonStop;
    public int classType;
    public String classTypeName;

    public List<PassengerSelectModel> passengers;

    public AirportsModel getFromDestination() {
        return fromDestination;
    }

    public void setFromDestination(AirportsModel fromDestination) {
        this.fromDestination = fromDestination;
    }

    public AirportsModel getToDestination() {
        return toDestination;
    }

    public void setToDestination(AirportsModel toDestination) {
        this.toDestination = toDestination;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public int getYoungCount() {
        return youngCount;
    }

    public void setYoungCount(int youngCount) {
        this.youngCount = youngCount;
    }

    public int getOlderCount() {
        return olderCount;
    }

    public void setOlderCount(int olderCount) {
        this.olderCount = olderCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getMilitaryCount() {
        return militaryCount;
    }

    public void setMilitaryCount(int militaryCount) {
        this.militaryCount = militaryCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isNonStop() {
        return nonStop;
    }

    public void setNonStop(boolean nonStop) {
        this.nonStop = nonStop;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public List<PassengerSelectModel> getPassengers() {
        return passengers;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getPassengers.
     */
    public void setPassengers(List<PassengerSelectModel> passengers) {
        this.passengers = passengers;
    }
}
