/*
 * Drives the login, registration and service-closing flows, and publishes each outcome as an
 * integer in its own LiveData. login chains into getAgreementUrl, which stores the agreement URLs
 * in AppConstants.AGREEMENT_URL and only then replaces the stored user info and sets mLoginState.
 * register stores the returned user info directly, and closeService reports success or two
 * specific failure codes through mCloseStatus.
 */
package org.bridato.zyhmetrosdk.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.bean.UserInfo
import org.bridato.zyhmetrosdk.mvvm.model.ConnectivityModel
import org.bridato.zyhmetrosdk.utils.UserManager

class ConnectivityVM : BaseVM() {
    private val mModel = ConnectivityModel()

    val mLoginState = MutableLiveData<Int?>()
    val mRegisterState = MutableLiveData<Int?>()
    val mCloseStatus = MutableLiveData<Int?>()

    /**
     * This runs as a second request with its own loading dialog. mLoginState ends as the given
     * status, 0 or 1200 from login, or as null when fetching the URLs fails.
     */
    private fun getAgreementUrl(info: UserInfo?, status: Int) {
        request({ mModel.getAgreementUrl() }, {
            AppConstants.AGREEMENT_URL.apply {
                seedAgreementUrl = it.seedAgreementUrl
                serviceAgreementUrl = it.serviceAgreementUrl
                userAgreementUrl = it.userAgreementUrl
            }
            // The user data is cleared before setUserInfo, and on the 1200 path info is null.
            UserManager.INSTANCE.clearUserData()
            UserManager.INSTANCE.setUserInfo(info)
            mLoginState.value = status
        }, { code, msg ->
            showToast(code, msg)
            mLoginState.value = null
        })
    }

    fun closeService() {
        request({ mModel.closeService() }, {
            // A successful close is marked by 0, while 1108 and 1109 from the error path share
            // this LiveData.
            mCloseStatus.value = 0
        }, { code, msg ->
            // these codes are reported through mCloseStatus instead of a toast
            when (code) {
                1108 -> mCloseStatus.value = 1108
                1109 -> mCloseStatus.value = 1109
                else -> showToast(code, msg)
            }
        })
    }

    fun login() {
        request({ mModel.login() }, {
            getAgreementUrl(it, 0)
        }, { code, msg ->
            if (code == 1200) {
                getAgreementUrl(null, code)
            } else {
                showToast(code, msg)
                mLoginState.value = null
            }
        })
    }

    fun register() {
        // With no onError, a failure shows the response message as a toast through BaseVM and
        // leaves mRegisterState unchanged.
        request({ mModel.register() }, {
            UserManager.INSTANCE.clearUserData()
            UserManager.INSTANCE.setUserInfo(it)
            mRegisterState.value = 0
        })
    }

}
