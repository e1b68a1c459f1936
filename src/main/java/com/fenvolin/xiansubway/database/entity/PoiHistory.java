/*
 * Room entity for one picked place. Fields map to columns, some under other names, and the unique
 * index on addressName keeps one row per place name. The setters and city getters only wrap the
 * public fields, which callers may also set directly.
 */
package com.fenvolin.xiansubway.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A place picked in the POI search, kept in search_poi_history_table (one row per place name).
 */
@Entity(tableName = "search_poi_history_table", indices = {@Index(value = "addressName", unique = true)})
public class PoiHistory {
    // Room treats 0 as unset on insert, so a new object gets the next id.
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "addressName")
    public String title;
    @ColumnInfo(name = "address")
    public String snippet;
    @ColumnInfo(name = "lat")
    public double latitude;
    @ColumnInfo(name = "lng")
    public double longitude;
    // This column is read back into time, and the history DAO sorts newest first on it.
    @ColumnInfo(name = "lastQueryTimes")
    public long time;
    // These fields have no @ColumnInfo, so the columns are named cityName and cityCode like the
    // fields.
    public String cityName;
    public String cityCode;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
