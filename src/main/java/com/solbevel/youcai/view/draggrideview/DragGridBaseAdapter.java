package com.solbevel.youcai.view.draggrideview;

/**
 * Adapter of a grid whose items can be dragged to a new place.
 */
public interface DragGridBaseAdapter {
    /**
     * Moves the item at oldPosition to newPosition.
     */
    void reorderItems(int oldPosition, int newPosition);

    /**
     * Hides the item being dragged (-1: none).
     */
    void setHideItem(int hidePosition);
}
