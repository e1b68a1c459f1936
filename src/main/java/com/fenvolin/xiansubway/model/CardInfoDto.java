/*
 * A Serializable card entry made of four strings: type, number, display name and data.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class CardInfoDto implements Serializable {
    public String alipayCardType;
    public String alipayCardNo;
    public String alipayCardName;
    public String alipayCardData;
}
