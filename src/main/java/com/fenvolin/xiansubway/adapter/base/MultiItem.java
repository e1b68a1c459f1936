/*
 * Lets an adapter pick a row layout from the integer each item reports.
 */
package com.fenvolin.xiansubway.adapter.base;

/**
 * A row of {@link BaseMultipleRecycleAdapter} that tells its own view type.
 */
public interface MultiItem {
    int getItemType();
}
