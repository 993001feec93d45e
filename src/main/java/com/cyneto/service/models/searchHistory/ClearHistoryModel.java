/*
 * Carries a service type number, a strategy string and a clear flag as public fields with plain
 * getters and setters; a fresh instance starts at 0, null and false.
 */
package com.cyneto.service.models.searchHistory;

public class ClearHistoryModel {
    public int serviceType;
    public String searchStrategy;
    public boolean clear;

    public String getSearchStrategy() {
        return searchStrategy;
    }

    public void setSearchStrategy(String searchStrategy) {
        this.searchStrategy = searchStrategy;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

}
