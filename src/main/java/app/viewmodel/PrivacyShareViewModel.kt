/*
 * Fetches the share-list agreement text and keeps a saved copy for when the fetch fails.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.AppConfigRepository
import app.util2.AppPrefs

open class PrivacyShareViewModel : BaseViewModel() {

    private val shareRepo = AppConfigRepository()

    val agreement = MutableLiveData<String>()

    fun loadShareList() = request({ shareRepo.getShareListAgreement() }, {
        agreement.value = it.agreementContent
        // This is stored so the failure callback below can post the last saved text instead.
        AppPrefs.instance.saveShareList(it.agreementContent)
    }, { _, _ -> agreement.value = AppPrefs.instance.getShareList() })

}
