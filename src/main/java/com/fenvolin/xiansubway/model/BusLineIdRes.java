/*
 * A Serializable holder for one realLineId string. The field is package-private, so outside this
 * package only the getter and setter reach it.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class BusLineIdRes implements Serializable{
    String realLineId;

    public String getRealLineId() {
        return realLineId;
    }

    public void setRealLineId(String realLineId) {
        this.realLineId = realLineId;
    }

}
