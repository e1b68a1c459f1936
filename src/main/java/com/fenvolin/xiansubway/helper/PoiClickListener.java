/*
 * Single-method callback that receives the picked PoiItem itself, not its position.
 */
package com.fenvolin.xiansubway.helper;

import com.amap.api.services.core.PoiItem;

/**
 * Told which place was picked in the POI list.
 */
public interface PoiClickListener {
    void onPoiClick(PoiItem poi);
}
