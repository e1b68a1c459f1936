/*
 * Builds the home screen from server-driven config blocks. initViews sets up pull-to-refresh, the
 * two banners, the function grid and the news list. initData subscribes to the view model's
 * LiveData, and refreshData asks the view model to reload. When block types arrive,
 * dispatchBlockTypes passes each block's program list to the renderer for its display position, so
 * each section is filled or hidden on its own. Clicks go through SchemeManager, except function
 * items with special targets, which take their own paths.
 */
package com.fenvolin.xiansubway.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.app.home.adapter.HomeFunAdapter
import com.app.main.adapter.HomeBannerAdapter
import app.main.ui.adapter.NewsAdapter
import com.fenvolin.xiansubway.fragment.ShopDialogFragment
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.BaseDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.NewActivitiesAlertDialog
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.ConfigBlockType
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.DateUtil
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.common.widget.pagerlayoutmanager.PagerGridSnapHelper
import com.fenvolin.xiansubway.R
import com.fenvolin.xiansubway.databinding.FragmentHomeBinding
import com.fenvolin.xiansubway.entity.ParamsInfo
import com.fenvolin.xiansubway.viewmodel.HomeViewModel
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils

class HomeFragment : BaseBindingFragment<FragmentHomeBinding, HomeViewModel>(), View.OnClickListener {
    private var mFunAreaAdapter: HomeFunAdapter? = null
    private var mNewsAdapter: NewsAdapter? = null
    /**
     * Time in milliseconds of the last accepted XABANK jump; handleBlockTarget drops any jump made
     * within 10,000 ms of it.
     */
    private var lastXabankJumpTime: Long = 0
    /**
     * Items behind the top banner. The click listener indexes into this list by position, and
     * showTopBanner replaces it on each data update.
     */
    private var mTopBannerItems: MutableList<ConfigBlock> = ArrayList()
    /**
     * Items behind the second banner, indexed by its click listener and replaced by
     * showSecondBanner.
     */
    private var mSecondBannerItems: MutableList<ConfigBlock> = ArrayList()
    override val layoutRes: Int
        get() = R.layout.fragment_home_module

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
        }.init()

        // Only pull-down refresh is used; a pull takes the same refreshData path as the refresh
        // button.
        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setRefreshHeader(MaterialHeader((activity)))
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }

            })
        }
        // Four columns with vertical scrolling turned off. showFunArea caps the list at eight
        // items, so the grid holds at most two rows of four.
        mBinding.rvHomeGridView.layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val myGridSnapHelper = PagerGridSnapHelper()
        myGridSnapHelper.attachToRecyclerView(mBinding.rvHomeGridView)
        mBinding.tvSettingNetwork.setOnClickListener(this)
        mBinding.tvRefresh.setOnClickListener(this)
        mBinding.tvMore.setOnClickListener(this)
        // Banners and adapters are created once here with empty data; later updates only swap
        // their contents.
        initTopBanner()
        initSecondBanner()
        initGridAdapters()
    }

    private fun initGridAdapters() {
        // 初始化功能区适配器
        mFunAreaAdapter = HomeFunAdapter(R.layout.item_home_fun_area).also { adapter ->
            mBinding.rvHomeGridView.adapter = adapter
            // Order matters: a target containing UnityAR is handled before the XABANK prefix
            // check, and any other target is opened by SchemeManager. Items with an empty
            // targetUrl do nothing.
            adapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as ConfigBlock
                if (!TextUtils.isEmpty(item.targetUrl)) {
                    if (item.targetUrl!!.contains("UnityAR")) {
                        onUnityArClick()
                        return@setOnItemClickListener
                    }
                    if (item.targetUrl!!.startsWith("XABANK")) {
                        handleActivityClick(item)
                        return@setOnItemClickListener
                    }
                    SchemeManager.startPage(item)
                }
            }
        }


        // 初始化新闻适配器
        mNewsAdapter = NewsAdapter(R.layout.item_home_news).also { adapter ->
            mBinding.rvNews.adapter = adapter
            adapter.setOnItemClickListener(NewsItemClickListener)
        }
    }

    /**
     * Auto-plays every 3000 ms with a rectangle indicator that is 3dp high, 3dp wide when idle and
     * 10dp when selected. The click listener ignores positions past the current list, so a stale
     * position cannot index out of range.
     */
    private fun initTopBanner() {
        mBinding.banner.addBannerLifecycleObserver(this)
        mBinding.banner.apply {
            setAdapter(HomeBannerAdapter(mTopBannerItems))
            setLoopTime(3000)
            setIndicator(RectangleIndicator(activity))
            setIndicatorHeight(BannerUtils.dp2px(3f).toInt())
            setIndicatorWidth(BannerUtils.dp2px(3f).toInt(), BannerUtils.dp2px(10f).toInt())
            setIndicatorSpace(BannerUtils.dp2px(3f).toInt())
            setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
            setIndicatorSelectedColor(resources.getColor(R.color.white))
            setOnBannerListener(object: OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    if (position < mTopBannerItems.size) {
                        val item = mTopBannerItems[position]
                        SchemeManager.startPage(item)
                    }
                }

            })
        }
    }

    /**
     * Same setup as the top banner plus 6dp rounded corners, backed by mSecondBannerItems.
     */
    private fun initSecondBanner() {
        mBinding.banner2.addBannerLifecycleObserver(this)
        mBinding.banner2.apply {
            setAdapter(HomeBannerAdapter(mSecondBannerItems))
            setLoopTime(3000)
            setBannerRound2(BannerUtils.dp2px(6f).toFloat())
            setIndicator(RectangleIndicator(activity))
            setIndicatorHeight(BannerUtils.dp2px(3f).toInt())
            setIndicatorWidth(BannerUtils.dp2px(3f).toInt(), BannerUtils.dp2px(10f).toInt())
            setIndicatorSpace(BannerUtils.dp2px(3f).toInt())
            setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
            setIndicatorSelectedColor(resources.getColor(R.color.white))
            setOnBannerListener(object: OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    if (position < mSecondBannerItems.size) {
                        val item = mSecondBannerItems[position]
                        SchemeManager.startPage(item)
                    }
                }

            })
        }
    }


    /**
     * Restarts auto-play on both banners each time the fragment becomes visible.
     */
    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        mBinding.banner.start()
        mBinding.banner2.start()
    }

    override fun onInvisible() {
        super.onInvisible()
        mBinding.banner.start()
        mBinding.banner2.start()
    }

    /**
     * Registers the observers. For a normal reload, the block-type observer is where
     * pull-to-refresh and the loading dialog are ended.
     */
    override fun initData() {
        mViewModel?.loadCustomConfig()
        mViewModel?.getConfigBlockTypes()?.observe(this) { configBlockTypes: List<ConfigBlockType>? ->
            mBinding.refreshLayout.finishRefresh()
            dismissLoadingDialog()
            // Null block types switch to the empty state, whose refresh and network-settings
            // buttons are handled in onClick.
            if (configBlockTypes == null) {
                mBinding.refreshLayout.visibility = View.GONE
                mBinding.clEmpty.visibility = View.VISIBLE
                return@observe
            }
            mBinding.clEmpty.visibility = View.GONE
            mBinding.refreshLayout.visibility = View.VISIBLE
            dispatchBlockTypes(configBlockTypes)
        }
        mViewModel?.getUniappInfos()?.observe(this, UniAppListObserver)

        // Popups are considered only for a non-empty program list; showPopup then decides whether
        // one was already shown today.
        mViewModel?.getDialogPrograms()?.observe(this,{programs->
            if (!programs.isNullOrEmpty()) showPopup(programs)
        })
        // Any action_notice event on the bus triggers a full reload.
        LiveDataBus.getInstance().with("action_notice", ParamsInfo::class.java)
            .observe(this){
                refreshData()
            }
    }

    /**
     * Loads the data when the fragment is first shown and also requests the home popup programs.
     */
    override fun lazyLoad() {
        refreshData()
        mViewModel?.loadHomeDialog();
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Shows the loading dialog first. It is dismissed either by the block-type observer or
            // by refreshData's banned branch.
            R.id.tv_refresh->{
                showLoadingDialog()
                refreshData()
            }
            R.id.tv_setting_network->{
                activity?.let { SDKUtil.SystemConfig(it) }
            }
            R.id.tv_more->{
                SchemeManager.startCommonJump("/app/news")
            }
        }

    }
    /**
     * When the current activity period sets banRefresh, the reload is skipped, but the spinner and
     * loading dialog are still closed because no load is started here that would end them.
     * Otherwise it loads the home config, the custom config and the activity period.
     */
    private fun refreshData() {
        if(mViewModel?.periodOfTime!=null
                &&mViewModel?.periodOfTime?.banRefresh==true) {
            mBinding.refreshLayout.finishRefresh()
            dismissLoadingDialog()
            return
        }
        mViewModel?.loadHomeConfig()
        mViewModel?.loadCustomConfig()
        mViewModel?.loadActivityPeriod()
    }

    /**
     * 弹窗
     */
    private fun showPopup(popupInfoList: List<ConfigBlock>?) {
        if (popupInfoList.isNullOrEmpty()) {
            return
        }
        // Shows the popup when the cached popup time is not today, or when the first program was
        // updated after it. Example: cached at 09:00 today and first updateTime at 10:00 today
        // means the popup shows again. A missing updateTime counts as 0. The current time is
        // cached before the dialog is shown.
        var lastPopupTime = popupInfoList[0].updateTime ?: 0L
        if (!DateUtil.isToday(CacheDataUtil.getMainPopupTime()) || lastPopupTime > CacheDataUtil.getMainPopupTime()
        ) {
            CacheDataUtil.setMainPopupTime(System.currentTimeMillis())
            var dialog: BaseDialog<*> = DialogFactory.createNewActivitiesAlertDialog(
                popupInfoList,
                object: NewActivitiesAlertDialog.OnButtonClickListener {
                    // jumpIndex indexes into the same list that was passed to the dialog.
                    override fun onItemClick(jumpIndex: Int) {
                        SchemeManager.startCommonJump(popupInfoList[jumpIndex].targetUrl)
                    }
                }, true, true
            )
            dialog.show(childFragmentManager)
        }
    }

    /**
     * Empty data hides the banner and shows the static ivTopBanner image instead.
     */
    private fun showTopBanner(commonAdInfos: MutableList<ConfigBlock>?) {
        mTopBannerItems.clear()
        if (commonAdInfos.isNullOrEmpty()) { // 没有数据
            mBinding.banner.visibility = View.GONE
            mBinding.ivTopBanner.visibility = View.VISIBLE
            return
        }
        // The incoming list becomes the backing list, so clicks map to the same items the banner
        // displays.
        mTopBannerItems = commonAdInfos
        mBinding.banner.visibility = View.VISIBLE
        mBinding.ivTopBanner.visibility = View.GONE
        mBinding.banner.setDatas(mTopBannerItems)
        val params = mBinding.banner.layoutParams
        // A single item turns off auto-loop, swiping and the indicator. Two or more turn them back
        // on, because an earlier update may have turned them off.
        if (mTopBannerItems.size <= 1) {
            mBinding.banner.isAutoLoop(false)
            mBinding.banner.indicator.indicatorView.visibility = View.GONE
            mBinding.banner.setUserInputEnabled(false)
        } else {
            mBinding.banner.isAutoLoop(true)
            mBinding.banner.indicator.indicatorView.visibility = View.VISIBLE
            mBinding.banner.setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
            mBinding.banner.setIndicatorSelectedColor(resources.getColor(R.color.white))
            mBinding.banner.setUserInputEnabled(true)
        }
        // Full screen width with a 375:180 aspect ratio. A 1080 px wide screen gives a height of
        // 518 px (518.4 truncated).
        params.width = resources.displayMetrics.widthPixels
        params.height = (params.width * 180f / 375f).toInt()
        mBinding.banner.layoutParams = params
    }

    /**
     * Unlike the top banner, empty data hides banner2 with no fallback image.
     */
    private fun showSecondBanner(commonAdInfos: MutableList<ConfigBlock>?) {
        mSecondBannerItems.clear()
        if (commonAdInfos == null || commonAdInfos.isEmpty()) {
            mBinding.banner2.visibility = View.GONE
            return
        }
        mSecondBannerItems = commonAdInfos
        mBinding.banner2.visibility = View.VISIBLE
        mBinding.banner2.setDatas(mSecondBannerItems)
        val params = mBinding.banner2.layoutParams
        if (mSecondBannerItems.size <= 1) {
            mBinding.banner2.isAutoLoop(false)
            mBinding.banner2.indicator.indicatorView.visibility = View.GONE
            mBinding.banner2.setUserInputEnabled(false)
        } else {
            mBinding.banner2.isAutoLoop(true)
            mBinding.banner2.indicator.indicatorView.visibility = View.VISIBLE
            mBinding.banner2.setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
            mBinding.banner2.setIndicatorSelectedColor(resources.getColor(R.color.white))
            mBinding.banner2.setUserInputEnabled(true)
        }
        // Screen width minus getPx(24), with a 351:66 ratio. If that width is 1008 px, the height
        // is 189 px (189.54 truncated).
        params.width = resources.displayMetrics.widthPixels - getPx(24)
        params.height = (params.width * 66f / 351f).toInt()
        mBinding.banner2.layoutParams = params
    }

    /**
     * More than eight items show the first seven plus a synthetic item targeting /app/more, so the
     * grid never exceeds eight cells. Eight or fewer are shown as given. Example: 10 items give
     * items 0–6 plus the more item.
     */
    fun showFunArea(nineLattices: List<ConfigBlock>?) {
        if (nineLattices == null || nineLattices.isEmpty()) {
            mBinding.llRvHomeGridView.visibility = View.GONE
            return
        }

        val showList = mutableListOf<ConfigBlock>()
        if (nineLattices.size > 8) {
            showList.addAll(nineLattices.subList(0, 7))
            val moreItem = ConfigBlock().apply {
                title = "更多"
                iconUrl = ""
                targetUrl = "/app/more"
            }
            showList.add(moreItem)
        } else {
            showList.addAll(nineLattices)
        }

        mBinding.llRvHomeGridView.visibility = View.VISIBLE
        mFunAreaAdapter?.setList(showList)
    }

    /**
     * Shows at most two market tiles and ignores any extra items. A missing second tile becomes
     * INVISIBLE rather than GONE, so its space stays reserved.
     */
    private fun showMarket(markets: List<ConfigBlock>?) {
        if (markets.isNullOrEmpty()) {
            mBinding.llMarket.visibility = View.GONE
            return
        }
        mBinding.llMarket.visibility = View.VISIBLE
        mBinding.rlMarket1.visibility = View.VISIBLE
        Glide.with(this)
            .load(markets[0].iconUrl)
            .into(mBinding.ivMarket1)
        mBinding.rlMarket1.setOnClickListener { SchemeManager.startCommonJump(markets[0].targetUrl) }
        if (markets.size > 1) {
            mBinding.rlMarket2.visibility = View.VISIBLE
            Glide.with(this)
                .load(markets[1].iconUrl)
                .into(mBinding.ivMarket2)
            mBinding.rlMarket2.setOnClickListener { SchemeManager.startCommonJump(markets[1].targetUrl) }
        } else {
            mBinding.rlMarket2.visibility = View.INVISIBLE
        }
    }



    /**
     * Hides the news section when the list is empty; otherwise replaces the adapter's list.
     */
    private fun showNews(newsInfoList: List<ConfigBlock>?) {
        if (newsInfoList.isNullOrEmpty()) {
            mBinding.llNews.visibility = View.GONE
            return
        }
        mBinding.llNews.visibility = View.VISIBLE
        mNewsAdapter?.setList(newsInfoList)
    }

    /**
     * 通知
     */
    @SuppressLint("InflateParams")
    private fun showNotice(messageList: List<ConfigBlock>?) {
        // Clears the previous pages so repeated updates do not stack.
        mBinding.vfNotice.removeAllViews()
        // With no messages, shows one placeholder page, hides the unread dot and links the whole
        // notice bar to the message list.
        if (messageList.isNullOrEmpty()) {
            mBinding.llNotice.visibility = View.VISIBLE
            val itemView = View.inflate(activity, R.layout.item_notice, null)
            val llNoticeNext = itemView.findViewById<LinearLayout>(R.id.ll_notice_next)
            val tvNotice = itemView.findViewById<TextView>(R.id.tv_notice)
            llNoticeNext.visibility = View.GONE
            tvNotice.text = "∙ 暂无新消息～"
            mBinding.ivNoticePoint.visibility = View.GONE
            mBinding.vfNotice.addView(itemView)
            mBinding.llNotice.setOnClickListener(NoticeClickListener)
            return
        }
        mBinding.llNotice.visibility = View.VISIBLE
        // Each flipper page holds two messages: even indices start a page and the next message
        // fills its second row. Example: five messages give pages (0,1), (2,3) and (4), with the
        // second row hidden on the last page.
        for (pos in messageList.indices) {
            val itemView = View.inflate(activity, R.layout.item_notice, null)
            val llNotice = itemView.findViewById<LinearLayout>(R.id.ll_notice)
            val llNoticeNext = itemView.findViewById<LinearLayout>(R.id.ll_notice_next)
            val tvNotice = itemView.findViewById<TextView>(R.id.tv_notice)
            val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
            val tvNoticeNext = itemView.findViewById<TextView>(R.id.tv_notice_next)
            val tvTimeNext = itemView.findViewById<TextView>(R.id.tv_time_next)
            if (pos % 2 == 0) {
                var title = messageList[pos].title
                // A blank title hides its row instead of showing an empty bullet; a missing
                // createTime is formatted as 0.
                if (!TextUtils.isEmpty(title)) {
                    llNotice.visibility = View.VISIBLE
                    tvNotice.text = "· $title"
                    tvTime.text = DateUtil.convertTime(messageList[pos].createTime ?: 0L)
                } else {
                    llNotice.visibility = View.GONE
                }
                if (pos + 1 < messageList.size) {
                    title = messageList[pos + 1].title
                    if (!TextUtils.isEmpty(title)) {
                        llNoticeNext.visibility = View.VISIBLE
                        tvNoticeNext.text = "· $title"
                        tvTimeNext.text =
                            DateUtil.convertTime(messageList[pos + 1].createTime ?: 0L)
                    } else {
                        llNoticeNext.visibility = View.GONE
                    }
                } else {
                    llNoticeNext.visibility = View.GONE
                }
                mBinding.vfNotice.addView(itemView)
            }
            mBinding.llNotice.setOnClickListener(NoticeFlipperClickListener)
        }
        mBinding.vfNotice.flipInterval = 3000
        mBinding.vfNotice.setInAnimation(context, R.anim.view_alpha_in)
        mBinding.vfNotice.setOutAnimation(context, R.anim.view_alpha_out)
        // More than two messages means more than one page, so flipping starts only then. Pages
        // change every 3000 ms with fade animations.
        if (messageList.size > 2) {
            mBinding.vfNotice.startFlipping()
        }
        // The unread dot compares only the first message's createTime with the last-read date
        // stored in CacheDataUtil.
        if ((messageList[0].createTime ?: 0L) > CacheDataUtil.getHomePageMessageLastReadDate()) {
            mBinding.ivNoticePoint.visibility = View.VISIBLE
        } else {
            mBinding.ivNoticePoint.visibility = View.GONE
        }
    }

    /**
     * Each block type is routed by its displayPosition to one section renderer, and unknown
     * positions are ignored. A section whose position is absent from the list keeps whatever it
     * last showed.
     */
    private fun dispatchBlockTypes(configBlockTypes: List<ConfigBlockType>) {
        for (blockType in configBlockTypes) {
            when (blockType.displayPosition) {
                23 -> showTopBanner(blockType.programList)
                24 -> showFunArea(blockType.programList)
                27 -> showNotice(blockType.programList)
                25 -> showMarket(blockType.programList)
                26 -> showSecondBanner(blockType.programList)
                3 -> showNews(blockType.programList)
            }
        }
    }

    /**
     * Does nothing when no activity period is loaded. If the period has not started, or its
     * version is above the fixed threshold, the user is sent to the period's blankUrl. Otherwise a
     * ShopDialogFragment with the period's title and content asks the user to join, and joining
     * continues to handleBlockTarget.
     */
    private fun handleActivityClick(item: ConfigBlock) {
        val periodOfTime = mViewModel?.periodOfTime
        val version = periodOfTime?.version
        periodOfTime?.let { period ->
            if (!period.isStarted() || (version != null && version > "2007022000".toInt())) {
                SchemeManager.startCommonJump(period.blankUrl)
                return
            }

            val dialog = ShopDialogFragment.newInstance(period.title, period.content)
            dialog.setOnJoinActivityListener(object : ShopDialogFragment.OnJoinActivityListener {
                override fun onJoinActivity() {
                    dialog.dismiss()
                    handleBlockTarget(item)
                }
            })
            dialog.show(childFragmentManager, "ShopDialogFragment")
        }
    }

    /**
     * Empty targets are ignored, and logged-out users are sent to login, so a jump requires a
     * login. Only XABANK targets are jumped, at most once per 10,000 ms.
     */
    private fun handleBlockTarget(item: ConfigBlock) {
        val targetUrl = item.targetUrl
        if (TextUtils.isEmpty(targetUrl)) return
        if (!UserInfoManager.isLogin()) {
            LoginHelper.startLogin()
            return
        }
        if (targetUrl?.startsWith("XABANK") == true) {
            if (System.currentTimeMillis() - lastXabankJumpTime < 10000) return
            lastXabankJumpTime = System.currentTimeMillis()
            val jumpUrl = if (targetUrl.startsWith("XABANKS")) {
                targetUrl.replace("XABANKS".toRegex(), "https")
            } else {
                targetUrl.replace("XABANK".toRegex(), "http")
            }
            mViewModel?.jumpToActivity("BOXA", jumpUrl)
        }
    }

    fun onUnityArClick(){

    }

}
