/*
 * Builds string-keyed request bodies for sign-in, SMS sending, contract URL lookup and password
 * change, and posts each one to the API service from ApiClient.instance. Each method fills a fresh
 * HashMap, converts it with toRequestBody and returns the service's ResponseData unchanged, so
 * callers check code and data themselves. Mobile numbers go through the inherited encryptPrivacy.
 * Passwords are sent as Base64 text, not hashes. Because the class extends UserInfoModel, the same
 * instance also offers the user-info calls.
 */
package app.account.model

import android.util.Base64
import app.network.ApiClient
import app.util.toRequestBody
import bridato.metro.xian.data.ContractUrlData
import bridato.metro.xian.data.LoginData
import bridato.metro.xian.data.ResponseData

class LoginModel : UserInfoModel() {
    /**
     * This is the same authSms body as loginWithSmsCode except for the fixed dataType, and the
     * smsCode is sent exactly as given.
     */
    suspend fun loginWithSmsOtp(mobileNo: String, smsCode: String): ResponseData<LoginData> {
        val hashMap = HashMap<String, String>()
        hashMap.put("mobileNo", encryptPrivacy(mobileNo))
        hashMap.put("dataType", "4210")
        hashMap.put("smsCode", smsCode)

        return ApiClient.instance.getApiService().authSms(hashMap.toRequestBody())
    }

    /**
     * No code or password is sent, only the number and a dataType chosen by the caller, so the
     * effect of the request rests entirely on that value.
     */
    suspend fun loginWithType(mobileNo: String, dataType: String): ResponseData<LoginData> {
        val hashMap = HashMap<String, String>()
        hashMap.put("mobileNo", encryptPrivacy(mobileNo))
        hashMap.put("dataType", dataType)

        return ApiClient.instance.getApiService().authSms(hashMap.toRequestBody())
    }

    /**
     * It takes no user data and channelCode is fixed, so every call sends an identical body.
     */
    suspend fun getContractUrl(): ResponseData<ContractUrlData> {
        val hashMap = HashMap<String, String>()
        hashMap.put("channelCode", "2000")
        return ApiClient.instance.getApiService().signContract(hashMap.toRequestBody())
    }

    /*
    * @param smsLogin true:短信登录， false:密码登录
    * */
    suspend fun login(
        mobileNo: String,
        password: String,
        smsLogin: Boolean
    ): ResponseData<LoginData> {
        // With smsLogin true, the password argument is sent as smsCode and the method returns
        // inside the branch. With false, it falls through to the final authSms call, so password
        // "ab" becomes userPass "YWI=" plus the line break that Base64.DEFAULT appends.
        val hashMap = HashMap<String, String>()
        if (smsLogin) {   // 短信登录
            hashMap.put("mobileNo", encryptPrivacy(mobileNo))
            hashMap.put("dataType", "4200")
            hashMap.put("smsCode", password)
            return ApiClient.instance.getApiService().authSms(hashMap.toRequestBody())
        } else {  // 密码登录
            hashMap.put("mobileNo", encryptPrivacy(mobileNo))
            hashMap.put("dataType", "4240")
            hashMap.put(
                "userPass",
                Base64.encodeToString(password.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            )
        }

        return ApiClient.instance.getApiService().authSms(hashMap.toRequestBody())
    }

    /*
    * 通过短信验证码登录
    * */
    suspend fun loginWithSmsCode(mobileNo: String, smsCode: String): ResponseData<LoginData> {
        val hashMap = HashMap<String, String>()
        hashMap.put("mobileNo", encryptPrivacy(mobileNo))
        hashMap.put("dataType", "4200")
        hashMap.put("smsCode", smsCode)

        return ApiClient.instance.getApiService().authSms(hashMap.toRequestBody())
    }

    suspend fun sendSmsCode(mobileNo: String, dataType: String): ResponseData<Any> {
        val hashMap = HashMap<String, String>()
        hashMap.put("mobileNo", encryptPrivacy(mobileNo))
        hashMap.put("dataType", dataType)

        return ApiClient.instance.getApiService().sendSms(hashMap.toRequestBody())
    }

    /**
     * Unlike resetPassword in VerifyCodeModel, no smsCode is added, and the body holds only
     * dataType, the encrypted number and userPassNew.
     */
    suspend fun changePassword(newPassword: String, mobileNo: String): ResponseData<LoginData> {
        val hashMap = HashMap<String, String>()
        hashMap.put("dataType", "4260")

        hashMap.put("mobileNo", encryptPrivacy(mobileNo))
        hashMap.put(
            "userPassNew",
            Base64.encodeToString(newPassword.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        )

        return ApiClient.instance.getApiService().authSms(hashMap.toRequestBody())
    }

    /*
       * 通过 授权码 登录
       * */
    suspend fun loginWithAuthCode(
        account: String,
        code: String
    ): ResponseData<LoginData> {
        // Code and account are joined as code@account, so 1234 and user1 give 1234@user1. The
        // account skips encryptPrivacy, and the body goes to the login endpoint rather than
        // authSms.
        val hashMap = HashMap<String, String>()
        hashMap.put("authCode", "$code@$account")
        return ApiClient.instance.getApiService().login(hashMap.toRequestBody())
    }
}
