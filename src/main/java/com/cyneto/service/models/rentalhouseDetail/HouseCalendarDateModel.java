package com.cyneto.service.models.rentalhouseDetail;

public class HouseCalendarDateModel {
}
