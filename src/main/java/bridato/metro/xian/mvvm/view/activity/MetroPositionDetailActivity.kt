/*
 * Shows one tab per MetroPosition passed in the intent, each holding its own detail fragment
 * titled with the line name. The screen opens on the tab given by the position extra. The
 * toolbar's right button refreshes only the page currently visible and accepts at most one tap
 * every five seconds.
 */
package bridato.metro.xian.mvvm.view.activity

import androidx.fragment.app.Fragment
import com.fenvolin.xiansubway.R
import app.map.search.adapter.base.FragmentTabAdapter
import app.ui.binding.MetroPositionDetailBinding
import app.viewmodel.BaseViewModel
import bridato.metro.xian.data.MetroPosition
import bridato.metro.xian.mvvm.view.fragment.MetroPositionDetailFragment

class MetroPositionDetailActivity : BaseActivity<MetroPositionDetailBinding, BaseViewModel>() {

    /**
     * Holds the time of the last accepted refresh; starting at 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0

    override fun initWidget() {
        super.initWidget()
        val position = intent.getIntExtra("position", 0)
        // A missing or wrongly typed extra gives null, which leaves the pager with no tabs.
        val data = intent.getSerializableExtra("data") as? ArrayList<MetroPosition>
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        data?.forEach {
            fragments.add(MetroPositionDetailFragment.newInstance(it))
            // A null line name becomes an empty tab title, keeping titles aligned one-to-one with
            // fragments.
            titles.add(it.lineName ?: "")
        }
        val adapter = FragmentTabAdapter(supportFragmentManager, fragments, titles)
        mRoot.viewPager.adapter = adapter
        // Keeping every page alive means the fragment picked by the current index in the refresh
        // handler is the one being shown.
        mRoot.viewPager.offscreenPageLimit = adapter.count
        mRoot.tabLayout.setupWithViewPager(mRoot.viewPager)
        // An out-of-range position returns no tab, so the first tab stays selected.
        mRoot.tabLayout.getTabAt(position)?.select()
        toolbarBinding.rightBtnTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_refresh, 0, 0, 0)
        toolbarBinding.rightBtnTitle.setOnClickListener {
            // Refresh the current page at most once every five seconds
            val current = System.currentTimeMillis()
            // For example, a tap at 10000 ms is accepted and a tap at 14000 ms is ignored without
            // moving the timestamp. A tap at 15001 ms is accepted again.
            if (current - lastClickTime > 5000L) {
                lastClickTime = current
                (fragments.getOrNull(mRoot.viewPager.currentItem) as? MetroPositionDetailFragment)?.refresh()
            }
        }
    }

    override fun getTitleRes(): Int {
        return R.string.metro_position
    }

    override fun provideBinding(): MetroPositionDetailBinding {
        return MetroPositionDetailBinding.inflate(layoutInflater)
    }
}
