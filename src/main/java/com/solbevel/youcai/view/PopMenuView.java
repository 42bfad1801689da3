/*
 * Builds a row of menu titles, each tagged with and keyed by its text. A click opens a PopupWindow
 * below the title that lists the SortItems stored for it. A title opens only once a style is set;
 * LIST shows one list, and any other style shows two levels, where picking a first-level item
 * fills the second. Picking a final item checks it, dismisses the popup, writes its tag on the
 * title (or restores the title for 不限 and 全部) and tells the listener. A selected title marks a
 * filter in use or an open popup.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.MaxHeightRecyclerView;

import com.solbevel.youcai.bean.SortItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A horizontal strip of menu titles that opens a drop-down popup under the clicked title. LIST
 * titles show one list; LISTMULTIRY and HANGEYE titles show a two-level list whose second level
 * is the children of the first-level item picked.
 */
public class PopMenuView extends LinearLayout {

    private Context mContext;
    /**
     * These three maps share the title text as their key; setMenuItemTitle fills titleViewMap, and
     * the other calls must use the same strings.
     */
    private HashMap<String, MenuItemStyle> mStyles = new HashMap<>();
    private HashMap<String, View> titleViewMap = new HashMap<>();
    private HashMap<String, ArrayList<SortItem>> mPopData = new HashMap<>();
    private OnPopItemClickListener onPopItemClickListener;
    private PopupWindow popupWindow;
    /**
     * True once an item was picked in the current popup, so the dismiss listener leaves the title
     * as onItemChosen set it.
     */
    private boolean isItemClick;

    public PopMenuView(Context context) {
        this(context, null);
    }

    public PopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(HORIZONTAL);
    }

    public void setMenuItemTitle(ArrayList<String> strings) {
        for (int i = 0; i < strings.size(); i++) {
            View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.view_pop_layout, this, false);
            ((TextView) itemLayout.findViewById(R.id.tv_title)).setText(strings.get(i));
            itemLayout.setTag(strings.get(i));
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A title without a style does nothing when clicked; the title stays selected
                    // while its popup is open.
                    if (mStyles.get(v.getTag()) != null) {
                        v.setSelected(true);
                        showPopWindow(v);
                    }
                }
            });
            addView(itemLayout);
            titleViewMap.put(strings.get(i), itemLayout);
            // Adds a divider between titles, none after the last one.
            if (i != strings.size() - 1) {
                addView(LayoutInflater.from(mContext).inflate(R.layout.view_divider_line, this, false));
            }
        }
    }

    public void setMenuItemTitle(String... strings) {
        ArrayList<String> titles = new ArrayList<>();
        for (String s : strings) {
            titles.add(s);
        }
        setMenuItemTitle(titles);
    }

    /**
     * 不限 or 全部 shows the plain title unselected; any other value replaces the title text, marks
     * it selected and checks the item of that name.
     */
    public void setMenuItemDefaultTitle(String title, String defaulTitle) {
        // The title must be one given to setMenuItemTitle, because its view is looked up here and
        // used directly.
        View itemLayout = titleViewMap.get(title);
        if ("不限".equals(defaulTitle) || "全部".equals(defaulTitle)) {
            ((TextView) itemLayout.findViewById(R.id.tv_title)).setText(title);
            itemLayout.setSelected(false);
        } else {
            ((TextView) itemLayout.findViewById(R.id.tv_title)).setText(defaulTitle);
            itemLayout.setSelected(true);
        }
        List<SortItem> datas = mPopData.get(title);
        if (datas != null) {
            for (SortItem data : datas) {
                data.setChecked(false);
                // Checks each item whose tag equals the given value and unchecks the rest; a
                // checked item's row shows disabled, and a two-level popup starts with its
                // children.
                if (defaulTitle.equals(data.getTag())) {
                    data.setChecked(true);
                }
            }
        }
    }

    public void setMenuItemStyle(String title, MenuItemStyle menuType) {
        mStyles.put(title, menuType);
    }

    /**
     * Only the first data given for a title is kept.
     */
    public void setMenuItemData(String title, ArrayList<SortItem> customizeAlls) {
        // Later calls with the same title are ignored, so data can't be replaced this way; the
        // first call resets the title to its plain text.
        if (!mPopData.containsKey(title)) {
            mPopData.put(title, customizeAlls);
            setMenuItemDefaultTitle(title, "全部");
        }
    }

    public void setOnPopItemClickListener(OnPopItemClickListener onPopItemClickListener) {
        this.onPopItemClickListener = onPopItemClickListener;
    }

    public enum MenuItemStyle {
        LIST, GRID, LISTMULTIRY, CAIZHI, HANGEYE
    }

    public interface OnPopItemClickListener {
        void onPopItemClick(String title, SortItem item);
    }

    /**
     * Dismisses the popup, shows the chosen item on the title and notifies the listener.
     */
    private void onItemChosen(String title, SortItem item) {
        // Set before dismiss so the dismiss listener does not unselect the title this method sets
        // below.
        isItemClick = true;
        popupWindow.dismiss();
        View titleView = titleViewMap.get(title);
        // Example: picking an item tagged 全部 puts back the plain title, unselected; an item with
        // any other tag shows that tag instead, selected.
        if ("不限".equals(item.getTag()) || "全部".equals(item.getTag())) {
            ((TextView) titleView.findViewById(R.id.tv_title)).setText(title);
            titleView.setSelected(false);
        } else {
            ((TextView) titleView.findViewById(R.id.tv_title)).setText(item.getTag());
            titleView.setSelected(true);
        }
        if (onPopItemClickListener != null) {
            onPopItemClickListener.onPopItemClick(title, item);
        }
    }

    private void showPopWindow(final View anchor) {
        final String title = (String) anchor.getTag();
        ArrayList<SortItem> data = mPopData.get(title);
        if (data == null) {
            data = new ArrayList<>();
        }
        isItemClick = false;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Space from the bottom of the title to the bottom of the screen. Example: a 1920 px
        // screen with the title's top at 300 and a height of 100 gives 1520 for the popup height,
        // and a LIST is capped at 760.
        int popHeight = ScreenUtil.getScreenHeight(mContext) - (location[1] + anchor.getHeight());
        View contentView;
        // Every style but LIST, including GRID and CAIZHI, takes the two-level branch.
        if (mStyles.get(title) == MenuItemStyle.LIST) {
            contentView = View.inflate(mContext, R.layout.layout_pop_content, null);
            MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) contentView.findViewById(R.id.recyclerView);
            recyclerView.setMaxHeight(popHeight / 2);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            ItemAdapter adapter = new ItemAdapter(mContext);
            adapter.addData(data);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View v, SortItem item) {
                    onItemChosen(title, item);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            contentView = View.inflate(mContext, R.layout.layout_popmulti_content, null);
            RecyclerView rv_leve1 = (RecyclerView) contentView.findViewById(R.id.recyclerView1);
            RecyclerView rv_leve2 = (RecyclerView) contentView.findViewById(R.id.recyclerView2);
            rv_leve1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            rv_leve2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            ItemAdapter adapter1 = new ItemAdapter(mContext);
            final ItemAdapter adapter2 = new ItemAdapter(mContext);
            adapter1.addData(data);
            // The second level starts with the children of the checked first-level item, or of
            // the first one.
            SortItem parent = null;
            // The loop does not break, so when several items are checked the last one wins.
            for (SortItem item : data) {
                if (item.isChecked()) {
                    parent = item;
                }
            }
            if (parent == null && data.size() > 0) {
                parent = data.get(0);
            }
            if (parent != null) {
                adapter2.addData(parent.getChildren());
            }
            adapter1.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View v, SortItem item) {
                    // A first-level pick only refills the second level; the popup stays open and
                    // nothing is reported.
                    adapter2.clear();
                    adapter2.addData(item.getChildren());
                }
            });
            adapter2.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View v, SortItem item) {
                    onItemChosen(title, item);
                }
            });
            rv_leve1.setAdapter(adapter1);
            rv_leve2.setAdapter(adapter2);
        }
        // Created as focusable, with a height that reaches the bottom of the screen.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popHeight, true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_pop));
        // Taps on R.id.ll_parent close the popup without a pick.
        contentView.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing without a pick unselects the title that the click selected; after a
                // pick, onItemChosen has already set its state.
                if (!isItemClick) {
                    anchor.setSelected(false);
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Single-choice rows: a click checks only the clicked item, whose title is then disabled.
     */
    private static class ItemAdapter extends BaseAdapter<SortItem> {

        ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(SortItem bean, int position) {
            return 0;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_pop_list;
        }

        @Override
        public void onBindHolder(BaseViewHolder holder, final SortItem bean, int position) {
            holder.setText(R.id.tv_title, bean.getTitle());
            // A checked item's title is disabled, which marks the current choice in the list.
            holder.setEnable(R.id.tv_title, !bean.isChecked());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecks every item in this adapter so only the clicked one stays checked;
                    // the rebind then moves the disabled look to it.
                    for (SortItem item : getDatas()) {
                        item.setChecked(false);
                    }
                    bean.setChecked(true);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, bean);
                    }
                }
            });
        }
    }
}
