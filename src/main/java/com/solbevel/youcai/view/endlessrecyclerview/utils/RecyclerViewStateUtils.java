/*
 * Lets list screens switch the footer of a HeaderAndFooterRecyclerViewAdapter by state.
 * setFooterViewState reuses a LoadingFooter already in the footer slot, or creates one and adds
 * it. getFooterViewState reads that footer's state back. Lists with any other adapter are ignored
 * by the setter and report Normal from the getter.
 */
package com.solbevel.youcai.view.endlessrecyclerview.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevel.youcai.view.endlessrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.solbevel.youcai.view.endlessrecyclerview.weight.LoadingFooter;

/**
 * Sets or reads the LoadingFooter of a list whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

    /**
     * Adds the footer on first use.
     *
     * @param errorListener called when the footer is tapped in the NetWorkError state; may be null
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, LoadingFooter.State state,
                                          View.OnClickListener errorListener) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        LoadingFooter footerView;
        // When the footer slot is empty or holds a view that is not a LoadingFooter, a new
        // LoadingFooter is created, given the state and added.
        if (headerAndFooterAdapter.getFooterViewsCount() > 0
                && headerAndFooterAdapter.getFooterView() instanceof LoadingFooter) {
            footerView = (LoadingFooter) headerAndFooterAdapter.getFooterView();
            footerView.setState(state);
        } else {
            footerView = new LoadingFooter(instance);
            footerView.setState(state);
            headerAndFooterAdapter.addFooterView(footerView);
        }
        // The listener is replaced on every call, so taps call errorListener only in NetWorkError;
        // any other state clears it so an earlier retry handler cannot fire.
        footerView.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            if (adapter.getFooterView() instanceof LoadingFooter) {
                return ((LoadingFooter) adapter.getFooterView()).getState();
            }
        }
        // Normal is also returned when no LoadingFooter has been added yet, which matches the
        // footer's own starting state.
        return LoadingFooter.State.Normal;
    }
}
