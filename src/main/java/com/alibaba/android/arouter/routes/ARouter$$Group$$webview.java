/*
 * Registers a single route. When ARouter loads the group "webview", loadInto puts an activity
 * entry for "/webview/webview" into the shared atlas map, so navigating to that path opens
 * XMWebViewActivity. The put replaces any entry already stored under that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvolin.webview.XMWebViewActivity;
import java.util.Map;

/**
 * Route table of group "webview", in the form ARouter's annotation processor writes from the
 * {@code @Route} paths of the module's activities.
 */
public class ARouter$$Group$$webview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/webview/webview", RouteMeta.build(RouteType.ACTIVITY, XMWebViewActivity.class, "/webview/webview", "webview", null, -1, -2147483648));
  }
}
