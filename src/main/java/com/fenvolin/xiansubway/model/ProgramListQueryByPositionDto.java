/*
 * Program list query by type position and page number, both nullable Integers.
 */
package com.fenvolin.xiansubway.model;

public class ProgramListQueryByPositionDto {

    /**
     * programTypePosition : 1
     * pageNum : 1
     */
    public Integer programTypePosition;
    public Integer pageNum;
}
