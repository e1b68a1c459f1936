/*
 * Holds one line's id, name, number, code, colour, proprietor id and its station list, and gives
 * its line name as the text a wheel picker shows for it.
 */
package com.fenvolin.xiansubway.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class Line implements IPickerViewData {
    /**
     * id : 1
     * lineName : 5号线
     * lineNo : 5
     * lineCode : 5
     * lineColor : #1ab5bd
     * proprietorId : null
     */

    public Integer id;//不是platform id
    public String lineName;
    public String lineNo;
    public String lineCode;
    public String lineColor;
    public Integer proprietorId;
    public List<Station> lineStationList;

    @Override
    public String getPickerViewText() {
        return lineName;
    }
}
