/*
 * Describes one hotel facility by its name, the group it belongs to (an id and a name), and a flag
 * for whether it carries a fee, using public fields and plain accessors.
 */
package com.cyneto.service.models.getHotelPriceDetail;

public class HotelFacilities {
    public int facilityGroupId;
    public String facilityGroupName;
    public String facilityName;
    /**
     * Defaults to false when never set; the getter uses the is prefix, so under JavaBeans naming
     * the property is called fee.
     */
    public boolean fee;

    public int getFacilityGroupId() {
        return facilityGroupId;
    }

    public String getFacilityGroupName() {
        return facilityGroupName;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public boolean isFee() {
        return fee;
    }

    public void setFacilityGroupId(int facilityGroupId) {
        this.facilityGroupId = facilityGroupId;
    }

    public void setFacilityGroupName(String facilityGroupName) {
        this.facilityGroupName = facilityGroupName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFee(boolean fee) {
        this.fee = fee;
    }
}
