/*
 * Each builder fills a DTO field by field and puts it in the request's _requestBody, which
 * ApiClient posts as JSON. The two GET requests instead carry appId as a public field, which
 * becomes a query parameter. Several builders read the token, account id, login name or push token
 * from UserSession at build time. These must be called after sign-in, and a request built earlier
 * keeps the old values. Many builders are extra names that forward to one another. The request
 * class chosen decides both the path and the result class that ApiClient returns.
 */
package com.fenvolin.xiansubway;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.fenvolin.xiansubway.model.ApiV1AppSubwayLinesGetReq;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.ApiV2AppUserSelfauthPostReq;
import com.fenvolin.xiansubway.model.ApiV2AppUserSelfopencardPostReq;
import com.fenvolin.xiansubway.model.CardInfoReqDto;
import com.fenvolin.xiansubway.model.ChangePasswordDto;
import com.fenvolin.xiansubway.model.ChangeUserInfoDto;
import com.fenvolin.xiansubway.model.CheckUserReqDto;
import com.fenvolin.xiansubway.model.Login;
import com.fenvolin.xiansubway.model.LoginReqDto;
import com.fenvolin.xiansubway.model.OpenCardReqDto;
import com.fenvolin.xiansubway.model.OrderStatusReqDto;
import com.fenvolin.xiansubway.model.ParamsQueryDto;
import com.fenvolin.xiansubway.model.PlatformRegisterDto;
import com.fenvolin.xiansubway.model.ProgramListQueryByPositionDto;
import com.fenvolin.xiansubway.model.ReadCoutReqDto;
import com.fenvolin.xiansubway.model.RealUserInfoDto;
import com.fenvolin.xiansubway.model.Register;
import com.fenvolin.xiansubway.model.RegisterReqDto;
import com.fenvolin.xiansubway.model.SelfAuthCardReqDto;
import com.fenvolin.xiansubway.model.SendVerificationDto;
import com.fenvolin.xiansubway.model.SubwayOrderQueryDto;
import com.fenvolin.xiansubway.model.UserLoginDto;
import com.fenvolin.xiansubway.request.ApiV1AppAuthSignParamsGetReq;
import com.fenvolin.xiansubway.request.ApiV1AppChangePasswordPostReq;
import com.fenvolin.xiansubway.request.ApiV1AppLoginPostReq;
import com.fenvolin.xiansubway.request.ApiV1AppPlatformRegisterPostReq;
import com.fenvolin.xiansubway.request.ApiV1AppRegisterPostReq;
import com.fenvolin.xiansubway.request.ApiV1AppVerificationcodePostReq;
import com.fenvolin.xiansubway.request.ApiV2AppCardListPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppOrderStatusPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserAddreadcountPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserChangeinfoPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserCheckPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserGetactivtiyparamsPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserGetuserinfoPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserModifypasswordPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppUserRegisterPostReq;
import com.fenvolin.xiansubway.request.ApiV2AppWebSubwayOrdersPostReq;
import com.fenvolin.xiansubway.request.ApiV3AppCardOrderdetailPostReq;
import com.fenvolin.xiansubway.request.ApiV3AppUserLogoutPostReq;
import com.fenvolin.xiansubway.request.ApiV3AppUserRealsavePostReq;
import com.fenvolin.xiansubway.request.ApiV3AppUserRealshowPostReq;
import com.fenvolin.xiansubway.request.ProgramListPositionPostReq;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the old generation's request objects from the values the screens have; the signed-in
 * account's token and names are added from {@link UserSession} where the request needs them.
 */
public final class RequestFactory {

    /** 1 is Android. */
    private static final int CLIENT_TYPE = 1;

    private RequestFactory() {
    }

    /**
     * Shared body of the logout and real-name show requests: the caller's appId plus the session's
     * token, account id and login name.
     */
    private static UserLoginDto userLogin(String appId) {
        UserLoginDto dto = new UserLoginDto();
        dto.appId = appId;
        dto.loginToken = UserSession.getLoginToken();
        dto.loginAccountId = UserSession.getUserId();
        dto.loginName = UserSession.getLoginName();
        return dto;
    }

    /** The account's details (getuserinfo). */
    public static ApiV2AppUserGetuserinfoPostReq create(int channelType, String appId, String loginName) {
        // Posted to api/v2/app/user/getuserinfo and read as LoginAndRegisterResDtoResult. The
        // login name is the caller's, while account id, token and push token come from the
        // session, so the name is sent as given alongside this session's token.
        CardInfoReqDto dto = new CardInfoReqDto();
        dto.appId = appId;
        dto.channelType = channelType;
        // The only builder that sets the fixed client type instead of taking one from the caller.
        dto.clientType = CLIENT_TYPE;
        dto.loginName = loginName;
        dto.loginAccountId = UserSession.getUserId();
        dto.loginToken = UserSession.getLoginToken();
        dto.pushToken = UserSession.getPushToken();
        ApiV2AppUserGetuserinfoPostReq req = new ApiV2AppUserGetuserinfoPostReq();
        req._requestBody = dto;
        return req;
    }

    /** The signed parameters that start an Alipay authorisation. */
    public static ApiV1AppAuthSignParamsGetReq create(String appId) {
        // A GET to api/v1/app/auth/sign/params with appId as its only query parameter, read as
        // CommonResult; a null appId leaves the query empty.
        ApiV1AppAuthSignParamsGetReq req = new ApiV1AppAuthSignParamsGetReq();
        req.appId = appId;
        return req;
    }

    /**
     * Same as create(String); only the name differs.
     */
    public static ApiV1AppAuthSignParamsGetReq createRequest(String appId) {
        return create(appId);
    }

    /** Login by phone number and password. */
    public static ApiV1AppLoginPostReq createRequest(String appId, String clientType, String deviceId,
                                                    String mobile, String password, String pushToken) {
        // Posted to api/v1/app/login and read as LoginSuccessResult. clientType is a String here
        // but an int in the v2 builders. Nothing is read from the session, so this works before
        // sign-in.
        Login dto = new Login();
        dto.appId = appId;
        dto.clientType = clientType;
        dto.deviceId = deviceId;
        dto.mobile = mobile;
        dto.password = password;
        dto.pushToken = pushToken;
        ApiV1AppLoginPostReq req = new ApiV1AppLoginPostReq();
        req._requestBody = dto;
        return req;
    }

    /** Whether a phone number has an account. */
    public static ApiV2AppUserCheckPostReq createRequest(String appId, int channelType, String mobile) {
        // Posted to api/v2/app/user/check and read as CheckUserResDtoResult; its (String, int,
        // String) parameters set it apart from the other createRequest overloads.
        CheckUserReqDto dto = new CheckUserReqDto();
        dto.appId = appId;
        dto.channelType = channelType;
        dto.mobile = mobile;
        ApiV2AppUserCheckPostReq req = new ApiV2AppUserCheckPostReq();
        req._requestBody = dto;
        return req;
    }

    /** A verification code sent by SMS; operation names what it is for ("1" register/login). */
    public static ApiV1AppVerificationcodePostReq createVerificationCodeReq(String appId, String mobile, String operation) {
        // Posted to api/v1/app/verificationcode and read as CommonResult; the operation string
        // goes in as given.
        SendVerificationDto dto = new SendVerificationDto();
        dto.appId = appId;
        dto.mobile = mobile;
        dto.operation = operation;
        ApiV1AppVerificationcodePostReq req = new ApiV1AppVerificationcodePostReq();
        req._requestBody = dto;
        return req;
    }

    /**
     * This method and the next both forward unchanged to createVerificationCodeReq.
     */
    public static ApiV1AppVerificationcodePostReq buildVerificationCodeReq(String appId, String mobile, String operation) {
        return createVerificationCodeReq(appId, mobile, operation);
    }

    public static ApiV1AppVerificationcodePostReq createVerificationCodeRequest(String appId, String mobile, String operation) {
        return createVerificationCodeReq(appId, mobile, operation);
    }

    /** A new password; checkVcode says whether the verification code is checked. */
    public static ApiV2AppUserModifypasswordPostReq createModifyPasswordReq(String appId, String mobile, String password,
                                                                           String verificationCode, boolean checkVcode) {
        // Posted to api/v2/app/user/modifypassword and read as CommonResult; verificationCode is
        // sent whatever checkVcode says.
        ApiV2AppUserModifypasswordPostReq req = new ApiV2AppUserModifypasswordPostReq();
        req._requestBody = changePassword(appId, mobile, password, verificationCode, checkVcode);
        return req;
    }

    /**
     * Forwards unchanged to createModifyPasswordReq.
     */
    public static ApiV2AppUserModifypasswordPostReq createModifyPasswordRequest(String appId, String mobile, String password,
                                                                               String verificationCode, boolean checkVcode) {
        return createModifyPasswordReq(appId, mobile, password, verificationCode, checkVcode);
    }

    /** A forgotten password set again with a verification code. */
    public static ApiV1AppChangePasswordPostReq createChangePasswordReq(String appId, String mobile, String password,
                                                                       String verificationCode) {
        // Uses the same DTO as createModifyPasswordReq, but is posted to
        // api/v1/app/change/password with checkVcode always true.
        ApiV1AppChangePasswordPostReq req = new ApiV1AppChangePasswordPostReq();
        req._requestBody = changePassword(appId, mobile, password, verificationCode, true);
        return req;
    }

    private static ChangePasswordDto changePassword(String appId, String mobile, String password,
                                                    String verificationCode, boolean checkVcode) {
        // The new password goes into modifyPassword; every value goes in as given, nulls included.
        ChangePasswordDto dto = new ChangePasswordDto();
        dto.appId = appId;
        dto.mobile = mobile;
        dto.modifyPassword = password;
        dto.verificationCode = verificationCode;
        dto.checkVcode = checkVcode;
        return dto;
    }

    /** Registration by phone number, password and verification code. */
    public static ApiV1AppPlatformRegisterPostReq createPlatformRegisterReq(String appId, String mobile, int clientType,
                                                                           String deviceId, String password,
                                                                           String pushToken, String verificationCode) {
        // Posted to api/v1/app/platform/register and read as LoginSuccessResult. Unlike
        // createRegisterReq, its clientType is an int and it carries a verification code.
        PlatformRegisterDto dto = new PlatformRegisterDto();
        dto.appId = appId;
        dto.mobile = mobile;
        dto.clientType = clientType;
        dto.deviceId = deviceId;
        dto.password = password;
        dto.pushToken = pushToken;
        dto.verificationCode = verificationCode;
        ApiV1AppPlatformRegisterPostReq req = new ApiV1AppPlatformRegisterPostReq();
        req._requestBody = dto;
        return req;
    }

    /** Registration of an Alipay user (alipayUserId) with a phone number and password. */
    public static ApiV1AppRegisterPostReq createRegisterReq(String alipayUserId, String appId, String clientType,
                                                           String deviceId, String mobile, String password,
                                                           String pushToken) {
        // Posted to api/v1/app/register and read as LoginSuccessResult; the only builder that
        // sends an Alipay user id.
        Register dto = new Register();
        dto.alipayUserId = alipayUserId;
        dto.appId = appId;
        dto.clientType = clientType;
        dto.deviceId = deviceId;
        dto.mobile = mobile;
        dto.password = password;
        dto.pushToken = pushToken;
        ApiV1AppRegisterPostReq req = new ApiV1AppRegisterPostReq();
        req._requestBody = dto;
        return req;
    }

    /** Registration (v2): phone, password and code; userId is the third-party account, if any. */
    public static ApiV2AppUserRegisterPostReq buildRegisterReq(String appId, int channelType, int clientType, String mobile,
                                                              String password, String deviceId, String pushToken,
                                                              String verifyCode, String userId) {
        // Posted to api/v2/app/user/register and read as LoginAndRegisterResDtoResult; a null
        // userId stays null in the DTO.
        RegisterReqDto dto = new RegisterReqDto();
        dto.appId = appId;
        dto.channelType = channelType;
        dto.clientType = clientType;
        dto.mobile = mobile;
        dto.password = password;
        dto.deviceId = deviceId;
        dto.pushToken = pushToken;
        dto.verifyCode = verifyCode;
        dto.userId = userId;
        ApiV2AppUserRegisterPostReq req = new ApiV2AppUserRegisterPostReq();
        req._requestBody = dto;
        return req;
    }

    /** Login (v2) by password or by verification code. */
    public static ApiV2AppUserLoginPostReq createLoginRequest(String appId, int channelType, int clientType, String deviceId,
                                                             String mobile, String password, String pushToken,
                                                             String verifyCode) {
        // Read as LoginAndRegisterResDtoResult. Password and verifyCode both go in as given, and
        // nothing comes from the session, so this can be built before sign-in.
        LoginReqDto dto = new LoginReqDto();
        dto.appId = appId;
        dto.channelType = channelType;
        dto.clientType = clientType;
        dto.deviceId = deviceId;
        dto.mobile = mobile;
        dto.password = password;
        dto.pushToken = pushToken;
        dto.verifyCode = verifyCode;
        ApiV2AppUserLoginPostReq req = new ApiV2AppUserLoginPostReq();
        req._requestBody = dto;
        return req;
    }

    /** The programs shown at a display position, one page. */
    public static ProgramListPositionPostReq createProgramListPositionReq(int position, int pageNum) {
        // Posted to program/list/position and read as ProgramTypeResult; pageNum is passed through
        // with no check on its range.
        ProgramListQueryByPositionDto dto = new ProgramListQueryByPositionDto();
        dto.programTypePosition = position;
        dto.pageNum = pageNum;
        ProgramListPositionPostReq req = new ProgramListPositionPostReq();
        req._requestBody = dto;
        return req;
    }

    /**
     * This method and the next both forward unchanged to createProgramListPositionReq.
     */
    public static ProgramListPositionPostReq createProgramListRequest(int position, int pageNum) {
        return createProgramListPositionReq(position, pageNum);
    }

    public static ProgramListPositionPostReq buildProgramListReq(int position, int pageNum) {
        return createProgramListPositionReq(position, pageNum);
    }

    /** One more read of an article shown at a position. */
    public static ApiV2AppUserAddreadcountPostReq createReadCountRequest(int articleId, int positionId) {
        // The article id goes into the field articeId, spelled as the DTO has it. Posted to
        // api/v2/app/user/addreadcount and read as CommonResult.
        ReadCoutReqDto dto = new ReadCoutReqDto();
        dto.articeId = articleId;
        dto.positionId = positionId;
        ApiV2AppUserAddreadcountPostReq req = new ApiV2AppUserAddreadcountPostReq();
        req._requestBody = dto;
        return req;
    }

    /** The self card of an account, opened if it has none. */
    public static ApiV2AppUserSelfopencardPostReq buildSelfOpenCardRequest(String appId, String loginAccountId,
                                                                           String loginToken, int clientType,
                                                                           String loginName) {
        // Posted to api/v2/app/user/selfopencard and read as OpenCardResDtoResult; the push token
        // comes from the session, not from the caller.
        OpenCardReqDto dto = new OpenCardReqDto();
        dto.appId = appId;
        dto.loginAccountId = loginAccountId;
        dto.clientType = clientType;
        dto.loginName = loginName;
        dto.pushToken = UserSession.getPushToken();
        ApiV2AppUserSelfopencardPostReq req = new ApiV2AppUserSelfopencardPostReq();
        req._requestBody = dto;
        return req;
    }

    public static ApiV2AppUserSelfopencardPostReq createOpenCardReq(String appId, String loginName, String loginAccountId,
                                                                    int clientType, String channelId) {
        // This method takes loginName before loginAccountId but passes them to
        // buildSelfOpenCardRequest in the reverse order; the token comes from the session.
        return buildSelfOpenCardRequest(appId, loginAccountId, UserSession.getLoginToken(), clientType, loginName);
    }

    public static ApiV2AppUserSelfopencardPostReq buildSelfOpenCardReq(String appId, String loginName, String loginAccountId,
                                                                       int clientType, int channelType) {
        // Same forwarding and argument swap as createOpenCardReq.
        return buildSelfOpenCardRequest(appId, loginAccountId, UserSession.getLoginToken(), clientType, loginName);
    }

    /** The card issuer's signature over a sign body of the ride-code SDK (self-brand card auth). */
    public static ApiV2AppUserSelfauthPostReq createSelfAuthRequest(String appId, String body) {
        // Posted to api/v2/app/user/selfauth and read as CommonResult; the SDK's sign body is sent
        // unchanged.
        SelfAuthCardReqDto dto = new SelfAuthCardReqDto();
        dto.appId = appId;
        dto.body = body;
        ApiV2AppUserSelfauthPostReq req = new ApiV2AppUserSelfauthPostReq();
        req._requestBody = dto;
        return req;
    }

    /** The subway lines and their stations. */
    public static ApiV1AppSubwayLinesGetReq createSubwayLinesRequest(String appId) {
        // A GET to api/v1/app/subway/lines with appId as the query, read as
        // SubwayLineStationResult.
        ApiV1AppSubwayLinesGetReq req = new ApiV1AppSubwayLinesGetReq();
        req.appId = appId;
        return req;
    }

    /** One page of the ride orders of a card; channel 1 Alipay, 2 WeChat, 3 self card. */
    public static ApiV2AppWebSubwayOrdersPostReq createSubwayOrdersReq(String appId, String cardNo, int pageNum, String userId,
                                                                      String loginToken, String loginName, int channel) {
        // Posted to api/v2/app/web/subway/orders and read as SubwayQueryResult. The channel
        // numbers are those of CardStore.getChannel, and 0 is passed through as it is.
        SubwayOrderQueryDto dto = new SubwayOrderQueryDto();
        dto.appId = appId;
        dto.cardNo = cardNo;
        dto.pageNum = pageNum;
        dto.userId = userId;
        dto.loginToken = loginToken;
        dto.loginName = loginName;
        dto.channel = channel;
        ApiV2AppWebSubwayOrdersPostReq req = new ApiV2AppWebSubwayOrdersPostReq();
        req._requestBody = dto;
        return req;
    }

    /** The same for the card type the account holds. */
    public static ApiV2AppWebSubwayOrdersPostReq createSubwayOrdersRequest(String appId, String cardNo, int pageNum, String userId,
                                                                          String loginToken, String loginName, String cardType) {
        // The type becomes a channel through CardStore.getChannel: SELF_CARD_001 gives 3, and an
        // unknown or empty type gives 0.
        return createSubwayOrdersReq(appId, cardNo, pageNum, userId, loginToken, loginName, CardStore.getChannel(cardType));
    }

    /** The state of the last order of a card. */
    public static ApiV2AppOrderStatusPostReq createOrderStatusRequest(String appId, String weixinCardNo, String alipayCardNo,
                                                                     String selfCardNo) {
        // Posted to api/v2/app/order/status and read as OrderStatusResDtoResult; all three card
        // numbers are sent as given, nulls included.
        OrderStatusReqDto dto = new OrderStatusReqDto();
        dto.appId = appId;
        dto.weixinCardNo = weixinCardNo;
        dto.alipayCardNo = alipayCardNo;
        dto.selfCardNo = selfCardNo;
        ApiV2AppOrderStatusPostReq req = new ApiV2AppOrderStatusPostReq();
        req._requestBody = dto;
        return req;
    }

    /** The cards of an account. */
    public static ApiV2AppCardListPostReq createCardListRequest(String appId, int channelType, String loginName,
                                                               String loginToken, int clientType, String pushToken) {
        // Posted to api/v2/app/card/list and read as CardInfoResDtoResult. It uses the same DTO as
        // getuserinfo, but only the account id comes from the session; the token, name and push
        // token are the caller's.
        CardInfoReqDto dto = new CardInfoReqDto();
        dto.appId = appId;
        dto.channelType = channelType;
        dto.loginName = loginName;
        dto.loginToken = loginToken;
        dto.clientType = clientType;
        dto.pushToken = pushToken;
        dto.loginAccountId = UserSession.getUserId();
        ApiV2AppCardListPostReq req = new ApiV2AppCardListPostReq();
        req._requestBody = dto;
        return req;
    }

    /** The detail of one ride order. */
    public static ApiV3AppCardOrderdetailPostReq createOrderDetailReq(String orderId) {
        // A map is used instead of a DTO: Gson writes its three entries as one JSON object, posted
        // to api/v3/app/card/orderdetail and read as rideOrderDetailRspDto.
        Map<String, String> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("loginToken", UserSession.getLoginToken());
        body.put("loginName", UserSession.getLoginName());
        ApiV3AppCardOrderdetailPostReq req = new ApiV3AppCardOrderdetailPostReq();
        req._requestBody = body;
        return req;
    }

    /** Closing the signed-in account. */
    public static ApiV3AppUserLogoutPostReq createLogoutRequest() {
        ApiV3AppUserLogoutPostReq req = new ApiV3AppUserLogoutPostReq();
        // appId is fixed to xianmetro here. Posted to api/v3/app/user/logout and read as
        // UserTokenRspDto. The session is read now, so this must be built before the session is
        // cleared.
        req._requestBody = userLogin("xianmetro");
        return req;
    }

    /** The real-name details the account holds. */
    public static ApiV3AppUserRealshowPostReq createRealShowRequest() {
        ApiV3AppUserRealshowPostReq req = new ApiV3AppUserRealshowPostReq();
        // Posted to api/v3/app/user/realshow with the same fixed appId and read as
        // RealUserInfoRspDto.
        req._requestBody = userLogin("xianmetro");
        return req;
    }

    /**
     * Forwards unchanged to createRealShowRequest.
     */
    public static ApiV3AppUserRealshowPostReq createUserRealReq() {
        return createRealShowRequest();
    }

    /** Saving the identity card read from its two sides and the uploaded images of them. */
    public static ApiV3AppUserRealsavePostReq createRealNameRequest(IDCardResult front, IDCardResult back,
                                                                   String frontImagePath, String backImagePath) {
        RealUserInfoDto dto = new RealUserInfoDto();
        // Both sides must be non-null. The front gives name, gender, ethnic group, birth date,
        // address and number; the back gives the issuer and the validity dates. Posted to
        // api/v3/app/user/realsave and read as UserTokenRspDto.
        dto.appId = "xianmetro";
        dto.loginToken = UserSession.getLoginToken();
        dto.loginAccountId = UserSession.getUserId();
        dto.loginName = UserSession.getLoginName();
        // Each OCR field passes through words, so a field the OCR did not read stays null.
        dto.fullName = words(front.getName());
        dto.gender = words(front.getGender());
        dto.nation = words(front.getEthnic());
        dto.dateOfBirth = words(front.getBirthday());
        dto.address = words(front.getAddress());
        dto.identityNumber = words(front.getIdNumber());
        dto.signOrganization = words(back.getIssueAuthority());
        dto.validityStar = words(back.getSignDate());
        dto.validityEnd = words(back.getExpiryDate());
        // The image fields take the caller's paths or addresses as they are.
        dto.cardPositive = frontImagePath;
        dto.cardReverseSide = backImagePath;
        ApiV3AppUserRealsavePostReq req = new ApiV3AppUserRealsavePostReq();
        req._requestBody = dto;
        return req;
    }

    private static String words(Object word) {
        // Uses the field object's toString; null stays null rather than becoming the text "null".
        return word == null ? null : word.toString();
    }

    /** A new avatar (uploaded image address) or nick name; null leaves it as it is. */
    public static ApiV2AppUserChangeinfoPostReq createUserInfoRequest(String avatar, String nickName) {
        ChangeUserInfoDto dto = new ChangeUserInfoDto();
        // Posted to api/v2/app/user/changeinfo and read as ChangeUserInfoFinalRes; the account id
        // and name come from the session.
        dto.appId = "xianmetro";
        dto.loginAccountId = UserSession.getUserId();
        dto.loginName = UserSession.getLoginName();
        dto.avatar = avatar;
        dto.nickName = nickName;
        ApiV2AppUserChangeinfoPostReq req = new ApiV2AppUserChangeinfoPostReq();
        req._requestBody = dto;
        return req;
    }

    /** The parameters of an activity (mini program template) for the account. */
    public static ApiV2AppUserGetactivtiyparamsPostReq createActivityParamsRequest(String appId, int clientType, String deviceId,
                                                                                  String loginAccountId, String loginToken,
                                                                                  String loginName, String templateId) {
        // Posted to api/v2/app/user/getactivtiyparams and read as CommonResult; every value is the
        // caller's, and none comes from the session.
        ParamsQueryDto dto = new ParamsQueryDto();
        dto.appId = appId;
        dto.clientType = clientType;
        dto.deviceId = deviceId;
        dto.loginAccountId = loginAccountId;
        dto.loginToken = loginToken;
        dto.loginName = loginName;
        dto.templateId = templateId;
        ApiV2AppUserGetactivtiyparamsPostReq req = new ApiV2AppUserGetactivtiyparamsPostReq();
        req._requestBody = dto;
        return req;
    }
}
