package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.entity.RidingResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A scan at the gate shows whether the rider entered or left, and where; "done" closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RidingResultActivityTest {

    @Test
    public void entryShowsTheStation() {
        RidingResultInfo info = new RidingResultInfo();
        info.setEventType("1");
        info.setStationName("小寨");
        info.setLineName("2");
        info.setLineColour("#E50012");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RidingResultActivity.class)
                .putExtra(RidingResultActivity.RIDING_RESULT_INFO, info);
        RidingResultActivity activity = Robolectric.buildActivity(RidingResultActivity.class, intent).setup().get();

        assertEquals("欢迎进站", ((TextView) activity.findViewById(R.id.tv_in_out)).getText().toString());
        assertEquals("小寨", ((TextView) activity.findViewById(R.id.tv_station_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_way_in).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_way_out).getVisibility());
        activity.findViewById(R.id.tv_right).performClick();
        assertTrue(activity.isFinishing());
    }
}
