/*
 * Passes only an int position; the implementer must look up the plan itself.
 */
package com.fenvolin.xiansubway.helper;

/**
 * A plan asks to be shown on the map.
 */
public interface OnShowMapClickListener {
    void onShowMapClick(int position);
}
