/*
 * Renders one header row of four review-filter tabs, each labelled with its count, and tracks
 * which tab is selected. Counts and the selected type sit in fields. Each setter stores its value
 * and calls notifyDataSetChanged, so the header rebinds with new labels. All four tabs share one
 * OnTabChangeListener, which maps the tapped view to a type from 0 to 3, writes it back through
 * setCurrentType and then reports it. The listener needs its adapter reference, which only
 * setOnTabChangeListener sets.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class CoursePinglunHeaderAdapter extends BaseVlayoutAdapter<Object> {
    private int allCount;
    private int haoCount;
    private int zhongCount;
    private int chaCount;
    private int currentType;
    public OnTabChangeListener onTabChangeListener;

    public CoursePinglunHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_pinglun_header;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, Object data, int position) {
        // Labels embed the counts; an allCount of 12 shows "全部(12)".
        holder.setText(R.id.allpingTv,"全部("+allCount+")")
                .setText(R.id.haopingTv,"好评("+haoCount+")")
                .setText(R.id.zhongpingTv,"中评("+zhongCount+")")
                .setText(R.id.chapingTv,"差评("+chaCount+")");
        holder.setOnClickListener(R.id.allpingTv, onTabChangeListener);
        holder.setOnClickListener(R.id.haopingTv, onTabChangeListener);
        holder.setOnClickListener(R.id.zhongpingTv, onTabChangeListener);
        holder.setOnClickListener(R.id.chapingTv, onTabChangeListener);

        // All four tabs are enabled first and then the current one is disabled, so a tab disabled
        // on an earlier bind comes back. A currentType outside 0 to 3 leaves every tab enabled.
        holder.setEnable(R.id.allpingTv,true);
        holder.setEnable(R.id.haopingTv,true);
        holder.setEnable(R.id.zhongpingTv,true);
        holder.setEnable(R.id.chapingTv,true);
        if (currentType == 0) {
            holder.setEnable(R.id.allpingTv,false);
        }else if (currentType == 1){
            holder.setEnable(R.id.haopingTv,false);
        }else if (currentType == 2){
            holder.setEnable(R.id.zhongpingTv,false);
        }else if (currentType == 3){
            holder.setEnable(R.id.chapingTv,false);
        }
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
        notifyDataSetChanged();
    }

    public void setHaoCount(int haoCount) {
        this.haoCount = haoCount;
        notifyDataSetChanged();
    }

    public void setZhongCount(int zhongCount) {
        this.zhongCount = zhongCount;
        notifyDataSetChanged();
    }

    public void setChaCount(int chaCount) {
        this.chaCount = chaCount;
        notifyDataSetChanged();
    }

    /**
     * Sets all four counts with a single notifyDataSetChanged instead of one per setter.
     */
    public void setPinglunCount(int allCount, int haoCount, int zhongCount, int chaCount) {
        this.allCount = allCount;
        this.haoCount = haoCount;
        this.zhongCount = zhongCount;
        this.chaCount = chaCount;
        notifyDataSetChanged();
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * The selected tab is drawn disabled on the next bind, so setting this refreshes which tab
     * looks chosen.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        notifyDataSetChanged();
    }

    /**
     * 一定要是 abstract，这样你只用实现 onTabChange 方法就行了，其他方法都不用自己设置。
     */
    public static abstract class OnTabChangeListener implements View.OnClickListener {

        /**
         * Set by setAdapter; onClick writes the chosen type back through it without a null check.
         */
        private CoursePinglunHeaderAdapter adapter;
        /**
         * Last mapped type, starting at 0. A click from a view id other than the four tabs keeps
         * the previous value.
         */
        private int type;

        public void setAdapter(CoursePinglunHeaderAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            // Maps the tab's view id to a type: 全部 0, 好评 1, 中评 2, 差评 3.
            switch (view.getId()) {
                case R.id.allpingTv:
                    type = 0;
                    break;
                case R.id.haopingTv:
                    type = 1;
                    break;
                case R.id.zhongpingTv:
                    type = 2;
                    break;
                case R.id.chapingTv:
                    type = 3;
                    break;
            }
            // The adapter is updated before onTabChange runs, so getCurrentType already returns
            // the new type inside the callback.
            adapter.setCurrentType(type);
            onTabChange(view, type);
        }

        /**
         * type = 0：全部
         * type = 1：好评
         * type = 2：中评
         * type = 3：差评
         */
        public abstract void onTabChange(View view, int type);
    }

    /**
     * Use this rather than assigning the public field, because only this call links the listener
     * to the adapter that onClick updates.
     */
    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
        this.onTabChangeListener.setAdapter(this);
    }
}
