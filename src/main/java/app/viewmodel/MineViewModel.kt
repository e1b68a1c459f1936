/*
 * Loads app configuration into configLiveData, decoding upgradeUrl with UrlDecoder before
 * publishing; failure publishes null without a toast, and user info handling comes from
 * UserInfoViewModel.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData

import app.util2.UrlDecoder

import bridato.metro.xian.data.AppConfig

class MineViewModel : UserInfoViewModel() {

    private val configRepository = app.account.model.AppConfigApi()

    val configLiveData = MutableLiveData<AppConfig?>()

    fun loadConfig() {
        request({ configRepository.fetchAppConfig() }, {
            configLiveData.value = it.apply {
                upgradeUrl = UrlDecoder.instance.decodeUrl(upgradeUrl)
            }
        }, { _, _ ->
            configLiveData.value = null
        })
    }

}
