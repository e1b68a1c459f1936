/*
 * Plain holder for one card: user and app ids, card number, type, status and data, plus balance
 * and wallet status as nullable Integers.
 */
package com.fenvolin.xiansubway.model;

public class AlipayCardInfoDto {

    public String userId;

    public String alipayAppId;

    public String alipayCardNo;

    public Integer cashBalance;

    public Integer walletStatus;

    public String alipayCardStatus;

    public String alipayCardType;

    public String alipayCardData;
}
