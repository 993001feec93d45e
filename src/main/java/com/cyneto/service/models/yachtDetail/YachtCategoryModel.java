package com.cyneto.service.models.yachtDetail;

public class YachtCategoryModel {
}
