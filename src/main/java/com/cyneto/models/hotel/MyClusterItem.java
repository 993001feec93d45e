/*
 * Minimal Google Maps clustering marker item holding an index, a position, a title and a
 * recommended flag, all set in the constructor.
 */
package com.cyneto.models.hotel;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

public class MyClusterItem implements ClusterItem {
    public LatLng mPosition;
    public String mTitle;
    public int index;
    public boolean isRecommended;

    /**
     * The isrecommended parameter is copied into the public isRecommended field, which
     * isRecommended() returns.
     */
    public MyClusterItem(int n, double lat, double lng, String title, boolean isrecommended) {
        index = n;
        mPosition = new LatLng(lat, lng);
        mTitle = title;
        isRecommended = isrecommended;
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
     * The snippet is always null, so markers built from this item get no snippet text from it.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    public boolean isRecommended() {
        return isRecommended;
    }
}
