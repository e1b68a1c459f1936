/*
 * Gives every screen a fixed path string made by joining one of the private prefixes below with a
 * page segment, so callers name a screen through a constant instead of a literal. Because each
 * value is a compile-time const, it can also be used where constant expressions are required, such
 * as annotation arguments. The nested Params groups the string keys used alongside these paths.
 */
package com.fenvolin.common.route

/**
 * 采用路由path统一模式
 * 模块_功能
 * 例如app_home 或者app_about
 */
object RouteConfig {
    /**
     * Prefixes stay private, so outside code sees only the finished paths; each starts with a
     * slash and the page segment follows another slash, e.g. app plus "/news" gives "/app/news".
     */
    private const val app = "/app"
    private const val code = "/code"
    private const val webview = "/webview"
    private const val bus_live = "/bus_live"
    private const val linePlan = "/bus_line_plan"

    /*坐公交*/
    const val LineCollectActivity = "${bus_live}/collection"

    /*用户通告*/
    const val NoticeActivity = "$app/messageList"

    /*最新行情*/
    const val NewsActivity = "$app/news"

    /**
     * The segment here repeats the constant name, giving "/app/AdInfoActivity", while neighbours
     * like NewsActivity use a short lowercase segment, so a constant's name does not predict its
     * path.
     */
    const val AdInfoActivity = "$app/AdInfoActivity"

    /*首页*/
    const val MainActivity = "$app/tab"

    /* 登录 */
    private const val user_center = "/user_center"
    /**
     * Gives "/user_center/LoginActivity"; the prefix declared just above serves this and every
     * later user_center path.
     */
    const val LoginActivity = "${user_center}/LoginActivity"
    const val LoginRegisterHelpActivity = "${user_center}/LoginRegisterHelpActivity"
    const val UnityMainActivity = "$app/UnityMainActivity"

    const val UnRegisterActivity = "${user_center}/deleteAccount"

    /* 公交乘车码 */
    const val RealNameAuthActivity = "$user_center/RealNameAuthActivity"

    const val VerifyActivity = "$user_center/VerifyActivity"

    const val ModifyPasswordActivity = "$user_center/ModifyPasswordActivity"

    const val RealNameConfirmActivity = "$user_center/RealNameConfirmActivity"

    const val RealNameCompleteActivity = "$user_center/RealNameCompleteActivity"

    /**
     * Both sit under "/code" though declared among user_center routes; the prefix used, not the
     * grouping heading, decides the path.
     */
    const val SingleFailedHandleActivity = "$code/SingleFailedHandleActivity"
    const val SingleFailedHandleResultActivity = "$code/SingleFailedHandleResultActivity"

    /* 用户信息 */
    const val UserInfoActivity = "${user_center}/myInfo"

    /* 设置 */
    const val SettingActivity = "${user_center}/setting"

    const val UserBankCardActivity = "${user_center}/UserBankCardActivity"

    const val BindBankCardActivity = "${code}/BindBankCardActivity"

    const val CMBWebActivity = "$code/CMBWebActivity"

    const val IdentityInfoActivity = "${user_center}/IdentityInfoActivity"

    const val IDCardActivity = "${user_center}/IDCardActivity"

    /* 乘车码 */
    const val UserCardActivity = "${user_center}/cardPackage"

    /* 银行卡 */
    const val CardDetailActivity = "${user_center}/CardDetailActivity"
    /**
     * These ride routes use "/code" and the guide uses "/user_center" under the same heading, so
     * headings do not mark prefix boundaries.
     */
    const val RideRecordActivity = "$code/RideRecordActivity"
    const val RideRecordDetailActivity = "$code/RideRecordDetailActivity"
    const val RideResultActivity = "$code/RideResultActivity"
    const val UserGuideActivity = "$user_center/UserGuideActivity"
    const val DeductionChannelsActivity = "$code/DeductionChannelsActivity"

    /*我的优惠券*/
    const val CouponListActivity = "${user_center}/CouponListActivity"

    /* 授权页 */
    const val AuthorityListActivity = "${user_center}/AuthorityListActivity"

    const val SelfCardProtocolActivity = "${user_center}/SelfCardProtocolActivity"

    const val MoreBtnActivity = "$app/more"

    /* WebView */
    const val WebViewActivity = "${webview}/webview"

    /*关于我们*/
    const val AboutActivity = "$user_center/AboutActivity"

    const val MainPageSettingActivity = "$user_center/MainPageSettingActivity"

    /*启动页*/
    const val LauncherActivity = "$app/LauncherActivity"

    /*线路规划*/
    const val LinePlanActivity = "$linePlan/linePlanList"

    /*线路详情*/
    const val LineDetailActivity = "$bus_live/lineDetail"

    /*站点详情*/
    const val StationDetailActivity = "$bus_live/stopDetail"

    /*附近站点*/
    const val NearByStationActivity = "$bus_live/nearbyStop"

    const val LinePlanDetailActivity = "$linePlan/routeDetail"

    /*规划出行起始终点选择*/
    const val AddressEditActivity = "$linePlan/selectPoint"
    const val MapLocationPickActivity = "$linePlan/mapSelectPoint"

    /* 常用地址 */
    const val CommonlyAddressActivity = "$linePlan/addressList"

    /*车辆列表*/
    const val SearchCarNoActivity = "${bus_live}/SearchCarNoActivity"

    /**
     * Params is an interface whose companion object carries the keys, so they are read as
     * RouteConfig.Params.EXTRA_… with no instance; no two key values here are equal.
     */
    interface Params {
        companion object {
            // 跳转到webview的链接地址
            const val EXTRA_WEB_VIEW_URL = "web_view_url"
            const val EXTRA_WEB_VIEW_TITLE = "web_view_title"
            const val EXTRA_WEB_VIEW_HTML = "web_view_html"
            const val EXTRA_WEB_SHARE_FLAG = "web_share_flag"
            // 跳转到首页当前选中的tab
            const val EXTRA_MAIN_TAB_POSITION = "index"
            const val EXTRA_MAIN_TAB_URL = "navTabUrl"
            // 其他的跳转参数
            const val EXTRA_ROUTE_PARAMS = "route_params_map"
            const val EXTRA_REAL_NAME_NAME = "real_name_name"
            const val EXTRA_REAL_NAME_ID = "real_name_id"
            const val EXTRA_REAL_NAME_INFO = "real_name_info"
            const val EXTRA_REAL_NAME_FOR_INVOICE = "real_name_for_invoice"
            const val EXTRA_REFUND_CHANNEL_ID = "refund_channel_id"
            const val EXTRA_REFUND_ACCOUNT_ID = "refund_account_id"
            // 通知消息
            const val EXTRA_FROM_NOTIFICATION = "from_notification"

            //uni相关
            const val EXTRA_LINE_ID = "line_id"
            const val EXTRA_LINE_NAME = "line_name"
            const val EXTRA_STATION_NAME = "station_name"
            const val EXTRA_STATION_ID = "station_id"
            const val EXTRA_BUS_ID = "bus_id"
            /**
             * Each picker has a paired _RESULT and _TYPE key; the commonly-address pair below
             * follows the same split.
             */
            const val EXTRA_MAP_LOCATION_PICK_RESULT = "map_location_pick_result"
            const val EXTRA_MAP_LOCATION_PICK_TYPE = "map_location_pick_type"
            const val EXTRA_DEPART_NAME = "depart_name"
            const val EXTRA_ARRIVE_NAME = "arrive_name"
            const val EXTRA_COMMONLY_ADDRESS = "commonly_address"
            const val EXTRA_COMMONLY_ADDRESS_PICK_TYPE = "commonly_address_pick_type"
            const val EXTRA_COMMONLY_ADDRESS_PICK_RESULT = "commonly_address_pick_result"
            const val EXTRA_CURRENT_PLAN_INDEX = "current_plan_index"
        }
    }
}
