/*
 * Fills ARouter's route map for group app. Each put maps a path a caller navigates to onto a
 * RouteMeta naming an activity class. The map key is what a lookup matches, case-sensitively,
 * while the third argument, kept in the RouteMeta, is the same path in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvolin.xiansubway.ui.activity.AdInfoActivity;
import com.fenvolin.xiansubway.ui.activity.LauncherActivity;
import com.fenvolin.xiansubway.ui.activity.MainActivity;
import com.fenvolin.xiansubway.ui.activity.MoreBtnActivity;
import com.fenvolin.xiansubway.ui.activity.NewsActivity;
import com.fenvolin.xiansubway.ui.activity.NoticeActivity;
import java.util.Map;

/**
 * Route table of group "app", in the form ARouter's annotation processor writes from the
 * {@code @Route} paths of the shell's activities.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No entry declares parameters (null), and all share priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/app/AdInfoActivity", RouteMeta.build(RouteType.ACTIVITY, AdInfoActivity.class, "/app/adinfoactivity", "app", null, -1, -2147483648));
    atlas.put("/app/LauncherActivity", RouteMeta.build(RouteType.ACTIVITY, LauncherActivity.class, "/app/launcheractivity", "app", null, -1, -2147483648));
    // Some paths are short names rather than class names: /app/messageList opens NoticeActivity
    // and /app/tab opens MainActivity, so callers must use exactly these paths.
    atlas.put("/app/messageList", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/app/messagelist", "app", null, -1, -2147483648));
    atlas.put("/app/more", RouteMeta.build(RouteType.ACTIVITY, MoreBtnActivity.class, "/app/more", "app", null, -1, -2147483648));
    atlas.put("/app/tab", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/tab", "app", null, -1, -2147483648));
    atlas.put("/app/news", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/app/news", "app", null, -1, -2147483648));
  }
}
