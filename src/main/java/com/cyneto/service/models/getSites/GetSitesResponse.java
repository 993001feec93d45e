/*
 * Holds the current site and a list of all sites, wrapped with ErrorModel fields by the nested
 * Response.
 */
package com.cyneto.service.models.getSites;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class GetSitesResponse {

    public static class Response extends ErrorModel {
        public GetSitesResponse result;

        public GetSitesResponse getResult() {
            return result;
        }

        public void setResult(GetSitesResponse result) {
            this.result = result;
        }
    }

    /**
     * Set independently of allSites; nothing here checks that the current site appears in that
     * list, and either may be null.
     */
    public CynetoSitesModel currentSite;
    public List<CynetoSitesModel> allSites;

    public List<CynetoSitesModel> getAllSites() {
        return allSites;
    }

    public CynetoSitesModel getCurrentSite() {
        return currentSite;
    }

    public void setAllSites(List<CynetoSitesModel> allSites) {
        this.allSites = allSites;
    }

    public void setCurrentSite(CynetoSitesModel currentSite) {
        this.currentSite = currentSite;
    }
}
