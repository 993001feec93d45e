/*
 * Pairs an OrdersHotels detail with a list of HotelPerson entries, and a nested ErrorModel
 * subclass carries the pair as its result.
 */
package com.cyneto.service.models.orders;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class HotelOrderDetailResponse {

    public OrdersHotels detail;
    /**
     * Null until set; nothing here checks it against the detail.
     */
    public List<HotelPerson> people;

    public OrdersHotels getDetail() {
        return detail;
    }

    public List<HotelPerson> getPeople() {
        return people;
    }

    public void setDetail(OrdersHotels detail) {
        this.detail = detail;
    }

    public void setPeople(List<HotelPerson> people) {
        this.people = people;
    }

    public static class Response extends ErrorModel {

        public HotelOrderDetailResponse result;

        public HotelOrderDetailResponse getResult() {
            return result;
        }

        public void setResult(HotelOrderDetailResponse result) {
            this.result = result;
        }
    }
}
