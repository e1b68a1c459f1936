/*
 * Gives the app one place to make every account-code service call. Each public method first checks
 * network availability through NetworkUtils. If the device is online, the method forwards its
 * arguments, usually with the stored device id, to the matching AccountRequest method, and results
 * go back through the caller's OnAccountCodeListener. If the device is offline, no request is made
 * and the listener's onFail is called at once on the calling thread with code "00001" and a
 * no-network message. The device id and the AccountRequest are built once in the private
 * constructor and shared by every call, so callers must get the object through getInstance.
 */
package com.jalrodex.TQR.accountcodelib;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalrodex.TQR.accountcodelib.request.AccountRequest;
import com.jalrodex.TQR.accountcodelib.util.DeviceUtils;
import com.jalrodex.TQR.accountcodelib.util.NetworkUtils;
import com.jalrodex.TQR.accountcodelib.model.info.ResultDataInfo;

/**
 * Process-wide singleton. Its instance fields are set once in the constructor and never
 * reassigned, so every request made through it uses the same Context, device id and request
 * helper.
 */
public class AccountCode {
    /**
     * Used only for the network check before each request. It is the Context given to the first
     * getInstance call.
     */
    private Context context;
    private static AccountCode instance;
    /**
     * Read once from DeviceUtils when the singleton is built and added to most requests.
     * getNewOrderNo, getSingleTakeBusRecord, getTakeBusRecord and registerJalroDex do not send it.
     */
    private String deviceId;
    /**
     * Shared helper that carries out every request, built from the same Context.
     */
    private AccountRequest accountRequest;

    private AccountCode(Context context){
        this.context = context;
        // The device id is read before the AccountRequest is created, so both are ready before
        // getInstance returns and before any request can run.
        this.deviceId = DeviceUtils.getDeviceId(context);
        accountRequest = new AccountRequest(this.context);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see a null instance and build
     * two objects. Only the first call's Context is used; later calls return the existing instance
     * and ignore the argument.
     */
    public synchronized static AccountCode getInstance(Context context){
        if(instance == null)
            instance = new AccountCode(context);
        return instance;
    }

    /**
     * 再次点击支付接口
     * @param qrData 二维码数据
     * @param amount 订单金额，整型(分)
     * @param orderNo 交易流水号
     * @param phoneNo 手机号
     * @param serviceCode 交易码
     * @param listener 回调
     */
    public void againPayWay(@NonNull String qrData, @NonNull String amount, @NonNull String orderNo,
                            @NonNull String phoneNo, @NonNull String serviceCode, @NonNull OnAccountCodeListener listener){
        // The network check comes first, so the listener is either handed to the forwarded request
        // or failed right here, never both.
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored deviceId goes in as the second argument, between qrData and amount; the
            // other arguments keep the caller's order.
            accountRequest.againPayWay(qrData, deviceId, amount, orderNo, phoneNo, serviceCode, listener);
        }else {
            // Every network-guarded method here fails with this same code and message, so callers
            // can treat code 00001 as the single offline signal.
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额再次扣款接口，经营补缴
     * @param orderNo 交易流水号
     * @param phoneNo 手机号
     * @param listener 回调
     */
    @Deprecated
    public void againPayment(@NonNull String orderNo, @NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored device id goes between orderNo and phoneNo.
            accountRequest.againPayment(orderNo, deviceId, phoneNo, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 微信再次点击扣款
     * @param orderNum 二维码数据
     * @param phoneNo 手机号
     * @param listener 回调
     */
    @Deprecated
    public void againPaymentWeiXin(@NonNull String orderNum, @NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Same shape as againPayment: the stored device id is inserted between the order
            // number and the phone number.
            accountRequest.againPaymentWeiXin(orderNum, deviceId, phoneNo, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 会员代扣关闭接口,关闭 对应设备的 代扣微信充值 或者 代扣接口
     * @param closeBoxWithholdId 绑定代扣微信充值对应的deviceId
     * @param listener 回调
     */
    @Deprecated
    public void closeWithhold(@NonNull String closeBoxWithholdId, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // This older overload sends no channel id, only the withhold id followed by this
            // device's id.
            accountRequest.closeWithhold(closeBoxWithholdId, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 会员代扣关闭接口,关闭 对应设备的 代扣微信充值 或者 代扣接口
     * @param channelId 渠道id
     * @param closeBoxWithholdId 绑定代扣微信充值对应的deviceId
     * @param listener 回调
     */
    public void closeWithhold(@NonNull String channelId, @NonNull String closeBoxWithholdId, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The forwarded order differs from this method's signature: channelId, then the stored
            // deviceId, then closeBoxWithholdId.
            accountRequest.closeWithhold(channelId, deviceId, closeBoxWithholdId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取真实姓名手机号
     * @param phoneNo 手机号
     * @param listener 回调
     */
    public void getAccountInfo(@NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored deviceId goes after the phone number.
            accountRequest.getAccountInfo(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额消费查询
     * @param phoneNo 手机号
     * @param channelId 渠道id
     * @param startDate 开始时间 yyyyMMdd
     * @param endDate 结束时间 yyyyMMdd
     * @param startIndex 开始条数 ，从1开始
     * @param endIndex 结束条数，从20开始
     * @param listener 回调
     */
    public void getBalanceDetailList(@NonNull String phoneNo, @NonNull String channelId, @NonNull String startDate, @NonNull String endDate, @NonNull String startIndex, @NonNull String endIndex, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Paging bounds and dates are passed on as strings with no check here. Per the
            // parameter notes, the first page would be startIndex "1" and endIndex "20", with
            // dates in yyyyMMdd.
            accountRequest.getBalanceDetailList(phoneNo, deviceId, channelId, startDate, endDate, startIndex, endIndex, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取充值押金
     * @param phoneNo 手机号
     * @param channelId 渠道id
     * @param rechargeType 充值类型
     * @param amount 金额
     * @param listener 回调
     */
    public void getCardDeposit(String phoneNo, String channelId, String rechargeType, String amount, OnAccountCodeListener listener){
        // Unlike most methods here, these parameters are not marked @NonNull, and they are
        // forwarded exactly as received.
        if(NetworkUtils.isNetworkAvailable(context)){
            accountRequest.getCardDeposit(phoneNo, deviceId, channelId, rechargeType, amount, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 返回当前amcn下渠道列表
     * @param amcn amcn
     * @param listener 回调接口
     */
    public void getChannelConfList(String amcn, OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Only the amcn and the stored device id are sent.
            accountRequest.getChannelConfList(amcn, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 根据渠道号获取渠道信息
     * @param phoneNo 渠道号
     * @param listener 回调
     */
    @Deprecated
    public void getChannelIdInformation(@NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Takes the same arguments as getChannelIdInformationList, which is the non-deprecated
            // call for the same lookup.
            accountRequest.getChannelIdInformation(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 根据渠道号获取渠道列表信息
     * @param phoneNo 渠道号
     * @param listener 回调
     */
    public void getChannelIdInformationList(@NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            accountRequest.getChannelIdInformationList(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取当前渠道的次数和标志
     * @param phoneNo 手机号
     * @param listener 回调
     */
    public void getChannelInfo(@NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The phone number and the stored device id are forwarded unchanged.
            accountRequest.getChannelInfo(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取当前渠道的见证标识
     * @param witnessChanneId 渠道号
     * @param listener 回调
     */
    public void getChannelWitnessFlag(String witnessChanneId, OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The channel id is forwarded with the stored device id, in that order.
            accountRequest.getChannelWitnessFlag(witnessChanneId, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取客户账户信息
     * @param phoneNo 手机号
     * @param channel 渠道号
     * @param listener 回调
     */
    @Deprecated
    public void getCustPayAcctr(@NonNull String phoneNo, @NonNull String channel, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored device id sits between phoneNo and channel; getCustPayAcctrList below
            // forwards the same arguments in the same order.
            accountRequest.getCustPayAcctr(phoneNo, deviceId, channel, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取客户账户列表信息
     * @param phoneNo 手机号
     * @param channel 渠道号
     * @param listener 回调
     */
    public void getCustPayAcctrList(@NonNull String phoneNo, @NonNull String channel, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Same argument order as the deprecated single-account call above.
            accountRequest.getCustPayAcctrList(phoneNo, deviceId, channel, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取订单号
     * @param phoneNo 手机号
     * @param listener 回调
     */
    public void getNewOrderNo(String phoneNo, OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Only the phone number is sent; this request carries no device id.
            accountRequest.getNewOrderNo(phoneNo, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取默认支付方式接口
     * @param phoneNo 手机号
     * @param listener 回调
     */
    public void getPayMode(String phoneNo, OnAccountCodeListener listener) {
        if(NetworkUtils.isNetworkAvailable(context)){
            // The phone number and the stored device id are forwarded.
            accountRequest.getPayMode(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 账户收支明细
     * @param certificateNo 证书加密串
     * @param channelId  渠道Id
     * @param startTime 开始时间 平台服务器时间
     * @param endTime 结束时间 平台服务器时间
     * @param startIndex 开始条数 起始1
     * @param endIndex 结束条数 起始20
     * @param listener 回调
     */
    public void getRechargeAndWithdrawList(@NonNull String certificateNo, @NonNull String channelId, @NonNull String startTime, @NonNull String endTime, @NonNull String startIndex, @NonNull String endIndex, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored deviceId follows certificateNo. The start and end times are passed
            // through as given, with no conversion here.
            accountRequest.getRechargeAndWithdrawList(certificateNo, deviceId, channelId, startTime, endTime, startIndex, endIndex, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 查询退款信息(余额退款BO)
     * @param phoneNo 手机号
     * @param listener 回调
     */
    public void getRefundAllBackOut(@NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Forwards the phone number and the stored device id.
            accountRequest.getRefundAllBackOut(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 普通退款接口(微信BO)
     * @param certificateNo 证书加密串
     * @param channelId 渠道号
     * @param bussType  业务类型 区分余额1：BO退款  2：微信BO退款
     * @param legalName 法律名
     * @param cardType 证件类型：
     * @param cardId 证件号
     * @param listener 回调
     */
    public void getRefundall(@NonNull String certificateNo, @NonNull String channelId, @NonNull String bussType, @NonNull String legalName, @NonNull String cardType, @NonNull String cardId, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // bussType is forwarded as a string with no check here; per the parameter notes, 1
            // selects balance refund and 2 selects WeChat refund.
            accountRequest.getRefundall(certificateNo, deviceId, channelId, bussType, legalName, cardType, cardId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 搭乘信息查询通过二维码查询
     * @param phoneNo 手机号
     * @param userId 用户Id
     * @param listener 回调
     */
    public void getSingleTakeBusRecord(@NonNull String phoneNo, @NonNull String userId, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Sends userId in the position other methods use for the device id; the stored device
            // id is not sent.
            accountRequest.getSingleTakeBusRecord(phoneNo, userId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 搭乘信息查询
     * @param phoneNo 手机号
     * @param userId 用户Id
     * @param startDate  开始时间 yyyyMMdd
     * @param endDate 结束时间 yyyyMMdd
     * @param listener 回调
     */
    public void getTakeBusRecord(@NonNull String phoneNo, @NonNull String userId, @NonNull String startDate, @NonNull String endDate, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // No device id here either; the dates go through unchanged after phoneNo and userId.
            accountRequest.getTakeBusRecord(phoneNo, userId, startDate, endDate, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 交易流水查询
     * @param phoneNo 手机号
     * @param channelId 渠道号
     * @param startIndex 开始条数 起始1
     * @param endIndex 结束条数 起始20
     * @param startTime 开始时间 yyyyMMdd
     * @param endTime 结束时间 yyyyMMdd
     * @param listener 回调
     */
    public void getTransactionList(@NonNull String phoneNo, @NonNull String channelId, @NonNull String startIndex, @NonNull String endIndex, @NonNull String startTime, @NonNull String endTime, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Index bounds come before the time range here, the reverse of getBalanceDetailList.
            // Passing arguments by position the way that method takes them would swap pages and
            // dates.
            accountRequest.getTransactionList(phoneNo, deviceId, channelId, startIndex, endIndex, startTime, endTime, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 获取银联免密支付卡信息
     */
    public void getUnionPostPayCards(String phoneNo, OnAccountCodeListener listener) {
        if(NetworkUtils.isNetworkAvailable(context)){
            // The phone number and the stored device id are forwarded.
            accountRequest.getUnionPostPayCards(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额提现接口
     * @param phoneNo 手机号
     * @param certificateNo 证书加密串
     * @param channelId 渠道id
     * @param amcn 城市id
     * @param startIndex 开始条数 起始1
     * @param endIndex 结束条数 起始20
     * @param listener 回调
     */
    public void getWithdrawDetailList(@NonNull String phoneNo, @NonNull String certificateNo, @NonNull String channelId, @NonNull String amcn, @NonNull String startIndex, @NonNull String endIndex, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored deviceId is placed second, after phoneNo and before certificateNo.
            accountRequest.getWithdrawDetailList(phoneNo, deviceId, certificateNo, channelId, amcn, startIndex, endIndex, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 开通会员代扣充值功能
     * @param openBoxWithholdId 绑定代扣微信充值对应的deviceId
     * @param signResults 默认 -1
     * @param listener 回调
     */
    @Deprecated
    public void openWithhold(@NonNull String openBoxWithholdId, @NonNull String signResults, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored device id goes between the withhold id and signResults.
            accountRequest.openWithhold(openBoxWithholdId, deviceId, signResults, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 开通会员代扣充值功能
     * @param channelId 渠道号
     * @param openBoxWithholdId 绑定代扣微信充值对应的deviceId
     * @param signScene 签约场景id 0：单笔代扣 1: 高速优惠代扣 2: 线路赠送功能 3: 常去站点优惠功能
     * @param signResults 默认 -1
     * @param listener 回调
     */
    public void openWithhold(@NonNull String channelId, @NonNull String openBoxWithholdId, @NonNull String signScene, @NonNull String signResults, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // signScene is forwarded as given; the documented values run from 0 to 3, and nothing
            // here enforces that range.
            accountRequest.openWithhold(channelId, deviceId, openBoxWithholdId, signScene, signResults, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额查询接口
     * @param phoneNo 手机号
     * @param listener 回调
     */
    public void queryBalance(@NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The phone number and the stored device id are forwarded.
            accountRequest.queryBalance(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 支付方式查询接口，余额或微信
     * @param phoneNo 手机号
     * @param listener 回调
     */
    public void queryPayWay(@NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The phone number and the stored device id are forwarded.
            accountRequest.queryPayWay(phoneNo, deviceId, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额充值接口
     * @param orderAmount 订单金额
     * @param phoneNo 手机号
     * @param listener 回调
     */
    @Deprecated
    public void rechargeAccount(@NonNull String orderAmount, @NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored device id sits between the amount and the phone number.
            accountRequest.rechargeAccount(orderAmount, deviceId, phoneNo, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额充值接口
     * @param orderAmount 订单金额
     * @param channelId 渠道号
     * @param smsAmcn 二次鉴权短信渠道号
     * @param smsTransTime 二次鉴权短信交易时间
     * @param phoneNo 手机号
     * @param listener 回调
     */
    public void rechargeAccount(@NonNull String orderAmount, @NonNull String channelId, @NonNull String smsAmcn, @NonNull String smsTransTime, @NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The two second-authentication SMS fields are forwarded after channelId and before
            // phoneNo.
            accountRequest.rechargeAccount(orderAmount, deviceId, channelId, smsAmcn, smsTransTime, phoneNo, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 微信充值数据签名
     * @param orderChecker 数据
     * @param phoneNo 手机号
     * @param listener 回调
     */
    @Deprecated
    public void rechargeAccountWeiXin(@NonNull String orderChecker, @NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored device id goes between orderChecker and phoneNo.
            accountRequest.rechargeAccountWeiXin(orderChecker, deviceId, phoneNo, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 请求注册支付金融系统
     * @param username 用户名 手机号
     * @param registerDeviceId 设备号
     * @param payPwd 支付密码
     * @param listener 回调
     */
    public void registerJalroDex(@NonNull String username, @NonNull String registerDeviceId, @NonNull String payPwd, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Uses the caller's registerDeviceId instead of the stored device id, so registration
            // can name a device other than the one this singleton read.
            accountRequest.registerJalroDex(username, registerDeviceId, payPwd, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 进行注册支付金融系统的数据签名
     * @param payPwd 支付密码
     * @return 签名数据
     */
    public ResultDataInfo registerJalroDexSignBodyData(@NonNull String payPwd){
        // Runs with no network check and returns its result directly instead of through a
        // listener, so it also works offline. The stored deviceId is passed along with payPwd.
        return accountRequest.registerJalroDexSignBodyData(payPwd, deviceId);
    }

    /**
     * 设置渠道默认订单
     * @param phoneNo 手机号
     * @param bussType 渠道类型 0：无卡，1:余额 2:银联
     * @param listener 回调
     */
    public void setChannelOrder(@NonNull String phoneNo, @NonNull String bussType, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // bussType is forwarded as given; the documented values are 0 for no card, 1 for
            // balance and 2 for UnionPay.
            accountRequest.setChannelOrder(phoneNo, deviceId, bussType, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 设置支付方式
     * @param phoneNo 手机号
     * @param serviceCode 支付方式
     * @param listener 回调
     */
    public void setPaymentMode(@NonNull String phoneNo, @NonNull String serviceCode, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // serviceCode is forwarded after the stored device id.
            accountRequest.setPaymentMode(phoneNo, deviceId, serviceCode, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 解绑银联免密支付卡
     * @param bindCardId 绑卡id
     * @param bindCardBankNo 银行卡号
     * @param listener 回调
     */
    public void unbindUnionPostPayCard(String bindCardId, String bindCardBankNo,
                                       OnAccountCodeListener listener) {
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored deviceId sits between bindCardId and bindCardBankNo.
            accountRequest.unbindUnionPostPayCard(bindCardId, deviceId, bindCardBankNo, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 银联免密支付买单接口
     * @param phoneNo 手机号
     * @param bussType 查询类型：0-搭乘二维码对应的订单;2-搭乘搜索的订单
     * @param amount 支付金额
     * @param orderIds 提交支付订单号,多个订单以【,】隔开
     * @param serviceCode 交易码
     * @param index 提交支付订单号数组id
     * @param smsAmcn 二次鉴权短信渠道号
     * @param smsTransTime 二次鉴权短信交易时间
     * @param listener 回调
     */
    public void unionPostPaySign(String phoneNo, String bussType, String amount, String orderIds, String serviceCode, String index, String smsAmcn, String smsTransTime, OnAccountCodeListener listener) {
        if(NetworkUtils.isNetworkAvailable(context)){
            // orderIds is one comma-separated string, for example "A1,B2" for two orders, and it
            // is forwarded without being split, together with index.
            accountRequest.unionPostPaySign(phoneNo, deviceId, bussType, amount, orderIds, serviceCode, index, smsAmcn, smsTransTime, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 余额提现接口
     * @param orderAmount 订单金额
     * @param phoneNo 手机号
     * @param listener 回调
     */
    @Deprecated
    public void withdrawalsAccount(@NonNull String orderAmount, @NonNull String phoneNo, @NonNull OnAccountCodeListener listener){
        if(NetworkUtils.isNetworkAvailable(context)){
            // The stored device id goes between the amount and the phone number.
            accountRequest.withdrawalsAccount(orderAmount, deviceId, phoneNo, listener);
        }else {
            listener.onFail("00001", "无可用网络");
        }
    }
}
