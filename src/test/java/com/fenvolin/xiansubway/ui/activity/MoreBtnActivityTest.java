package com.fenvolin.xiansubway.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.model.ConfigBlock;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.transit.TransitStandIn;

/** /app/more lists the home grid's functions past the seven shown on the home page. */
@RunWith(RobolectricTestRunner.class)
public class MoreBtnActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void moreAppsAreTheGridsOverflow() throws Exception {
        List<Map<String, Object>> grid = new ArrayList<>();
        // Ten entries, 功能1 to 功能10, with seven shown on the home page: the overflow is 10 - 7 = 3
        // items, starting at 功能8.
        for (int i = 1; i <= 10; i++) grid.add(server.program("功能" + i, "https://transit.example/fun/" + i));
        // Key 24 is the block id of the home function grid; the activity reads the same block.
        server.homeBlocks.put(24, grid);
        ModuleRoutesTest.startRouter();
        // No parameters; the intent the jump produces is read back from the application shadow.
        SchemeManager.startCommonJump("/app/more", false, false, null, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        MoreBtnActivity activity = Robolectric.buildActivity(MoreBtnActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_more);
        // Waiting for exactly 3 rather than for any items means a full, untrimmed grid of 10 does
        // not pass.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("功能8", ((ConfigBlock) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getTitle());
    }
}
