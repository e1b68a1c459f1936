/*
 * Runs an Alipay authorization on an IO coroutine tied to the activity's lifecycle, then parses
 * the result and calls the listener on the main thread.
 */
package alipay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.util.LogUtilsKt.logInfo
import com.alipay.sdk.app.AuthTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AliPayHelper(val activity: AppCompatActivity) {
    val successCode = "9000"

    fun auth(info: String, listener: (Boolean, String) -> Unit) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result = AuthTask(activity).authV2(info, true)
            logInfo("支付宝返回:$result")

            val pair = AlipayResult(result, true).authCodePair
            withContext(Dispatchers.Main) {
                // The listener gets true only when the pair's first value equals successCode; the
                // second value is passed through unchanged.
                listener(pair.first == successCode, pair.second)
            }

        }
    }
}
