/*
 * Submits an identity card number and name for real-name verification through RealNameModel. On
 * success it stores the result in UserSession, sets submitSuccess to true and uploads collected
 * data with the arguments "1" and "2" through the inherited helper.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.RealNameModel
import app.util2.UserSession

/**
 * Description: 实名认证资料录入 ViewModel
 */
class InformationSubmissionViewModel :PrivacyViewModel() {

    private val realNameModel = RealNameModel()

    val submitSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun realName(identityCardNo: String,realName: String) {
        request({
            realNameModel.verifyRealName(identityCardNo,realName)
        }, {
            UserSession.instance.setRealName(it)
            submitSuccess.value = true
            uploadCollectData("1", null)
            uploadCollectData("2", null)
        })
    }

}
