package com.fenvolin.xiansubway.model;

import java.util.List;

public class SubwayLineStationResult {
    /**
     * data starts null, not empty, and success is a nullable Boolean.
     */
    public List<Line>  data;
    public Boolean success;
    public Msg msg;
}
