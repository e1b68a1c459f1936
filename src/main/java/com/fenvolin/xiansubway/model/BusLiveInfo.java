package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * One bus of a line on its way, as the real-time bus query lists it.
 */
public class BusLiveInfo implements Serializable {
}
