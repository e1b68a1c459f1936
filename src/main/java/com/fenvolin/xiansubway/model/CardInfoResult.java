/*
 * An envelope holding a success flag, a Msg, and a list of CardInfoDto entries.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class CardInfoResult {
    public Boolean success;
    public Msg msg;
    public List<CardInfoDto> data;
}
