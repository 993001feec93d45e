/*
 * Map marker item for a house listing, used by the Google Maps clustering library through
 * ClusterItem. Its layout matches the hotel marker item, but it stores a price string and an
 * askSell flag in place of a star count. All values are fixed in the constructor, and it has no
 * setters.
 */
package com.cyneto.models.hotel;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

public class ClusterItemHouseMain implements ClusterItem {
    public LatLng mPosition;
    /**
     * The price is kept as the string the caller passes, with no parsing or currency formatting.
     */
    public String mTitle, district, imageName, price;
    public int index;
    /**
     * The askSell flag is stored as given and only read back through isAskSell.
     */
    public boolean askSell;

    /**
     * The hotelDistrictCityName parameter is stored in district, which getSnippet and getDistrict
     * both return.
     */
    public ClusterItemHouseMain(int n, double lat, double lng, String title, String hotelDistrictCityName, String imageName, String price, boolean askSell) {
        index = n;
        mPosition = new LatLng(lat, lng);
        mTitle = title;
        district = hotelDistrictCityName;
        this.imageName = imageName;
        this.price = price;
        this.askSell = askSell;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getSnippet() {
        return this.district;
    }

    public boolean isAskSell() {
        return askSell;
    }

    public String getDistrict() {
        return district;
    }

    public String getImageName() {
        return imageName;
    }

    public String getPrice() {
        return price;
    }
}
