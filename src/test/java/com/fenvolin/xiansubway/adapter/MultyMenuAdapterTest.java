/*
 * Robolectric test that lays out a two-row MultyMenuAdapter list in a plain activity and taps the
 * second row. It checks that the tapped row's check mark shows, the first row's mark is invisible,
 * and the adapter reports only index 1 as checked.
 */
package com.fenvolin.xiansubway.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A menu list with a check mark per row: a tapped row shows its mark. */
@RunWith(RobolectricTestRunner.class)
public class MultyMenuAdapterTest {
    @Test
    public void tappedRowShowsItsCheckMark() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, changes take effect on the next layout instead of running through
        // an animation.
        list.setItemAnimator(null);
        MultyMenuAdapter adapter = new MultyMenuAdapter(activity, Arrays.asList("地铁", "公交"));
        list.setAdapter(adapter);
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(1).performClick();
        // A second measure and layout pass binds the rows again after the tap, so the new marks
        // can be read.
        list.measure(width, height);
        list.layout(0, 0, 1080, 1920);

        assertEquals("公交", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        // The checked list holds row positions, so tapping the second row yields exactly [1].
        assertEquals(Collections.singletonList(1), adapter.getCheckedList());
    }
}
