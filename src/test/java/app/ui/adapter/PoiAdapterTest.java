/*
 * Binds one PoiItem through a MultiTypeAdapter holding a PoiAdapter delegate, then inspects the
 * resulting holder. The type code decides the row layout. With 150500 the snippet is split into
 * line chips and the description is hidden. With another code the chip row is hidden and the
 * snippet is shown as text.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.MultiTypeAdapter;
import bridato.metro.xian.app.MApplication;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Map search results: a metro station shows one chip per line, any other place its address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class PoiAdapterTest {

    private PoiAdapter.PoiViewHolder bind(PoiItem item) {
        MultiTypeAdapter<PoiItem> adapter = new MultiTypeAdapter<>();
        // The click callback must return Unit to satisfy the Kotlin function type; it does nothing
        // here.
        adapter.addDelegates(new PoiAdapter(poi -> kotlin.Unit.INSTANCE));
        ArrayList<PoiItem> list = new ArrayList<>();
        list.add(item);
        adapter.setData(list);
        RecyclerView.ViewHolder holder =
                adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        return (PoiAdapter.PoiViewHolder) holder;
    }

    @Test
    public void metroStationShowsOneChipPerLine() {
        PoiItem station = new PoiItem("1", new LatLonPoint(34.26, 108.94), "钟楼", "地铁2号线;地铁6号线");
        station.setTypeCode("150500");
        PoiAdapter.PoiViewHolder holder = bind(station);
        assertEquals(View.VISIBLE, holder.getBinding().llSearchPoi.getVisibility());
        assertEquals(View.GONE, holder.getBinding().tvSearchPoiDesc.getVisibility());
        // The snippet holds two names separated by a semicolon, so two chips are added in that
        // order.
        assertEquals(2, holder.getBinding().llSearchPoi.getChildCount());
        View chip = holder.getBinding().llSearchPoi.getChildAt(1);
        assertEquals("地铁6号线",
                ((TextView) chip.findViewById(com.fenvolin.xiansubway.R.id.tv_route_name)).getText().toString());
    }

    @Test
    public void otherPlaceShowsItsAddress() {
        PoiItem place = new PoiItem("2", new LatLonPoint(34.25, 108.95), "大雁塔", "雁塔区雁塔路");
        place.setTypeCode("110000");
        PoiAdapter.PoiViewHolder holder = bind(place);
        assertEquals(View.GONE, holder.getBinding().llSearchPoi.getVisibility());
        // The snippet appears unchanged as the address.
        assertEquals("雁塔区雁塔路", holder.getBinding().tvSearchPoiDesc.getText().toString());
    }
}
