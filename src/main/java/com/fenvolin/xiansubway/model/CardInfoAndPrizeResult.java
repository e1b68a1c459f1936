/*
 * Pairs a CardInfoDto list with a PrizeRecord list; either list stays null until assigned.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class CardInfoAndPrizeResult {
    public List<CardInfoDto> cardList;
    public List<PrizeRecord> prizeList;
}
