/*
 * Adds an AppKeyResultDto payload to the msg field inherited from BaseResult.
 */
package com.fenvolin.xiansubway.model;

public class AppKeyResultDtoResult extends BaseResult {
    public AppKeyResultDto data;
}
