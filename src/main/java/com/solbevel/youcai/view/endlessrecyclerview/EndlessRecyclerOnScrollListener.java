/*
 * Watches a RecyclerView and starts loading the next page when scrolling stops at the end.
 * onScrollStateChanged checks the last visible position and the footer state, and onLoadNextPage
 * switches the footer to Loading when an Activity was given. Subclasses override onLoadNextPage to
 * fetch the data.
 */
package com.solbevel.youcai.view.endlessrecyclerview;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevel.youcai.view.endlessrecyclerview.utils.RecyclerViewStateUtils;
import com.solbevel.youcai.view.endlessrecyclerview.weight.LoadingFooter;

/**
 * Calls onLoadNextPage when the list comes to rest with its last item visible, unless the footer
 * says there is nothing more (TheEnd).
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private Activity activity;

    public EndlessRecyclerOnScrollListener() {
    }

    public EndlessRecyclerOnScrollListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Checking only on idle means one check per fling or drag rather than one per scrolled
        // pixel.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
            return;
        }
        int lastVisibleItemPosition = -1;
        // Other layout managers leave -1, so they never trigger a load.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // With 21 items, any footer included, the load starts once position 20 is visible; an
        // empty list never loads.
        if (layoutManager.getChildCount() > 0 && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                && RecyclerViewStateUtils.getFooterViewState(recyclerView) != LoadingFooter.State.TheEnd) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * Shows the loading footer; subclasses then request the next page.
     */
    public void onLoadNextPage(View view) {
        if (activity != null && view instanceof RecyclerView) {
            RecyclerViewStateUtils.setFooterViewState(activity, (RecyclerView) view, LoadingFooter.State.Loading, null);
        }
    }
}
