package com.cyneto.service.models.rentalhouseDetail;

public class HousePropertyModel {
}
