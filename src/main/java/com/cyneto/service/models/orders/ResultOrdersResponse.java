/*
 * Groups order records by product type, one list per kind, and the nested Response class wraps
 * that grouping together with the fields inherited from ErrorModel. A caller reads getResult() and
 * then the list for the product it needs. Every list is null until its setter runs, so an absent
 * product type shows up as null rather than as an empty list.
 */
package com.cyneto.service.models.orders;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class ResultOrdersResponse {

    /**
     * Each list field holds the reference its setter received; no copy is made, so later changes
     * to that list are visible through the getter.
     */
    public List<OrdersFlights> flights;
    public List<OrdersHotels> hotels;
    public List<TransferOrderModel> transfers;
    public List<InsuranceOrderDetailModel> insurances;
    public List<OrdersTourModel> tours;
    public List<BusOrderDetailModel> buses;
    public List<SBusOrderDetailModel> sbusOrders;
    public List<HouseOrderDetailModel> houseOrders;
    public List<YachtOrderDetailModel> yachtOrders;

    /**
     * Getters return the stored list or null; none of them substitutes an empty list.
     */
    public List<BusOrderDetailModel> getBuses() {
        return buses;
    }

    public List<OrdersFlights> getFlights() {
        return flights;
    }

    public List<OrdersHotels> getHotels() {
        return hotels;
    }

    public List<HouseOrderDetailModel> getHouseOrders() {
        return houseOrders;
    }

    public List<InsuranceOrderDetailModel> getInsurances() {
        return insurances;
    }

    public List<SBusOrderDetailModel> getSbusOrders() {
        return sbusOrders;
    }

    public List<OrdersTourModel> getTours() {
        return tours;
    }

    public List<TransferOrderModel> getTransfers() {
        return transfers;
    }

    public List<YachtOrderDetailModel> getYachtOrders() {
        return yachtOrders;
    }

    public void setBuses(List<BusOrderDetailModel> buses) {
        this.buses = buses;
    }

    public void setFlights(List<OrdersFlights> flights) {
        this.flights = flights;
    }

    public void setHotels(List<OrdersHotels> hotels) {
        this.hotels = hotels;
    }

    public void setHouseOrders(List<HouseOrderDetailModel> houseOrders) {
        this.houseOrders = houseOrders;
    }

    public void setInsurances(List<InsuranceOrderDetailModel> insurances) {
        this.insurances = insurances;
    }

    public void setSbusOrders(List<SBusOrderDetailModel> sbusOrders) {
        this.sbusOrders = sbusOrders;
    }

    public void setTours(List<OrdersTourModel> tours) {
        this.tours = tours;
    }

    public void setTransfers(List<TransferOrderModel> transfers) {
        this.transfers = transfers;
    }

    public void setYachtOrders(List<YachtOrderDetailModel> yachtOrders) {
        this.yachtOrders = yachtOrders;
    }

    /**
     * Extends ErrorModel so a single object carries both the inherited fields and result; result
     * is never checked against those fields, so callers should test it for null before reading its
     * lists.
     */
    public static class Response extends ErrorModel {

        public ResultOrdersResponse result;

        public ResultOrdersResponse getResult() {
            return result;
        }

        public void setResult(ResultOrdersResponse result) {
            this.result = result;
        }
    }
}
