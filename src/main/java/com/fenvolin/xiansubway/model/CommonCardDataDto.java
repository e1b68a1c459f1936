/*
 * Serializable card record with the user id, the card number, balance and status strings, plus
 * third-party app, token, wallet and card data fields.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class CommonCardDataDto implements Serializable {

    public String userId;
    public String cardNo;
    public String cashBalance;
    public String cardStatus;
    public String cardType;

    public String thridAppId;
    public String authToken;
    public String wexinCardNo;
    public String walletStatus;
    public String cardData;
}
