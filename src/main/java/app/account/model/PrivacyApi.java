/*
 * Builds PrivacyData records and sends them through the shared service. submitPrivacy derives a
 * label and a status text from customType using the two mapping helpers, while updatePrivacy sends
 * the numeric status instead.
 */
package app.account.model;

import app.network.ApiClient;

import bridato.metro.xian.data.PrivacyData;
import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

public final class PrivacyApi extends BaseRepository {

    /**
     * Maps the type codes "1" to "4" to fixed field labels, and any other code to an empty string;
     * a null argument throws, as a switch on a String does in Java.
     */
    public final String privacyFieldLabel(String customType) {
        switch (customType) {
            case "4":
                return "位置信息";
            case "1":
                return "姓名";
            case "2":
                return "身份证";
            case "3":
                return "手机号";
            default:
                return "";
        }
    }

    /**
     * Types "1" and "2" share one fixed text, and type "4" reuses the location label; any other
     * type, such as "3", returns the caller's status unchanged.
     */
    public final String privacyStatusText(String customType, String status) {
        switch (customType) {
            case "4":
                return "位置信息";
            case "1":
            case "2":
                return "实名认证";
            default:
                return status;
        }
    }

    public final Object submitPrivacy(String customType, String status, Continuation<? super ResponseData<Object>> continuation) {
        PrivacyData privacyData = new PrivacyData(customType, privacyFieldLabel(customType), privacyStatusText(customType, status), "1", null, null, null);
        return ApiClient.INSTANCE.getApiService().logPersonalInfo(privacyData, continuation);
    }

    public final Object updatePrivacy(String customType, int status, Continuation<? super ResponseData<Object>> continuation) {
        // Boxes the status and the fixed value 100 into the last two constructor slots and leaves
        // the label fields null.
        PrivacyData privacyData = new PrivacyData(customType, null, null, null, null, Boxing.boxInt(status), Boxing.boxInt(100));
        return ApiClient.INSTANCE.getApiService().queryPersonalInfo(privacyData, continuation);
    }
}
