// Stand-in for mPaaS Nebula's event filter (not served): the actions a plugin handles.
package com.alipay.mobile.h5container.api;

import java.util.ArrayList;
import java.util.List;

public class H5EventFilter {
    private final List<String> actions = new ArrayList<>();

    public void addAction(String action) {
        actions.add(action);
    }

    public void setEventsList(List<String> events) {
        actions.clear();
        actions.addAll(events);
    }

    public boolean contains(String action) {
        return actions.contains(action);
    }
}
