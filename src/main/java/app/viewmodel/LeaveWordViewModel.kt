/*
 * Posts a user's message to the server through RequestViewModel.postRequest and reports the
 * outcome with toasts, while submitting changes on each success so observers can react to every
 * send.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.model.RequestViewModel
import app.util.toRequestBody
import com.fenvolin.xiansubway.R

/**
 * 留言
 */
class LeaveWordViewModel : BaseViewModel() {

    private val api by lazy { RequestViewModel() }

    val submitting = MutableLiveData<Boolean>()

    fun uploadLeaveWord(message: String) {
        val params = hashMapOf<String, Any>()
        params["dataType"] = "8630"
        // The text is nested under a "content" key before the whole map is converted into a
        // request body.
        params["messageContent"] = mapOf("content" to message)
        // On failure, an empty error message falls back to leave_word_submit_error; otherwise the
        // returned text is shown.
        request({ api.postRequest(params.toRequestBody()) }, {
            // Flip the flag so observers are notified of every successful submit
            submitting.value = submitting.value != true
            showToast(msg = R.string.leave_word_submit_success)
        }, onError = { _, m -> showToast(msg = if (m.isEmpty()) R.string.leave_word_submit_error else m) })
    }
}
