package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RouteCache;
import com.fenvolin.xiansubway.database.PlanHistoryDatabase;
import com.fenvolin.xiansubway.database.entity.PoiHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** A place picked from the history becomes the route's end, which the route plan screen searches to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SearchPoiActivityTest {

    @Test
    public void pickedPlaceIsTheRouteEnd() throws Exception {
        PoiHistory earlier = new PoiHistory();
        earlier.setTitle("大雁塔");
        earlier.setLatitude(34.22);
        earlier.setLongitude(108.96);
        earlier.setTime(1);
        Thread save = new Thread(() -> PlanHistoryDatabase.getInstance(RuntimeEnvironment.getApplication())
                .planHistoryDao().insertPoiHistory(earlier));
        save.start();
        save.join();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPoiActivity.class)
                .putExtra("key_choose_type_end", true); // as the route plan screen's "to" field opens it
        SearchPoiActivity activity = Robolectric.buildActivity(SearchPoiActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_search_poi);
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("大雁塔", RouteCache.end.getAddressName());
        assertEquals(108.96, RouteCache.end.getLatLng().longitude, 1e-9);
        assertEquals(LinePlanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
