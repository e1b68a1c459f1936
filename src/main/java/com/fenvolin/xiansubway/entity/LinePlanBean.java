/*
 * Plain mutable holder for one plan entry: a title, a subtitle, a right-side tag, a duration, a
 * step count, a walking distance and a cost. Fields start as null or zero and are only read and
 * written through the accessors; nothing is checked or derived here.
 */
package com.fenvolin.xiansubway.entity;

public class LinePlanBean {
    private String title;
    private String subTitle;
    private String rightTag;
    private long timeMinutes;
    private int steps;
    private float walkDistance;
    /**
     * walkDistance and cost are floats, so callers that add up or compare these amounts get float
     * rounding.
     */
    private float cost;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRightTag() {
        return rightTag;
    }

    public void setRightTag(String rightTag) {
        this.rightTag = rightTag;
    }

    public long getTimeMinutes() {
        return timeMinutes;
    }

    public void setTimeMinutes(long timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }
}
