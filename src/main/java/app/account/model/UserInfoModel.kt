/*
 * Fetches the user's profile from the API service. requestUserInfo hands back the raw response,
 * while getUserInfo rebuilds a successful one with mobileNo passed through
 * CipherHelper.instance.decrypt. The class is open so that LoginModel inherits both calls.
 */
package app.account.model

import app.network.ApiClient
import app.util2.CipherHelper
import bridato.metro.xian.data.ResponseData
import bridato.metro.xian.data.UserInfoResData

open class UserInfoModel : BaseRepository() {
    suspend fun requestUserInfo(): ResponseData<UserInfoResData> {
        return ApiClient.instance.getApiService().getUserInfo()
    }

    suspend fun getUserInfo(): ResponseData<UserInfoResData> {
        val responseData = ApiClient.instance.getApiService().getUserInfo()
        // Only a code of 200 with non-null data is rebuilt, and any other code, or 200 with null
        // data, returns the original response untouched.
        if (responseData.code == 200 && responseData.data != null) {
            // the returned copy carries the decrypted mobile number and an empty fifth field
            return ResponseData(
                UserInfoResData(
                    responseData.data.contractChannel,
                    responseData.data.userStatus,
                    CipherHelper.instance.decrypt(responseData.data.mobileNo),
                    responseData.data.userId,
                    "",
                    responseData.data.accountList
                ),
                code = responseData.code,
                msg = responseData.msg
            )
        }

        return responseData
    }
}
