/*
 * Holds app settings that Gson parses from JSON, with each field bound to its JSON key through
 * @SerializedName. The class has no logic beyond getters and setters. A key missing from the JSON
 * leaves its field at the Java default, so the ints read 0, minVersion reads 0.0 and the strings
 * read null.
 */
package com.alvanix.free.data.pojo;

import com.google.gson.annotations.SerializedName;

public class AdSettings {

    @SerializedName("connect_ads")
    private int connectAds;

    @SerializedName("connect_ads_day")
    private int connectAdsDay;

    private long startTime;

    /**
     * Flag-like values are ints rather than booleans, so callers compare them as numbers, and a
     * missing key reads as 0.
     */
    @SerializedName("try_pro_always_on_startup")
    private int showBannerAlways;

    @SerializedName("day_try_pro")
    private int showBannerDays;

    @SerializedName("min_version")
    private double minVersion;

    @SerializedName("start_server_pro")
    private String startProServer;

    @SerializedName("start_server_free")
    private String startFreeServer;

    /**
     * This key uses a hyphen where the other keys use underscores, and it must match the JSON
     * exactly or the field stays null.
     */
    @SerializedName("local-ip")
    private String localIp;

    @SerializedName("local_ip_pro")
    private String localProIp;

    public AdSettings() {
    }

    public int getConnectAds() {
        return connectAds;
    }

    public void setConnectAds(int connectAds) {
        this.connectAds = connectAds;
    }

    public int getConnectAdsDay() {
        return connectAdsDay;
    }

    public void setConnectAdsDay(int connectAdsDay) {
        this.connectAdsDay = connectAdsDay;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartProServer() {
        return startProServer;
    }

    public void setStartProServer(String startProServer) {
        this.startProServer = startProServer;
    }

    public String getStartFreeServer() {
        return startFreeServer;
    }

    public void setStartFreeServer(String startFreeServer) {
        this.startFreeServer = startFreeServer;
    }

    public int getShowBannerAlways() {
        return showBannerAlways;
    }

    public void setShowBannerAlways(int showBannerAlways) {
        this.showBannerAlways = showBannerAlways;
    }

    public int getShowBannerDays() {
        return showBannerDays;
    }

    public void setShowBannerDays(int showBannerDays) {
        this.showBannerDays = showBannerDays;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getLocalProIp() {
        return localProIp;
    }

    public void setLocalProIp(String localProIp) {
        this.localProIp = localProIp;
    }

    public double getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(double minVersion) {
        this.minVersion = minVersion;
    }
}
