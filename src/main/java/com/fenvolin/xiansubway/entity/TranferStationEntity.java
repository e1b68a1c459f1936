/*
 * type is fixed at construction, while the name and position can be changed later by the setters.
 */
package com.fenvolin.xiansubway.entity;

import com.amap.api.maps.model.LatLng;

/**
 * One end of a route search: type 1 is the device's own position, type 2 a picked place.
 */
public class TranferStationEntity {
    private final int type;
    private String addressName;
    private LatLng latLng;

    public TranferStationEntity(int type) {
        this.type = type;
        // Type 1 starts with the fixed label 我的位置 and any other type starts with an empty name;
        // latLng stays null until setLatLng is called.
        this.addressName = type == 1 ? "我的位置" : "";
    }

    public int getType() {
        return type;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
