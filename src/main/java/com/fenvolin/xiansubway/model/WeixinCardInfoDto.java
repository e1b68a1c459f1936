/*
 * Pairs a WeixinUser with its list of card data entries, the same way SelfCardInfoDto does.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class WeixinCardInfoDto {
    public WeixinUser weixinUser;/*微信用户信息*/
    public List<CommonCardDataDto> cardList;/*卡集合*/
}
