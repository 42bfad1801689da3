/*
 * Lays out a horizontal row of menu titles and, when one is tapped, drops a popup below it so the
 * user can pick a filter value for that title. A title is wired up by calling setMenuItemTitle,
 * then setMenuItemStyle, then setMenuItemData, all keyed by the title string. Clicking a title
 * looks up its style. A CAIZHI title gets a fresh two-level list built from mPopData, and other
 * styles get a fresh popup that shows the adapter cached in mAdaptersMap. A pick rewrites the
 * title text, keeps it highlighted through the shared isItemClick flag and forwards the item to
 * OnPopItemClickListener.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseAdapter;
import cn.valnenia.youcai.adapter.CaizhiLevelTwoAdapter;
import cn.valnenia.youcai.adapter.CaizhiLeveloneAdapter;
import cn.valnenia.youcai.adapter.PopDataAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.ScreenUtil;

import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopMenuView extends LinearLayout {


    public PopMenuView(Context context) {
        this(context, null);
    }

    public PopMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Popup for LIST, GRID and LISTMULTIRY titles. It is replaced on every show, and
     * OnPopItemClick dismisses whichever one was built last.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupCaizhi;
    /**
     * List inside the current single-level popup. Its adapter is detached before a new popup is
     * built, so the cached adapter for a title is released from the old list before it is attached
     * to the new one.
     */
    private MaxHeightRecyclerView recyclerView;
    private PopupWindow popupHangye;

    /**
     * Every map below is keyed by the title string. The dashed line bitmap is decoded once here
     * and reused as the LIST separator on each show.
     */
    private void init(Context context) {
        mContext = context;
        menuItemStyleBeanHashMap = new HashMap<>();
        titleViewMap = new HashMap<>();
        mTitles = new ArrayList<>();
        mAdaptersMap = new HashMap<>();
        mPopData = new HashMap<>();
        lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_xu);
        setOrientation(HORIZONTAL);
    }

    /**
     * Holds adapters only for titles whose style is not LISTMULTIRY or CAIZHI. Those two styles
     * keep their raw lists in mPopData instead.
     */
    private HashMap<String, BaseAdapter> mAdaptersMap;
    /**
     * Maps a title to its inflated item view. A repeated title overwrites the earlier entry, so
     * only the last view with that text can be reached by title.
     */
    private HashMap<String, View> titleViewMap;
    private HashMap<String, ArrayList<SortItem>> mPopData;
    private Context mContext;

    private HashMap<String, MenuItemStyleBean> menuItemStyleBeanHashMap;
    private Bitmap lineBitmap;

    private ArrayList<String> mTitles;

    /**
     * Appends to any titles already added and never removes views. For example, three titles
     * produce item, divider, item, divider, item, which is five children.
     */
    public void setMenuItemTitle(ArrayList<String> strings) {
        if (strings != null && strings.size() > 0) {
            mTitles.addAll(strings);
            View itemLayout;
            View divider_line;
            for (int i = 0; i < strings.size(); i++) {
                itemLayout = LayoutInflater.from(mContext).inflate(R.layout.view_pop_layout, this, false);
                TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
                tv_title.setText(strings.get(i));
                // The tag is the key that MenuItemClick and showPopWindow use to find the style,
                // adapter and data for this item.
                itemLayout.setTag(strings.get(i));
                itemLayout.setOnClickListener(new MenuItemClick());
                addView(itemLayout);
                titleViewMap.put(strings.get(i), itemLayout);
                // A divider goes only between items, never after the last one.
                if (i != strings.size() - 1) {
                    divider_line = LayoutInflater.from(mContext).inflate(R.layout.view_divider_line, this, false);
                    addView(divider_line);
                }
            }
        } else {
            Logger.e("没有设置标题！");
        }
    }

    /**
     * Copies the varargs into a list and delegates, so both overloads share one empty-input check.
     */
    public void setMenuItemTitle(String... strings) {
        if (strings != null && strings.length > 0) {
            ArrayList<String> titles = new ArrayList<>();
            for (String s : strings) {
                titles.add(s);
            }
            this.setMenuItemTitle(titles);
        } else {
            Logger.e("没有设置标题！");
        }
    }

    /**
     * The title must already have been added by setMenuItemTitle, because the looked-up view is
     * used without a null check. A catch-all value (不限 or 全部) restores the title's own text and
     * clears its highlight. Any other value is shown in place of the title and keeps it
     * highlighted.
     */
    public void setMenuItemDefaultTitle(String title, String defaulTitle) {
        View itemLayout = titleViewMap.get(title);
        if ("不限".equals(defaulTitle) || "全部".equals(defaulTitle)) {
            ((TextView) itemLayout.findViewById(R.id.tv_title)).setText(title);
            itemLayout.setSelected(false);
        } else {
            ((TextView) itemLayout.findViewById(R.id.tv_title)).setText(defaulTitle);
            itemLayout.setSelected(true);
        }

        // Only LIST and GRID titles have an adapter. Every item's check is cleared and the item
        // whose tag matches is checked.
        BaseAdapter baseAdapter = mAdaptersMap.get(title);
        if (baseAdapter != null) {
            List<SortItem> datas = baseAdapter.getDatas();
            for (SortItem data : datas) {
                data.setChecked(false);
                if (data.getTag().equals(defaulTitle)) {
                    data.setChecked(true);
                }
            }
        }
    }

    /**
     * Switches the arrow icon to blue when selected and to gray otherwise, alongside the view's
     * selected state.
     */
    public void setMenuItemSelected(String title, boolean isSelected) {
        View view = titleViewMap.get(title);
        view.setSelected(isSelected);
        if (isSelected) {
            ((ImageView) view.findViewById(R.id.arrowIv)).setImageResource(R.drawable.arrow_down_blue);
        } else {
            ((ImageView) view.findViewById(R.id.arrowIv)).setImageResource(R.drawable.arrow_down_gray);
        }
    }

    /**
     * Must run before setMenuItemData for the same title, or the data is dropped with a log
     * message. A title with no style sends its clicks to OnPopItemDataEmptyClickListener.
     */
    public void setMenuItemStyle(String title, MenuItemStyle menuType) {
        MenuItemStyleBean menuHelpBean = new MenuItemStyleBean(menuType);
        menuItemStyleBeanHashMap.put(title, menuHelpBean);
    }

    /**
     * clum becomes the GRID column count when the popup is shown.
     */
    public void setMenuItemStyle(String title, MenuItemStyle menuType, int clum) {
        MenuItemStyleBean menuHelpBean = new MenuItemStyleBean(menuType, clum);
        menuItemStyleBeanHashMap.put(title, menuHelpBean);
    }

    /**
     * For adapter styles, only the first call per title has an effect, because later calls find
     * the adapter already cached. LISTMULTIRY and CAIZHI titles never get an adapter, so each call
     * replaces their list in mPopData.
     */
    public void setMenuItemData(String title, ArrayList<SortItem> customizeAlls) {
        if (!mAdaptersMap.containsKey(title)) {
            if (menuItemStyleBeanHashMap.containsKey(title)) {
                MenuItemStyleBean menuItemStyleBean = menuItemStyleBeanHashMap.get(title);
                if (menuItemStyleBean.getMenuItemStyle() == MenuItemStyle.LISTMULTIRY) {
                    mPopData.put(title, customizeAlls);
                } else if (menuItemStyleBean.getMenuItemStyle() == MenuItemStyle.CAIZHI) {
                    mPopData.put(title, customizeAlls);
                } else {
                    // The adapter is told the style, and its click listener receives the style's
                    // int value together with the title it belongs to.
                    mAdaptersMap.put(title, new PopDataAdapter(mContext, menuItemStyleBean.getMenuItemStyle()));
                    BaseAdapter mAdapter = mAdaptersMap.get(title);
                    mAdapter.addData(customizeAlls);
                    int itemStyle = menuItemStyleBeanHashMap.get(title).getMenuItemStyle().getValue();
                    mAdapter.setOnItemClickListener(new OnPopItemClick(title, itemStyle));
                }
                // Passing 全部 resets the title to its own text and unhighlighted state. For adapter
                // titles it also checks the item whose tag is 全部.
                setMenuItemDefaultTitle(title, "全部");
            } else {
                Logger.e("没有找到对应的Style");
            }
        }
    }

    /**
     * Only the style is removed, and the title view, adapter and data stay. Later clicks on this
     * title then reach the empty-data listener, because MenuItemClick finds no style.
     */
    public void removeMenuItem(String title) {
        if (menuItemStyleBeanHashMap.containsKey(title)) {
            menuItemStyleBeanHashMap.remove(title);
        }
    }

    private OnPopItemClickListener onPopItemClickListener;
    /**
     * Cleared on every show and set when an item is picked. Dismiss listeners read it so the title
     * stays highlighted after a pick and loses its highlight when the popup closes without one.
     */
    private boolean isItemClick;
    private OnPopItemDataEmptyClickListener onPopItemDataEmptyClickListener;

    public void setOnPopItemClickListener(OnPopItemClickListener onPopItemClickListener) {
        this.onPopItemClickListener = onPopItemClickListener;
    }

    public void setOnPopItemDataEmptyClickListener(OnPopItemDataEmptyClickListener onPopItemDataEmptyClickListener) {
        this.onPopItemDataEmptyClickListener = onPopItemDataEmptyClickListener;
    }

    /**
     * The int value is what OnPopItemClick receives as menuStyle. setValue changes the shared enum
     * constant for every user of it.
     */
    public enum MenuItemStyle {
        LIST(1), GRID(2), LISTMULTIRY(3), CAIZHI(4);
        private int value;

        MenuItemStyle(int value) {
            this.value = value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * clum stays 0 when the one-argument constructor is used.
     */
    public class MenuItemStyleBean {
        private MenuItemStyle menuItemStyle;
        private int clum;

        public MenuItemStyleBean(MenuItemStyle menuItemStyle) {
            this.menuItemStyle = menuItemStyle;
        }

        public MenuItemStyleBean(MenuItemStyle menuItemStyle, int clum) {
            this.menuItemStyle = menuItemStyle;
            this.clum = clum;
        }

        public MenuItemStyle getMenuItemStyle() {
            return menuItemStyle;
        }

        public void setMenuItemStyle(MenuItemStyle menuItemStyle) {
            this.menuItemStyle = menuItemStyle;
        }

        public int getClum() {
            return clum;
        }

        public void setClum(int clum) {
            this.clum = clum;
        }
    }

    /**
     * One instance is created per adapter title, so a click can find its title view and report the
     * title together with the picked item.
     */
    public class OnPopItemClick implements BaseAdapter.OnItemClickListener<SortItem> {
        private String title;
        private int menuStyle;

        public OnPopItemClick(String title, int menuStyle) {
            this.title = title;
            this.menuStyle = menuStyle;
        }

        @Override
        public void onItemClick(View view, SortItem customize) {
            // Set before dismiss so the dismiss listener sees the pick and leaves the title
            // highlighted.
            isItemClick = true;
            popupWindow.dismiss();
            View titleView = titleViewMap.get(title);
            // Uses the same catch-all rule as setMenuItemDefaultTitle, comparing against the
            // item's tag.
            if ("不限".equals(customize.getTag()) || "全部".equals(customize.getTag())) {
                ((TextView) titleView.findViewById(R.id.tv_title)).setText(title);
                titleView.setSelected(false);
            } else {
                ((TextView) titleView.findViewById(R.id.tv_title)).setText(customize.getTag());
                titleView.setSelected(true);
            }


            if (onPopItemClickListener != null) {
                onPopItemClickListener.onPopItemClick(title, customize);
            }
        }
    }


    /**
     * 菜单项的监听
     */
    private class MenuItemClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The view's tag is its title. A title registered without a style produces no popup
            // and is reported to the empty-data listener instead.
            MenuItemStyleBean bean = menuItemStyleBeanHashMap.get(view.getTag());
            if (bean == null) {
                if (onPopItemDataEmptyClickListener != null) {
                    onPopItemDataEmptyClickListener.onPopItemDataEmptyClick(view, (String) view.getTag());
                }
            } else {
                // The title is highlighted before the popup opens. The dismiss listener removes
                // the highlight unless an item was picked.
                view.setSelected(true);
                showPopWindow(view);
            }
        }
    }

    /**
     * 在菜单项下方弹出对应的popWindow
     *
     * @param anchor 被点击的菜单项
     */
    private void showPopWindow(View anchor) {
        // Never null here, because MenuItemClick only calls this method after finding a style.
        MenuItemStyleBean bean = menuItemStyleBeanHashMap.get(anchor.getTag());
        // Reset so that a pick from an earlier popup does not stop this one's dismiss listener
        // from clearing the highlight.
        isItemClick = false;

        // The two-level popup is built anew on every show, so its height, data and the anchor
        // captured by its item listeners follow the title just clicked.
        if (bean.getMenuItemStyle() == MenuItemStyle.CAIZHI) {
            popupCaizhi = null;
            if (popupCaizhi == null) {
                View contentView = View.inflate(mContext, R.layout.layout_popmulti_content, null);
                RecyclerView rv_leve1 = (RecyclerView) contentView.findViewById(R.id.recyclerView1);
                RecyclerView rv_leve2 = (RecyclerView) contentView.findViewById(R.id.recyclerView2);
                rv_leve1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                rv_leve1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, R.color.bg_color_gray));
                // The second level always uses two columns, independent of any clum set for the
                // title.
                rv_leve2.setLayoutManager(new GridLayoutManager(mContext, 2));
                //计算view距离窗体的距离
                int[] location = new int[2];
                // Popup height is the screen height minus the anchor's bottom edge on screen. For
                // example, a screen height of 1920 with the anchor at top 300 and height 120 gives
                // a popup 1500 tall.
                anchor.getLocationOnScreen(location);
                //创建对象
                popupCaizhi = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getScreenHeight(mContext) - (location[1] + anchor.getHeight()), true);
                popupCaizhi.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_pop));
                // Tapping the content's ll_parent view closes the popup without a pick, so the
                // dismiss listener clears the highlight.
                contentView.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupCaizhi.dismiss();
                    }
                });
                CaizhiLeveloneAdapter adapter = new CaizhiLeveloneAdapter(mContext);
                CaizhiLevelTwoAdapter caizhiLevelTwoAdapter = new CaizhiLevelTwoAdapter(mContext);
                adapter.addData(mPopData.get(anchor.getTag()));
                // The second level starts with the children of the first top-level entry, so this
                // title's list in mPopData must be non-null and non-empty.
                caizhiLevelTwoAdapter.addData(mPopData.get(anchor.getTag()).get(0).getChildren());
                adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                    @Override
                    public void onItemClick(View view, SortItem sortItem) {
                        // A top-level tap replaces the whole second-level list with that entry's
                        // children.
                        if (mPopData.get(anchor.getTag()) != null && mPopData.get(anchor.getTag()).size() > 0) {
                            caizhiLevelTwoAdapter.clear();
                            caizhiLevelTwoAdapter.addData(sortItem.getChildren());
                        }
                    }
                });
                caizhiLevelTwoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                    @Override
                    public void onItemClick(View view, SortItem sortItem) {
                        // Set before dismiss so the dismiss listener keeps the title highlighted.
                        isItemClick = true;
                        popupCaizhi.dismiss();
                        // On this path the title text and highlight change only when a listener is
                        // registered. The item's title, not its tag, is compared and displayed.
                        if (onPopItemClickListener != null) {
                            View titleView = titleViewMap.get(anchor.getTag());
                            if ("不限".equals(sortItem.getTitle()) || "全部".equals(sortItem.getTitle())) {
                                ((TextView) titleView.findViewById(R.id.tv_title)).setText((String) anchor.getTag());
                                titleView.setSelected(false);
                            } else {
                                ((TextView) titleView.findViewById(R.id.tv_title)).setText(sortItem.getTitle());
                                titleView.setSelected(true);
                            }

                            onPopItemClickListener.onPopItemClick((String) anchor.getTag(), sortItem);
                        }
                    }
                });
                rv_leve1.setAdapter(adapter);
                rv_leve2.setAdapter(caizhiLevelTwoAdapter);
            }
            // A new listener is attached on each show because it captures this show's anchor.
            popupCaizhi.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isItemClick) {
                        anchor.setSelected(false);
                    }
                }
            });
            popupCaizhi.showAsDropDown(anchor);
        } else {
            // Detaches the cached adapter from the previous popup's list before a new list is
            // created.
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
            popupWindow = null;
            if (popupWindow == null) {
                View contentView = View.inflate(mContext, R.layout.layout_pop_content, null);
                recyclerView = (MaxHeightRecyclerView) contentView.findViewById(R.id.recyclerView);
                //计算view距离窗体的距离
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Computed the same way as the CAIZHI height. The list is then capped at half of
                // it, so a 1500-tall popup limits the list to 750.
                int mPopHeight = ScreenUtil.getScreenHeight(mContext) - (location[1] + anchor.getHeight());
                //创建对象
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        mPopHeight, true);
                popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_pop));
                contentView.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the highlight directly, in addition to the dismiss listener,
                        // because this tap is never a pick.
                        popupWindow.dismiss();
                        anchor.setSelected(false);
                    }
                });
                recyclerView.setMaxHeight(mPopHeight / 2);
            }
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isItemClick) {
                        anchor.setSelected(false);
                    }
                }
            });
            // The list is new on each show, so this separator decoration is added once per list.
            // It reserves 0.5dp under each row and stretches lineBitmap across that gap.
            if (bean.getMenuItemStyle() == MenuItemStyle.LIST) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.set(0, 0, 0, ScreenUtil.dpToPxInt(mContext, 0.5f));
                    }

                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                        int childCount = parent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childView = parent.getChildAt(i);
                            int left = childView.getLeft();
                            int top = childView.getBottom();
                            int right = childView.getRight();
                            int bottom = childView.getBottom();
                            //绘制Bitmap
                            c.drawBitmap(lineBitmap, null, new RectF(left, top, right, bottom + ScreenUtil.dpToPxInt(mContext, 0.5f)), null);
                        }
                    }
                });
            } else if (bean.getMenuItemStyle() == MenuItemStyle.GRID) {
                // A GRID title needs the three-argument setMenuItemStyle, because clum otherwise
                // stays 0 and GridLayoutManager rejects a span count below 1.
                GridLayoutManager manager = new GridLayoutManager(mContext, bean.getClum());
                recyclerView.setLayoutManager(manager);
            }
            recyclerView.setAdapter(null);
            // Shows the adapter cached for this title. LISTMULTIRY titles have no entry in
            // mAdaptersMap, so the list receives null.
            recyclerView.setAdapter(mAdaptersMap.get(anchor.getTag()));
            // 显示pop窗口
            // 点击view进行显示
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Receives the title a popup belongs to and the item picked from it.
     */
    public interface OnPopItemClickListener {
        void onPopItemClick(String title, SortItem customize);
    }

    /**
     * Called when a title without a registered style is tapped.
     */
    public interface OnPopItemDataEmptyClickListener {
        void onPopItemDataEmptyClick(View view, String title);
    }

}
