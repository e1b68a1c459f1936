/*
 * Describes the backend endpoints for Retrofit. Each method takes a trailing Continuation, which
 * is how a Kotlin suspend function looks from Java: Retrofit runs the call asynchronously, and the
 * Object return is either the parsed ResponseData or the coroutine suspension marker. Replies and
 * typed bodies go through the Gson converter set up in RetrofitClient, and the headers added there
 * apply to every call made through that client. Several methods share one path and differ only in
 * the query parameters they send.
 */
package app.network;

import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.AgreementBean;
import bridato.metro.xian.data.AppConfig;
import bridato.metro.xian.data.AppScreenData;
import bridato.metro.xian.data.AppThemeBean;
import bridato.metro.xian.data.BuyTicketsBean;
import bridato.metro.xian.data.ContractChannel;
import bridato.metro.xian.data.ContractUrlData;
import bridato.metro.xian.data.HomeInfoData;
import bridato.metro.xian.data.InvoiceHistoryData;
import bridato.metro.xian.data.InvoiceLimit;
import bridato.metro.xian.data.InvoiceReqData;
import bridato.metro.xian.data.InvoiceTitle;
import bridato.metro.xian.data.JourneyInvoiceResp;
import bridato.metro.xian.data.JourneyResponse;
import bridato.metro.xian.data.LineRealtime;
import bridato.metro.xian.data.LoginData;
import bridato.metro.xian.data.MachineVerificationBean;
import bridato.metro.xian.data.MetroPosition;
import bridato.metro.xian.data.News;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.PayBackData;
import bridato.metro.xian.data.PaymentOrderBean;
import bridato.metro.xian.data.PrivacyData;
import bridato.metro.xian.data.QrCodeSeed;
import bridato.metro.xian.data.RealNameData;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.SiteInformationDetailsBean;
import bridato.metro.xian.data.StationListBean;
import bridato.metro.xian.data.StationRealtime;
import bridato.metro.xian.data.TicketCardOrderBean;
import bridato.metro.xian.data.TicketStatusManageBean;
import bridato.metro.xian.data.UserInfoResData;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Takes nothing besides the continuation, so the request carries only the path and the shared
     * headers. The reply is parsed into ResponseData<AppScreenData> by the lenient Gson converter.
     */
    @GET("apps/v1/api/extend/app/screen/YOUR_APP_ID")
    Object getAppScreen(
            Continuation<? super ResponseData<AppScreenData>> continuation
    );


    /**
     * Returns the whole station list in one reply as an ArrayList, with no PageRsp paging.
     * getStationLines further down reads the same element type from a separate path.
     */
    @GET("apps/v1/api/parameter/station/YOUR_APP_ID")
    Object getStations(
            Continuation<? super ResponseData<ArrayList<StationListBean>>> continuation
    );

    /**
     * 根据站点号获取站点实时图数据
     *
     * @param direction 方向
     * @param stationNo 站点编号
     */
    @GET("apps/v1/api/ats/location/realtime/station/{direction}/{stationNo}/YOUR_APP_ID")
    Object getStationRealtime(
            @Path("direction") String direction,
            @Path("stationNo") String stationNo,
            Continuation<? super ResponseData<StationRealtime>> continuation
    );

    /**
     * 根据线路号查询位置及实时图数据
     *
     * @param lineNo 线路号
     */
    @GET("apps/v1/api/ats/location/realtime/line/{lineNo}/YOUR_APP_ID")
    Object getLineRealtime(
            @Path("lineNo") String lineNo,
            Continuation<? super ResponseData<LineRealtime>> continuation
    );

    /**
     * Like the other GETs that take only a continuation, this sends no query string and no body.
     */
    @GET("apps/v1/api/trade/debit/url/YOUR_APP_ID")
    Object getDebitUrl(
            Continuation<? super ResponseData<PayBackData>> continuation
    );



    /**
     * 列车位置
     */
    @GET("apps/v1/api/ats/location/lines/YOUR_APP_ID")
    Object getMetroPositions(
            Continuation<? super ResponseData<PageRsp<MetroPosition>>> continuation
    );

    /**
     * @param accountType 账户类型
     */
    @GET("apps/v1/api/user/account/YOUR_APP_ID")
    Object getUserAccount(@Query("accountType") String accountType,
                          Continuation<? super ResponseData<UserInfoResData>> continuation);

    /**
     * 获取用户信息
     */
    @GET("apps/v1/api/user/account/YOUR_APP_ID")
    Object getUserInfo(
            Continuation<? super ResponseData<UserInfoResData>> continuation
    );

    /**
     * 同 getUserInfo
     *
     * @param debitStatus 默认值为 9, 见 DefaultImpls
     */
    @GET("apps/v1/api/user/account/YOUR_APP_ID")
    Object getDebitStatus(@Query("debitStatus") int debitStatus,
                          Continuation<? super ResponseData<UserInfoResData>> continuation);


    /**
     * 获取签约地址
     * <p>不带反馈链接</p>
     *
     * @param channelCode 签约渠道编码
     */
    @GET("/apps/v1/api/user/contract/YOUR_APP_ID")
    Object getContractUrl(@Query("channelCode") String channelCode,
                          Continuation<? super ResponseData<ContractUrlData>> continuation);

    /**
     * 获取签约地址
     * <p>带反馈链接</p>
     */
    @GET("/apps/v1/api/user/contract/YOUR_APP_ID")
    Object getContractUrlWithReturn(@Query("channelCode") String channelCode,
                                    @Query("returnUrl") String returnUrl,
                                    Continuation<? super ResponseData<ContractUrlData>> continuation);

    /**
     * 校验用户渠道是否签约
     */
    @GET("apps/v1/api/user/contract/check/YOUR_APP_ID")
    Object checkContract(@Query("channelCode") String channelCode,
                         Continuation<? super ResponseData<ContractChannel>> continuation);

    /**
     * 删除签约
     */
    @POST("apps/v1/api/user/contract/delete/YOUR_APP_ID")
    Object deleteContract(@Body RequestBody requestBody,
                          Continuation<? super ResponseData<Object>> continuation);

    /**
     * 设置默认支付渠道
     */
    @GET("apps/v1/api/user/contract/priority/YOUR_APP_ID")
    Object queryContractPriority(@Query("channelCode") String channelCode,
                                 Continuation<? super ResponseData<Object>> continuation);

    /**
     * A RequestBody parameter is sent as-is, without going through Gson, so the caller sets the
     * bytes and content type. ResponseData<Object> leaves the payload to Gson's generic mapping of
     * maps, lists and primitives.
     */
    @POST("/apps/v1/api/extend/message/suggest/YOUR_APP_ID")
    Object submitSuggestion(@Body RequestBody requestBody,
                            Continuation<? super ResponseData<Object>> continuation);

    /**
     * 行程扣费
     */
    @POST("apps/v1/api/trade/trip/YOUR_APP_ID")
    Object submitJourney(@Body RequestBody body,
                         Continuation<? super ResponseData<JourneyResponse>> continuation);

    /**
     * 行程扣费补充
     */
    @POST("apps/v1/api/trade/trip/supply/YOUR_APP_ID")
    Object supplyJourney(@Body RequestBody body,
                         Continuation<? super ResponseData<Object>> continuation);

    /**
     * 发送验证码短信
     */
    @POST("apps/v1/api/user/sms/send/YOUR_APP_ID")
    Object sendSms(@Body RequestBody body,
                   Continuation<? super ResponseData<Object>> continuation);

    /**
     * 短信登录
     */
    @POST("apps/v1/api/user/sms/auth/YOUR_APP_ID")
    Object authSms(@Body RequestBody body,
                   Continuation<? super ResponseData<LoginData>> continuation);

    /**
     * 隐私保护日志记录
     */
    @POST("apps/v1/api/extend/personal/info/log/YOUR_APP_ID")
    Object logPersonalInfo(@Body PrivacyData body,
                           Continuation<? super ResponseData<Object>> continuation);

    /**
     * Sends a caller-built RequestBody and gets back the same ContractUrlData type that
     * getContractUrl and getContractUrlWithReturn return.
     */
    @POST("apps/v1/api/user/sign/YOUR_APP_ID")
    Object signContract(
            @Body RequestBody body,
            Continuation<? super ResponseData<ContractUrlData>> continuation
    );

    /**
     * Uses POST with a body for a lookup, so any input travels in the RequestBody rather than in
     * the query string. The reply is a flat ArrayList, not a PageRsp.
     */
    @POST("apps/v1/api/extend/invoice/title/YOUR_APP_ID")
    Object getInvoiceTitles(@Body RequestBody body, Continuation<? super ResponseData<ArrayList<InvoiceTitle>>> continuation);

    /**
     * Has no parameters; only the shared headers identify the caller, including the session token
     * when one is stored.
     */
    @GET("apps/v1/api/extend/invoice/limit/YOUR_APP_ID")
    Object getInvoiceLimit(Continuation<? super ResponseData<InvoiceLimit>> continuation);

    /**
     * Returns a PageRsp. getMyCardOrders passes current and size as query parameters, but here any
     * paging input can only travel in the RequestBody.
     */
    @POST("apps/v1/api/extend/invoice/history/YOUR_APP_ID")
    Object getInvoiceHistory(@Body RequestBody body, Continuation<? super ResponseData<PageRsp<InvoiceHistoryData>>> continuation);

    /**
     * Takes a typed InvoiceReqData instead of a RequestBody, so Gson serializes the object to
     * JSON. logPersonalInfo and queryPersonalInfo send PrivacyData the same way.
     */
    @POST("apps/v1/api/extend/invoice/receipt/YOUR_APP_ID")
    Object submitInvoiceReceipt(@Body InvoiceReqData body, Continuation<? super ResponseData<Object>> continuation);

    @GET("apps/v1/api/extend/config/YOUR_APP_ID")
    Object getAppConfig(Continuation<? super ResponseData<AppConfig>> continuation);

    /**
     * 首页信息
     */
    @GET("apps/v1/api/extend/homepage/YOUR_APP_ID")
    Object getHomeInfo(Continuation<? super ResponseData<HomeInfoData>> continuation);

    /**
     * Posts a RequestBody to the invoice trip path. Its reply type, JourneyInvoiceResp, is
     * separate from the JourneyResponse that submitJourney returns.
     */
    @POST("apps/v1/api/extend/invoice/trip/YOUR_APP_ID")
    Object getJourneyInvoice(@Body RequestBody body, Continuation<? super ResponseData<JourneyInvoiceResp>> continuation);

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path segment
     * of the base URL; paths without the slash resolve under it. When the base URL has no path, as
     * in ApiClient's fallback, both forms reach the same place.
     */
    @POST("/apps/v1/api/extend/station/details/YOUR_APP_ID")
    Object getStationDetails(@Body RequestBody body, Continuation<? super ResponseData<SiteInformationDetailsBean>> continuation);

    /**
     * Returns PageRsp<News>. It is one of several paged replies, alongside metro positions,
     * invoice history, daily tickets and card orders.
     */
    @POST("/apps/v1/api/extend/news/YOUR_APP_ID")
    Object getNews(@Body RequestBody body, Continuation<? super ResponseData<PageRsp<News>>> continuation);

    /**
     * 获取交通卡二维码种子
     */
    @GET("apps/v1/api/user/channel/seed/YOUR_APP_ID")
    Object getQrCodeSeed(Continuation<? super ResponseData<QrCodeSeed>> continuation);

    /**
     * 获取交通卡二维码种子
     */
    @GET("apps/v1/api/user/channel/seed/YOUR_APP_ID")
    Object getCardQrSeed(@Query("cardNo") String cardNo,
                         Continuation<? super ResponseData<QrCodeSeed>> continuation);

    /**
     * 实名认证
     */
    @POST("apps/v1/api/user/certificate/YOUR_APP_ID")
    Object verifyRealName(@Body RequestBody body,
                          Continuation<? super ResponseData<RealNameData>> continuation);

    /**
     * 查询乘客详情信息
     */
    @POST("apps/v1/api/extend/personal/info/query/YOUR_APP_ID")
    Object queryPersonalInfo(@Body PrivacyData body,
                             Continuation<? super ResponseData<Object>> continuation);

    /**
     * 查询地铁站列表(带具体的线名)
     */
    @GET("/apps/v1/api/extend/station/lines/YOUR_APP_ID")
    Object getStationLines(Continuation<? super ResponseData<ArrayList<StationListBean>>> continuation);

    /**
     * 获取app主题
     */
    @GET("/apps/v1/api/extend/theme/YOUR_APP_ID")
    Object getAppTheme(Continuation<? super ResponseData<AppThemeBean>> continuation);

    /**
     * 登录
     */
    @POST("apps/v1/api/user/login/YOUR_APP_ID")
    Object login(@Body RequestBody body,
                 Continuation<? super ResponseData<LoginData>> continuation);

    /**
     * 获取验证码
     */
    @POST("/apps/v1/api/user/captcha/YOUR_APP_ID")
    Object getCaptcha(@Body RequestBody body,
                      Continuation<? super ResponseData<MachineVerificationBean>> continuation);

    /**
     * 日票信息
     */
    @POST("/apps/v1/api/user/ticket/day/YOUR_APP_ID")
    Object listDailyTickets(@Body RequestBody body,
                            Continuation<? super ResponseData<PageRsp<AccountTicket>>> continuation);

    /**
     * 日票信息-详情
     */
    @GET("/apps/v1/api/user/ticket/day/detail/YOUR_APP_ID")
    Object getDailyTicketDetail(@Query("accountNo") String accountNo,
                                Continuation<? super ResponseData<AccountTicket>> continuation);

    /**
     * 票卡状态
     */
    @POST("/apps/v1/api/user/ticket/YOUR_APP_ID")
    Object getTicketStatus(@Body RequestBody body,
                           Continuation<? super ResponseData<TicketStatusManageBean>> continuation);

    /**
     * 购票接口
     */
    @POST("/apps/v1/api/extend/card/product/YOUR_APP_ID")
    Object buyCardProduct(@Body RequestBody body,
                          Continuation<? super ResponseData<BuyTicketsBean>> continuation);

    /**
     * Returns the same BuyTicketsBean type as buyCardProduct above, but through a GET with no
     * body, so one model class serves both the list and the purchase reply.
     */
    @GET("/apps/v1/api/extend/card/product/list/YOUR_APP_ID")
    Object getCardProducts(Continuation<? super ResponseData<BuyTicketsBean>> continuation);


    /**
     * 查询票价
     */
    @GET("apps/v1/api/parameter/fare/YOUR_APP_ID")
    Object getFare(@Query("inStationNo") String inStationNo,
                   @Query("outStationNo") String outStationNo,
                   Continuation<? super ResponseData<Map<String, String>>> continuation);


    /**
     * 协议内容
     *
     * @param agreementId 协议编码
     */
    @GET("/apps/v1/api/extend/agreement/YOUR_APP_ID")
    Object getAgreement(@Query("agreementId") String agreementId,
                        Continuation<? super ResponseData<AgreementBean>> continuation);

    /**
     * 创建订单接口
     */
    @POST("/apps/v1/api/extend/cardOrders/create/YOUR_APP_ID")
    Object createCardOrder(@Body RequestBody body,
                           Continuation<? super ResponseData<PaymentOrderBean>> continuation);


    /**
     * 继续支付接口
     */
    @PUT("/apps/v1/api/extend/cardOrders/continuePay/YOUR_APP_ID")
    Object continuePay(@Body RequestBody body,
                       Continuation<? super ResponseData<PaymentOrderBean>> continuation);

    /**
     * 关闭订单接口
     */
    @PUT("/apps/v1/api/extend/cardOrders/close/{orderNo}/YOUR_APP_ID")
    Object closeCardOrder(
            @Path("orderNo") String orderNo,
            Continuation<? super ResponseData<Object>> continuation);

    /**
     * 购票记录查询
     *
     * @param current 当前页
     * @param size    每页记录数
     */
    @GET("/apps/v1/api/extend/cardOrders/myPage/YOUR_APP_ID")
    Object getMyCardOrders(@Query("current") int current,
                           @Query("size") int size,
                           Continuation<? super ResponseData<PageRsp<TicketCardOrderBean>>> continuation);

    /**
     * 订单详情查询
     */
    @GET("/apps/v1/api/extend/cardOrders/detail/{orderNo}/YOUR_APP_ID")
    Object getCardOrderDetail(@Path("orderNo") String orderNo,
                              Continuation<? super ResponseData<TicketCardOrderBean>> continuation);

    /**
     * 查询支付结果
     *
     * @param orderNo 订单
     */
    @GET("apps/v1/api/trade/repay/YOUR_APP_ID")
    Object getRepayStatus(@Query("orderNo") String orderNo,
                          Continuation<? super ResponseData<Boolean>> continuation);

    /**
     * 注销
     */
    @GET("apps/v1/api/user/logoff/YOUR_APP_ID")
    Object logOff(Continuation<? super ResponseData<Object>> continuation);


    /**
     * getDebitStatus 的默认参数: debitStatus 未传时为 9
     */
    final class DefaultImpls {
        /**
         * Mirrors Kotlin's default-argument bridge: bit 1 of mask means the caller omitted
         * debitStatus, so 9 is sent; otherwise the given value is used. For example, mask 1 with
         * debitStatus 0 sends 9, and mask 0 with debitStatus 3 sends 3.
         */
        public static Object getDebitStatus$default(ApiService service, int debitStatus, Continuation continuation,
                                                    int mask, Object handler) {
            // A non-null handler marks a super call through the default bridge, and this form
            // rejects it.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDebitStatus");
            }
            // getUserInfo, getUserAccount and this call share one path, so only the query
            // parameter separates them.
            return service.getDebitStatus((mask & 1) != 0 ? 9 : debitStatus, continuation);
        }
    }
}
