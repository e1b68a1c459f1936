/*
 * Immutable pair of an action string and a payload of any type; neither is checked, so either may
 * be null.
 */
package com.fenvolin.xiansubway.event;

/**
 * A message posted on the event bus: what happened (the action) and what goes with it.
 */
public class EventMessage<T> {
    private final String action;
    private final T data;

    public EventMessage(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
