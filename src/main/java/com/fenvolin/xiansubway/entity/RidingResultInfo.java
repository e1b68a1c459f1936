/*
 * Maps one riding record from JSON through Gson: line, station, event type and scan time as
 * strings, plus a list of programs and a list of exchange entries that each hold a colour and a
 * name. Each SerializedName equals its field's name, so the JSON keys stay fixed if a field is
 * renamed. The class and its nested ExchangeDTO implement Serializable, so a whole record can go
 * through Java serialization as long as the list elements are serializable too.
 */
package com.fenvolin.xiansubway.entity;

import com.google.gson.annotations.SerializedName;
import com.fenvolin.xiansubway.model.ProgramDto;

import java.io.Serializable;
import java.util.List;

public class RidingResultInfo implements Serializable {

    @SerializedName("eventType")
    private String eventType;
    @SerializedName("lineColour")
    private String lineColour;
    @SerializedName("lineId")
    private String lineId;

    @SerializedName("lineName")
    private String lineName;
    @SerializedName("scanTime")
    private String scanTime;
    @SerializedName("stationId")
    private String stationId;

    @SerializedName("stationName")
    private String stationName;
    /**
     * Stays null when the key is absent from the JSON, because Gson only sets fields whose keys it
     * finds; callers must check before iterating.
     */
    @SerializedName("programList")
    private List<ProgramDto> programList;

    /**
     * Same null rule as programList: a missing exchange key leaves this list null rather than
     * empty.
     */
    @SerializedName("exchange")
    private List<ExchangeDTO> exchange;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }


    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<ExchangeDTO> getExchange() {
        return exchange;
    }

    public void setExchange(List<ExchangeDTO> exchange) {
        this.exchange = exchange;
    }


    public List<ProgramDto> getProgramList() {
        return programList;
    }

    public void setProgramList(List<ProgramDto> programList) {
        this.programList = programList;
    }

    /**
     * Static, so Gson can create entries without an enclosing RidingResultInfo instance.
     */
    public static class ExchangeDTO implements Serializable{
        @SerializedName("exColor")
        private String exColor;
        @SerializedName("exName")
        private String exName;

        @Override
        public String toString() {
            return "ExchangeDTO{" +
                    "exColor='" + exColor + '\'' +
                    ", exName='" + exName + '\'' +
                    '}';
        }

        public String getExColor() {
            return exColor;
        }

        public void setExColor(String exColor) {
            this.exColor = exColor;
        }

        public String getExName() {
            return exName;
        }

        public void setExName(String exName) {
            this.exName = exName;
        }
    }

    public String getLineColour() {
        return lineColour;
    }

    public void setLineColour(String lineColour) {
        this.lineColour = lineColour;
    }
}
