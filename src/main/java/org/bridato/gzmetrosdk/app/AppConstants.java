/*
 * Holds process-wide SDK state in static fields: the config filled by GzMetroSDK.init, the debug
 * and city flags, the user ID returned by GZQRLib, and string codes for account and error states.
 * Most members are constants, but isDebug, isCDCity, GZ_APP_USER_ID and the contents of SDK_CONFIG
 * change at runtime.
 */
package org.bridato.gzmetrosdk.app;

import org.bridato.gzmetrosdk.bean.GzMetroSDKConfig;

public class AppConstants {
    public static final String SDK_VERSION = "1.0.1";

    public static boolean isDebug = false;
    public static boolean isCDCity = false;
    /**
     * This is the only config instance; GzMetroSDK.init changes its fields rather than replacing
     * it.
     */
    public static final GzMetroSDKConfig SDK_CONFIG = new GzMetroSDKConfig();

    public static final String LOG_TAG = "metroSDK";

    /**
     * Stays empty until GzConnectivityActivity gets a successful GZQRLib init result.
     */
    public static String GZ_APP_USER_ID = "";

    /**
     * GzConnectivityActivity compares the GZQRLib init result code against this value.
     */
    public static final int GZ_SUCCESS = 10000;

    /* 用户未签约 */
    public static final String GZ_PAY_ACCOUNT_UN_SIGN = "unsign";
    /* 乘车付款账户为微信 */
    public static final String GZ_PAY_ACCOUNT_WX = "2";
    /* 乘车付款账户为支付宝 */
    public static String GZ_PAY_ACCOUNT_ALI = "1";
    /* 用户已绑定有效的乘车付款账户 */
    public static final String GZ_PAY_ACCOUNT_SIGNED = "signed";
    /* 用户签约解约中 */
    public static final String GZ_PAY_ACCOUNT_CANCELLING = "cancelling";

    public static final String USER_NEED_FINISH_SUPRECORD = "USER_NEED_FINISH_SUPRECORD";
    public static final String USER_CHG_DIVICE_LT_NOT_USE_CARDCODE = "USER_CHG_DEVICE_LT_NOT_USE_CARDCODE";
    public static final String USER_CARD_NOT_OPENED = "USER_CARD_NOT_OPENED";
    public static final String DEVICE_ID_EXISTS = "DEVICE_ID_EXISTS";
    //签约已进入解约流程且尚未完成
    public static final String USER_UNSIGNING = "USER_UNSIGNING";
    public static final String GZ_H5_AGREEMENT_URL = "H5_AGREEMENT_URL";
    public static final String GZ_H5_HELP_URL = "H5_HELP_URL";
    public static final String H5_INVOICE_URL = "H5_INVOICE_URL";

    //用户非法改变设备
    public static final String DEVICE_CHANGED = "DEVICE_CHANGED";
    //用户为黑名单用户
    public static final String USER_BLACK_LIST = "USER_BLACK_LIST";
}
