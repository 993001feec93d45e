/*
 * Wraps the price options for one flight leg as an ItemFlight list item. isSection and isBrand are
 * fixed to false and true, so code that walks ItemFlight items can tell this brand row from
 * section items. departureFlight records which leg the prices belong to.
 */
package com.cyneto.models.flight;

import com.cyneto.models.sectionitem.ItemFlight;
import com.cyneto.service.models.flightPriceDetail.ApplicablePriceModel;

import java.util.List;

public class CustomFlightBrandModel implements ItemFlight {

    public List<ApplicablePriceModel> applicablePriceModel;
    /**
     * False by default, so a new instance counts as a non-departure leg until
     * setDepartureFlight(true) is called.
     */
    public boolean departureFlight;

    public List<ApplicablePriceModel> getApplicablePriceModel() {
        return applicablePriceModel;
    }

    public boolean isDepartureFlight() {
        return departureFlight;
    }

    public void setApplicablePriceModel(List<ApplicablePriceModel> applicablePriceModel) {
        this.applicablePriceModel = applicablePriceModel;
    }

    public void setDepartureFlight(boolean departureFlight) {
        this.departureFlight = departureFlight;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean isBrand() {
        return true;
    }
}
