/*
 * One program type as returned by the server: its name, owner id, display position, last modified
 * time and the programs it contains.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;
import java.util.List;

public class ProgramTypeDto implements Serializable {
    public String programTypeName;
    public Long  lastModifyTime;
    public Integer proprietorId;
    public Integer displayPosition;
    public List<ProgramDto> programList;
}
