/*
 * Map marker item for a hotel, used by the Google Maps clustering library through the ClusterItem
 * interface. The constructor fixes the position, title, star count, district text and image name.
 * The library reads getPosition, getTitle and getSnippet, and the other getters serve display
 * code.
 */
package com.cyneto.models.hotel;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

public class ClusterItemHotelMain implements ClusterItem {
    public LatLng mPosition;
    public String mTitle, district, imageName;
    public int index, stars;

    public ClusterItemHotelMain(int n, double lat, double lng, String title, int stars, String hotelDistrictCityName, String imageName) {
        index = n;
        // The LatLng is built once here. Changing mPosition later changes what getPosition
        // returns.
        mPosition = new LatLng(lat, lng);
        mTitle = title;
        this.stars = stars;
        district = hotelDistrictCityName;
        this.imageName = imageName;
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

    /**
     * The snippet is the district text passed to the constructor, so it is null if that argument
     * was null.
     */
    @Override
    public String getSnippet() {
        return this.district;
    }

    public int getStars() {
        return stars;
    }

    public String getDistrict() {
        return district;
    }

    public String getImageName() {
        return imageName;
    }
}
