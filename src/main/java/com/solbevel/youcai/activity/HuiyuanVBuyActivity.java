/*
 * Lets the user pick a Weibo VIP plan and pay for it. initData calls loadPayType, which fetches
 * the plans and loads them into HuiyuanPriceAdapter. Each plan bean carries its own checked flag,
 * and the row click listener keeps at most one checked. The confirm button runs toPay, which takes
 * the checked plan and opens ActionSheetPaylDialog with the order type, plan type and price.
 * IPayCallBack receives the outcome, shows its message and closes the screen when the code is 0.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.HuiyuanPriceAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.VipTypeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.PayUtils;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class HuiyuanVBuyActivity extends BaseActivity {
    private HuiyuanPriceAdapter mAdapter;
    /**
     * Set by toPay from the adapter's checked item and read by showPayDialog. It stays null until
     * a checked plan has been found.
     */
    private VipTypeBean typeBean;//选中的会员类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan_buy_v);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("购买微博VIP");
        setRightButtonText("VIP特权");

        RecyclerView vipTypeRc=findViewById(R.id.vipTypeRc);
        vipTypeRc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        vipTypeRc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, android.R.color.transparent));
        mAdapter = new HuiyuanPriceAdapter(this);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<VipTypeBean>() {
            @Override
            public void onChildViewClick(View childView, VipTypeBean mData) {
                // Only taps on the clickView child change the selection, and other child clicks
                // are ignored.
                if(childView.getId()==R.id.clickView){
                    // Clearing every flag before setting the tapped one keeps a single selection.
                    // notifyDataSetChanged redraws all rows, because the old choice may be
                    // anywhere in the list.
                    for (VipTypeBean typeBean:mAdapter.getDatas()){
                        typeBean.setChecked(false);
                    }
                    mData.setChecked(true);
                    mAdapter.notifyDataSetChanged();
                }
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
        Intent intent;
        switch (view.getId()){
            case R.id.nav_right_text:
                intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("title", "微博会员介绍");
                startActivity(intent);
                break;
            case R.id.comfirmTv:
                toPay();
                break;
        }
    }
    private void toPay() {
        // The loop keeps the last checked bean. The click handler allows only one, so that is the
        // one kept.
        for (VipTypeBean typeBean:mAdapter.getDatas()){
            if(typeBean.isChecked()){
                this.typeBean=typeBean;
            }
        }
        if(typeBean==null){
            showToast("请选择会员种类");
            return;
        }
        showPayDialog();
    }
    private void showPayDialog() {
        ActionSheetPaylDialog mActionSheetPlayDialog = new ActionSheetPaylDialog(HuiyuanVBuyActivity.this).builder(new IPayCallBack());
        // vip_type is passed as a string, so type 3 becomes "3", together with the plan's price as
        // the bean returns it.
        mActionSheetPlayDialog.setPayMessage(PayUtils.OrderType.ORDER_TYPE_WEIBOVIP.getValue(), typeBean.getVip_type() + "", typeBean.getPrice());
        // A dialog cannot be shown on a destroyed activity, so a late call after leaving the
        // screen skips show.
        if (!isDestroyed()) {
            mActionSheetPlayDialog.show();
        }
    }

    class IPayCallBack implements ActionSheetPaylDialog.PayCallBack {
        @Override
        public void payResult(int resultCode, String msg) {
            showToast(msg);
            // Any resultCode other than 0 only shows the message and leaves the screen open for
            // another try. A code of 0 also calls clearTempPages on the application before
            // finishing.
            if (resultCode == 0) {
                AppApplication.getInstance().clearTempPages();
                finish();
            }
        }
    }

    /**
     * 获取微博支付信息
     */
    private void loadPayType() {
        RequestJavaBean<BaseResult<ArrayList<VipTypeBean>>> request = new RequestJavaBean<>(UrlConstants.GET_WEIBO_PAY_TYPE, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<VipTypeBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<VipTypeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<VipTypeBean>>> response) {
                BaseResult<ArrayList<VipTypeBean>> resultBean = response.get();
                ArrayList<VipTypeBean> vipTypeList;
                if (resultBean.getStatus() == 1) {
                    vipTypeList= resultBean.getDs();
                    // Clearing before adding replaces any earlier list instead of appending to it.
                    // Any other status leaves the current list in place.
                    mAdapter.clear();
                    mAdapter.addData(vipTypeList);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<VipTypeBean>>> response) {

            }
        }, true, true);
    }

}
