/*
 * Holds the list of hotel autocomplete entries, and nests a Response type that pairs one such
 * holder with whatever ErrorModel carries, so the list and the inherited error fields travel in
 * one object.
 */
package com.cyneto.service.models.getHotelAutoComplete;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class GetHotelAutoComplete {


    /**
     * Null until set; the setter stores the caller's list reference, not a copy, so later edits to
     * that list show through here.
     */
    public List<HotelAutoCompleteList> autoCompleteList;

    public List<HotelAutoCompleteList> getAutoCompleteList() {
        return autoCompleteList;
    }

    public void setAutoCompleteList(List<HotelAutoCompleteList> autoCompleteList) {
        this.autoCompleteList = autoCompleteList;
    }

    public static class Response extends ErrorModel{
        /**
         * Null unless set, so a caller must check it before reading the list through it.
         */
        public GetHotelAutoComplete result;

        public GetHotelAutoComplete getResult() {
            return result;
        }

        public void setResult(GetHotelAutoComplete result) {
            this.result = result;
        }
    }

}
