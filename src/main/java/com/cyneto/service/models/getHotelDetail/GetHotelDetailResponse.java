/*
 * Carries the hotel detail payload: one HotelDetailsHotel with its boards, images and properties,
 * plus a few flags and identifiers, all as public fields with matching accessors. The class itself
 * extends ErrorModel, and the nested Response wraps an instance in result while also extending
 * ErrorModel, so error fields exist on both the wrapper and the payload. No method does more than
 * read or assign a field, so nothing here checks or links the contents.
 */
package com.cyneto.service.models.getHotelDetail;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;

import java.util.List;
import java.util.Map;

public class GetHotelDetailResponse extends ErrorModel {


    /**
     * Defaults to false when never set; its getter is isAskForInvoice, following boolean naming
     * rather than get.
     */
    public boolean askForInvoice;
    public List<SearchResultBoardModel> boards;
    public String guid;
    public HotelDetailsHotel hotel;
    public List<HotelDetailsHotelImages> hotelImages;
    /**
     * The same property type also appears grouped in propertyMap; the class keeps the flat list
     * and the map independently and does not sync them.
     */
    public List<HotelDetailsHotelProperties> hotelProperties;
    /**
     * Stays 0 when absent, which reads the same as an explicit zero.
     */
    public int installmentNumber;
    /**
     * Keyed by String, each key mapping to its own list; the setter stores the reference given, so
     * the caller's later edits to the map show through.
     */
    public Map<String, List<HotelDetailsHotelProperties>> propertyMap;
    public String shareUrl;

    public List<SearchResultBoardModel> getBoards() {
        return boards;
    }

    public String getGuid() {
        return guid;
    }

    public HotelDetailsHotel getHotel() {
        return hotel;
    }

    public List<HotelDetailsHotelImages> getHotelImages() {
        return hotelImages;
    }

    public List<HotelDetailsHotelProperties> getHotelProperties() {
        return hotelProperties;
    }

    public int getInstallmentNumber() {
        return installmentNumber;
    }

    public Map<String, List<HotelDetailsHotelProperties>> getPropertyMap() {
        return propertyMap;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isAskForInvoice() {
        return askForInvoice;
    }

    public void setAskForInvoice(boolean askForInvoice) {
        this.askForInvoice = askForInvoice;
    }

    public void setBoards(List<SearchResultBoardModel> boards) {
        this.boards = boards;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHotel(HotelDetailsHotel hotel) {
        this.hotel = hotel;
    }

    public void setHotelImages(List<HotelDetailsHotelImages> hotelImages) {
        this.hotelImages = hotelImages;
    }

    public void setHotelProperties(List<HotelDetailsHotelProperties> hotelProperties) {
        this.hotelProperties = hotelProperties;
    }

    public void setInstallmentNumber(int installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setPropertyMap(Map<String, List<HotelDetailsHotelProperties>> propertyMap) {
        this.propertyMap = propertyMap;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public static class Response extends ErrorModel{
        /**
         * Null until set, so reading result.hotel without first checking result can throw
         * NullPointerException.
         */
        public GetHotelDetailResponse result;

        public GetHotelDetailResponse getResult() {
            return result;
        }

        public void setResult(GetHotelDetailResponse result) {
            this.result = result;
        }
    }

}
