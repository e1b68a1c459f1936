/*
 * Groups a list of CommonCardDataDto entries with one AlipayUser, kept in the field aplipayUser.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class AlipayCardsInfoDto {
    public List<CommonCardDataDto> cardList;
    public AlipayUser aplipayUser;
}
