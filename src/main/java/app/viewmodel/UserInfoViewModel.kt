/*
 * Fetches user info through UserInfoModel. On success it stores the info in UserSession.AppSession
 * before publishing it to userInfoResult, and on failure it shows a toast and publishes null.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.UserInfoModel
import app.util2.UserSession
import bridato.metro.xian.data.UserInfoResData

/**
 * 用户信息 ViewModel
 */
open class UserInfoViewModel : BaseViewModel() {

    private val repository = UserInfoModel()
    val userInfoResult = MutableLiveData<UserInfoResData?>()

    fun getUserInfo() {
        request(
            block = { repository.getUserInfo() },
            onSuccess = {
                UserSession.AppSession.setUserInfo(it)
                userInfoResult.value = it
            },
            onError = { code, msg ->
                showToast(code, msg)
                userInfoResult.value = null
            }
        )
    }
}
