/*
 * Pairs the answer's status in msg with the order itself in data.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * One ride order's detail.
 */
public class rideOrderDetailRspDto implements Serializable {
    public Msg msg;
    public SubwayOrder data;
}
