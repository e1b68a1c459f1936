/*
 * Response wrapper that adds a success flag and a list of program types, each holding its own
 * programs, to BaseResult.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;
import java.util.List;

public class ProgramListResult extends BaseResult implements Serializable {
    public Boolean success;
    public List<ProgramTypeDto> data;
}
