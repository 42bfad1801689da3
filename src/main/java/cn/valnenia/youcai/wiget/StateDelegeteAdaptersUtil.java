/*
 * Lets several positions of a DelegateAdapter each switch between a data adapter and their own
 * StateAdapter. addStateAdapter registers the pair under a position. setState swaps whatever
 * adapter is at that position for the one the state selects, at the same position.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.util.Pair;

import cn.valnenia.youcai.adapter.StateAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.HashMap;
import java.util.Map;

public class StateDelegeteAdaptersUtil {
    private Context context;
    private DelegateAdapter delegateAdapter;
    private Map<Integer, Pair<DelegateAdapter.Adapter, StateAdapter>> adapterMap = new HashMap<>();

    public StateDelegeteAdaptersUtil(Context context, DelegateAdapter delegateAdapter) {
        this.context = context;
        this.delegateAdapter = delegateAdapter;
    }

    public void addStateAdapter(int adapterIndex, DelegateAdapter.Adapter adapter) {
        // Registering the same index again replaces both the pair and its StateAdapter.
        adapterMap.put(adapterIndex, new Pair<>(adapter, new StateAdapter(context)));
    }

    public void setState(int adapterIndex, int state) {
        // The index must have been registered with addStateAdapter, since pair is used without a
        // null check.
        Pair<DelegateAdapter.Adapter, StateAdapter> pair = adapterMap.get(adapterIndex);
        DelegateAdapter.Adapter oldAdapter = delegateAdapter.findAdapterByIndex(adapterIndex);
        //移除旧的
        delegateAdapter.removeAdapter(oldAdapter);
        if (state == StateLayout.LAYOUT_DEFAULT) {
            // Reinserting at adapterIndex keeps the section in the same place in the list.
            delegateAdapter.addAdapter(adapterIndex, pair.first);
        } else {
            delegateAdapter.addAdapter(adapterIndex, pair.second);
        }
    }
}
