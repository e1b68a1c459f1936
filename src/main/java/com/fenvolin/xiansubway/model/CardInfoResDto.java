/*
 * Combines the self, Alipay and WeChat card groups with a PrizeRecord list held in ticketList.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class CardInfoResDto {
    public SelfCardInfoDto selfCards;
    public AlipayCardsInfoDto alipayCards;
    public WeixinCardInfoDto wechatCards;
    public List<PrizeRecord> ticketList;
}
