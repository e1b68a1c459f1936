/*
 * Response wrapper that adds a success flag and a list of subway orders to BaseResult.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class SubwayQueryResult extends BaseResult {
    public Boolean success;
    public List<SubwayOrder> data;
}
