/*
 * Message content for a shared location, with latitude, longitude, zoom scale and an address label
 * alongside a Long id, all set together by the only constructor.
 */
package com.WellaRel.YuTang.domain;

/**
 * 位置消息内容
 */
public class LocationContent extends Content {

    private Long id;//编号
    /**
     * Latitude, Longitude and Scale are kept as Strings, not numbers, so any parsing or range
     * check has to happen where they are read.
     */
    private String Latitude;//纬度
    private String Longitude;//经度
    private String Scale;//缩放级别
    private String Label;//地址

    public LocationContent(Long id, String Latitude, String Longitude, String Scale, String Label) {
        this.id = id;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Scale = Scale;
        this.Label = Label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getScale() {
        return Scale;
    }

    public void setScale(String Scale) {
        this.Scale = Scale;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

}
