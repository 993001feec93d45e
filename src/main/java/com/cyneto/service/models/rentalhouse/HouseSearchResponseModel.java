/*
 * Bundles one house search result: the houses found, a category filter list of the same
 * HouseCategoriesModel type each house uses, and a guid string, with Response wrapping it as
 * result on top of ErrorModel.
 */
package com.cyneto.service.models.rentalhouse;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class HouseSearchResponseModel {

    public List<HouseInfoModel> houseList;
    public List<HouseCategoriesModel> categoryFilter;
    /**
     * Kept as a plain string; this class neither creates nor checks it.
     */
    public String guid;

    public List<HouseCategoriesModel> getCategoryFilter() {
        return categoryFilter;
    }

    public String getGuid() {
        return guid;
    }

    public List<HouseInfoModel> getHouseList() {
        return houseList;
    }

    public void setCategoryFilter(List<HouseCategoriesModel> categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHouseList(List<HouseInfoModel> houseList) {
        this.houseList = houseList;
    }

    public static class Response extends ErrorModel {
        public HouseSearchResponseModel result;

        public HouseSearchResponseModel getResult() {
            return result;
        }

        public void setResult(HouseSearchResponseModel result) {
            this.result = result;
        }
    }
}
