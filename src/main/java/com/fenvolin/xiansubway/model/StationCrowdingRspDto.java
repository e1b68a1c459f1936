/*
 * Crowding data for one section between a start and an end station: server and local station ids
 * and names, line number and name, transport capacity, passenger flow, and a capacity rate kept as
 * a string.
 */
package com.fenvolin.xiansubway.model;

public class StationCrowdingRspDto {
    public String sectionId;
    public String startStationId;
    public String endStationId;
    public String lineNo;
    public String lineName;
    public String localStartStationId;
    public String localEndStationName;
    public String localStartStationName;
    public String localEndStationId;
    public Integer transportCapacity;
    public Integer passengerFlow;
    public String capacityRate;
}
