package com.fenvolin.xiansubway.model;

/**
 * Result of the ride order detail request: the order of one ride.
 */
public class rideOrderDetailRspDto extends BaseResult {
    public SubwayOrder data;
}
