/*
 * Groups one SelfUser with the list of card data entries that belong to it.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class SelfCardInfoDto {
    public SelfUser selfUser;/*用户基本信息*/
    public List<CommonCardDataDto> cardList;/*卡集合*/
}
