/*
 * Gathers SDK-wide constants in one static holder: integer result codes (0 for success, every
 * other code an error), per-city host and FAQ addresses in test/product pairs, header values,
 * payment-account and city codes kept as strings, and two shared objects, SDK_CONFIG and
 * AGREEMENT_URL, created once when the class is initialized. Two fields, IS_CONNECT_GZ and
 * isDebug, are writable statics rather than constants. IS_OVERDUE classifies a result code, and
 * isRedTheme combines the IS_CONNECT_GZ flag with a city check from AppUtils on every call.
 */
package org.bridato.zyhmetrosdk.app;

import org.bridato.zyhmetrosdk.bean.AgreementUrl;
import org.bridato.zyhmetrosdk.bean.MetroSDKConfig;
import org.bridato.zyhmetrosdk.utils.AppUtils;

public class AppConstants {

    /**
     * 成功码
     */
    public static final int SUCCESS = 0;
    /**
     * 系统异常
     */
    public static final int ERROR_CODE_SYSTEM = 1001;
    /**
     * 入参错误
     */
    public static final int ERROR_CODE_PARAMS = 1002;
    /**
     * 已过期
     */
    public static final int ERROR_CODE_EXPIRED = 1003;
    /**
     * 签名无效
     */
    public static final int ERROR_CODE_SIGN = 1004;
    /**
     * 三方appId不存在
     */
    public static final int ERROR_CODE_APP_ID = 1005;
    /**
     * 三方授权失败
     */
    public static final int ERROR_CODE_APP_AUTH = 1006;
    /**
     * 未开通该支付方式
     */
    public static final int ERROR_CODE_PAY_METHOD_NOT_OPEN = 1101;
    /**
     * 支付方式已解约
     */
    public static final int ERROR_CODE_PAY_METHOD_RESCIND = 1102;
    /**
     * 支付方式变更
     */
    public static final int ERROR_CODE_CHANGE_PAY_METHOD = 1104;
    /**
     * 关闭支付方式
     */
    public static final int ERROR_CODE_CLOSE_PAY_METHOD = 1105;
    /**
     * 支付失败
     */
    public static final int ERROR_CODE_PAY_FAILED = 1106;
    /**
     * 非默认支付方式
     */
    public static final int ERROR_CODE_PAY_METHOD_NOT_DEFAULT = 1107;
    /**
     * 解约全部支付方式失败
     */
    public static final int ERROR_CODE_RELEASE_ALL_PAY_METHOD = 1108;
    /**
     * 有未完成的行程
     */
    public static final int ERROR_CODE_NOT_FINISHED_JOURNEY = 1109;
    /**
     * 支付账号异常
     */
    public static final int ERROR_CODE_PAY_ACCOUNT_ERROR = 1301;
    /**
     * 未注册
     */
    public static final int ERROR_CODE_UNREGISTER = 1200;
    /**
     * 有欠费账单
     */
    public static final int ERROR_CODE_PAY_ACCOUNT_DEBT = 2001;
    /**
     * Codes group by range: 1001–1006 cover requests and authorization, 11xx payment methods, 1200
     * and 1301 registration and the pay account, 2xxx account state, and 3xxx single-trip orders,
     * while 101–104, 666 and 888 cover initialization, QR code, decryption, missing parameters,
     * JSON and network failures.
     */
    public static final int ERROR_CODE_SINGLE_JOURNEY = 2002;
    /**
     * 单次交通订单不存在
     */
    public static final int ERROR_CODE_SINGLE_JOURNEY_NOT_FOUND = 3001;
    /**
     * 单次交通订单异常
     */
    public static final int ERROR_CODE_SINGLE_JOURNEY_ERROR = 3002;
    /**
     * 重复初始化
     */
    public static final int ERROR_CODE_DUPLICATE_INIT = 101;
    /**
     * 获取服务端二维码 code 失败
     */
    public static final int ERROR_CODE_GET_SERVER_QR_CODE = 102;
    /**
     * 解密失败
     */
    public static final int ERROR_CODE_DECRYPT_FAILED = 103;
    /**
     * 缺失必填参数
     */
    public static final int ERROR_CODE_MISSING_PARAMETER = 104;
    /**
     * Json 解析异常
     */
    public static final int ERROR_CODE_JSON_ERROR = 666;
    /**
     * 网络异常码
     */
    public static final int ERROR_CODE_NET_WORK_ERROR = 888;

    /**
     * The FAQ pages for the XA pair sit on the same hosts as HOST_XA_TEST and HOST_XA_PRODUCT
     * below, and the TY pair does the same for TY.
     */
    public static final String ASKED_QUESTION_URL_PRODUCT = "https://xa.metro-vendor.example/platform/op/xianH5/frequently-asked-question/index.html#/";
    public static final String ASKED_QUESTION_URL_TEST = "https://xatest.metro-vendor.example/platform/op/xianH5/frequently-asked-question/index.html#/";

    public static final String ASKED_QUESTION_URL_TY_TEST = "https://ty-tjapp-h5-test.metro-vendor.example:40443/#/question";
    public static final String ASKED_QUESTION_URL_TY_PRODUCT = "https://tjapp.transit-b.example/#/question";

    public static final String HOST_TY_TEST = "http://203.0.113.10:30101/ty/";
    public static final String HOST_TY_PRODUCT = "https://itp.transit-b.example/ty/";
    // Test 环境-- 郑州
    public static final String HOST_ZZ_TEST = "https://zzt.metro-vendor.example/";
    // Pro 环境-- 郑州
    public static final String HOST_ZZ_PRODUCT = "https://zzp.metro-vendor.example/";
    // Test 环境-- 西安
    public static final String HOST_XA_TEST = "https://xatest.metro-vendor.example/";
    // Pro 环境-- 西安
    public static final String HOST_XA_PRODUCT = "https://xa.metro-vendor.example/";
    // Test 环境-- 成都
    public static final String HOST_CD_TEST = "https://test.transit-c.example/";
    // Pro 环境-- 成都
    public static final String HOST_CD_PRODUCT = "https://app.transit-c.example/";
    // MetroSDK配置
    public static final MetroSDKConfig SDK_CONFIG = new MetroSDKConfig();
    /**
     * Like SDK_CONFIG, this is one instance created when the class is initialized and shared by
     * every caller; final fixes only the reference, not the object's fields.
     */
    public static final AgreementUrl AGREEMENT_URL = new AgreementUrl();

    public static final String SDK_VERSION = "2.0.2.1";
    public static final String HEADER_PLATFORM = "android";
    public static final String HEADER_DEFAULT_NONCE_STR = "ndgyekhg8235la6f7354197600124561";

    /**
     * Payment-account codes, like the city codes below, are strings, so they must be compared with
     * equals and not with ==.
     */
    public static final String PAY_ACCOUNT_ALI = "101";
    public static final String PAY_ACCOUNT_WX = "102";

    /**
     * Writable at run time; isRedTheme reads it on every call, so setting it changes that method's
     * result from then on.
     */
    public static boolean IS_CONNECT_GZ = false;

    public static final String CITY_CODE_XA = "0"; // 城市code 西安是0
    public static final String CITY_CODE_TY = "3"; // 城市code 太原是3
    public static final String CITY_CODE_ZZ = "2"; // 城市code 郑州是2
    public static final String CITY_CODE_CD = "1"; // 城市code 成都是1

    public static final String ALIPAY_SCHEME = "zyh.metro.sdk.pay.method";

    public static final String MINI_PROGRAM_ID_GENERAL = "YOUR_MINI_PROGRAM_ID_GENERAL";  // 微信应用号-通用，非成都
    public static final String MINI_PROGRAM_ID_CD = "YOUR_MINI_PROGRAM_ID_CD";  // 微信应用号-成都

    public static boolean isDebug = false;

    /**
     * 是否为签名、appId 或授权相关的错误码
     */
    public static boolean IS_OVERDUE(int code){
        // True only for 1004, 1005 and 1006; ERROR_CODE_EXPIRED is not among them, so
        // IS_OVERDUE(1003) returns false, as does IS_OVERDUE(SUCCESS).
        return code == ERROR_CODE_SIGN || code == ERROR_CODE_APP_ID || code == ERROR_CODE_APP_AUTH;
    }

    public static boolean isRedTheme(){
        // Because || short-circuits, AppUtils.isXACity() is not called at all while IS_CONNECT_GZ
        // is true.
        return IS_CONNECT_GZ || AppUtils.isXACity();
    }
}
