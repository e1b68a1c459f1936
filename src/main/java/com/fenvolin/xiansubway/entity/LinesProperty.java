package com.fenvolin.xiansubway.entity;

/**
 * Display data per metro line. color is a "#RRGGBB" string; keyword and showLineName are two label
 * forms of the same line.
 */
public enum LinesProperty {

    LINE1("#008CD3", "一号线", "1号线"),
    LINE2("#CB1732", "二号线", "2号线"),
    LINE3("#C265A4", "三号线", "3号线"),
    LINE4("#38B09E", "四号线",  "4号线"),
    LINE5("#C4D700", "五号线", "5号线"),
    LINE6("#757CBB", "六号线",  "6号线"),
    LINE9("#FFA512", "九号线", "9号线"),
    LINE_AIRPORT("#00C6DD", "机场线",  "机场线");

    public String color;
    public String keyword;
    public String showLineName;

    LinesProperty(String co, String kw, String sn) {
        this.color = co;
        this.keyword = kw;
        this.showLineName = sn;
    }

    /**
     * lineId must not be null. The airport line's "14" is tested before the "1" of LINE1; then
     * the first match wins. Ids matching none, such as those starting with 7 or 8, fall back to LINE1.
     */
    public static LinesProperty matchLine(String lineId) {
        if (lineId.startsWith("14")) {
            return LINE_AIRPORT;
        } else if (lineId.startsWith("01") || lineId.startsWith("1")) {
            return LINE1;
        } else if (lineId.startsWith("02") || lineId.startsWith("2")) {
            return LINE2;
        } else if (lineId.startsWith("03") || lineId.startsWith("3")) {
            return LINE3;
        } else if (lineId.startsWith("04") || lineId.startsWith("4")) {
            return LINE4;
        } else if (lineId.startsWith("05") || lineId.startsWith("5")) {
            return LINE5;
        } else if (lineId.startsWith("06") || lineId.startsWith("6")) {
            return LINE6;
        } else if (lineId.startsWith("09") || lineId.startsWith("9")) {
            return LINE9;
        }
        return LINE1;
    }
}
