/*
 * Binds the header row: finds the banner in item_dingyuehao_header, hides its indicator, requests
 * the ad list and wires two click areas to onChildViewClickLisenter. The ad request runs
 * asynchronously through HttpServer, and its success callback fills and starts the banner kept in
 * the banner_top field. The bean is typed Object and is passed to the click listener unchanged.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.reflect.TypeToken;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.DefaultBannerHolderCreateor;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyehaoHeaderAdapter extends BaseDelegateAdapter<Object> {

    /**
     * Holds the banner from the most recent bind; the ad callback reads this field when the reply
     * arrives, so it acts on whichever header was bound last.
     */
    private MZBannerView banner_top;

    public QiyehaoHeaderAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(Object o, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {
        banner_top = (MZBannerView) holder.itemView.findViewById(R.id.banner_top);
        if (banner_top != null) {
            banner_top.setIndicatorVisible(false);
        }
        // Each bind sends a new ad request.
        initGuangGao();
        // Both areas pass the same bean, so the listener tells them apart by the clicked view's
        // id.
        holder.setOnClickListener(R.id.kaitongQyhRl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(view, bean);
                }
            }
        });
        holder.setOnClickListener(R.id.ruzhuClgRl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(view, bean);
                }
            }
        });
    }

    /**
     * Sends a POST to UrlConstants.GET_AD with the place parameter added through addEncryptMap,
     * and the TypeToken tells the request to parse the reply into
     * BaseResult<ArrayList<HomeBanner>>.
     */
    private void initGuangGao() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("place", "15");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                // Only status 1 with a non-null, non-empty list changes the banner: it is made
                // visible, given the pages through DefaultBannerHolderCreateor and started. Any
                // other status, an empty list or a failed request leaves it as it was.
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> list = baseResult.getDs();
                    if (list != null && list.size() > 0) {
                        banner_top.setVisibility(View.VISIBLE);
                        banner_top.setPages(list, new DefaultBannerHolderCreateor());
                        banner_top.start();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dingyuehao_header;
    }
}
