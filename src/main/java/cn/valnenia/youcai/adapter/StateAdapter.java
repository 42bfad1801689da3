/*
 * Shows a single status row whose StateLayout is driven by a state code and a background color
 * stored in this adapter. Callers change what is shown through setState, which stores the values
 * and triggers a rebind. getItemCount always returns one, whatever the data.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class StateAdapter extends BaseDelegateAdapter<Object> {

    /**
     * Background color handed to StateLayout. It stays 0 until the two-argument setState is called
     * and then keeps its last value.
     */
    int color;
    //状态
    private int state;

    public int getState() {
        return state;
    }

    public StateAdapter(Context context) {
        super(context);
    }

    public StateAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_state;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {
        StateLayout stateLayout = holder.getView(R.id.stateLayout);
        stateLayout.setState(state, color);
    }

    /**
     * 设置状态并刷新
     *
     * @param state 状态
     */
    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void setState(int state, int bgcolor) {
        // The color is stored before delegating, so the single refresh inside setState(int) shows
        // both new values.
        color = bgcolor;
        setState(state);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built lazily when the constructor received no helper, then cached, so later calls return
        // the same instance.
        if (mLayoutHelper == null) {
            mLayoutHelper = new LinearLayoutHelper();
        }
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
