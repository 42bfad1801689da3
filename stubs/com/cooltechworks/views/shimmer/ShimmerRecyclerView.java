// Stand-in for the unserved ShimmerRecyclerView library: only the members this app calls, written from its callers.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can stand grey placeholder rows in for its adapter while data loads.
 */
public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_COUNT = 10;

    private Adapter actualAdapter;
    private final Adapter shimmerAdapter = new ShimmerAdapter();

    public ShimmerRecyclerView(Context context) {
        this(context, null);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != shimmerAdapter) {
            actualAdapter = adapter;
        }
        super.setAdapter(adapter);
    }

    public void showShimmerAdapter() {
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        super.setAdapter(actualAdapter);
    }

    private static class ShimmerAdapter extends Adapter<ViewHolder> {

        /**
         * Placeholder rows here are static grey blocks with no moving shine, unlike the library,
         * which inflates a shimmer layout and animates it.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(parent.getContext());
            int padding = (int) (12 * density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View block = new View(parent.getContext());
            block.setBackgroundColor(Color.parseColor("#EEEEEE"));
            row.addView(block, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (80 * density)));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_COUNT;
        }
    }
}
