/*
 * Holds the fields of a payment SDK result map and derives a status pair from them. The
 * constructor copies only the resultStatus, result and memo entries of rawData into fields that
 * default to the empty string, and keeps rawData itself as data. getAuthCodePair reads result back
 * through the getters and pairs resultStatus with either memo or an auth_code value parsed out of
 * result.
 */
package alipay;

import android.text.TextUtils;

import kotlin.Pair;
import kotlin.text.StringsKt;

import app.util.AppExtensionsKt;

import java.util.Map;

/**
 * 支付返回结果
 *
 * @property result 成功返回的数据其实是种嵌套格式，可以使用 [authCodePair] 获取状态码 authCode
 * @property memo 失败对应的描述
 * @property resultStatus 状态码
 */
public final class AlipayResult {
    public final Map<String, String> rawData;
    public final boolean strict;
    public String memo;
    public String result;
    public String resultStatus;
    public String extraField;
    public String auxField;
    public String auxField2;
    public Map<String, String> data;

    /**
     * A null rawData leaves all six string fields empty and data null; keys other than the three
     * matched below are ignored.
     */
    public AlipayResult(Map<String, String> rawData, boolean strict) {
        this.rawData = rawData;
        this.strict = strict;
        resultStatus = "";
        result = "";
        memo = "";
        extraField = "";
        auxField = "";
        auxField2 = "";
        data = rawData;
        if (rawData != null) {
            for (Map.Entry<String, String> entry : rawData.entrySet()) {
                String key = entry.getKey();
                switch (key) {
                    case "resultStatus":
                        resultStatus = entry.getValue();
                        break;
                    case "result":
                        result = entry.getValue();
                        break;
                    case "memo":
                        memo = entry.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final String getMemo() {
        return memo;
    }

    public final String getResult() {
        return result;
    }

    /**
     * Both fallback lambdas pair resultStatus with memo; only the last inner lambda pairs it with
     * an auth code. Example: result "a=1&auth_code=XYZ&b=2" gives the item "auth_code=XYZ" and the
     * pair (resultStatus, "XYZ").
     */
    public final Pair<String, String> getAuthCodePair() {
        return AppExtensionsKt.orElseGet(AppExtensionsKt.runIf(!TextUtils.isEmpty(result), () -> {
            // result 由 & 分隔，取出以 auth_code 开头的一项
            String found = null;
            // The match is case-sensitive and the first item starting with auth_code wins; split
            // with limit 0 keeps every item.
            for (String item : StringsKt.split(getResult(), new String[]{"&"}, false, 0)) {
                if (StringsKt.startsWith(item, "auth_code", false)) {
                    found = item;
                    break;
                }
            }
            final String authCodeItem = found;
            // get(1) takes the text between the first and second '=' of the found item.
            return AppExtensionsKt.orElseGet(
                    AppExtensionsKt.runIf(TextUtils.isEmpty(authCodeItem),
                            () -> new Pair<>(getResultStatus(), getMemo())),
                    () -> new Pair<>(getResultStatus(),
                            StringsKt.split(authCodeItem, new String[]{"="}, false, 0).get(1)));
        }), () -> new Pair<>(getResultStatus(), getMemo()));
    }

    public final String getResultStatus() {
        return resultStatus;
    }
}
