/*
 * Shows one record list of a shop's visitors, shares or favourites. Both the time range and which
 * list to show come from the arguments set by create. The list index picks the endpoint in getUrl,
 * and the time range is sent as time_type with every request; the rows are drawn by
 * QiyeVisitRecordInfoAdapter.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.QiyeVisitRecordInfoAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QiyeVisitRecordInfoBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺访问记录: 0 访问次数, 1 被转发, 2 被收藏
 */
public class DianpuDataFragment extends BaseRefreshListFragment<QiyeVisitRecordInfoBean> {

    /**
     * @param keyType 时间范围 (time_type)
     * @param index   0 访客, 1 转发, 2 收藏
     */
    public static DianpuDataFragment create(int keyType, int index) {
        // Both values are kept in the arguments, so getUrl and putParams can read them whenever
        // the base class asks.
        DianpuDataFragment fragment = new DianpuDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", keyType);
        bundle.putInt("keyIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new QiyeVisitRecordInfoAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        // The time range is passed to the server unchanged as time_type.
        params.put("time_type", getArguments().getInt("keyType"));
    }

    @Override
    protected String getUrl() {
        // Index 1 selects the shares endpoint, 2 the favourites endpoint, and anything else,
        // including 0, the visitors endpoint. For example, create(3, 2) requests
        // GET_DIANPU_COLLECT with time_type=3.
        switch (getArguments().getInt("keyIndex")) {
            case 1:
                return UrlConstants.GET_DIANPU_SHARE;
            case 2:
                return UrlConstants.GET_DIANPU_COLLECT;
            default:
                return UrlConstants.GET_DIANPU_FANGKE;
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<QiyeVisitRecordInfoBean>>>() {
        }.getType();
    }
}
