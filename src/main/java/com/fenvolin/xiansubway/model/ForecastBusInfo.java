package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * Forecast of the next bus of a line at a stop, as the real-time bus query gives it.
 */
public class ForecastBusInfo implements Serializable {
}
