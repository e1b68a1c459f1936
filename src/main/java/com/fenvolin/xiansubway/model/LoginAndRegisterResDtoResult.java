/*
 * Extends BaseResult with a LoginAndRegisterResDto as its data payload.
 */
package com.fenvolin.xiansubway.model;

public class LoginAndRegisterResDtoResult extends BaseResult{
    public LoginAndRegisterResDto data;
}
