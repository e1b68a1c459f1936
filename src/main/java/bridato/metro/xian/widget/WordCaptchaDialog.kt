/*
 * Shows a word-click captcha in a dialog: it loads a challenge image and word list from the
 * server, then sends the user's tapped coordinates back to be checked. A load (request type 0)
 * stores a token and secret key, and a check (type 1) needs both, so a check depends on an earlier
 * successful load. On success the dialog closes and passes the token from the check response to
 * onConfirm. On failure it resets the image and loads a new challenge. Both requests run on the IO
 * dispatcher and update the views on the Main dispatcher.
 */
package bridato.metro.xian.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.network.ApiClient
import app.network.ApiException
import app.util.getFormattedString
import app.util.getAppString
import app.util.LogUtilsKt.logErrorWithTag
import app.util.toast
import app.util.toRequestBody
import app.util2.AesEncryptor
import app.util2.Base64BitmapDecoder
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.MachineVerificationBean
import bridato.metro.xian.data.ResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onConfirm receives the token from the check response, not the challenge token kept in the token
 * field.
 */
class WordCaptchaDialog(context: Context, private val onConfirm: (token: String) -> Unit) :
    Dialog(context) {

    private var contentView: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_word_captcha, null)

    private var imageView: WordImageView = contentView.findViewById(R.id.iv_image)

    private var closeBtn: View = contentView.findViewById(R.id.view_close)

    private var refreshBtn: View = contentView.findViewById(R.id.view_refresh)

    private var resultTv: AppCompatTextView = contentView.findViewById(R.id.tv_result_hint)

    /**
     * Both fields start empty and are replaced by each successful load, so checkCaptcha uses
     * whatever the latest load stored.
     */
    private var token = ""
    private var key = ""

    init {
        setContentView(contentView)
        setCanceledOnTouchOutside(false)
        setWindowPosition()
        closeBtn.setOnClickListener {
            dismiss()
        }
        refreshBtn.setOnClickListener {
            getWordData()
        }
        // A challenge is requested as soon as the dialog is constructed, before show() is called.
        getWordData()
        imageView.setWordListener(object : WordImageView.WordListener {
            // The coordinate string from the image view is passed to checkCaptcha unchanged.
            override fun onWord(coordinateStr: String) {
                checkCaptcha(coordinateStr)
            }
        })
    }

    private fun checkCaptcha(s: String) {
        val map = HashMap<String, Any>()
        map["type"] = 1
        map["token"] = token
        // The points are encrypted with the key from the latest load and sent together with that
        // load's token.
        map["pointJson"] = AesEncryptor().encrypt(s, key)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = withContext<ResponseData<MachineVerificationBean>>(Dispatchers.IO) {
                    // Any exception from the request becomes a ResponseData through ApiException
                    // instead of propagating, so the code below always has a result to inspect.
                    val response = try {
                        val apiService = ApiClient.instance.apiService
                        apiService.getCaptcha(map.toRequestBody())
                    } catch (e: Throwable) {
                        logErrorWithTag("request error ${e.message}", "异常")
                        return@withContext ApiException.factory.fromThrowable(e).toResponse()
                    }
                    // an expired login is turned into a dedicated error response
                    if (response.code == 2501) {
                        logErrorWithTag("request auth invalid 登录超时", "异常")
                        ApiException(2501, "token is invalid", null).toResponse()
                    } else {
                        response
                    }
                }
                // Success needs both code 200 and non-null data; a 200 response without data takes
                // the failure path.
                if (result.code == 200 && result.data != null) {
                    dismiss()
                    getAppString(R.string.word_captcha_success).toast()
                    onConfirm(result.data.token)
                    return@launch
                }
                result.msg.toast()
                // A failed check clears the taps and fetches a new challenge, which replaces token
                // and key.
                imageView.reset()
                getWordData()
            } catch (e: Exception) {
                e.message.toast()
            }
        }
    }

    private fun getWordData() {
        // The image is cleared and the black loading hint is shown before the request starts.
        imageView.reset()
        resultTv.text = "数据加载中......"
        resultTv.setTextColor(Color.BLACK)
        val map = HashMap<String, Any>()
        map["type"] = 0
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = withContext<ResponseData<MachineVerificationBean>>(Dispatchers.IO) {
                    val response = try {
                        val apiService = ApiClient.instance.apiService
                        apiService.getCaptcha(map.toRequestBody())
                    } catch (e: Throwable) {
                        logErrorWithTag("request error ${e.message}", "异常")
                        return@withContext ApiException.factory.fromThrowable(e).toResponse()
                    }
                    // an expired login is turned into a dedicated error response
                    if (response.code == 2501) {
                        logErrorWithTag("request auth invalid 登录超时", "异常")
                        ApiException(2501, "token is invalid", null).toResponse()
                    } else {
                        response
                    }
                }
                if (result.code == 200) {
                    // If the response is 200 but data is null, nothing is updated and the loading
                    // hint stays.
                    result.data?.let { data ->
                        imageView.setUp(
                            Base64BitmapDecoder.instance.decodeToBitmap(data.originalImageBase64)
                        )
                        imageView.setSize(data.wordList.size)
                        token = data.token
                        key = data.secretKey
                        // The words are joined with a full-width comma, then the last comma is
                        // removed, so A, B, C become "A，B，C".
                        val buffer = StringBuffer()
                        data.wordList.forEach {
                            buffer.append("$it，")
                        }
                        buffer.deleteCharAt(buffer.length - 1)
                        resultTv.text = getFormattedString(R.string.word_captcha_hint, "$buffer")
                    }
                } else {
                    result.msg.toast()
                }
            } catch (e: Exception) {
                e.message.toast()
            }
        }
    }

    private fun setWindowPosition(): WordCaptchaDialog {
        window?.let { window ->
            val attributes = window.attributes
            val outMetrics = DisplayMetrics()
            window.windowManager?.defaultDisplay?.getMetrics(outMetrics)
            var allSpace = outMetrics.widthPixels
            // 10dp becomes pixels, so on a 1080px-wide screen at density 3 the pad is 30 and the
            // width is 1080 - 60 = 1020.
            var pad = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                context.resources.displayMetrics
            ).toInt()
            allSpace -= pad * 2
            attributes?.width = allSpace
            window.attributes = attributes
        }
        // Returns the dialog for chaining; init ignores the return value.
        return this
    }
}
