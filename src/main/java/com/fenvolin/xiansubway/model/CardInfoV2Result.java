/*
 * Like CardInfoResult, except that data is a CardInfoAndPrizeResult holding both cards and prizes.
 */
package com.fenvolin.xiansubway.model;

public class CardInfoV2Result {
    public Boolean success;
    public Msg msg;
    public CardInfoAndPrizeResult data;
}
