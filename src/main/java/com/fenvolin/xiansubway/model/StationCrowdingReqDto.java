/*
 * Request listing the station ids whose crowding data is wanted.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class StationCrowdingReqDto {
    public List<String> stationIds;
}
