/*
 * Gives adapters chainable setters. Each setter finds its view through getView, which searches
 * itemView once per id and reuses the result on later binds of the same holder. The view type is
 * fixed when the holder is built.
 */
package com.solbevel.youcai.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * RecyclerView holder that caches the views it looks up by id. mPosition is the position the
 * adapter stored at the last bind.
 */
public class ViewHolderRecycleBase extends RecyclerView.ViewHolder {
    /**
     * A null from findViewById is also stored. SparseArray.get returns null for it as well, so an
     * id the layout lacks is simply searched for again next time.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final int mViewType;
    private int mPosition;

    public ViewHolderRecycleBase(View itemView, int viewType) {
        super(itemView);
        mViewType = viewType;
    }

    public int getmViewType() {
        return mViewType;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int position) {
        mPosition = position;
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a view of the wrong class fails with a ClassCastException at
        // the caller's assignment, e.g. setText on an id that is not a TextView.
        return (T) view;
    }

    public ViewHolderRecycleBase setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderRecycleBase setImage(int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide is given the item view's own context, so callers pass no context.
        Glide.with(itemView.getContext()).load(url).into(view);
        return this;
    }

    public ViewHolderRecycleBase setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    /**
     * true hides the view (GONE), false shows it.
     */
    public ViewHolderRecycleBase setGone(int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    public ViewHolderRecycleBase setBackGroundDrawable(int viewId, int drawableId) {
        getView(viewId).setBackgroundResource(drawableId);
        return this;
    }

    public ViewHolderRecycleBase setOnClickListenter(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
