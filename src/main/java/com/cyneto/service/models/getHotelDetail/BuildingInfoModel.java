/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.cyneto.service.models.getHotelDetail;

public class BuildingInfoModel {
}
