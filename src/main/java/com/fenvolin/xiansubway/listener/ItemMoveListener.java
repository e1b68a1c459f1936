/*
 * Receives a moved row's position before and after the move, so implementers can reorder their
 * data.
 */
package com.fenvolin.xiansubway.listener;

/**
 * Told when a dragged row moves from one position to another.
 */
public interface ItemMoveListener {
    void onItemMove(int oldPosition, int newPosition);
}
