/*
 * Singleton entry point of the riding-code SDK, delegating to ApiClient2, CodeGenerator and
 * SignUtil. Most operations come in pairs: a SignBodyData-style method returns signParamData and
 * signBodyData synchronously in a ResultDataInfo, and a matching method takes such data plus
 * signData and sends it over the network. That second method reports through OnRidingCodeListener.
 * Most methods that build a body or check card state from a userId first compare it with
 * APP_USER_ID in SharedPreferences, and on a mismatch call PrefsUtils.clearPrefs and store the new
 * id. Network methods check connectivity first and report 00001 when it is missing, while 00011
 * marks invalid arguments.
 */
package com.jalrodex.TQR.ridingcodelib;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jalrodex.TQR.ridingcodelib.api.ApiClient2;
import com.jalrodex.TQR.ridingcodelib.security.CodeGenerator;
import com.jalrodex.TQR.ridingcodelib.security.SignUtil;
import com.jalrodex.TQR.ridingcodelib.util.DeviceIdUtils;
import com.jalrodex.TQR.ridingcodelib.util.NetworkUtils;
import com.jalrodex.TQR.ridingcodelib.util.PrefsUtils;
import com.jalrodex.TQR.ridingcodelib.util.ResultNotifier;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;

/**
 * SDK管理类
 */
public class RidingCode {

    /**
     * Created once by getInstance and kept for the life of the process; it holds whatever context
     * the first caller passed.
     */
    @SuppressLint("StaticFieldLeak")
    private static RidingCode instance;
    private CodeGenerator codeGenerator;
    private ApiClient2 apiClient;
    private Context context;
    /**
     * Read once in the constructor and sent with every body builder and status query.
     */
    private String deviceId;

    /**
     * Written only by createInvalidParamResult, so each invalid-argument call replaces the shared
     * object that it returns.
     */
    private ResultDataInfo resultData;

    /**
     * The device id, API client and code generator are all created here from the same context, so
     * they share it for the singleton's whole life.
     */
    private RidingCode(Context context) {
        this.context = context;
        deviceId = DeviceIdUtils.getDeviceId(context);
        apiClient = new ApiClient2(this.context);
        codeGenerator = new CodeGenerator(this.context);
    }

    /**
     * Fills code 00011 and empty sign fields, so callers can read signParamData and signBodyData
     * without checking for null.
     */
    private ResultDataInfo createInvalidParamResult() {
        resultData = new ResultDataInfo();
        resultData.setResultCode("00011");
        resultData.setResultMsg("传入参数不合法");
        resultData.setSignParamData("");
        resultData.setSignBodyData("");
        return resultData;
    }

    /**
     * Synchronized so two threads can't create two instances; the context argument is ignored
     * after the first call.
     */
    public static synchronized RidingCode getInstance(Context context) {
        if (instance == null) {
            instance = new RidingCode(context);
        }
        return instance;
    }

    /**
     * 申请电子卡body拼装
     * @param userId 厂家生成的用户Id
     * @param guid USKey
     * @param abNum 乘车卡物理号
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    public ResultDataInfo applyCodeBodyData(@NonNull String userId,
                                            @NonNull String guid,
                                            @NonNull String abNum) {
        // Only userId and guid are checked here; abNum goes to the body builder as given.
        if (userId == null || guid == null) {
            return createInvalidParamResult();
        }
        // The default "" means nothing is stored yet, so an empty userId matches it and skips the
        // reset. With u1 stored and u2 passed, preferences are cleared and u2 is stored, so the
        // next call with u2 matches.
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(userId)) {
            //userId变化，清除SharedPreferences
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        return apiClient.buildApplyCodeBody(userId, deviceId, guid, abNum);
    }

    /**
     * 申请电子卡敲卡回传
     * @param signParamData 签名参数
     * @param signBodyData 签名请求body数据
     * @param signData 签名
     * @param listener 回调接口
     */
    public void applyECardData (@NonNull String signParamData,
                                @NonNull String signBodyData,
                                @NonNull String signData,
                                @NonNull OnRidingCodeListener listener) {
        // Connectivity is checked before any request; without it the listener gets 00001 on the
        // calling thread and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.applyECard(signParamData, signBodyData, signData, listener);
    }

    /**
     * 申请电子卡签名Body构建
     * @param userId 厂家生成的用户Id
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    public ResultDataInfo applyECardSignBodyData (@NonNull String userId) {
        // Applies the same null check and stored-userId reset as applyCodeBodyData before building
        // the body with the device id.
        if (userId == null) {
            return createInvalidParamResult();
        }
        //判断传入的userId和SharedPreferences中的userId是否一致
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(userId)) {
            //userId变化，清除SharedPreferences
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        return apiClient.buildECardSignBody(userId, deviceId);
    }

    /**
     * 申请生码
     *
     * @param data 验证生码报文数据
     */
    public ResultRidingCode riseRidingCode(@NonNull String data) {
        ResultRidingCode resultRidingCode = new ResultRidingCode();

        // Null data stops before the code generator, with 00011 and an empty riding code.
        if (data == null) {
            resultRidingCode.setResultCode("00011");
            resultRidingCode.setResultMsg("传入参数不合法");
            resultRidingCode.setRidingCode("");
            return resultRidingCode;
        }

        // When generateCode returns 00000, the riding code is fetched from ApiClient2. Any other
        // returned code becomes the result code, with an empty riding code.
        String generatedCode = codeGenerator.generateCode(data);
        if ("00000".equals(generatedCode)) {
            return apiClient.fetchRidingCode();
        } else {
            resultRidingCode.setResultCode(generatedCode);
            resultRidingCode.setResultMsg("验证生码数据无效，生码失败！");
            resultRidingCode.setRidingCode("");
            return resultRidingCode;
        }
    }

    /**
     * 申请用户接口
     *
     * @param userId   厂家生成的用户Id
     * @param guid     USKey
     * @param abNum    乘车卡物理号
     */
    public void applyNetCode (@NonNull String userId,
                              @NonNull String guid,
                              @NonNull String abNum,
                              @NonNull OnRidingCodeListener listener) {
        // Unlike the body builders, userId, guid and abNum aren't checked here; connectivity is
        // the only guard.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.applyNetCode(userId, guid, abNum, listener);
    }

    /**
     * 注销电子卡body数据拼装
     * @param userId 厂家生成的用户Id
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    public ResultDataInfo electronicCardRevocationSignBodyData(@NonNull String userId) {
        if (userId == null) {
            return createInvalidParamResult();
        }
        //判断传入的userId和SharedPreferences中的userId是否一致
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(userId)) {
            //userId变化，清除SharedPreferences
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        return apiClient.buildRevocationBody(userId, deviceId);
    }

    /**
     * 注销电子卡回传数据
     *
     * @param signParamData 签名参数
     * @param signBodyData 签名请求body数据
     * @param signData 签名
     * @param listener 回调接口
     */
    public void electronicCardRevocation(@NonNull String signParamData,
                                         @NonNull String signBodyData,
                                         @NonNull String signData,
                                         @NonNull OnRidingCodeListener listener) {
        if(!NetworkUtils.isNetworkAvailable(context)){
            listener.onFail("00001","无可用网络");
            return;
        }
        apiClient.electronicCardRevocation(signParamData, signBodyData, signData, listener);
    }

    /**
     * 电子卡状态查询
     *
     * @param userId    厂家生成的用户Id
     */
    public void electronicCardStatusQquery (@NonNull String userId,
                                            @NonNull OnRidingCodeListener listener) {
        // Both failure cases below report code 00001 through ResultNotifier, and resultMsg says
        // which one occurred. The listener also receives them through onFail.
        String resultMsg = "";
        // A null userId fails before any preference access or connectivity check.
        if (userId == null) {
            resultMsg = "用户Id不存在";
        } else {
            String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
            if (!spUserId.equals(userId)) {
                //userId变化，清除SharedPreferences
                PrefsUtils.clearPrefs(context);
                PrefsUtils.putPref("APP_USER_ID", userId, context);
            }
            // The stored-userId reset runs before this check, so it happens even when the device
            // is offline.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                resultMsg = "无可用网络";
            } else {
                // Returning here skips the failure notification below; the outcome reaches the
                // listener from ApiClient2.
                apiClient.queryECardStatus(userId, deviceId, listener);
                return;
            }
        }
        ResultNotifier.notifyFail("00001", resultMsg);
        listener.onFail("00001", resultMsg);
    }

    /**
     * 更新卡商数据拼装
     * @param userId    厂家生成的用户Id
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    public ResultDataInfo updateCardIssuerSignBodyData (@NonNull String userId) {
        if (userId == null) {
            return createInvalidParamResult();
        }
        //判断传入的userId和SharedPreferences中的userId是否一致
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(userId)) {
            //userId变化，清除SharedPreferences
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        return apiClient.buildUpdateCardIssuerBody(userId, deviceId);
    }

    /**
     * 更新卡商数据拼装（支持自定义内容）
     * @param userId    厂家生成的用户Id
     * @param sdkType   sdk 类型
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    public ResultDataInfo updateCardIssuerSignBodyDataWithCustomContent (@NonNull String userId,
                                                                         @NonNull String sdkType) {
        // Only userId is checked; sdkType goes into the custom body as given.
        if (userId == null) {
            return createInvalidParamResult();
        }

        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(userId)) {
            //userId变化，清除SharedPreferences
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        return apiClient.buildUpdateCardIssuerCustomBody(userId, deviceId, sdkType);
    }

    /**
     * 更新卡商（支持自定义报文）回传数据
     *
     * @param signParamData 签名参数
     * @param signBodyData 签名请求body数据
     * @param signData 签名
     * @param listener 回调接口
     */
    public void updateCardIssuerDataWithCustomContent(@NonNull String signParamData,
                                                      @NonNull String signBodyData,
                                                      @NonNull String signData,
                                                      @NonNull OnRidingCodeListener listener) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.updateCardIssuerWithCustomContent(signParamData, signBodyData, signData, listener);
    }

    /**
     * 更新卡商数据
     *
     * @param signParamData 签名参数
     * @param signBodyData 签名请求body数据
     * @param signData 签名
     */
    public void updateCardIssuerData(@NonNull String signParamData,
                                     @NonNull String signBodyData,
                                     @NonNull String signData,
                                     @NonNull OnRidingCodeListener listener) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.updateCardIssuer(signParamData, signBodyData, signData, listener);
    }

    /**
     * 更新key拼装body数据（此接口废弃）
     * @param userId 厂家生成的用户Id
     * @param guid USKey
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    @Deprecated
    public ResultDataInfo updateKeySignBodyData (@NonNull String userId, @NonNull String guid) {
        // Like applyCodeBodyData, this deprecated builder also requires guid before building the
        // body.
        if (userId == null || guid == null) {
            return createInvalidParamResult();
        }
        //判断传入的userId和SharedPreferences中的userId是否一致
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(userId)) {
            //userId变化，清除SharedPreferences
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        return apiClient.buildUpdateKeyBody(userId, deviceId, guid);
    }

    /**
     * 更新Key
     * @param listener 回调接口
     */
    public void updateKeyData(@NonNull OnRidingCodeListener listener) {
        // Takes only the listener, so connectivity is the sole check before ApiClient2 performs
        // the update.
        if(!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.updateKey(listener);
    }

    /**
     * 用户退卡签名body拼装
     * @param userId 厂家生成的用户Id
     * @param boundValue 绑卡口
     * @param cardBackReason 退卡原因
     * @param cardType 卡私钥
     * @param bankData 敲卡数据
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    public ResultDataInfo userRBackCardSignBodyData (@NonNull String userId,
                                                     @NonNull String boundValue,
                                                     @NonNull String cardBackReason,
                                                     @NonNull String cardType,
                                                     @NonNull String bankData) {
        // Only userId is checked; the four card fields go into the body as given.
        if (userId == null) {
            return createInvalidParamResult();
        }
        //判断传入的userId和SharedPreferences中的userId是否一致
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(userId)) {
            //userId变化，清除SharedPreferences
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        return apiClient.buildUserRBackCardBody(userId, deviceId, boundValue, cardBackReason, cardType, bankData);
    }

    /**
     * 用户退卡申请（敲卡）
     *
     * @param signParamData 签名参数
     * @param signBodyData 签名请求body数据
     * @param signData 签名
     * @param listener 回调接口
     */
    public void userBackCard(@NonNull String signParamData,
                             @NonNull String signBodyData,
                             @NonNull String signData,
                             @NonNull OnRidingCodeListener listener) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.userBackCard(signParamData, signBodyData, signData, listener);
    }

    /**
     * 办卡地实名认证数据拼装
     * @param userId 厂家生成的用户Id
     * @param bankPhyCardn 物理卡号
     * @param bankCardDef 银行卡默认
     * @param userName 银行卡姓名
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    public ResultDataInfo userRealNameSignBodyData (@NonNull String userId,
                                                    @NonNull String bankPhyCardn,
                                                    @NonNull String bankCardDef,
                                                    @NonNull String userName) {
        if (userId == null) {
            return createInvalidParamResult();
        }
        // Uses the same userId comparison and preference reset as the other body builders.
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        if (!spUserId.equals(userId)) {
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        return apiClient.buildUserRealNameBody(userId, deviceId, bankPhyCardn, bankCardDef, userName);
    }

    /**
     * 办卡地实名认证
     *
     * @param signParamData 签名参数
     * @param signBodyData 签名请求body数据
     * @param signData 签名
     * @param listener 回调接口
     */
    public void userRealName(@NonNull String signParamData,
                             @NonNull String signBodyData,
                             @NonNull String signData,
                             @NonNull OnRidingCodeListener listener) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.userRealName(signParamData, signBodyData, signData, listener);
    }

    /**
     * 判断用户是否开通电子卡（本地无记录时联网查询）
     *
     * @param userId 厂家生成的用户Id
     * @param listener                  回调接口
     */
    public void judgeOpenECard(@NonNull String userId, @NonNull OnRidingCodeListener listener) {
        // Unlike the body builders, a null userId is reported through onFail with 00001 rather
        // than returned as a result.
        if (userId == null) {
            listener.onFail("00001", "用户Id不存在");
            return;
        }
        //判断传入的userId和SharedPreferences中的userId是否一致
        String spUserId = (String) PrefsUtils.getPref("APP_USER_ID", "", context);
        // The reset comes before the cached state is read, so a switched user's lookup reads
        // preferences only after clearPrefs has run.
        if (!spUserId.equals(userId)) {
            //userId变化，清除SharedPreferences
            PrefsUtils.clearPrefs(context);
            PrefsUtils.putPref("APP_USER_ID", userId, context);
        }
        // Stored open-card state decides the path: "" queries the server, "0" fails with 00009,
        // and "1" succeeds with the stored ECARD_ID. Any other stored value produces no callback.
        String isOpenECard = (String) PrefsUtils.getPref("IS_OPEN_ECARD", "", context);
        if ("".equals(isOpenECard)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                listener.onFail("00001", "无可用网络");
                return;
            }
            apiClient.checkOpenECard(userId, deviceId, listener);
        } else if ("0".equals(isOpenECard)) {
            listener.onFail("00009", "未开通电子卡");
        } else if ("1".equals(isOpenECard)){
            // If no ECARD_ID is stored, the default "" is passed as the success data.
            listener.onSuccess("00000", "已开通电子卡", (String) PrefsUtils.getPref("ECARD_ID", "", context));
        }
    }

    /**
     * 注册用户信息拼装body数据
     * @param userId 厂家生成的用户Id
     * @return ResultDataInfo {resultCode=请求结果代码, resultMsg=请求结果消息,
     *                        signParamData=签名参数,
     *                        signBodyData=签名请求body}
     */
    public  ResultDataInfo registerJalroDexSignBodyData (@NonNull String userId) {
        // Unlike the other builders, it doesn't compare userId with the stored one, so preferences
        // are left as they are.
        if (userId == null) {
            return createInvalidParamResult();
        }
        return apiClient.buildRegisterJalroDexBody(userId, deviceId);
    }

    /**
     * 注册小码用户帐号
     *
     * @param signParamData             签名参数
     * @param signBodyData              签名请求body数据
     * @param signData                  签名
     * @param listener                  回调接口
     */
    public void registerJalroDex(@NonNull String signParamData,
                               @NonNull String signBodyData,
                               @NonNull String signData,
                               @NonNull OnRidingCodeListener listener) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.registerJalroDex(signParamData, signBodyData, signData, listener);
    }

    /**
     * 开通电子卡双签（用户信息+电子卡信息）
     * @param userId 厂家生成的用户Id
     * @param userInfoBody 用户信息报文
     * @param electronicInfoBody 电子卡报文
     * @param listener 回调接口
     */
    public void registerUserAndEcard(@NonNull String userId,
                                     @NonNull String userInfoBody,
                                     @NonNull String electronicInfoBody,
                                     @NonNull OnRidingCodeListener listener) {
        // None of the three strings is checked; connectivity is the only guard before ApiClient2
        // handles the request.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return;
        }
        apiClient.registerUserAndEcard(userId, userInfoBody, electronicInfoBody, listener);
    }

    /**
     * 设置key过期时间
     * @param keyTime key 过期时间
     */
    public void setKeyTime(int keyTime) {
        // Passed straight to ApiClient2; this class keeps no copy of the value.
        apiClient.setKeyTime(keyTime);
    }

    /**
     * 签名
     * @param params 签名参数
     * @param api 信钥22
     * @return sign 签名结果字符串
     */
    public String sign(@NonNull String params, @NonNull String api) {
        // Null input gives an empty string instead of reaching SignUtil.
        if (params == null || api == null) {
            return "";
        }
        // A new SignUtil is made for each call, so no signer object is shared between calls.
        SignUtil signUtil = new SignUtil();
        return signUtil.sign(params, api);
    }
}
