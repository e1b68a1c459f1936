/*
 * One page of coupon records with page size, total, current page and page count.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;
import java.util.List;

public class CouponListRspSecondDto implements Serializable {

    public Integer size;
    public Integer total;
    public Integer current;
    public Integer pages;
    public List<CouponListRspThreeDto> records;
}
