/*
 * Holds a latitude and longitude that are fixed at construction; neither value is range-checked,
 * so any double is accepted.
 */
package com.fenvolin.xiansubway.entity;

/**
 * A position fix of the device.
 */
public class CustomLocation {
    private final double latitude;
    private final double longitude;

    public CustomLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
