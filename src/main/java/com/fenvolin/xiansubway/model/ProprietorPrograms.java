/*
 * Configuration payload for one proprietor: its id, name and code, a version number, the program
 * type summaries, and three pairs of lists that each hold card configs beside card type strings.
 */
package com.fenvolin.xiansubway.model;

import java.util.List;

public class ProprietorPrograms {
    public Integer version;
    public List<CardConfigDto> cardConfigList;
    public List<String> cardTypeList;
    public List<CardConfigDto> selfCardConfigList;
    public List<String> selfCardTypeList;
    public List<CardConfigDto> weixinCardConfigList;
    public List<String> weixinCardTypeList;
    public List<ProgramTypeStatusDto> programTypeList;
    public Integer proprietorId;
    public String proprietorName;
    public String proprietorCode;
}
