/*
 * Pairs display titles with the targets that open them. Each _URL value takes one of the three
 * forms JsInteraction.jumpPage routes: an http or https address, an activity class path under
 * bridato.metro.xian, or a "home-" tab key.
 */
package bridato.metro.xian.data;

public final class ResourceRspKt {

    public static final String SMART_TRAVEL_TITLE = "线路导航";
    public static final String SMART_TRAVEL_URL = "http://navigation.example/web/aPPLogin";
    public static final String TYPE_HOME_CARE_MODE = "关怀模式";
    public static final String TYPE_HOME_CARE_MODE_URL = "bridato.metro.xian.mvvm.view.caremode.activity.CareMainActivity";
    public static final String TYPE_HOME_DELAY_ANNOUNCEMENT = "延误公告";
    public static final String TYPE_HOME_DELAY_ANNOUNCEMENT_URL = "bridato.metro.xian.mvvm.view.activity.DelayAnnouncementActivity";
    /**
     * No title constant here pairs with this address; routed through jumpPage, it opens in
     * WebActivity.
     */
    public static final String TYPE_HOME_ON_SITE_NAVIGATION_URL = "https://txeditor.yunjinginc.com/yunjingMapH5/#/index";
    public static final String TYPE_HOME_PRICE_QUERY = "票价查询";
    public static final String TYPE_HOME_PRICE_QUERY_URL = "bridato.metro.xian.mvvm.view.activity.journey.PriceQueryActivity";
    /**
     * Neither this title nor TYPE_HOME_TAKE_GUIDE has a matching _URL constant in this class.
     */
    public static final String TYPE_HOME_RUN_TIME = "首末班车";
    public static final String TYPE_HOME_SITE_INFO = "站点信息";
    public static final String TYPE_HOME_SITE_INFO_URL = "bridato.metro.xian.mvvm.view.activity.SiteInformationActivity";
    public static final String TYPE_HOME_TAKE_GUIDE = "乘客须知";
    public static final String TYPE_HOME_TRAVEL_SERVICE = "出行服务";
    /**
     * jumpPage strips "home-" and maps "travel" to tab 1, and maps "ride" from
     * TYPE_TOP_RIDE_CODE_URL to tab 2.
     */
    public static final String TYPE_HOME_TRAVEL_SERVICE_URL = "home-travel";
    public static final String TYPE_TOP_ELECTRONIC_INVOICE = "电子发票";
    public static final String TYPE_TOP_ELECTRONIC_INVOICE_URL = "bridato.metro.xian.mvvm.view.activity.invoice.TravelOrderListActivity";
    public static final String TYPE_TOP_JOURNEY_MANAGEMENT = "行程管理";
    public static final String TYPE_TOP_JOURNEY_MANAGEMENT_URL = "bridato.metro.xian.mvvm.view.activity.journey.JourneyActivity";
    public static final String TYPE_TOP_RIDE_CODE = "乘车码";
    public static final String TYPE_TOP_RIDE_CODE_URL = "home-ride";
}
