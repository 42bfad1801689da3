/*
 * Backs a draggable grid of StatusItem toggles. Each cell's green or white look mirrors the item's
 * show flag, and tapping a cell flips both the look and the flag in the backing list. The drag
 * grid reorders cells through reorderItems. While a cell is dragged, setHideItem marks one
 * position invisible. getCount creates an empty list when none was given, so a null list counts as
 * zero items.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.StatusItem;
import com.solbevel.youcai.view.draggrideview.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class DragAdapter extends BaseAdapter implements DragGridBaseAdapter {
    /**
     * -1 matches no position, so no cell is hidden until setHideItem is called.
     */
    private int mHidePosition = -1;

    private Context context;

    private ArrayList<StatusItem> tempList = new ArrayList<>();
    private ArrayList<StatusItem> statusList = new ArrayList<>();
    /**
     * Held by reference, not copied. Toggles and reorders change it in place, so getList hands
     * back the caller's list with the edited order and flags.
     */
    private ArrayList<StatusItem> list;
    private LayoutInflater mInflater;

    public DragAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public DragAdapter(Context context, ArrayList<StatusItem> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void changeDataSet(ArrayList<StatusItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<StatusItem> getList() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new TextView is built on every call, so a cell's state
        // comes only from the list item, never from a recycled view.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, 20, 0, 20);
        textView.setGravity(Gravity.CENTER);
        textView.setText(list.get(position).getItem());
        if (list.get(position).isShow()) {
            textView.setBackgroundResource(R.drawable.bg_round_green);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            // The tag stores the opposite of isShow, meaning "the next tap turns this item on".
            // The click listener reads the tag instead of the item.
            textView.setTag(false);
        } else {
            textView.setBackgroundResource(R.drawable.bg_round_white);
            textView.setTextColor(Color.parseColor("#4e4e4e"));
            textView.setTag(true);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the tag, the colours and the item flag together. For example, a
                // white cell (tag true) becomes green with tag false, and its item gets
                // setShow(true).
                boolean oldState = (boolean) v.getTag();
                if (oldState) {
                    v.setTag(false);
                    v.setBackgroundResource(R.drawable.bg_round_green);
                    ((TextView) v).setTextColor(Color.parseColor("#FFFFFF"));
                    list.get(position).setShow(true);
                } else {
                    v.setTag(true);
                    v.setBackgroundResource(R.drawable.bg_round_white);
                    ((TextView) v).setTextColor(Color.parseColor("#4e4e4e"));
                    list.get(position).setShow(false);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the slot's space, so the other cells do not shift while
        // one is being dragged.
        if (position == mHidePosition) {
            textView.setVisibility(View.INVISIBLE);
        }
        return textView;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Adjacent swaps shift every item between the two positions by one step and carry the
        // dragged item to newPosition. For example, moving 0 to 2 in [A,B,C] swaps (0,1) and then
        // (1,2), giving [B,C,A]. The final set writes the saved item into the slot it already
        // occupies. Nothing is redrawn here.
        StatusItem temp = list.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        list.set(newPosition, temp);
    }

    @Override
    public void setHideItem(int hidePosition) {
        // Refreshing redraws every cell, so the newly hidden position turns invisible and the
        // earlier one shows again.
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }
}
