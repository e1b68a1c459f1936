/*
 * Static helpers shared by the SDK's screens and network layer, most of them reading the global
 * AppConstants.SDK_CONFIG. The city code in that config selects question links, city names and the
 * city check, and the debug flag picks test or release base URLs. getSign merges fixed fields and
 * the current token into the parameters, sorts and joins them, and hands the string to
 * SignUtils.getRSA, so signing needs SignUtils to hold a usable key. The AES helpers log any
 * failure and return an empty string instead of throwing.
 */
package org.bridato.zyhmetrosdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.bridato.zyhmetrosdk.R;
import org.bridato.zyhmetrosdk.app.AppConstants;
import org.bridato.zyhmetrosdk.bean.MetroSDKConfig;
import org.json.JSONObject;

/**
 * app工具类
 */
public class AppUtils {
    public static MutableLiveData<Boolean> SDK_ACTIVITY_FINISH = new MutableLiveData<>();

    /**
     * 校验入参
     */
    public static String checkSDKParams() {
        // Fields are checked in a fixed order and only the first missing one is reported; an empty
        // result means every required field is set, so callers test for emptiness, not null.
        MetroSDKConfig sdkConfig = AppConstants.SDK_CONFIG;
        if (TextUtils.isEmpty(sdkConfig.getAppId())) {
            return "缺少appId";
        }
        if (TextUtils.isEmpty(sdkConfig.getAppKey())) {
            return "缺少appKey";
        }
        if (TextUtils.isEmpty(sdkConfig.getCityCode())) {
            return "缺少CityCode";
        }
        if (TextUtils.isEmpty(sdkConfig.getChannelUserId())) {
            return "缺少ChannelUserId";
        }
        if (TextUtils.isEmpty(sdkConfig.getMobile())) {
            return "缺少Mobile";
        }
        if (TextUtils.isEmpty(sdkConfig.getCertType())) {
            return "缺少CertType";
        }
        if (TextUtils.isEmpty(sdkConfig.getCertName())) {
            return "缺少CertName";
        }
        if (TextUtils.isEmpty(sdkConfig.getCertNo())) {
            return "缺少CertNo";
        }
        return "";
    }


    /**
     * Base64-decodes the content, then AES-CBC decrypts it with PKCS5 padding and this fixed IV.
     * The key's ASCII bytes must be 16, 24 or 32 long or init throws; that, bad Base64 or a
     * padding error is logged and becomes an empty string.
     */
    public static String decrypt(String content, String key) {
        try {
            String iv = "SH4GVoTbws4Grmyx";
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            byte[] decryptBytes = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            String dncrypt = new String(decryptBytes, StandardCharsets.UTF_8);
            return dncrypt;
        } catch (Exception e) {
            String errStr = Log.getStackTraceString(e);
            LogExKt.logE(errStr, "decrypt");
        }
        return "";
    }

    /**
     * The caller supplies the IV, which must be 16 bytes; content and IV use the platform default
     * charset, and the result is Base64 without line breaks.
     */
    public static String encrypt(String content, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            byte[] result = cipher.doFinal(content.getBytes());
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            LogExKt.logE(Log.getStackTraceString(e), "encrypt");
        }
        return "";
    }

    public static RequestBody getJsonObject(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
    }

    /**
     * True only for city code "0", the code that the first branch of getCommonQuestionUrl and
     * getCityName also handles.
     */
    public static boolean isXACity() {
        return "0".equals(AppConstants.SDK_CONFIG.getCityCode());
    }

    /**
     * 生成签名
     *
     * @param isSign 为true时将token加入签名参数
     */
    public static String getSign(Map<String, String> params, long timeStamp, String nonceStr, boolean isSign) {
        // The caller's map is used directly, so the fixed fields added below stay in it after the
        // call; a null map gets a fresh one.
        Map<String, String> signParmap = params;
        if (signParmap == null) {
            signParmap = new HashMap<>();
        }
        signParmap.put("appid", AppConstants.SDK_CONFIG.getAppId());
        signParmap.put("version", "2.0.2.1");
        signParmap.put("timestamp", timeStamp + "");
        signParmap.put("noncestr", nonceStr == null ? "ndgyekhg8235la6f7354197600124561" : nonceStr);
        signParmap.put("platform", "android");
        String token = UserManager.INSTANCE.getToken();
        // The token is signed only when isSign is set and UserManager holds a non-empty token.
        if (isSign && !TextUtils.isEmpty(token)) {
            signParmap.put("token", token);
        }
        // Keys are sorted in natural string order and joined as key=value with &, skipping null or
        // empty values; e.g. {b=2, a=1} plus the fixed fields gives
        // a=1&appid=…&b=2&noncestr=…&platform=android&timestamp=…&token=…&version=….
        List<String> keys = new ArrayList<>(signParmap.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = signParmap.get(key);
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (i != 0) {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }

        return SignUtils.getRSA(sb.toString());
    }

    public static String getSign(Map<String, String> params, long timeStamp, String nonceStr) {
        return getSign(params, timeStamp, nonceStr, true);
    }


    public static String getAskedQuestionUrl() {
        if (AppConstants.isDebug) {
            return "https://xatest.sdk-platform.example/platform/op/xianH5/frequently-asked-question/index.html#/";
        }
        return "https://xa.sdk-platform.example/platform/op/xianH5/frequently-asked-question/index.html#/";
    }

    public static String getAskedQuestionUrlTy() {
        if (AppConstants.isDebug) {
            return "https://h5-test.sdk-platform.example:40443/#/question";
        }
        return "https://app.partner-three.example/#/question";
    }

    public static String getXABaseUrl() {
        if (AppConstants.isDebug) {
            // A zyh.api.url system property overrides both defaults in debug and release alike,
            // and the same holds for every base URL getter below.
            return System.getProperty("zyh.api.url", "https://xatest.sdk-platform.example/");
        }
        return System.getProperty("zyh.api.url", "https://xa.sdk-platform.example/");
    }

    public static String getTYBaseUrl() {
        if (AppConstants.isDebug) {
            return System.getProperty("zyh.api.url", "http://203.0.113.10:30101/ty/");
        }
        return System.getProperty("zyh.api.url", "https://itp.partner-three.example/ty/");
    }

    public static String getCDBaseUrl() {
        if (AppConstants.isDebug) {
            return System.getProperty("zyh.api.url", "https://test.partner-one.example/");
        }
        return System.getProperty("zyh.api.url", "https://app.partner-one.example/");
    }

    public static String getZZBaseUrl() {
        if (AppConstants.isDebug) {
            return System.getProperty("zyh.api.url", "https://zzt.sdk-platform.example/");
        }
        return System.getProperty("zyh.api.url", "https://zzp.sdk-platform.example/");
    }

    /**
     * 根据城市code 来给常见问题链接
     */
    public static String getCommonQuestionUrl() {
        // Codes 0 to 2 share one question page and differ only in the appended route; code 3 uses
        // a separate page; any other code gives an empty string.
        String cityCode = AppConstants.SDK_CONFIG.getCityCode();
        if ("0".equals(cityCode)) {
            return getAskedQuestionUrl() + "xaFrequentlyAskedQuestion?";
        } else if ("1".equals(cityCode)) {
            return getAskedQuestionUrl() + "cdFrequentlyAskedQuestion?";
        } else if ("2".equals(cityCode)) {
            return getAskedQuestionUrl() + "zzFrequentlyAskedQuestion?";
        } else if ("3".equals(cityCode)) {
            return getAskedQuestionUrlTy() + "?";
        }
        return "";
    }

    /**
     * Unknown codes give an empty name, which getMetroNameByCityCode formats into its metro string
     * unchanged.
     */
    public static String getCityName(Context context, String cityCode) {
        String cityName;
        if ("0".equals(cityCode)) {
            cityName = context.getString(R.string.city_xa);
        } else if ("1".equals(cityCode)) {
            cityName = context.getString(R.string.city_cd);
        } else if ("2".equals(cityCode)) {
            cityName = context.getString(R.string.city_zz);
        } else if ("3".equals(cityCode)) {
            cityName = context.getString(R.string.city_ty);
        } else {
            cityName = "";
        }
        return cityName;
    }

    public static String getMetroNameByCityCode(Context context, String cityCode) {
        return context.getString(R.string.metro, getCityName(context, cityCode));
    }


    /**
     * Keeps the first and last characters and stars the rest: "abcd" becomes "a**d", "ab" becomes
     * "a*", one character is returned as is and an empty name gives "".
     */
    public static String getNotImpressionName(String name) {
        int strLen = name.length();
        if (strLen == 1) {
            return name;
        } else if (strLen == 2) {
            return name.charAt(0) + "*";
        } else if (strLen > 2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < strLen - 1; i++) {
                sb.append("*");
            }
            return name.charAt(0) + sb.toString() + name.charAt(strLen - 1);
        }
        return "";
    }


    public static String getPayMethodName(Context context, String payMethod) {
        // payMethod must not be null; "102" and "101" select their own labels and every other
        // value the generic one.
        if (payMethod.equals("102")) {
            return context.getString(R.string.pay_method_wx);
        } else if (payMethod.equals("101")) {
            return context.getString(R.string.pay_method_ali);
        } else {
            return context.getString(R.string.pay_method);
        }
    }
}
