/*
 * Fills ARouter's map for group user_center with twenty activity routes, none with declared
 * parameters and all with priority -1 and extra Integer.MIN_VALUE. Most paths are /user_center/
 * followed by the exact class name, but a few use short names. Every RouteMeta records its path in
 * lower case, while lookups use the key as written.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenvolin.usercenter.ui.activity.AuthorityListActivity;
import com.fenvolin.usercenter.ui.activity.CardDetailActivity;
import com.fenvolin.usercenter.ui.activity.IdentityInfoActivity;
import com.fenvolin.usercenter.ui.activity.MainPageSettingActivity;
import com.fenvolin.usercenter.ui.activity.ModifyPasswordActivity;
import com.fenvolin.usercenter.ui.activity.RealNameAuthActivity;
import com.fenvolin.usercenter.ui.activity.RealNameCompleteActivity;
import com.fenvolin.usercenter.ui.activity.SelfCardProtocolActivity;
import com.fenvolin.usercenter.ui.activity.UserGuideActivity;
import com.fenvolin.usercenter.ui.activity.AboutActivity;
import com.fenvolin.usercenter.ui.activity.SettingActivity;
import com.fenvolin.usercenter.ui.activity.LoginActivity;
import com.fenvolin.usercenter.ui.activity.LoginRegisterHelpActivity;
import com.fenvolin.usercenter.ui.activity.UserInfoActivity;
import com.fenvolin.usercenter.ui.activity.IDCardActivity;
import com.fenvolin.usercenter.ui.activity.RealNameConfirmActivity;
import com.fenvolin.usercenter.ui.activity.UnRegisterActivity;
import com.fenvolin.usercenter.ui.activity.UserBankCardActivity;
import com.fenvolin.usercenter.ui.activity.UserCardActivity;
import com.fenvolin.usercenter.ui.activity.CouponListActivity;
import java.util.Map;

/**
 * Route table of group "user_center", in the form ARouter's annotation processor writes from the
 * {@code @Route} paths of the module's activities.
 */
public class ARouter$$Group$$user_center implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter reads the group from the first path segment, so every path here must start with
    // /user_center/ to be found in this table.
    atlas.put("/user_center/AuthorityListActivity", RouteMeta.build(RouteType.ACTIVITY, AuthorityListActivity.class, "/user_center/authoritylistactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/CardDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CardDetailActivity.class, "/user_center/carddetailactivity", "user_center", null, -1, -2147483648));
    // Each entry ties its path to the activity through a class literal. Renaming or moving an
    // activity means changing both its import and its entry here.
    atlas.put("/user_center/IdentityInfoActivity", RouteMeta.build(RouteType.ACTIVITY, IdentityInfoActivity.class, "/user_center/identityinfoactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/MainPageSettingActivity", RouteMeta.build(RouteType.ACTIVITY, MainPageSettingActivity.class, "/user_center/mainpagesettingactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/ModifyPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/user_center/modifypasswordactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/RealNameAuthActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthActivity.class, "/user_center/realnameauthactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/RealNameCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameCompleteActivity.class, "/user_center/realnamecompleteactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/SelfCardProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, SelfCardProtocolActivity.class, "/user_center/selfcardprotocolactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/UserGuideActivity", RouteMeta.build(RouteType.ACTIVITY, UserGuideActivity.class, "/user_center/userguideactivity", "user_center", null, -1, -2147483648));
    // The order of the puts matters only when two entries share a path; in that case the later one
    // wins.
    atlas.put("/user_center/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/user_center/aboutactivity", "user_center", null, -1, -2147483648));
    // /user_center/setting opens SettingActivity. A caller using /user_center/SettingActivity
    // finds no route, since that key does not exist.
    atlas.put("/user_center/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user_center/setting", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user_center/loginactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/LoginRegisterHelpActivity", RouteMeta.build(RouteType.ACTIVITY, LoginRegisterHelpActivity.class, "/user_center/loginregisterhelpactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/myInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user_center/myinfo", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/IDCardActivity", RouteMeta.build(RouteType.ACTIVITY, IDCardActivity.class, "/user_center/idcardactivity", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/RealNameConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameConfirmActivity.class, "/user_center/realnameconfirmactivity", "user_center", null, -1, -2147483648));
    // /user_center/deleteAccount opens UnRegisterActivity, another short name that does not follow
    // the class name.
    atlas.put("/user_center/deleteAccount", RouteMeta.build(RouteType.ACTIVITY, UnRegisterActivity.class, "/user_center/deleteaccount", "user_center", null, -1, -2147483648));
    atlas.put("/user_center/UserBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, UserBankCardActivity.class, "/user_center/userbankcardactivity", "user_center", null, -1, -2147483648));
    // /user_center/cardPackage opens UserCardActivity, while CardDetailActivity above keeps the
    // class-name form. The two naming styles sit side by side, so the exact path has to be taken
    // from this table.
    atlas.put("/user_center/cardPackage", RouteMeta.build(RouteType.ACTIVITY, UserCardActivity.class, "/user_center/cardpackage", "user_center", null, -1, -2147483648));
    // Removing an entry leaves its path without a route, even though the activity class stays in
    // the app.
    atlas.put("/user_center/CouponListActivity", RouteMeta.build(RouteType.ACTIVITY, CouponListActivity.class, "/user_center/couponlistactivity", "user_center", null, -1, -2147483648));
  }
}
