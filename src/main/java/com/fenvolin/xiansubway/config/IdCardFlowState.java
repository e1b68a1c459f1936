/*
 * Being static, the value lives as long as the process; its default of 0 counts as "any other
 * value".
 */
package com.fenvolin.xiansubway.config;

/**
 * Where the ID-card capture flow was started from: 1 ends the real-name flow with "完成", any other
 * value leads on to issuing invoices. Written before a capture starts, read by the loading screen.
 */
public class IdCardFlowState {
    public static int flowType;
}
