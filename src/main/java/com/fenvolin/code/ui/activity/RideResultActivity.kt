/*
 * Shows the result screen after a bus-code ride event: an entry or exit header chosen by the ride
 * info's eventType, a rotating program banner, and, once a remote JSON state file has loaded,
 * departure times and interchange lines. initViews reads the Serializable "rideResultInfo" extra,
 * or falls back to an empty object with an empty program list. It then fills the header, sets up
 * and fills the banner, and starts fetchState. fetchState runs on an OkHttp worker thread, stores
 * the parsed list in linesInfo, and posts updateLineInfo to the UI thread, which reads both
 * linesInfo and rideResultInfo. onPause stops the banner and onResume starts it again.
 */
package com.fenvolin.code.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityRideResultBinding
import com.fenvolin.code.model.RideResultInfo
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.getString
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.common.utils.ToastUtil
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import ride.result.banner.adapter.ProgramBannerAdapter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * ARouter opens this screen by this path, and initViews reads the ride data from the
 * "rideResultInfo" extra.
 */
@Route(path = "/code/RideResultActivity")
class RideResultActivity : BaseBindingActivity<ActivityRideResultBinding, BusCodeViewModel>() {
    /**
     * Read once in initViews and used by every view-update method; updateBanner force-unwraps its
     * programList size, so the fallback object needs a non-null list.
     */
    private var rideResultInfo: RideResultInfo? = null
    /**
     * Line table from state.json. Each map holds "navTitle", "start", "end" and a "listStation"
     * list of station maps. It stays null until fetchState parses a response, and updateLineInfo
     * does nothing while it is null.
     */
    private var linesInfo: List<Map<String, Any>>? = null
    override fun getDefaultTitle(): String = ""

    override fun getLayoutRes(): Int = R.layout.activity_ride_result
    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Adds a "完成" text option to the title bar, and tapping it closes the screen.
        val optionTv = TextView(this)
        optionTv.text = "完成"
        optionTv.textSize = 14f
        optionTv.setTextColor(Color.parseColor("#F5533C"))
        titleBar?.addOption(optionTv)?.setOnOptionItemClickListener { titleBarOption, view ->

            finish()
        }
        // A missing extra gives null here, so a blank RideResultInfo takes its place below.
        rideResultInfo =
            intent.getSerializableExtra("rideResultInfo") as RideResultInfo?
        if (rideResultInfo == null) {
            rideResultInfo = RideResultInfo()
            // Gives the fallback object a non-null, empty program list, so updateBanner hides the
            // banner instead of failing on a null size.
            if (rideResultInfo?.programList == null || rideResultInfo?.programList!!.isEmpty()) {
                rideResultInfo?.programList = mutableListOf()
            }
        }
        // Order matters: initBanner creates the adapter before updateBanner pushes data, and the
        // line section is only filled later, when fetchState's callback runs.
        updateWayInOut()
        initBanner()
        updateBanner(rideResultInfo?.programList)
        fetchState()
    }

    /**
     * Builds the URL from the "cdn.url" system property, or the default shown, plus
     * "/json/state.json", using a new client on each call. A network failure shows a retry toast.
     * Responses other than 200 are ignored.
     */
    fun fetchState() {
        val okHttpClient = OkHttpClient()
        val request =
            Request.Builder().url(System.getProperty("cdn.url", "https://cdn.example") + "/json/state.json")
                .build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtil.showShort("小主请重试")
            }

            override fun onResponse(call: Call, response: Response) {
                val code: Int = response.code
                if (code == 200) {
                    // Only HTTP 200 reaches this point.
                    val bodyJson = response.body!!.string()
                    val gson = Gson()
                    try {
                        // Gson turns the untyped data field into lists and string-keyed maps, and
                        // the cast depends on that. A parse or cast error is only printed, and
                        // linesInfo keeps its earlier value.
                        val apiResponse = gson.fromJson(bodyJson, ApiResponse::class.java)
                        linesInfo = apiResponse.data as MutableList<Map<String, Any>>?
                        runOnUiThread {
                            updateLineInfo()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }
            }
        })
    }

    /**
     * Sets up the banner once: an adapter over the current program list, a 3000 ms loop, rounded
     * corners and rectangle indicators 3 dp high. Indicators are 3 dp wide when normal and 10 dp
     * when selected, 3 dp apart, light gray and white.
     */
    fun initBanner() {
        // Ties the banner's playback to this activity's lifecycle.
        mBinding.banner.addBannerLifecycleObserver(this)
        mBinding.banner.setAdapter(ProgramBannerAdapter(rideResultInfo?.programList))
        mBinding.banner.setLoopTime(3000)
        mBinding.banner.setIndicator(RectangleIndicator(this))
        mBinding.banner.setBannerRound2(getPx(6.0f).toFloat())
        mBinding.banner.setIndicatorHeight(BannerUtils.dp2px(3f).toInt())
        mBinding.banner.setIndicatorWidth(
            BannerUtils.dp2px(3f).toInt(),
            BannerUtils.dp2px(10f).toInt()
        )
        mBinding.banner.setIndicatorSpace(BannerUtils.dp2px(3f).toInt())
        mBinding.banner.setIndicatorNormalColor(resources.getColor(com.fenvolin.common.R.color.layer_light_gray))
        mBinding.banner.setIndicatorSelectedColor(resources.getColor(com.fenvolin.common.R.color.white))
        mBinding.banner.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                // Opens the tapped program through SchemeManager. The position is checked against
                // the current list, so with two items a position of 2 is ignored.
                val programList = rideResultInfo?.programList
                if (programList != null) {
                    if (programList.isNotEmpty()) {
                        if (programList.size > position) {
                            val advertInfo = programList[position]
                            SchemeManager.startPage(advertInfo)
                        }
                    }
                }
            }
        })
    }

    /**
     * Handles taps by view id. Both station ids open the station detail page, with lineName,
     * stationId and stationName appended as query pairs to the base; StringBuilder writes a null
     * field as the text "null".
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_line_station_more, R.id.btn_look_up_station -> {
                val s = StringBuilder()
                    .append(AppConfig.UNIAPP_STATION_DETAIL)
                    .append("&lineName=").append(rideResultInfo?.lineName)
                    .append("&stationId=").append(rideResultInfo?.stationId)
                    .append("&stationName=")
                    .append(rideResultInfo?.stationName).toString()
                SchemeManager.startCommonJump(s)
            }
            // The store button jumps to the score page configured in AppConfig.
            R.id.btn_look_up_store -> {
                SchemeManager.startCommonJump(AppConfig.FLUTTER_MY_SCORE)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.banner.stop()
    }

    override fun onResume() { //需要在onResume中手动重新调用start();
        super.onResume()
        mBinding.banner.start()
    }

    /**
     * Builds "stationName(lineName)" and colours everything from the end of the station name
     * onward with lineColour. For example, station "A" and line "1" give "A(1)", and the span
     * covers 1..4, that is "(1)". If the station name is null, the span starts at 0.
     * Color.parseColor throws on a badly formed colour string.
     */
    fun setStationTitle(tv: TextView) {
        val stationName = String.format(
            "%s(%s)",
            rideResultInfo?.stationName, rideResultInfo?.lineName
        )
        val style = SpannableStringBuilder(stationName)
        val foregroundColorSpan = ForegroundColorSpan(
            Color.parseColor(rideResultInfo?.lineColour)
        )
        style.setSpan(
            foregroundColorSpan,
            rideResultInfo?.stationName?.length ?: 0,
            stationName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        tv.text = style
    }

    /**
     * Only eventType "1" counts as entry: the in panel, entry icon, "欢迎进站" and the entry tips. Any
     * other value, null included, shows the exit layout.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateWayInOut() {
        mBinding.let {
            if (rideResultInfo?.eventType == "1") {
                it.clWayIn.visibility = View.VISIBLE
                it.clWayOut.visibility = View.GONE
            } else {
                it.clWayIn.visibility = View.GONE
                it.clWayOut.visibility = View.VISIBLE
            }
            val drawable = resources.getDrawable(
                if (rideResultInfo?.eventType == "1") R.drawable.icon_way_in else R.drawable.icon_way_out
            )
            // setCompoundDrawables draws nothing unless bounds are set, so the icon gets its
            // minimum size here.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            it.tvInOut.setCompoundDrawables(drawable, null, null, null)
            it.tvInOut.text = if (rideResultInfo?.eventType == "1") "欢迎进站" else "已出站"
            it.tvStationName.text = rideResultInfo?.stationName
            it.tvTips.text = getText(
                if (rideResultInfo?.eventType == "1") R.string.station_tips_way_in else R.string.station_tips_way_out
            )
        }
    }

    /**
     * Adds one pill to flLines for each interchange line. Each pill reads "<exName>号线" in white on
     * a rounded background of exColor, is 24 converted px high, has 14 px side padding, and has
     * right and vertical margins. The views are appended without clearing earlier ones.
     */
    fun addExchangeLines(exchangeDTOS: List<RideResultInfo.ExchangeDTO>) {
        for (exchangeDTO in exchangeDTOS) {
            val textView = TextView(this)
            val lineStr = String.format("%s号线", exchangeDTO.exName)
            textView.text = lineStr
            textView.setTextColor(Color.WHITE)
            textView.textSize = 14f
            val drawable = GradientDrawable()
            drawable.setColor(Color.parseColor(exchangeDTO.exColor))
            drawable.cornerRadius = getPx(24.0f).toFloat()
            textView.background = drawable
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getPx(24)
            )
            layoutParams.rightMargin = getPx(10)
            layoutParams.topMargin = getPx(6)
            layoutParams.bottomMargin = getPx(6)
            textView.layoutParams = layoutParams
            textView.setPadding(getPx(14), 0, getPx(14), 0)
            mBinding.flLines.addView(textView)
        }
    }

    /**
     * A null or empty list hides the banner. Otherwise the data is set, and a single item turns
     * off the auto loop, the indicator and swiping.
     */
    fun updateBanner(commonAdInfos: List<ConfigBlock>?) {
        if (commonAdInfos == null || commonAdInfos.isEmpty()) {
            mBinding.banner.visibility = View.GONE
        } else {
            mBinding.banner.visibility = View.VISIBLE
            mBinding.banner.setDatas(commonAdInfos)
            val layoutParams = mBinding.banner.layoutParams
            // The size comes from rideResultInfo.programList, not from the argument; initViews
            // passes that same list.
            val size = rideResultInfo?.programList?.size!!
            if (size <= 1) {
                mBinding.banner.isAutoLoop(false)
                mBinding.banner.indicator.indicatorView.visibility = View.GONE
                mBinding.banner.setUserInputEnabled(false)
            } else {
                mBinding.banner.isAutoLoop(true)
                mBinding.banner.indicator.indicatorView.visibility = View.VISIBLE
                mBinding.banner.setIndicatorNormalColor(resources.getColor(com.fenvolin.common.R.color.layer_light_gray))
                mBinding.banner.setIndicatorSelectedColor(resources.getColor(com.fenvolin.common.R.color.white))
                mBinding.banner.setUserInputEnabled(true)
            }
            // Width is the screen width minus 24 converted px, and height keeps a 351:85 ratio.
            // For example, a width of 1056 gives 85*1056/351 = 255.7, truncated to 255.
            layoutParams.width = resources.displayMetrics.widthPixels - getPx(24)
            layoutParams.height = (85.0f * layoutParams.width / 351.0f).toInt()
            mBinding.banner.layoutParams = layoutParams
        }
    }

    /**
     * Runs on the main thread after a fetch. For entry, it finds lines whose navTitle contains
     * lineName and then the station whose name matches. It fills the directions "往start" and
     * "往end" and the time ranges one~three and two~four, and a later match overwrites an earlier
     * one. For exit, only the title is set.
     */
    fun updateLineInfo() {
        if (linesInfo == null) return
        if (rideResultInfo?.eventType == "1") {
            setStationTitle(mBinding.tvLineStationNameIn)
            for (info in linesInfo!!) {
                if (!TextUtils.isEmpty(rideResultInfo?.lineName) && getString(
                        info,
                        "navTitle",
                        ""
                    ).contains(rideResultInfo?.lineName!!)
                ) {
                    val listStation =
                        info["listStation"] as ArrayList<Map<String, Any>>

                    for (station in listStation) {
                        val stationName = getString(station, "station", "")
                        if (stationName == rideResultInfo?.stationName) {
                            mBinding.tvToStation.text =
                                String.format("往%s", getString(info, "start", ""))
                            mBinding.tvToStation1.text =
                                String.format("往%s", getString(info, "end", ""))
                            mBinding.tvTime.text = String.format(
                                "%s~%s",
                                getString(station, "one", ""),
                                getString(station, "three", "")
                            )
                            mBinding.tvTime1.text = String.format(
                                "%s~%s",
                                getString(station, "two", ""),
                                getString(station, "four", "")
                            )
                        }
                    }
                }
            }
            // This test is true when exchange is null (null != false) and when it is empty, so
            // both cases hide the nearby-lines block.
            if (rideResultInfo?.exchange?.isEmpty() != false) {
                mBinding.llNearLine.visibility = View.GONE
            } else {
                mBinding.llNearLine.visibility = View.VISIBLE
                addExchangeLines(rideResultInfo?.exchange!!)
            }
        } else {
            // Exit uses the other title view and shows no times or interchange lines.
            setStationTitle(mBinding.tvLineStationName)
        }
    }
}
