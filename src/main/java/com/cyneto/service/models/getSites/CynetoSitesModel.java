/*
 * Describes a site by an int id, a name, a URL and a country code, each a public field with a
 * plain getter and setter; the URL is kept as a string and is not parsed.
 */
package com.cyneto.service.models.getSites;

public class CynetoSitesModel {
    public int siteId;
    public String name;
    public String url;
    public String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getUrl() {
        return url;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
