/*
 * Pairs a strategy name with an integer route-calculation strategy value, read and written through
 * plain getters and setters.
 */
package com.fenvolin.xiansubway.model;

import java.io.Serializable;

/**
 * 路线计算策略的数据
 */
public class LinePlanStrategy implements Serializable {
    /**
     * serialVersionUID : -7707950897101338704
     */

    private static final long serialVersionUID = -7707950897101338704L;

    /**
     * 策略名称
     **/
    private String strategyName;

    /**
     * 策略取值（见高德sdk）
     */
    private int stategyValue;

    /**
     * Sets the name to an empty string, so getStrategyName returns non-null until a null is set
     * later; the value stays 0.
     */
    public LinePlanStrategy() {
        strategyName = "";
    }

    public LinePlanStrategy(String strategyName, int stategyValue) {
        this.strategyName = strategyName;
        this.stategyValue = stategyValue;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public int getStategyValue() {
        return stategyValue;
    }

    public void setStategyValue(int stategyValue) {
        this.stategyValue = stategyValue;
    }


}
