/*
 * Fixed values for the old home shell: the tab count, the tab icons in tab order and the device
 * type code.
 */
package com.fenvolin.xiansubway;

/**
 * Constants of the old generation's shell.
 */
public final class AppConstants {

    /** Tabs of HomeActivity: home, trip, ride code, rights, me. */
    public static final int TAB_COUNT = 5;

    /**
     * One icon per tab, in the order listed for TAB_COUNT.
     */
    public static final int[] TAB_ICONS = {
            R.drawable.old_tab_home, R.drawable.old_tab_trip, R.drawable.old_tab_code,
            R.drawable.old_tab_rights, R.drawable.old_tab_me};

    /** 1 is Android. */
    public static final int DEVICE_TYPE = 1;

    private AppConstants() {
    }
}
