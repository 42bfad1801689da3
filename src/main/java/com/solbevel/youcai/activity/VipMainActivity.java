/*
 * Lets the user pick one VIP plan and pay for it. loadPayType fills HuiyuanPriceAdapter from
 * GET_PAY_TYPE. Tapping a plan row makes it the only checked plan, and the confirm button runs
 * toPay, which finds the checked plan and opens ActionSheetPaylDialog with the VIP order type, the
 * plan's vip_type and its price. A payment result of 0 clears the application's temporary pages
 * and closes this screen, while the right title text opens a web page titled VIP会员权益.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.HuiyuanPriceAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.VipTypeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.PayUtils;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * VIP会员: the VIP plans (GET_PAY_TYPE) as HuiyuanVBuyActivity lists the Weibo ones; the checked one
 * goes to the pay sheet as a VIP order. VIP特权 opens the VIP privileges page.
 */
public class VipMainActivity extends BaseActivity {
    private HuiyuanPriceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_main);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("VIP会员");
        setRightButtonText("VIP特权");
        RecyclerView vipTypeRc = (RecyclerView) findViewById(R.id.vipTypeRc);
        vipTypeRc.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HuiyuanPriceAdapter(this);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<VipTypeBean>() {
            @Override
            public void onChildViewClick(View childView, VipTypeBean mData) {
                // Single selection: every plan's flag is cleared before the tapped one is set, so
                // at most one plan is checked at a time.
                for (VipTypeBean typeBean : mAdapter.getDatas()) {
                    typeBean.setChecked(false);
                }
                mData.setChecked(true);
                // The whole list is redrawn so that the previously checked row loses its mark as
                // well.
                mAdapter.notifyDataSetChanged();
            }
        });
        vipTypeRc.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.comfirmTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadPayType();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.nav_right_text:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "VIP会员权益"));
                break;
            case R.id.comfirmTv:
                toPay();
                break;
        }
    }

    private void toPay() {
        VipTypeBean checked = null;
        // The loop has no break, so if several plans were checked the last one would win. The
        // click handler keeps it to at most one.
        for (VipTypeBean typeBean : mAdapter.getDatas()) {
            if (typeBean.isChecked()) {
                checked = typeBean;
            }
        }
        // When no plan is checked, including when the plan list never loaded and is empty, the
        // toast is shown and no dialog opens.
        if (checked == null) {
            showToast("请选择会员种类");
            return;
        }
        ActionSheetPaylDialog payDialog = new ActionSheetPaylDialog(this).builder(new ActionSheetPaylDialog.PayCallBack() {
            @Override
            public void payResult(int resultCode, String msg) {
                showToast(msg);
                // Only result code 0 counts as success. Any other code just shows the message and
                // leaves this screen open so the user can try again.
                if (resultCode == 0) {
                    AppApplication.getInstance().clearTempPages();
                    finish();
                }
            }
        });
        // vip_type is joined with an empty string to turn it into the String that setPayMessage
        // takes.
        payDialog.setPayMessage(PayUtils.OrderType.ORDER_TYPE_VIP.getValue(), checked.getVip_type() + "", checked.getPrice());
        // The dialog is shown only while the activity is alive, because Android refuses to attach
        // a dialog window to a destroyed activity.
        if (!isDestroyed()) {
            payDialog.show();
        }
    }

    /**
     * 获取VIP种类
     */
    private void loadPayType() {
        RequestJavaBean<BaseResult<ArrayList<VipTypeBean>>> request = new RequestJavaBean<>(UrlConstants.GET_PAY_TYPE, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<VipTypeBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<VipTypeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<VipTypeBean>>> response) {
                BaseResult<ArrayList<VipTypeBean>> resultBean = response.get();
                // Only status 1 changes the list. It is cleared before adding, so reloading
                // replaces the plans instead of repeating them, while other statuses and onFailed
                // keep the current list.
                if (resultBean.getStatus() == 1) {
                    mAdapter.clear();
                    mAdapter.addData(resultBean.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<VipTypeBean>>> response) {

            }
        }, true, true);
    }
}
