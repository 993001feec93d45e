package com.cyneto.service.models.yachtDetail;

public class YachtCalendarDateModel {
}
