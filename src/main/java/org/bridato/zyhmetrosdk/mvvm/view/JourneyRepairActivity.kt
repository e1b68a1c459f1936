/*
 * Shows a trip that still needs a station filled in and lets the user pick the missing one.
 * Tapping the missing end opens StationQueryActivity with the order number and which side is
 * missing. When that screen reports success, this one passes need_refresh back and closes.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.bean.JourneyList
import org.bridato.zyhmetrosdk.databinding.ZyhActivityJourneyRepairBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.BaseVM
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.StringExKt.toast
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 待补登行程: 缺少的进站或出站点击后选择站点补登, 成功后返回 need_refresh
 */
class JourneyRepairActivity : BaseActivity<ZyhActivityJourneyRepairBinding, BaseVM>() {
    private val mSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    override fun provideBinding() = ZyhActivityJourneyRepairBinding.inflate(layoutInflater)

    override fun provideTitle(): Int? = R.string.journey_to_fill

    override fun initWidget() {
        super.initWidget()
        // Without a JourneyList extra the screen keeps its layout defaults, and no click is bound.
        val journey = intent.getSerializableExtra("journey") as? JourneyList ?: return
        val placeholder = getString(R.string.placeholder_text)
        fun time(s: Long) = if (s > 0) mSdf.format(s * 1000L) else placeholder
        // 缺少出站记录时补出站, 否则补进站
        val isOut = journey.outStationName.isNullOrEmpty()
        // A null or empty entry station is shown as the prompt to fill it in.
        mRoot.tvStartStation.text = if (journey.inStationName.isNullOrEmpty()) getString(R.string.fill_in_station) else journey.inStationName
        // If both stations are missing, isOut is true, so only the exit station is clickable, even
        // though the entry label also shows its prompt.
        mRoot.tvEndStation.text = if (isOut) getString(R.string.fill_out_station) else journey.outStationName
        mRoot.tvStartTime.text = time(journey.inStationTime)
        mRoot.tvEndTime.text = time(journey.outStationTime)
        mRoot.tvStatus.text = getString(R.string.journey_to_fill)
        mRoot.tvMoneyOrStatus.text = getString(R.string.journey_to_fill)
        mRoot.tvOrderNumber.text = journey.orderNo
        mRoot.tvPayMethod.text = AppUtils.getPayMethodName(this, journey.payMethod)
        // Uses request code 1. onActivityResult does not check the code, so any OK result with
        // isSuccess true counts.
        val fill = {
            val intent = Intent(this, StationQueryActivity::class.java)
            intent.putExtra("orderNo", journey.orderNo)
            intent.putExtra("isOut", isOut)
            startActivityForResult(intent, 1)
        }
        (if (isOut) mRoot.tvEndStation else mRoot.tvStartStation).setOnClickListener { fill() }
        mRoot.tvCopy.setOnClickListener {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("orderNo", journey.orderNo))
            toast(getString(R.string.copy_success), this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needs both RESULT_OK and an isSuccess extra of true. Cancelling, or a missing extra,
        // leaves this screen open.
        if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra("isSuccess", false) == true) {
            setResult(Activity.RESULT_OK, Intent().putExtra("need_refresh", true))
            finish()
        }
    }
}
