package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import com.fenvolin.xiansubway.activity.OldServerTestBase;
import standin.old.OldApiServer;

/** The rights tab pages through hot, CMB and Alipay activities (positions 31, 33, 32); a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class RightsFragmentTest extends OldServerTestBase {
    @Test
    public void pagesListTheirActivities() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        String[] titles = {"热门：乘车满减", "一网通：立减1元", "支付宝：红包"};
        int[] positions = {31, 33, 32};
        for (int i = 0; i < 3; i++) server.putProgram(positions[i], titles[i], "http://127.0.0.1/rights" + i);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(3).select();
        SiteInformationActivityTest.waitFor(() -> home.findViewById(R.id.vp_content) != null);
        ViewPager pager = home.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        shadowOf(home).clearNextStartedActivities();

        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(RightsFragment.TAG).getChildFragmentManager().getFragments().get(i);
            RecyclerView rows = page.getView().findViewById(R.id.rv_result);
            SiteInformationActivityTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
            rows.measure(1080, 1920);
            rows.layout(0, 0, 1080, 1920);
            assertEquals(titles[i], ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            rows.getChildAt(0).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(XianWebActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(titles[i], ((ProgramDto) opened.getSerializableExtra(XianWebActivity.EXTRA_PROGRAM_INFO)).title);
        }
    }
}
