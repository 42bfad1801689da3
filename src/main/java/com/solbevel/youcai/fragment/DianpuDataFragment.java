package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.QiyeVisitRecordInfoAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QiyeVisitRecordInfoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺访问记录: 0 访问次数, 1 被转发, 2 被收藏
 */
public class DianpuDataFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private QiyeVisitRecordInfoAdapter mAdapter;
    private int mCurrentPageindex = 1;
    private HashMap<String, Object> mParams;

    /**
     * @param keyType 时间范围 (time_type)
     * @param index   0 访客, 1 转发, 2 收藏
     */
    public static DianpuDataFragment create(int keyType, int index) {
        DianpuDataFragment fragment = new DianpuDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", keyType);
        bundle.putInt("keyIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_refresh_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = view.findViewById(R.id.stateLayout);
        stateLayout.setState(1);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new QiyeVisitRecordInfoAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("time_type", getArguments().getInt("keyType"));
        loadList();
    }

    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<QiyeVisitRecordInfoBean>>> request = new RequestJavaBean<>(getUrl(),
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<QiyeVisitRecordInfoBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<QiyeVisitRecordInfoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QiyeVisitRecordInfoBean>>> response) {
                BaseResult<ArrayList<QiyeVisitRecordInfoBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<QiyeVisitRecordInfoBean> list = result.getDs();
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if (list.size() == 0) {
                            stateLayout.setState(2);
                        } else {
                            stateLayout.setState(0);
                        }
                    }
                    mAdapter.addData(list);
                    if (list.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QiyeVisitRecordInfoBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                stateLayout.setState(4);
            }
        }, true, false);
    }

    private String getUrl() {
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
    public boolean setLazyMode() {
        return true;
    }
}
