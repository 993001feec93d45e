/*
 * Gathers device, location, locale, app version and auth values into one mutable object. Each
 * value is a public field with a plain getter and setter and no validation. Every field is a
 * String except checkMode, which is an int defaulting to 0, so whoever fills the object must
 * format numbers such as coordinates into text. The class only carries the values and never fills
 * or reads them itself.
 */
package com.cyneto.service.models.base;

public class BaseRequestModel {
    public String address ;
    public String city;
    public String country;


    public String appKey;
    public String deviceName;
    public String operatingSystem;
    public String deviceOSVersion;
    public String androidId;
    /**
     * Latitude and longitude are stored as the given text, so no numeric range or precision is
     * enforced. For example, "41.0" and "41" stay distinct strings.
     */
    public String lat;
    public String lon;
    public String locale;
    public String systemLanguage;
    public String appVersion;

    /**
     * The hash, MAC and auth strings are stored and returned unchanged, with no checks on format
     * or length.
     */
    public String deviceHash;
    public String macAddress;
    public String authCode;
    /**
     * This shares its name with the field in SecureCheck and GetAppRegister, but nothing here
     * copies or compares it with either.
     */
    public int checkMode;

    /**
     * Local time and time zone are separate strings that are not combined or parsed here, so
     * keeping them consistent is the caller's job.
     */
    public String localTime;
    public String localTimeZone;
    public String iatiSiteUrl;

    public String getAddress() {
        return address;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getCheckMode() {
        return checkMode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceHash() {
        return deviceHash;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public String getIatiSiteUrl() {
        return iatiSiteUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getLocalTimeZone() {
        return localTimeZone;
    }

    public String getLocale() {
        return locale;
    }

    public String getLon() {
        return lon;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    /**
     * This field is declared among the getters rather than with the others. Declaration order has
     * no effect on behaviour, so it is an ordinary field that starts as null.
     */
    public String screenResolution;

    public String getScreenResolution() {
        return screenResolution;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceHash(String deviceHash) {
        this.deviceHash = deviceHash;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public void setIatiSiteUrl(String iatiSiteUrl) {
        this.iatiSiteUrl = iatiSiteUrl;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setLocalTimeZone(String localTimeZone) {
        this.localTimeZone = localTimeZone;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
