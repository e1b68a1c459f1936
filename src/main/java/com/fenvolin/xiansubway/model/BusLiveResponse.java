/*
 * A Serializable response that pairs a BusLiveInfo list with a ForecastBusInfo list, each behind
 * its own getter and setter. The setters store the given list reference, and both lists are null
 * until set.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;
import java.util.List;

public class BusLiveResponse implements Serializable{

    /**
     * An explicit serialVersionUID keeps serialized data readable after class changes that would
     * otherwise alter the computed id.
     */
    private static final long serialVersionUID = 5604658302775782397L;

    private List<BusLiveInfo> lineBusDtoList;
    
    private List<ForecastBusInfo> lineDetailDto;

    public List<BusLiveInfo> getLineBusDtoList() {
        return lineBusDtoList;
    }

    public void setLineBusDtoList(List<BusLiveInfo> lineBusDtoList) {
        this.lineBusDtoList = lineBusDtoList;
    }

    public void setLineDetailDto(List<ForecastBusInfo> lineDetailDto) {
        this.lineDetailDto = lineDetailDto;
    }

    public List<ForecastBusInfo> getLineDetailDto() {
        return lineDetailDto;
    }

    
}
