/*
 * Binds privacy log rows through a MultiTypeAdapter with a PrivacyAdapter for one log type, then
 * reads the holder's views. The type passed to PrivacyAdapter decides the detail text. Type 4
 * shows a fixed location label, type 1 a fixed verified label, and type 3 the row's own content.
 * Position decides the connector lines: the first row has no top line and the last row has no
 * bottom line.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.map.search.adapter.base.MultiTypeAdapter;
import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.PrivacyData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The privacy log list: each row's count and detail text, and the joining lines between rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class PrivacyAdapterTest {

    /**
     * Each call creates a new holder in a fresh parent, so rows are bound independently.
     */
    private PrivacyAdapter.PrivacyViewHolder bind(MultiTypeAdapter<PrivacyData> adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return (PrivacyAdapter.PrivacyViewHolder) holder;
    }

    private MultiTypeAdapter<PrivacyData> adapterOf(String type, PrivacyData... rows) {
        MultiTypeAdapter<PrivacyData> adapter = new MultiTypeAdapter<>(true);
        adapter.addDelegates(new PrivacyAdapter(type));
        ArrayList<PrivacyData> list = new ArrayList<>();
        for (PrivacyData row : rows) list.add(row);
        adapter.setData(list);
        return adapter;
    }

    @Test
    public void locationLogShowsLocationTextAndCount() {
        MultiTypeAdapter<PrivacyData> adapter = adapterOf("4",
                new PrivacyData("4", null, "34.2,108.9", "3", "2026-12-01", null, null),
                new PrivacyData("4", null, "34.3,108.9", "1", "2026-12-02", null, null));
        PrivacyAdapter.PrivacyViewHolder first = bind(adapter, 0);
        assertEquals("位置信息", first.getDetailView().getText().toString());
        // The count comes from the row's fourth field, "3", put into the count text.
        assertEquals("剩余3次", first.getCountView().getText().toString());
        assertEquals(View.GONE, first.getTopView().getVisibility());
        assertEquals(View.VISIBLE, first.getBottomView().getVisibility());
        // The second row is the last, so its bottom line is hidden.
        assertEquals(View.GONE, bind(adapter, 1).getBottomView().getVisibility());
    }

    @Test
    public void otherLogTypesShowTheirOwnContent() {
        MultiTypeAdapter<PrivacyData> adapter = adapterOf("3",
                new PrivacyData("3", null, "读取设备信息", "2", "2026-12-01", null, null));
        assertEquals("读取设备信息", bind(adapter, 0).getDetailView().getText().toString());
        // For type 1, the name in the row is replaced by the fixed label.
        assertEquals("已认证", bind(adapterOf("1",
                new PrivacyData("1", null, "张三", "1", "2026-12-01", null, null)), 0)
                .getDetailView().getText().toString());
    }
}
