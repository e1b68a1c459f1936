/*
 * Holds compile-time constants shared across modules: a debug switch, bank card type codes,
 * default tab indexes, user-center defaults and page addresses. Each address is built by joining a
 * fixed prefix with a page path.
 */
package com.fenvolin.common.constants

/**
 * 公共常量：调试开关、协议页、uniapp/flutter 页面链接、个人中心设置默认值
 */
object AppConfig {
    /**
     * A const val is inlined wherever it is used, so changing it means rebuilding every module
     * that uses it.
     */
    const val IS_DEBUG = false

    const val CMB_APP_ID = "YOUR_CMB_APP_ID"

    // 银行卡类型（银联）
    const val CREDIT_TYPE = "02"
    const val DEBIT_TYPE = "01"

    // 默认首页 tab：0 首页，2 乘车码
    const val DEFAULT_MAIN_PAGE_TAB_0 = 0
    const val DEFAULT_MAIN_PAGE_TAB_2 = 2

    const val USERCENTER_AUTO_SETTING_10 = 10
    const val USERCENTER_REMIND_AHEAD_0 = 0

    const val NATIVE_MAIN_TAB = "/app/tab"

    /**
     * Private prefix. Each protocol page constant below is this prefix plus a file name, joined at
     * compile time.
     */
    private const val H5_HOST = "https://transit.example/h5/"
    const val USER_PROTOCOL = H5_HOST + "userProtocol.html"
    const val PRIVACY_PROTOCOL = H5_HOST + "privacyProtocol.html"
    const val PRIVACY_PROTOCOL_ABSTRACT = H5_HOST + "privacyProtocolAbstract.html"
    const val THREE_PRIVACY_PROTOCOL = H5_HOST + "threePrivacyProtocol.html"
    const val USER_INFO_LIST = H5_HOST + "userInfoList.html"
    const val APP_DESCRIPTION = H5_HOST + "appDescription.html"
    const val POST_PAY_JUMP_BACK_URL = "https://transit.example/postPay/back"

    /**
     * Private prefix. Each FLUTTER_ constant appends its page name directly to it.
     */
    private const val FLUTTER = "xianmetro://flutter/"
    const val FLUTTER_MY_INVOICE = FLUTTER + "myInvoice"
    const val FLUTTER_MY_SCORE = FLUTTER + "myScore"
    const val FLUTTER_OPEN_DIGITAL_WALLET_RECHARGE = FLUTTER + "digitalWalletRecharge"

    /**
     * The prefix ends in a page query parameter, so each suffix below becomes that parameter's
     * value: a page path inside the same app id.
     */
    private const val UNIAPP = "xianmetro://uniapp?appId=__UNI__0000000&page="
    const val UNIAPP_FEEDBACK = UNIAPP + "pages/feedback/index"
    const val UNIAPP_USER_GUIDE = UNIAPP + "pages/guide/index"
    const val UNIAPP_LINE_TIME = UNIAPP + "pages/lineTime/index"
    const val UNIAPP_BUS_DISCOUNT = UNIAPP + "pages/busDiscount/index"
    const val UNIAPP_STATION_LIST = UNIAPP + "pages/station/list"
    const val UNIAPP_STATION_DETAIL = UNIAPP + "pages/station/detail"
    const val UNIAPP_SUBWAY_LINE = UNIAPP + "pages/subwayLine/index"
    const val UNIAPP_ACTIVITY_LIST = UNIAPP + "pages/activity/list"
    const val UNIAPP_COUPON_DETAIL = UNIAPP + "pages/coupon/detail"
    const val UNIAPP_PRICE_QUERY = UNIAPP + "pages/price/index"
    const val UNIAPP_UPDATE_PHONE_NUM = UNIAPP + "pages/user/updatePhone"
    const val UNIAPP_SIGN_RECORD = UNIAPP + "pages/sign/record"
}
