/*
 * Route map of group code, mapping each of eight paths to one activity, none with declared
 * parameters and all with priority -1 and extra Integer.MIN_VALUE. Here every path is /code/
 * followed by the exact class name, while the RouteMeta records the lower-cased form. Navigation
 * must use the key form, since the map is looked up case-sensitively.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvolin.code.ui.activity.BindBankCardActivity;
import com.fenvolin.code.ui.activity.CMBWebActivity;
import com.fenvolin.code.ui.activity.DeductionChannelsActivity;
import com.fenvolin.code.ui.activity.RideRecordActivity;
import com.fenvolin.code.ui.activity.RideRecordDetailActivity;
import com.fenvolin.code.ui.activity.RideResultActivity;
import com.fenvolin.code.ui.activity.SingleFailedHandleActivity;
import com.fenvolin.code.ui.activity.SingleFailedHandleResultActivity;
import java.util.Map;

/**
 * Route table of group "code", in the form ARouter's annotation processor writes from the
 * {@code @Route} paths of the module's activities.
 */
public class ARouter$$Group$$code implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter takes the group from the first path segment, so an entry is found here only if its
    // path starts with /code/. A path with a different first segment would be looked up in another
    // group's table.
    atlas.put("/code/BindBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, BindBankCardActivity.class, "/code/bindbankcardactivity", "code", null, -1, -2147483648));
    atlas.put("/code/CMBWebActivity", RouteMeta.build(RouteType.ACTIVITY, CMBWebActivity.class, "/code/cmbwebactivity", "code", null, -1, -2147483648));
    atlas.put("/code/DeductionChannelsActivity", RouteMeta.build(RouteType.ACTIVITY, DeductionChannelsActivity.class, "/code/deductionchannelsactivity", "code", null, -1, -2147483648));
    atlas.put("/code/RideRecordActivity", RouteMeta.build(RouteType.ACTIVITY, RideRecordActivity.class, "/code/riderecordactivity", "code", null, -1, -2147483648));
    atlas.put("/code/RideRecordDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RideRecordDetailActivity.class, "/code/riderecorddetailactivity", "code", null, -1, -2147483648));
    atlas.put("/code/RideResultActivity", RouteMeta.build(RouteType.ACTIVITY, RideResultActivity.class, "/code/rideresultactivity", "code", null, -1, -2147483648));
    // Paths are unique keys in the map, so a second put with the same path would silently replace
    // the first activity.
    atlas.put("/code/SingleFailedHandleActivity", RouteMeta.build(RouteType.ACTIVITY, SingleFailedHandleActivity.class, "/code/singlefailedhandleactivity", "code", null, -1, -2147483648));
    atlas.put("/code/SingleFailedHandleResultActivity", RouteMeta.build(RouteType.ACTIVITY, SingleFailedHandleResultActivity.class, "/code/singlefailedhandleresultactivity", "code", null, -1, -2147483648));
  }
}
