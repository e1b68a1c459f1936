/*
 * Display settings for a card: background image, discount text and color, type and data, all
 * strings.
 */
package com.fenvolin.xiansubway.model;

public class CardConfigDto {

    public String backgroundImg;
    public String discount;
    public String cardType;
    public String discountBackgroundColor;
    public String cardData;
}
