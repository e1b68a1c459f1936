package com.fenvolin.xiansubway.util;

public final class LogUtil2 {

    private LogUtil2() {
    }

    public static void d(String message) {
        LogUtil.d("xiansubway", message);
    }
}
