/*
 * Swaps one slot at the end of a vlayout DelegateAdapter between the caller's data adapter and a
 * StateAdapter that shows a loading, empty or error screen. setState stores the state and passes
 * it, with a background colour, to the StateAdapter. It then replaces the last adapter with
 * whichever one the state calls for.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;

import cn.valnenia.youcai.adapter.StateAdapter;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class StateDelegeteAdapterUtil {
    private DelegateAdapter.Adapter dataAdapter;
    private StateAdapter stateAdapter;
    private DelegateAdapter delegateAdapter;
    //adapter当前状态
    private int state;

    private StateDelegeteAdapterUtil() {
    }

    /**
     * @param context          上下文
     * @param delegateAdapter  使用的DelegeteAdapter
     * @param customersAdapter 业务数据Adapter
     */
    private StateDelegeteAdapterUtil(Context context, DelegateAdapter delegateAdapter, DelegateAdapter.Adapter customersAdapter) {
        //StateAdapter使用的LayoutHelper
        LinearLayoutHelper mLayoutHelper = new LinearLayoutHelper();
        mLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(context, 10));
        // The StateAdapter gets its own linear layout helper with a top margin of 10dp turned into
        // pixels.
        stateAdapter = new StateAdapter(context, 1000, mLayoutHelper);
        this.delegateAdapter = delegateAdapter;
        this.dataAdapter = customersAdapter;
    }

    /**
     * Instances come only from this factory, since both constructors are private.
     */
    public static StateDelegeteAdapterUtil newInstace(Context context, DelegateAdapter delegateAdapter, DelegateAdapter.Adapter customersAdapter) {
        return new StateDelegeteAdapterUtil(context, delegateAdapter, customersAdapter);
    }

    public void setState(int state) {
        setState(state, 0);
    }

    /**
     * @param state
     * @param bgcolor 背景色
     */
    public void setState(int state, int bgcolor) {
        // The state is stored only so that getState can return it.
        this.state = state;
        //设置状态，以及背景色
        stateAdapter.setState(state, bgcolor);

        //由于StateAdapt永远固定在Adapter尾部，这边不需要查找StateAdapt的index
        //直接移除最后一条
        delegateAdapter.removeLastAdapter();

        // Every call removes the last adapter whatever it is, so the caller must already have put
        // one adapter last before the first call. LAYOUT_DEFAULT restores the data adapter, and
        // any other value shows the StateAdapter.
        if (state == StateLayout.LAYOUT_DEFAULT) {
            //用户自定义的Adapt添加
            delegateAdapter.addAdapter(dataAdapter);
        } else {
            //添加StateAdapter
            delegateAdapter.addAdapter(stateAdapter);
        }
    }

    public int getState() {
        return state;
    }

}
