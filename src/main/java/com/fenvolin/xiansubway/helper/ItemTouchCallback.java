/*
 * Lets RecyclerView items be dragged up or down, with swiping turned off. Each move's adapter
 * positions are forwarded to the ItemMoveListener given to the constructor.
 */
package com.fenvolin.xiansubway.helper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.fenvolin.xiansubway.listener.ItemMoveListener;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
   private ItemMoveListener mMoveAndSwipeListener;

   public ItemTouchCallback(ItemMoveListener adapter) {
      mMoveAndSwipeListener = adapter;
   }

   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
      // The swipe flags are 0, so ItemTouchHelper never swipes and onSwiped can stay empty.
      return makeMovementFlags(dragFlags, 0);
   }

   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
      // Returning true tells ItemTouchHelper the move happened. The listener has to reorder its
      // own data to match the new positions.
      mMoveAndSwipeListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
      return true;
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
   }

}
