/*
 * Response wrapper that adds a success flag and one proprietor's programs payload to BaseResult.
 */
package com.fenvolin.xiansubway.model;

public class ProprietorProgramsResult  extends BaseResult {
    public Boolean success;
    public ProprietorPrograms data;
}
