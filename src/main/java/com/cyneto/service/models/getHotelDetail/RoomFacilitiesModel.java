/*
 * Describes one room facility by its name, a formatted name and a group name, plus a flag for
 * whether it is free.
 */
package com.cyneto.service.models.getHotelDetail;

public class RoomFacilitiesModel {


    public String fmtName;
    /**
     * Defaults to false when never set, so an absent value reads as not free; its getter is
     * isFree, following boolean naming.
     */
    public boolean free;
    public String groupName;
    public String name;

    public String getFmtName() {
        return fmtName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getName() {
        return name;
    }

    public boolean isFree() {
        return free;
    }

    public void setFmtName(String fmtName) {
        this.fmtName = fmtName;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setName(String name) {
        this.name = name;
    }

}
