/*
 * Shows a cached opening ad with a three-second countdown, or goes straight to the tab screen when
 * no usable ad is cached. initData picks the path through getAdState. showAd loads the image from
 * a local file and starts the timer. Each way out (timer end, tapping the ad, tapping the
 * countdown) runs through enterMain, which routes to "/app/tab" and finishes this screen once
 * routing arrives. countDownTimer is the shared state: it is cancelled before a tap leaves and in
 * onDestroy, so a pending onFinish cannot call enterMain again.
 */
package com.fenvolin.xiansubway.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.databinding.ActivityAdInfoBinding
import java.io.File

@Route(path = "/app/AdInfoActivity")
class AdInfoActivity : BaseBindingActivity<ActivityAdInfoBinding, BaseViewModel>() {

    var countDownTimer: CountDownTimer? = null


    override fun initData() {
        // A state of 1 means an ad image is available; any other value skips the ad entirely.
        if (getAdState() == 1) {
            showAd()
        } else {
            enterMain(null)
        }
    }

    fun getAdState(): Int {
        val adInfo = CacheDataUtil.openAdInfo
        // Returns 1 only when cached ad info exists and its iconUrl is non-empty; null info or an
        // empty URL both give 0.
        return if (adInfo != null && !TextUtils.isEmpty(adInfo.iconUrl)) 1 else 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    fun enterMain(link: String?) {
        // Disabling both tap targets stops a second tap from starting another navigation while the
        // first is under way.
        mBinding.llAd.isClickable = false
        mBinding.llCountDown.isClickable = false
        ARouter.getInstance().build("/app/tab").navigation(
            this,
            object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    // This screen finishes only when the route arrives, so it stays open if
                    // navigation to the tab screen does not arrive.
                    finish()
                }
            })
        // The ad's own target is started right after the tab screen is requested; a null or empty
        // link opens only the tab screen.
        if (!link.isNullOrEmpty()) {
            //跳转到广告目标页
            SchemeManager.startCommonJump(link)
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_ad -> {
                val adInfo = CacheDataUtil.openAdInfo
                countDownTimer?.cancel()
                // A null adInfo or targetUrl falls through to a plain entry into the main screen.
                enterMain(adInfo?.targetUrl)
            }
            R.id.ll_count_down -> {
                mBinding.llCountDown.isClickable = false
                countDownTimer?.cancel()
                enterMain(null)
            }
            else -> {
            }
        }
    }

    fun showAd() {
        val adInfo = CacheDataUtil.openAdInfo
        mBinding.llAd.visibility = View.VISIBLE
        mBinding.llCountDown.visibility = View.VISIBLE
        // iconUrl is loaded as a local file path; showAd is reached only after getAdState found it
        // non-empty.
        Glide.with(this).load(File(adInfo?.iconUrl!!)).into(mBinding.ivAd)
        startCountDown(3000L)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_ad_info
    }

    override fun getTitleBarType(): Int {
        return 0
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    fun startCountDown(l: Long) {
        // Integer division shows whole seconds: 3000 ms shows "3".
        mBinding.tvCountDown.text = (l / 1000).toString()
        // Cancelling first keeps a repeated call from leaving two timers running.
        countDownTimer?.cancel()
        // A 100 ms tick keeps the second count close to real time, e.g. 2950 ms left shows "2".
        countDownTimer = object : CountDownTimer(l, 100) {
            override fun onFinish() {
                enterMain(null)
            }

            override fun onTick(l: Long) {
                mBinding.tvCountDown.text = (l / 1000).toString()
            }

        }
        countDownTimer?.start()
    }
}
