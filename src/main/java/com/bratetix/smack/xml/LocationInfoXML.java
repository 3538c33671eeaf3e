/*
 * Plain holder of a location message's four text fields, each with a getter and a setter and no
 * checks. The coordinates are kept as strings and are never parsed.
 */
package com.bratetix.smack.xml;

import java.io.Serializable;

/**
 * A location message: address, coordinates and the URL of the map snapshot.
 */
public class LocationInfoXML implements Serializable {

    private String address;
    /**
     * Neither lat nor lng is range-checked here; any string, null included, is stored as given.
     */
    private String lat;
    private String lng;
    private String picpath;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }
}
