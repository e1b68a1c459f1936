package com.fenvolin.code.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolin.code.model.RideResultInfo;
import com.fenvolin.common.model.ConfigBlock;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.xiansubway.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** /code/RideResultActivity shows the gate result it is routed with: entry, station, banner. */
@RunWith(RobolectricTestRunner.class)
public class RideResultActivityTest {
    @Test
    public void entryResultShowsItsStation() {
        RideResultInfo info = new RideResultInfo();
        info.setEventType("1");
        info.setStationName("北大街");
        info.setLineName("2");
        info.setLineColour("#EF3340");
        ConfigBlock block = new ConfigBlock();
        block.setTitle("活动");
        info.setProgramList(Collections.singletonList(block));
        ModuleRoutesTest.startRouter();
        ARouter.getInstance().build("/code/RideResultActivity").withSerializable("rideResultInfo", info).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        RideResultActivity activity = Robolectric.buildActivity(RideResultActivity.class, intent).setup().get();
        assertEquals("欢迎进站", ((TextView) activity.findViewById(R.id.tv_in_out)).getText().toString());
        assertEquals("北大街", ((TextView) activity.findViewById(R.id.tv_station_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_way_in).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_way_out).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
    }
}
