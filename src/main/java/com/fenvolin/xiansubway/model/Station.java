/*
 * Subway station entry that a picker view lists by its name, through IPickerViewData.
 */
package com.fenvolin.xiansubway.model;

import com.contrarywind.interfaces.IPickerViewData;

public class Station implements IPickerViewData {
    public Integer id;
    public Integer lineId;
    public String stationName;
    public String stationId;
    public String lineNo;
    public String lineCode;

    /**
     * The picker shows stationName as is, so a null name passes straight through.
     */
    @Override
    public String getPickerViewText() {
        return stationName;
    }
}
