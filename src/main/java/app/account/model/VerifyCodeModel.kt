/*
 * Covers the SMS-code flows of requesting a code, signing in with one and resetting a password
 * with one. Each method builds a body with the number passed through encryptPrivacy and posts it
 * to sendSms or authSms. The two code-taking methods receive the code as an argument and never
 * request one themselves.
 */
package app.account.model

import android.util.Base64
import app.network.ApiClient
import app.util.toRequestBody
import bridato.metro.xian.data.LoginData
import bridato.metro.xian.data.ResponseData

class VerifyCodeModel : BaseRepository() {
    suspend fun loginWithSmsCode(
        smsCode: String,
        mobileNo: String,
        dataType: String
    ): ResponseData<LoginData> {
        val hashMap = HashMap<String, String>()
        // Because the caller supplies dataType, this one method serves whichever SMS-verified
        // action that value selects.
        hashMap.put("dataType", dataType)
        hashMap.put("mobileNo", encryptPrivacy(mobileNo))
        hashMap.put("smsCode", smsCode)

        return ApiClient.instance.getApiService().authSms(hashMap.toRequestBody())
    }

    suspend fun resetPassword(
        smsCode: String,
        newPassword: String,
        mobileNo: String
    ): ResponseData<LoginData> {
        val hashMap = HashMap<String, String>()
        // smsCode and userPassNew travel in a single authSms body.
        hashMap.put("dataType", "4230")
        hashMap.put("mobileNo", encryptPrivacy(mobileNo))
        hashMap.put("smsCode", smsCode)
        hashMap.put(
            "userPassNew",
            Base64.encodeToString(newPassword.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        )

        return ApiClient.instance.getApiService().authSms(hashMap.toRequestBody())
    }

    suspend fun requestSmsCode(mobileNo: String, dataType: String): ResponseData<Any> {
        val hashMap = HashMap<String, String>()
        hashMap.put("mobileNo", encryptPrivacy(mobileNo))
        hashMap.put("dataType", dataType)

        return ApiClient.instance.getApiService().sendSms(hashMap.toRequestBody())
    }
}
