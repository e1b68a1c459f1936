/*
 * Loads app-wide data from AppConfigRepository through BaseViewModel.request. Theme and config
 * results go to LiveData after their URLs pass through UrlDecoder, and config also hands
 * loginConfig to AppConfigHolder. The agreement and usage-note loaders store decoded content in
 * AppPrefs instead. Each method is standalone, with no required call order.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.AppConfigRepository
import app.util2.AppConfigHolder
import app.util2.AppPrefs
import app.util2.UrlDecoder
import bridato.metro.xian.data.AppConfig
import bridato.metro.xian.data.AppThemeBean

class MainViewModel : BaseViewModel() {
    private val api by lazy { AppConfigRepository() }

    val configLiveData = MutableLiveData<AppConfig>()

    val themeLiveData = MutableLiveData<AppThemeBean>()

    fun getAppTheme() {
        request(
            block = { api.getAppTheme() },
            onSuccess = {
                if (it.resourceUrl.isNotEmpty()) {
                    // Only a non-empty resourceUrl is decoded, so an empty one reaches
                    // themeLiveData unchanged.
                    it.resourceUrl = UrlDecoder.instance.decodeUrl(it.resourceUrl)
                }
                themeLiveData.value = it
            },
            onError = { code, _ ->
                // A failure reported with code 200 clears the stored theme
                if (code == 200) {
                    AppPrefs.instance.clearThemeName()
                }
            }
        )
    }

    fun getConfig() {
        request(
            block = { api.getAppConfig() },
            onSuccess = {
                it.apply {
                    // Unlike the theme URL, upgradeUrl is decoded with no empty check.
                    // AppConfigHolder is set before configLiveData, so it is already in place when
                    // observers run.
                    upgradeUrl = UrlDecoder.instance.decodeUrl(upgradeUrl)
                }
                AppConfigHolder.setLoginConfig(it.loginConfig)
                configLiveData.value = it
            }

        )
    }

    /**
     * The empty onError keeps failures silent, and whatever content AppPrefs already holds stays
     * as it was.
     */
    fun getDayAgreement() {
        request(
            block = { api.getDayTicketAgreement() },
            onSuccess = {
                AppPrefs.instance.saveDayAgreementContent(UrlDecoder.instance.decodeUrl(it.agreementContent))
            },
            onError = { _, _ -> }
        )
    }

    fun getFamilyAgreement() {
        request(
            block = { api.getFamilyTicketAgreement() },
            onSuccess = {
                AppPrefs.instance.saveFamilyAgreementContent(UrlDecoder.instance.decodeUrl(it.agreementContent))
            },
            onError = { _, _ -> }
        )
    }

    /**
     * The usage note is read from the response's agreementContent field.
     */
    fun getQrCodeContent() {
        request(
            block = { api.getQrCodeUsageNote() },
            onSuccess = {
                AppPrefs.instance.saveQrCodeContent(UrlDecoder.instance.decodeUrl(it.agreementContent))
            },
            onError = { _, _ -> }
        )
    }
}
