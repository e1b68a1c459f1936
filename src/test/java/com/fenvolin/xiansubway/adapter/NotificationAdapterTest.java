/*
 * Starts NotificationAdapter with one message, appends three more through addData, and records the
 * insert notifications it sends. They must begin at position 1 and cover three rows in all, with
 * four items at the end.
 */
package com.fenvolin.xiansubway.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.model.MessageListDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A page of messages appended to the list announces every row it adds. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAdapterTest {

    @Test
    public void addDataAnnouncesEachAddedRow() {
        NotificationAdapter adapter = new NotificationAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new MessageListDto())));
        // Slot 0 keeps the last start position and slot 1 adds up the counts, so one range of 3
        // and three ranges of 1 both pass; an array lets the anonymous observer change them.
        int[] inserted = {-1, 0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] += itemCount;
            }
        });
        adapter.addData(Arrays.asList(new MessageListDto(), new MessageListDto(), new MessageListDto()));
        // The new rows follow the one row already there, so the first of them is at index 1.
        assertEquals(1, inserted[0]);
        assertEquals(3, inserted[1]);
        assertEquals(4, adapter.getItemCount());
    }
}
