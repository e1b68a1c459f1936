/*
 * The result of a user check, holding only a nullable Integer status.
 */
package com.fenvolin.xiansubway.model;

public class CheckUserResDto {

    public Integer status;


}
