/*
 * Describes one room image by URL and room id, with two flags for whether it is the default image
 * and whether it is a room photo; the flags are independent and default to false.
 */
package com.cyneto.service.models.searchHotelsV3;

public class RoomImagesModel {
    public boolean defaultImage;
    public String url;
    public int roomId;
    public boolean roomPhoto;

    public int getRoomId() {
        return roomId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefaultImage() {
        return defaultImage;
    }

    public boolean isRoomPhoto() {
        return roomPhoto;
    }

    public void setDefaultImage(boolean defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomPhoto(boolean roomPhoto) {
        this.roomPhoto = roomPhoto;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
