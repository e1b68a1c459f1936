/*
 * Sends privacy status updates and submissions through PrivacyApi; an update's result is converted
 * from Gson's untyped map form into PrivacyData objects and published in collectData, while a
 * submission only reports success through an optional callback.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.PrivacyApi
import com.google.gson.internal.LinkedTreeMap
import bridato.metro.xian.data.PrivacyData

open class PrivacyViewModel : BaseViewModel() {

    private val repository = PrivacyApi()

    val collectData = MutableLiveData<ArrayList<PrivacyData>>()

    fun fetchCollectData(type: String, status: Int) {
        request({
            repository.updatePrivacy(type, status)
        }, {
            val arrayList = ArrayList<PrivacyData>()
            // The safe cast yields null for a result of any other type, which leaves the published
            // list empty.
            val list = it as? ArrayList<LinkedTreeMap<String, Any>>
            if (!list.isNullOrEmpty()) {
                for (value in list) {
                    // Each field is read by its key and cast to nullable String, so a missing key
                    // becomes null.
                    val data = PrivacyData(value["logType"] as String?, value["logName"] as String?, value["logContent"] as String?, value["logTimes"] as String?, value["logDate"] as String?)
                    arrayList.add(data)
                }
            }
            collectData.value = arrayList
        })
    }

    fun uploadCollectData(type: String, content: String?, onSuccess: (() -> Unit)? = null) {
        request({
            repository.submitPrivacy(type, content)
        }, {}, { _, _ -> }, false, {
            onSuccess?.invoke()
        })
    }
}
