/*
 * Registers the route-planning screens with ARouter under group bus_line_plan. The map key is the
 * path that navigation looks up, case-sensitively; the lower-cased third argument is only recorded
 * in the RouteMeta. A put with a path that is already present replaces the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvolin.buslineplan.activity.AddressEditActivity;
import com.fenvolin.buslineplan.activity.CommonlyAddressActivity;
import com.fenvolin.buslineplan.activity.LinePlanActivity;
import com.fenvolin.buslineplan.activity.LinePlanDetailActivity;
import com.fenvolin.buslineplan.activity.MapLocationPickActivity;
import java.util.HashMap;
import java.util.Map;

/**
 * Route table of group "bus_line_plan", in the form ARouter's annotation processor writes from the
 * {@code @Route} paths (and {@code @Autowired} fields) of the module's activities.
 */
public class ARouter$$Group$$bus_line_plan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bus_line_plan/addressList", RouteMeta.build(RouteType.ACTIVITY, CommonlyAddressActivity.class, "/bus_line_plan/addresslist", "bus_line_plan", null, -1, -2147483648));
    atlas.put("/bus_line_plan/linePlanList", RouteMeta.build(RouteType.ACTIVITY, LinePlanActivity.class, "/bus_line_plan/lineplanlist", "bus_line_plan", null, -1, -2147483648));
    atlas.put("/bus_line_plan/mapSelectPoint", RouteMeta.build(RouteType.ACTIVITY, MapLocationPickActivity.class, "/bus_line_plan/mapselectpoint", "bus_line_plan", null, -1, -2147483648));
    // Only the route detail screen declares extras: current_plan_index with ARouter type code 3
    // (int), and depart_name and arrive_name with code 8 (String). A caller must put extras with
    // these names and types for the screen's injected fields to receive them.
    atlas.put("/bus_line_plan/routeDetail", RouteMeta.build(RouteType.ACTIVITY, LinePlanDetailActivity.class, "/bus_line_plan/routedetail", "bus_line_plan", new HashMap<String, Integer>() {{put("current_plan_index", 3); put("depart_name", 8); put("arrive_name", 8); }}, -1, -2147483648));
    atlas.put("/bus_line_plan/selectPoint", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/bus_line_plan/selectpoint", "bus_line_plan", null, -1, -2147483648));
  }
}
