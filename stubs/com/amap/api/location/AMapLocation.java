// Stand-in for the AMap location SDK (not on Maven Central): a platform Location with an error
// code (0 = success), its text and the address parts (carried in the fix's extras: "citycode",
// "province", "city", ... , else "").
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(Location fix) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    private String extra(String key) {
        String value = getExtras() == null ? null : getExtras().getString(key);
        return value == null ? "" : value;
    }

    public String getCityCode() {
        return extra("citycode");
    }

    public String getProvince() { return extra("province"); }

    public String getCity() { return extra("city"); }

    public String getDistrict() { return extra("district"); }

    public String getAdCode() { return extra("adcode"); }

    public String getAddress() { return extra("address"); }

    public String getPoiName() { return extra("poiname"); }

    public String getStreet() { return extra("street"); }

    public String getAoiName() { return extra("aoiname"); }
}
