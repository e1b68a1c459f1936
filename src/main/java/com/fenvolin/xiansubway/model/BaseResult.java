/*
 * A base response carrying only a Msg. Subclasses such as AppKeyResultDtoResult and
 * CardInfoResDtoResult add a typed data field.
 */
package com.fenvolin.xiansubway.model;

public class BaseResult {

    public Msg msg;

}
