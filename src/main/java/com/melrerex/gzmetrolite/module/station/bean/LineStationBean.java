/*
 * Holds one line's data in private fields that are read only through getters. No constructor or
 * setter here fills them, so every field starts null and any may stay null, including the station
 * list in child.
 */
package com.melrerex.gzmetrolite.module.station.bean;

import java.util.List;

/** A line of the line/station data: code, name, type ("01" metro), colours and its stations. */
public class LineStationBean {
    private String linecode;
    private String linename;
    private String linetype;
    private String descn;
    private String bgcolor;
    private String iconname;
    private List<StationBean> child;

    public String getLinecode() { return linecode; }
    public String getLinename() { return linename; }
    public String getLinetype() { return linetype; }
    public String getDescn() { return descn; }
    public String getBgcolor() { return bgcolor; }
    public String getIconname() { return iconname; }
    public List<StationBean> getChild() { return child; }
}
