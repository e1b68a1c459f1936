/*
 * Lets a signed-in user submit a short text message. Without a login, a dialog offers to record
 * this screen as the pending destination and open the login flow. A counter under the field shows
 * the current length against 50. Submit checks the login again, rejects blank text and hands the
 * trimmed content to the view model. The field is cleared whenever the view model's submitting
 * value emits.
 */
package bridato.metro.xian.mvvm.view.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.fenvolin.xiansubway.R
import app.ui.binding.ActivityLeaveWordBinding
import app.viewmodel.LeaveWordViewModel
import app.util.PendingJumpHelper
import app.util.showToast
import app.util2.UserSession
import bridato.metro.xian.widget.NormalDialog

class LeaveWordActivity : BaseActivity<ActivityLeaveWordBinding, LeaveWordViewModel>() {

    /**
     * Only the confirm action gets a handler here; it records this screen's name as the pending
     * target before opening login.
     */
    private val leaveDialog: NormalDialog by lazy {
        NormalDialog(this, false)
            .setTitle(getString(R.string.hint))
            .setContent(getString(R.string.leave_word_dialog_content))
            .setCancelText(getString(R.string.leave_word_dialog_cancel))
            .setSureText(getString(R.string.leave_word_dialog_confirm))
            .setPositiveButton {
                PendingJumpHelper.INSTANCE.setPendingAndOpenLogin(this, "LeaveWordActivity")
            }
    }

    override fun initWidget() {
        super.initWidget()
        // Login is checked on entry and again at submit, since the user can stay on this screen
        // after dismissing the dialog.
        if (!UserSession.instance.isLoggedIn()) {
            leaveDialog.show()
        }
        mRoot.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter is recomputed after every edit; the 50 shown here is not checked
                // anywhere in this class.
                mRoot.contentLength.text = "${s?.length}/50"
            }
        })
        setOnClickListener(mRoot.tvSubmit) { view ->
            if (view == mRoot.tvSubmit) {
                if (!UserSession.instance.isLoggedIn()) {
                    leaveDialog.show()
                    return@setOnClickListener
                }
                // Trimming makes whitespace-only input count as empty, so it shows the hint toast
                // instead of being submitted.
                val content = mRoot.etContent.text.toString().trim()
                if (content.isEmpty()) {
                    showToast(getString(R.string.leave_word_et_hint))
                    return@setOnClickListener
                }
                viewModel?.uploadLeaveWord(content)
            }
        }
    }

    override fun getTitleRes(): Int {
        return R.string.leave_word_title
    }

    override fun provideViewModel(): Class<LeaveWordViewModel>? {
        return LeaveWordViewModel::class.java
    }

    override fun provideBinding(): ActivityLeaveWordBinding {
        return ActivityLeaveWordBinding.inflate(layoutInflater)
    }

    override fun subscribeUi() {
        super.subscribeUi()
        // Any emission clears the field, whatever value it carries.
        viewModel?.submitting?.observe(this, Observer {
            mRoot.etContent.text.clear()
        })
    }
}
