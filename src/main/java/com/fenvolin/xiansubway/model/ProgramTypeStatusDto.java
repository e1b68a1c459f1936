/*
 * Program type summary without its programs: id, name, display position and last modified time.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

public class ProgramTypeStatusDto implements  Serializable{
    public Integer programTypeId;
    public String programTypeName;
    public Long  lastModifyTime;
    public Integer displayPosition;
}
