/*
 * Extends BaseResult with a CheckUserResDto payload in a public data field.
 */
package com.fenvolin.xiansubway.model;

public class CheckUserResDtoResult extends BaseResult {
    public CheckUserResDto data;
}
