/*
 * Response wrapper with crowding rows; success is a primitive boolean, false unless set.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class StationCrowdingResult {
    public List<StationCrowdingRspDto> data;
    public Msg msg;
    public boolean success;
}
