/*
 * Clears the app cache, WebView storage and cookies, reports the cache size as text through
 * cacheSize, and sets logoffSuccess to true when the business status request succeeds.
 */
package app.viewmodel

import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.lifecycle.MutableLiveData
import app.account.model.BizStatusApi
import app.util2.CacheManager
import bridato.metro.xian.app.MApplication

class SettingViewModel : BaseViewModel() {

    /**
     * Created lazily, so the API object exists only once logoff first runs.
     */
    private val repository: BizStatusApi by lazy {
        BizStatusApi()
    }

    val logoffSuccess = MutableLiveData<Boolean>()
    val cacheSize = MutableLiveData<String>()

    fun clearCache() {
        CacheManager.clearCache(MApplication.instance)
        WebStorage.getInstance().deleteAllData()
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        // Writes the emptied cookie store to persistent storage.
        cookieManager.flush()
        // The size is set directly rather than measured again after clearing.
        cacheSize.value = "0M"
    }

    fun refreshCacheSize() {
        cacheSize.value = CacheManager.getCacheSize(MApplication.instance)
    }

    fun logoff() {
        request({
            repository.fetchBizStatus()
        }, {
            logoffSuccess.value = true
        })
    }
}
