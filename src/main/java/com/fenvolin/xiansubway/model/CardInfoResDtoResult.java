/*
 * A BaseResult subclass that adds a CardInfoResDto payload in data.
 */
package com.fenvolin.xiansubway.model;

public class CardInfoResDtoResult extends BaseResult {
    public CardInfoResDto data;
}
