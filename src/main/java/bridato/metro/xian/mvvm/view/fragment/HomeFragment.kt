/*
 * Renders the home screen from data published by HomeViewModel: two image banners, two horizontal
 * lists of function entries, a scrolling notice line, a culture story image and a message bell.
 * loadData and pull-to-refresh ask the view model for data. The observers registered in
 * observeViewModel push each result into the views, and several swap in background images or
 * built-in entry lists when a result is null or empty. Taps on entries and banners go to
 * MainActivity.handleHomeResource, while the notice, story and bell views open their own
 * activities. Shared fields link the steps: itemWidth and functionIndexOffset feed the scroll
 * indicator, and AppConfig.url is written by the story observer and read by the story click.
 */
package bridato.metro.xian.mvvm.view.fragment

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.xiansubway.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import app.config.CultureUrlConfig as AppConfig
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.adapter.HomeFunctionAdapter
import app.ui.binding.HomeFragmentBinding
import app.util.getScreenMetrics
import app.util.jumpToActivity
import app.util.jumpToActivityForResult
import app.util.LayoutSizeKt.toPixels
import app.util2.AppPrefs
import app.util2.ImageLoader
import app.viewmodel.HomeViewModel
import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.data.HomeResDataStructure
import bridato.metro.xian.data.News
import bridato.metro.xian.mvvm.view.activity.MainActivity
import bridato.metro.xian.mvvm.view.activity.MessageActivity
import bridato.metro.xian.mvvm.view.activity.SubwayNoticeActivity
import bridato.metro.xian.mvvm.view.activity.WebActivity
import bridato.metro.xian.widget.DelayAnnouncementDialog

class HomeFragment : BaseFragment<HomeFragmentBinding, HomeViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeFragmentBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<HomeViewModel>? =
        HomeViewModel::class.java

    /**
     * Backs sectionTopList, the single horizontal row, and is filled by setMiddleSections from the
     * view model's sectionTop data.
     */
    private val topAdapter: MultiTypeAdapter<HomeResDataStructure> by lazy {
        buildSectionAdapter(3, true)
    }

    /**
     * Backs sectionMiddleList, the two-row horizontal grid, and is filled by setTopSections from
     * sectionMiddle data; both adapters are lazy, so initView builds them top first, then middle.
     */
    private val middleAdapter: MultiTypeAdapter<HomeResDataStructure> by lazy {
        buildSectionAdapter(4, false)
    }

    /**
     * Each call overwrites the shared itemWidth with the screen width minus 32 dp, split into
     * spanCount columns. Because initView touches topAdapter before middleAdapter, the four-column
     * value is the one left behind. Example: 1080 px at density 3 gives (1080 - 96) / 4 = 246 px,
     * against 328 px for three columns.
     */
    private fun buildSectionAdapter(spanCount: Int, hideIcon: Boolean): MultiTypeAdapter<HomeResDataStructure> {
        val adapter = MultiTypeAdapter<HomeResDataStructure>()
        val metrics: DisplayMetrics = getScreenMetrics(BaseApplication.instance)
        itemWidth = (metrics.widthPixels - (32 * metrics.density).toInt()) / spanCount

        // The click callback casts the host activity to MainActivity, so hosting this fragment in
        // any other activity makes that cast throw on tap.
        adapter.addDelegates(
            HomeFunctionAdapter(requireActivity(), itemWidth, hideIcon) { item ->
                (activity as MainActivity).handleHomeResource(item)
            }
        )

        return adapter
    }

    /**
     * Registered in a field initializer so registration happens while the fragment is constructed,
     * before it is created, as the Activity Result API requires; an OK result from MessageActivity
     * hides the bell's unread dot.
     */
    private val messageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            binding.smallBellDot.visibility = View.GONE
        }
    }

    override fun initView() {
        // One listener serves all four views and tells them apart by reference equality in
        // onClick.
        setClickListeners(
            *arrayOf<View>(
                binding.notifyMessageText,
                binding.noticeBg,
                binding.xianStory,
                binding.smallBell
            ),
            listener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The notice background and the scrolling text share one target; the story
                    // image opens WebActivity on whatever AppConfig.url holds at tap time.
                    if (v == binding.noticeBg || v == binding.notifyMessageText) {
                        activity?.apply {
                            jumpToActivity(SubwayNoticeActivity::class.java)
                        }
                    } else if (v == binding.xianStory) {
                        activity?.apply {
                            WebActivity.launcher.launch(this, AppConfig.url, false, this@HomeFragment.getString(R.string.home_subway_culture), false)
                        }
                    } else if (v == binding.smallBell) {
                        activity?.apply {
                            // Launching through messageLauncher routes the result back to its
                            // callback, which is what clears the dot.
                            jumpToActivityForResult(MessageActivity::class.java, launcher = messageLauncher)
                        }
                    }
                }
            })
        // Grid items are itemWidth wide, a quarter of the usable width, and the grid has two rows,
        // so eight entries fill the width and each further two entries add one scrollable column.
        binding.sectionTopList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.sectionTopList.adapter = topAdapter
        binding.sectionMiddleList.layoutManager = GridLayoutManager(context, 2).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.sectionMiddleList.adapter = middleAdapter
        attachScrollListener()
        // A manual pull turns off the view model's autoRefresh flag first; the spinner is only
        // stopped in the topBanner observer, so the refresh ends when that banner data arrives.
        binding.refreshLayout.setOnRefreshListener {
            viewModel?.autoRefresh = false
            loadHomeData()
        }
    }

    /**
     * Keep the scroll offset indicator in sync with the middle section list.
     */
    private fun attachScrollListener() {
        binding.sectionMiddleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var totalDx = 0
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int) {
                // totalDx sums signed deltas, so it tracks the list's horizontal position since
                // attachment. The indicator margin is totalDx / functionIndexOffset *
                // toPixels(20), so scrolling through all extra columns moves it by the full
                // toPixels(20). Example: offset 492 and totalDx 246 give half of toPixels(20).
                totalDx += dx
                val marginPx: Float = totalDx * 1.0f / functionIndexOffset * toPixels(20)
                val params = binding.functionIndexBg.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = marginPx.toInt()
                binding.functionIndexBg.layoutParams = params
            }
        })
    }

    /**
     * The first load fetches home content and, separately, the delay announcement handled by the
     * announcement observer.
     */
    override fun loadData() {
        loadHomeData()
        viewModel?.getDelayAnnouncement()
    }

    private fun loadHomeData() {
        viewModel?.getHomeInfo()
    }

    /**
     * Every observer uses the fragment itself as lifecycle owner, and each one drives a single
     * part of the screen.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.topBanner?.observe(this, Observer { topBanner: ArrayList<HomeResDataStructure>? ->
            binding.refreshLayout.finishRefresh()
            if (topBanner == null || topBanner.isEmpty()) {
                binding.topBanner.setBackgroundResource(R.mipmap.bg_home_top)
                return@Observer
            }
            binding.topBanner.apply {
                setAdapter(createBannerAdapter(topBanner))
                setIndicator(RectangleIndicator(this@HomeFragment.context))
                // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
                setIndicatorSelectedColor(-0x1)
                setScrollTime(1000)
                try {
                    // The loop interval is the first item's rollSeconds in milliseconds, so 5
                    // becomes 5000. If this throws, the banner falls back to three seconds.
                    setLoopTime(topBanner[0].rollSeconds * 1000L)
                } catch (e: Exception) {
                    setLoopTime(3000L)
                }
                isAutoLoop(true)
                // The banner passes back the clicked data object, which is cast and handed to
                // MainActivity like a list entry.
                setOnBannerListener { any, _ ->
                    (activity as MainActivity).handleHomeResource(any as HomeResDataStructure)
                }
                start()
            }
        })
        // The mapping crosses: sectionTop goes through setMiddleSections into topAdapter, and
        // sectionMiddle goes through setTopSections into middleAdapter.
        viewModel?.sectionTop?.observe(this, Observer { list -> setMiddleSections(list) })
        viewModel?.sectionMiddle?.observe(this, Observer { list -> setTopSections(list) })
        viewModel?.rollingBanner?.observe(this,
            Observer { middleBanner: ArrayList<HomeResDataStructure>? ->
                if (middleBanner == null || middleBanner.isEmpty()) {
                    binding.middleBanner.setBackgroundResource(R.mipmap.bg_home_middle)
                    return@Observer
                }
                binding.middleBanner.apply {
                    // Unlike the top banner, this one loads rounded images with the default radius
                    // of 8.
                    setAdapter(createBannerAdapter(middleBanner,
                        true))
                    setScrollTime(1000)
                    try {
                        setLoopTime(middleBanner[0].rollSeconds * 1000L)
                    } catch (e: Exception) {
                        setLoopTime(3000L)
                    }
                    setIndicator(RectangleIndicator(this@HomeFragment.context))
                    setIndicatorSelectedColor(-0x1)
                    isAutoLoop(true)
                    setOnBannerListener { any, _ ->
                        (activity as MainActivity).handleHomeResource(any as HomeResDataStructure)
                    }
                    start()
                }
            })
        viewModel?.notifyMessage?.observe(this,
            Observer { homeResDataStructures: ArrayList<HomeResDataStructure>? ->
                val list = ArrayList<String>()
                // Titles are gathered before the empty check, so an empty list still replaces the
                // scrolling text with no lines. Only the first item decides whether a notice
                // dialog appears.
                for (item in homeResDataStructures!!) {
                    list.add(item.title)
                }
                binding.notifyMessageText.setContentList(list)
                if (homeResDataStructures.isEmpty()) return@Observer
                homeResDataStructures[0].messageId?.let {
                    if (it.isNotEmpty()) {
                        // The id is stored before the dialog is shown, so each notice id pops up
                        // at most once.
                        if (AppPrefs.instance.isNoticeIdChanged(it)) {
                            AppPrefs.instance.saveNoticeId(it)
                            buildNoticeDialog(homeResDataStructures[0]).show()
                        }
                    }
                }
            })
        // Same once-per-id rule as the notice: the id is saved before showing, so a repeated id
        // skips the dialog, and a null value or blank id shows nothing.
        viewModel?.announcement?.observe(this) {
            if (it == null) return@observe
            val messageId = it.messageId
            if (messageId.isNullOrEmpty()) return@observe
            if (AppPrefs.instance.isDelayAnnouncementChanged(messageId)) {
                AppPrefs.instance.saveDelayAnnouncementId(messageId)
                buildNewsDialog(t = it).show()
            }
        }
        viewModel?.xianStory?.observe(this, Observer { homeResDataStructure ->
            if (homeResDataStructure != null) {
                // When jumpFlag is false, the story image keeps its current visibility and
                // AppConfig.url keeps whatever it already held, which a tap will still open.
                if (homeResDataStructure.jumpFlag) {
                    binding.xianStory.visibility = View.VISIBLE
                    ImageLoader.instance.loadRounded(
                        requireContext(),
                        homeResDataStructure.smallPicUrl,
                        binding.xianStory,
                        8, -1)
                    AppConfig.url = homeResDataStructure.contentUrl
                }
            }
        })
        viewModel?.userMessageId?.observe(this) {
            // A null id becomes an empty string, which updateBellDot ignores, leaving the dot as
            // it was.
            bellMessage = it ?: ""
            updateBellDot(bellMessage)
        }
    }

    private var bellMessage = ""

    /**
     * The dot is hidden when the observed id equals the id cached in AppPrefs.messageId and shown
     * otherwise. An empty id returns early without touching it.
     */
    private fun updateBellDot(message: String) {
        if (message.isEmpty()) return
        val cacheMessageId = AppPrefs.instance.messageId
        binding.smallBellDot.setVisibility(if (message == cacheMessageId) View.GONE else View.VISIBLE)
    }

    /**
     * Fills middleAdapter, the two-row grid; a null or empty input is replaced by seven built-in
     * entries.
     */
    private fun setTopSections(t: ArrayList<HomeResDataStructure>?) {
        val arrayList = ArrayList<HomeResDataStructure>()
        if (t != null) {
            arrayList.addAll(t)
        }
        if (arrayList.size == 0) {
            arrayList.addAll(listOf(

                HomeResDataStructure(title = "站点信息", contentUrl = "bridato.metro.xian.mvvm.view.activity.SiteInformationActivity"),

                HomeResDataStructure(title = "首末班车", contentUrl = "https://portal.transit.example/front/#/operate-schedule"),

                HomeResDataStructure(title = "出行服务", contentUrl = "home-travel"),

                HomeResDataStructure(title = "关怀模式", contentUrl = "bridato.metro.xian.mvvm.view.caremode.activity.CareMainActivity"),

                HomeResDataStructure(title = "票价查询", contentUrl = "bridato.metro.xian.mvvm.view.activity.journey.PriceQueryActivity"),

                HomeResDataStructure(title = "乘客须知", contentUrl = "https://portal.transit.example/front/#/user-guide"),

                HomeResDataStructure(title = "延误公告", contentUrl = "bridato.metro.xian.mvvm.view.activity.DelayAnnouncementActivity")
            ))
        }
        // Extra entries beyond eight need ceil(extraCount / 2) more columns of itemWidth each.
        // Example: 11 entries give extraCount 3, so 3 / 2 + 1 = 2 columns, and with itemWidth 246
        // the offset is 492 px. With the seven defaults extraCount is -1, so the index bar is not
        // shown and the offset keeps its last value.
        val extraCount: Int = arrayList.size - 8
        if (extraCount > 0) {
            binding.functionIndexLayout.visibility = View.VISIBLE
            functionIndexOffset = (extraCount / 2 + (if (extraCount % 2 == 0) 0 else 1)) * itemWidth
        }
        middleAdapter.setData(arrayList)
    }

    /**
     * Fills topAdapter, the single horizontal row; a null or empty input is replaced by three
     * built-in entries.
     */
    private fun setMiddleSections(t: ArrayList<HomeResDataStructure>?) {
        val arrayList = ArrayList<HomeResDataStructure>()
        if (t != null) {
            arrayList.addAll(t)
        }
        if (arrayList.size == 0) {
            arrayList.addAll(listOf(

                HomeResDataStructure(title = "行程管理", contentUrl = "bridato.metro.xian.mvvm.view.activity.journey.JourneyActivity"),

                HomeResDataStructure(title = "乘车码", contentUrl = "home-ride"),

                HomeResDataStructure(title = "电子发票", contentUrl = "bridato.metro.xian.mvvm.view.activity.invoice.TravelOrderListActivity")
            ))
        }
        topAdapter.setData(arrayList)
    }

    /**
     * Written as a side effect of buildSectionAdapter and read by setTopSections.
     */
    private var itemWidth = 0
    /**
     * Pixel width of the grid's scrollable overflow; it starts at 1 and changes only when more
     * than eight grid entries arrive.
     */
    private var functionIndexOffset = 1

    /**
     * Builds the dialog for the first notify message. It differs from buildNewsDialog only in its
     * title string and source type, and its positive button has an empty handler.
     */
    private fun buildNoticeDialog(notice: HomeResDataStructure): DelayAnnouncementDialog {
        return DelayAnnouncementDialog(requireContext(), true).apply {
            setTitle(getString(R.string.home_notice_title))
            setContent(notice.content)
            setTime(notice.issueDate)
            setCompanyName(notice.issuer)
            setPositiveButton {}
        }
    }

    private fun buildNewsDialog(t: News): DelayAnnouncementDialog {
        return DelayAnnouncementDialog(requireContext(), true).apply {
            setTitle(getString(R.string.delay_announcement_title))
            setContent(t.content)
            setTime(t.issueDate)
            setCompanyName(t.issuer)
            setPositiveButton {}
        }
    }

    /**
     * Declared inner so onBindView can reach the fragment's context; context!! throws if a page
     * binds while the fragment is detached.
     */
    private inner class HomeBannerAdapter constructor(t: ArrayList<HomeResDataStructure>,
                               private val rounded: Boolean,
                               private val radius: Int) :
        BannerImageAdapter<HomeResDataStructure>(t) {
        override fun onBindView(holder: BannerImageHolder,
                                data: HomeResDataStructure,
                                position: Int,
                                size: Int) {
            // rounded picks corner-clipped loading with the given radius; otherwise the
            // placeholder loader is used.
            if (rounded) {
                ImageLoader
                    .instance.loadRounded(context!!, data.smallPicUrl, holder.imageView, radius, -1)
            } else {
                ImageLoader
                    .instance.loadWithPlaceholder(context!!, data.smallPicUrl, holder.imageView, -1)
            }
        }
    }

    /**
     * The defaults select the placeholder loader used by the top banner; the middle banner passes
     * rounded = true and keeps radius 8.
     */
    private fun createBannerAdapter(t: ArrayList<HomeResDataStructure>,
                                    rounded: Boolean = false,
                                    radius: Int = 8): BannerImageAdapter<HomeResDataStructure> {
        return HomeBannerAdapter(t, rounded, radius)
    }

}
