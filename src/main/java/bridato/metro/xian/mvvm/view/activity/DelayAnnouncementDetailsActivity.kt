/*
 * Shows one delay announcement, received as a serializable News extra, with a link that opens the
 * announcement URL when the news allows jumping.
 */
package bridato.metro.xian.mvvm.view.activity

import android.view.View
import app.ui.binding.DelayAnnouncementDetailsBinding
import app.viewmodel.BaseViewModel
import app.util.jumpToIntent
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.News

class DelayAnnouncementDetailsActivity : BaseActivity<DelayAnnouncementDetailsBinding, BaseViewModel>() {

    override fun initWidget() {
        super.initWidget()
        // The cast fails if the data extra is missing or not a News; there is no view model, so
        // all setup happens here.
        val news = intent.getSerializableExtra("data") as News
        mRoot.contentText.text = String.format("    %s", news.content)
        mRoot.issuerText.text = news.issuer
        mRoot.issueDateText.text = news.issueDate
        // INVISIBLE, unlike GONE, keeps the link's space in the layout.
        mRoot.downloadText.visibility = if (news.jumpFlag) View.VISIBLE else View.INVISIBLE

        setOnClickListener(*arrayOf(mRoot.downloadText)) {
            when (it) {
                mRoot.downloadText -> {
                    jumpToIntent(this, news.contentUrl, R.string.delay_jump_to_browser_error)
                }
            }
        }
    }

    override fun getTitleRes() = R.string.delay_announcement_title

    override fun provideBinding(): DelayAnnouncementDetailsBinding {
        return DelayAnnouncementDetailsBinding.inflate(layoutInflater)
    }
}
