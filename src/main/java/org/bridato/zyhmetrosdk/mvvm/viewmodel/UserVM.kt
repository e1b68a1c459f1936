/*
 * Fetches user info through UserModel and publishes it to mUserInfoResult, posting null on
 * failure, so observers must handle null. A successful fetch also refreshes the cached user's pay
 * methods.
 */
package org.bridato.zyhmetrosdk.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import org.bridato.zyhmetrosdk.bean.UserInfo
import org.bridato.zyhmetrosdk.mvvm.model.UserModel
import org.bridato.zyhmetrosdk.utils.UserManager

open class UserVM : BaseVM() {
    private val mModel = UserModel()
    val mUserInfoResult = MutableLiveData<UserInfo?>()

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        request({ mModel.getUserInfo() }, {
            // If UserManager holds no cached user, the copy is skipped and the fetched object is
            // still published.
            val userInfo = UserManager.INSTANCE.userInfo
            userInfo?.apply {
                payMethodList = it.payMethodList // 将支付方式同步到缓存的用户信息中
            }
            mUserInfoResult.value = it
        }, { _, _ -> mUserInfoResult.value = null }, false)
    }
}
