/*
 * Shows three activity tabs in a ViewPager, with a TabsIndicator of icons above it. onViewCreated
 * applies the full-screen status bar, adds one icon per tab, then builds the pager. That order
 * depends on initViews having assigned the pager and indicator first. The page the user selects is
 * kept in currentItem and handed to the indicator whenever the pager is rebuilt.
 */
package com.fenvolin.xiansubway.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.widget.TabsIndicator;

import java.util.ArrayList;
import java.util.List;

public class RightsFragment extends BaseFragment {

    public static final String TAG = RightsFragment.class.getSimpleName();
    /**
     * Indexed by position in getPageTitle, so it must hold one title for each page in
     * listFragment, three here.
     */
    private final String[] mTab = {"热门活动", "一网通活动", "支付宝活动"};
    private ViewPager mVpContent;
    private TabsIndicator mIndicator;
    /**
     * Updated by the page listener and passed to setViewPager; the pager itself is then moved to
     * page 0.
     */
    private int currentItem = 0;
    final List<androidx.fragment.app.Fragment> listFragment = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleFullScreenStatusBar(true);
        initData();
        initViewPager();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_rights;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mVpContent = (ViewPager) rootView.findViewById(R.id.vp_content);
        mIndicator = (TabsIndicator) rootView.findViewById(R.id.tab_indicator);

    }

    @Override
    protected void initData() {
        super.initData();
        mIndicator.addTabIcon(R.drawable.icon_popular, R.drawable.icon_popular);
        mIndicator.addTabIcon(R.drawable.icon_ywt, R.drawable.icon_ywt);
        mIndicator.addTabIcon(R.drawable.icon_alipay, R.drawable.icon_alipay);
    }

    private void initViewPager() {
        // Clearing first keeps a rebuilt view at three pages instead of appending three more.
        listFragment.clear();
        // The pager's adapter reuses the pages that the child manager restored, and asks this
        // list only for the pages it does not hold.
        listFragment.add(new RightsTypeAllFragment());
        listFragment.add(new RightsTypeCMBFragment());
        listFragment.add(new RightsTypeAliPayFragment());

        // The child fragment manager ties the pages to this fragment's lifecycle, not to the
        // activity's.
        mVpContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                return listFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTab[position];
            }
        });
        // A limit of 3 covers both neighbours of any page, so with three pages every page stays
        // created once it is built.
        mVpContent.setOffscreenPageLimit(3);
        mIndicator.setAnimationWithTabChange(true);
        mIndicator.setViewPager(currentItem, mVpContent);
        mVpContent.setCurrentItem(0);
        // The listener is registered through the indicator; only onPageSelected does anything,
        // recording the position in currentItem.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the full-screen status bar each time the fragment is shown again after being
        // hidden, not only when its view is first created.
        if (!hidden) {
            handleFullScreenStatusBar(true);
        }
    }


}
