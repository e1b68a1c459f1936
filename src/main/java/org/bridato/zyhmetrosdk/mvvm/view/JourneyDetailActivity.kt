/*
 * Shows one trip passed in as a serialized JourneyList extra: stations, times, amounts, order
 * number and pay method. Overtime rows and fill markers appear only when the trip's fields call
 * for them. Copying the order number and opening the FAQ happen locally. Repaying goes through
 * JourneyVM, and its mRepay LiveData closes the screen with a result.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.bean.JourneyList
import org.bridato.zyhmetrosdk.databinding.ZyhActivityJourenyDetailBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.JourneyVM
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.StringExKt.toast
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 行程详情; 支付失败(4)的行程可点击状态补缴, 成功后返回 need_refresh
 */
internal class JourneyDetailActivity : BaseActivity<ZyhActivityJourenyDetailBinding, JourneyVM>() {
    /**
     * Trip times are in seconds, so they are multiplied by 1000 before formatting.
     */
    private val mSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    override fun provideBinding() = ZyhActivityJourenyDetailBinding.inflate(layoutInflater)

    override fun provideViewModel(): Class<JourneyVM>? = JourneyVM::class.java

    override fun provideTitle(): Int? = R.string.journey_detail

    override fun initWidget() {
        super.initWidget()
        // A missing extra, or one that is not a JourneyList, returns early and leaves the layout's
        // own texts in place.
        val journey = intent.getSerializableExtra("journey") as? JourneyList ?: return
        val placeholder = getString(R.string.placeholder_text)
        // Zero or negative seconds show the placeholder instead of a date.
        fun time(s: Long) = if (s > 0) mSdf.format(s * 1000L) else placeholder
        mRoot.tvStartArea.text = journey.inStationName ?: placeholder
        mRoot.tvEndArea.text = journey.outStationName ?: placeholder
        mRoot.tvStartTime.text = time(journey.inStationTime)
        mRoot.tvEndTime.text = time(journey.outStationTime)
        // Fill markers appear only when the trip status is not 0 and the station name is known.
        mRoot.tvFillStart.visibility = if (journey.tripStatus != 0 && journey.inStationName != null) View.VISIBLE else View.GONE
        mRoot.tvFillEnd.visibility = if (journey.tripStatus != 0 && journey.outStationName != null) View.VISIBLE else View.GONE
        // Amounts are in fen: a payAmount of 250 gives 2.5 to the money format.
        val money = getString(R.string.money_format, journey.payAmount.toFloat() / 100)
        mRoot.tvTravelCosts.text = money
        mRoot.tvAmountReceivable.text = money
        // The received amount is shown only for payStatus 3; every other status shows the
        // placeholder.
        mRoot.tvMoneyReceived.text = if (journey.payStatus == 3) money else placeholder
        mRoot.tvMoneyOrStatus.text = money
        mRoot.tvOrderNumber.text = journey.orderNo
        mRoot.tvPayMethod.text = AppUtils.getPayMethodName(this, journey.payMethod)
        // Every status other than 3 gets the payment-failed label, including 0, 1, 2 and 99.
        mRoot.tvOrderStatus.text = getString(if (journey.payStatus == 3) R.string.journey_completed else R.string.journey_pay_fail)
        mRoot.tvStatus.text = mRoot.tvOrderStatus.text
        // 超时行程才显示超时信息
        val overtime = if (journey.amountStatus == 1) View.VISIBLE else View.GONE
        listOf(mRoot.tvTimeOutStatus, mRoot.tvOverTime, mRoot.tvTitleOverTime, mRoot.tvOvertimeFee, mRoot.tvTitleOvertimeFee)
            .forEach { it.visibility = overtime }
        mRoot.tvCopy.setOnClickListener {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("orderNo", journey.orderNo))
            toast(getString(R.string.copy_success), this)
        }
        mRoot.tvAskQuestions.setOnClickListener {
            WebActivity.goActivity(this, getString(R.string.function_dialog_faq), AppUtils.getCommonQuestionUrl())
        }
        // Only status 4 makes the status text clickable for repaying.
        if (journey.payStatus == 4) {
            mRoot.tvStatus.setOnClickListener { mViewModel?.repay(journey.orderNo) }
        }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        mViewModel?.mRepay?.observe(this) {
            // A false or null value leaves the screen open. A true value returns need_refresh as
            // true with RESULT_OK.
            if (it == true) {
                setResult(Activity.RESULT_OK, Intent().putExtra("need_refresh", true))
                finish()
            }
        }
    }
}
