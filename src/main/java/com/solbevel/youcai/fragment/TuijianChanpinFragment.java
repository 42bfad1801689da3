/*
 * Lets the user pick recommended products of one type for their card from a two-column grid.
 * initView reads the type from the arguments into mType. initData then posts the user id and the
 * type to the recommended-product endpoint and fills the grid when the status is 1. A tap toggles
 * the product's id in the selection that the host SetTuijianChanpingActivity keeps for this type,
 * so the chosen set lives in the activity, keyed by type, not in this fragment.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.http.RequestListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.SetTuijianChanpingActivity;
import com.solbevel.youcai.adapter.TuijianChanpinAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TuijianChanpinBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 名片推荐产品的选择: 1 材料, 2 设备, 3 其他. 点选的产品记在 SetTuijianChanpingActivity 中.
 */
public class TuijianChanpinFragment extends BaseFragment {
    private TuijianChanpinAdapter mAdapter;
    /**
     * Set in initView, then read by initData and by the click handler; if initData ran before
     * initView, the request would send type 0.
     */
    private int mType;

    public static TuijianChanpinFragment crate(int type) {
        TuijianChanpinFragment fragment = new TuijianChanpinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tuijian_chanpin, container, false);
    }

    @Override
    protected void initView(View view) {
        mType = getArguments().getInt("keyType");
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        int margin = ScreenUtils.dpToPxInt(mContext, 15);
        gridLayoutHelper.setMargin(margin, margin, margin, margin);
        gridLayoutHelper.setGap(ScreenUtils.dpToPxInt(mContext, 10));
        // With auto-expand off, a last row holding a single item keeps one column's width instead
        // of stretching across the row.
        gridLayoutHelper.setAutoExpand(false);
        mAdapter = new TuijianChanpinAdapter(mContext, 20, gridLayoutHelper);
        mAdapter.setEditMode(true);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<TuijianChanpinBean>() {
            @Override
            public void onItemClick(View view, TuijianChanpinBean bean) {
                // The cast ties this fragment to SetTuijianChanpingActivity; hosted by any other
                // activity, a click throws ClassCastException. A product already in the list for
                // mType is removed, otherwise it is added, so each tap flips its selection.
                SetTuijianChanpingActivity activity = (SetTuijianChanpingActivity) getActivity();
                if (activity.getChanping(mType).contains(bean.getProduct_id())) {
                    activity.removeChanping(mType, bean.getProduct_id());
                } else {
                    activity.addChanping(mType, bean.getProduct_id());
                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // The current user's id is sent as id, so the stored user info must be present by the time
        // data loads.
        params.put("id", AppApplication.getInstance().getUserInfo().getUser_id());
        params.put("type", mType);
        RequestJavaBean<BaseResult<ArrayList<TuijianChanpinBean>>> request = new RequestJavaBean<>(UrlConstants.GET_REC_PRODUCT,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TuijianChanpinBean>>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<TuijianChanpinBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TuijianChanpinBean>>> response) {
                BaseResult<ArrayList<TuijianChanpinBean>> result = response.get();
                // Only status 1 updates the grid. Any other status, and a failed request, leave
                // the grid as it was and show nothing to the user.
                if (result.getStatus() == 1) {
                    mAdapter.changeData(result.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TuijianChanpinBean>>> response) {

            }
        }, true, false);
    }
}
