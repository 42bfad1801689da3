/*
 * Lists favourited items of one of four kinds from a single endpoint. keyType chooses the adapter,
 * the detail title and the type request parameter. initView reads keyType before it delegates to
 * super.initView, because both the adapter choice and the request parameters depend on it. Loading
 * and item taps are both gated by PermissionCheckUtil under the myfabupurchase key. Loading
 * proceeds for next and needVip, while needFeipei shows the no-permission state instead. An
 * optional banner adapter is added to the same DelegateAdapter as the list.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import com.solbevel.youcai.adapter.GongyingXinxiAdapter;
import com.solbevel.youcai.adapter.JicaiXinxiAdapter;
import com.solbevel.youcai.adapter.XunjiaAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.ScreenUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我收藏的采购 (keyType 1)、供应 (2)、集采 (3)、询价 (4)
 */
public class MyShoucangCaigouFragment extends BaseRefreshListFragment<CaigouXinxiBean> {
    /**
     * Defaults to 1. keyType 1, and any value outside 2 to 4, uses CaigouXinxiAdapter and the
     * caigou detail title.
     */
    private int keyType = 1;

    public static MyShoucangCaigouFragment create(int keyType) {
        MyShoucangCaigouFragment fragment = new MyShoucangCaigouFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", keyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoucang_caigou, container, false);
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // The default of 1 also covers a Bundle that lacks keyType, such as one built by a
            // subclass for other keys.
            keyType = getArguments().getInt("keyType", 1);
        }
        super.initView(view);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // DelegateAdapter shows sub-adapters in the order they are added. The banner comes before
        // the list only if this callback runs before mAdapter is added below.
        PermissionCheckUtil.checkBanner("myfabupurchase", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String picUrl) {
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, picUrl, 3));
            }
        });
        // A 10 dp gap between items and a 120 dp bottom margin, each converted to pixels for the
        // current screen.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        linearLayoutHelper.setMarginBottom(ScreenUtils.dpToPxInt(mContext, 120));
        // Final so the click listener below can capture the title matching the chosen adapter.
        final int detailTitle;
        if (keyType == 2) {
            mAdapter = new GongyingXinxiAdapter(mContext, linearLayoutHelper);
            detailTitle = R.string.youcai_gongying_detail;
        } else if (keyType == 3) {
            mAdapter = new JicaiXinxiAdapter(mContext, linearLayoutHelper);
            detailTitle = R.string.youcai_jicai_detail;
        } else if (keyType == 4) {
            mAdapter = new XunjiaAdapter(mContext, linearLayoutHelper);
            detailTitle = R.string.youcai_xunjia_detail;
        } else {
            mAdapter = new CaigouXinxiAdapter(mContext, linearLayoutHelper);
            detailTitle = R.string.youcai_caigou_detail;
        }
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean caigouXinxiBean) {
                // Each tap repeats the permission check. Only next opens the item detail.
                PermissionCheckUtil.checkPermission("myfabupurchase", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", getString(detailTitle))
                                .putExtra("KEY_ID", caigouXinxiBean.getId()));
                    }

                    @Override
                    public void needFeipei() {
                    }

                    @Override
                    public void needVip() {
                        // Only logged-in users are sent to the membership page. For anyone else
                        // the tap has no effect.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title", "采购管家会员页"));
                        }
                    }
                });
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // A fresh map replaces any earlier mParams, so the request carries exactly these four
        // entries as built here.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size is fixed at 40 here instead of using a page-size hook.
        mParams.put("pagesize", 40);
        // type carries keyType (1 to 4), and list_type is always 2 for this screen.
        mParams.put("type", keyType);
        mParams.put("list_type", 2);
        PermissionCheckUtil.checkPermission("myfabupurchase", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                loadList();
            }

            @Override
            public void needFeipei() {
                // No request is made. The state layout switches to its no-permission view.
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void needVip() {
                // needVip still loads the list, so the items are visible even though opening one
                // leads to the membership page.
                loadList();
            }
        });
    }

    @Override
    protected String getUrl() {
        return UrlConstants.CAIGOU_XINXI;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType();
    }

    @Override
    public boolean setLazyMode() {
        return false;
    }
}
