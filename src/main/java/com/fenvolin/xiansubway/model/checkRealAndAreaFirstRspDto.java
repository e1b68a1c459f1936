/*
 * The real-name flag sits in the nested data; isRealName stays false unless the parsed answer sets
 * it.
 */
package com.fenvolin.xiansubway.model;

/**
 * Result of the real-name check: whether the account has passed real-name verification.
 */
public class checkRealAndAreaFirstRspDto extends BaseResult {
    public Data data;

    public static class Data {
        public boolean isRealName;
    }
}
