/*
 * Hosts one row holding a horizontal RecyclerView of SortItem categories and tracks the chosen one
 * in commonItem. The first bind builds the inner list from innerData, so setInnerData must come
 * before that bind, and later binds change nothing. A tap on a category unchecks the previous
 * choice, toggles the tapped one, stores it and reports it to the change listener. The more button
 * scrolls the strip sideways.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.util.ArrayList;

/**
 * 会议分类点击
 */

public class MeetingCategoryAdapter extends BaseVlayoutAdapter<Object> {
    private SortItem commonItem;//当前选择的会议种类
    /**
     * Set on the first bind, so the inner list, its adapter and the click handlers are created
     * only once per adapter instance.
     */
    boolean init;
    private OnCategoryChangeLisenter onCategoryChangeLisenter;
    private ArrayList<SortItem> innerData;

    public MeetingCategoryAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, Object o, int position) {
        if (!init) {
            init = true;
            final RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            final MeetingCategoryInnerAdapter innerAdapter = new MeetingCategoryInnerAdapter(mContext);
            innerAdapter.addData(innerData);

            innerAdapter.setOnItemClickListener(new OnItemClickListener<SortItem>() {
                @Override
                public void onClick(View v, BaseViewHolder holder, SortItem o) {
                    // Both branches toggle the tapped item. Tapping A with nothing chosen checks
                    // A. Tapping A again unchecks it but still stores and reports A. Tapping B
                    // then unchecks A and checks B.
                    if (o == commonItem) {//同一个实体
                        if (o.isChecked()) {//变为未选择
                            o.setChecked(false);
                        } else {
                            o.setChecked(true);
                        }
                        innerAdapter.update(o);
                        commonItem = o;
                    } else{
                        if (commonItem != null) {//置灰以前的选定
                            commonItem.setChecked(false);
                            innerAdapter.update(commonItem);//设为未点击
                        }
                        if (o.isChecked()) {//变为未选择
                            o.setChecked(false);
                        } else {
                            o.setChecked(true);
                        }
                        innerAdapter.update(o);
                        commonItem = o;
                    }
                    // The listener also receives an item that was just unchecked, so it has to
                    // read isChecked to tell a selection from a deselection.
                    if (onCategoryChangeLisenter != null) {
                        onCategoryChangeLisenter.categoryChange(commonItem);
                    }
                }
            });
            recyclerView.setAdapter(innerAdapter);
            holder.setOnClickListener(R.id.moreIv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls right by the screen width minus 70dp. On a 1080px screen at density
                    // 3 that is 1080 - 210 = 870px.
                    recyclerView.scrollBy(ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dpToPxInt(mContext, 70), 0);
                }
            });
        }
    }

    public SortItem getCategory() {
        return commonItem;
    }

    /**
     * Only replaces the stored item. No checked flag changes and the inner list is not refreshed,
     * but the next tap compares against this item.
     */
    public void setCategory(SortItem commonCategory) {
        this.commonItem = commonCategory;
    }

    public void setOnCategoryChangeLisenter(OnCategoryChangeLisenter onCategoryChangeLisenter) {
        this.onCategoryChangeLisenter = onCategoryChangeLisenter;
    }

    public void setInnerData(ArrayList<SortItem> innerData) {
        this.innerData = innerData;
    }

    public ArrayList<SortItem> getInnerData() {
        return innerData;
    }

    @Override
    public int onCreateLayoutItem(int viewtype) {
        return R.layout.item_meeting_category;
    }

    public interface OnCategoryChangeLisenter {
        void categoryChange(SortItem sortItem);
    }
}
