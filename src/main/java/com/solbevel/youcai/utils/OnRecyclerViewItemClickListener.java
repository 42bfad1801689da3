/*
 * Item click and long-click callbacks identified only by adapter position.
 */
package com.solbevel.youcai.utils;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
