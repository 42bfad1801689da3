/*
 * Runs two requests in sequence. initData builds one CarOrder from the intent's goods, prices it
 * at MALL_GET_PRICE, keeps the priced reply in mCarBean and renders it with bindOrder. tv_submit
 * is inert until that reply arrives; commitOrder then writes the invoice choice into each order of
 * mCarBean and posts the same structure to MALL_MSG_ORDER. Both requests wrap the orders in an
 * OderParams of type 0, sent as JSON under "obj". The reply's order_id and the priced total go to
 * ActionSheetPaylDialog.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.Gson;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.OderParams;
import com.solbevel.youcai.bean.ProductCarBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import com.solbevel.youcai.view.SwitchButton;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Order confirmation (直接购买 / 材料云课堂), titled by the "title" extra: the goods of "KEY_PARAMS"
 * (id → quantity), or the one good "KEY_ID", priced by GetPreOrderInfo; 提交订单 places the order
 * (invoice if asked for) and opens the payment sheet for it, as TicketOrderDetailActivity does.
 */
public class CarDetailActivity extends BaseActivity {
    /**
     * Priced cart from the server, null until pricing succeeds. It is both what the screen shows
     * and what commitOrder submits.
     */
    private ProductCarBean mCarBean;
    /**
     * Mirrors the invoice switch and is read only when the order is submitted.
     */
    private boolean needFapiao = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText(getIntent().getStringExtra("title"));
        ((SwitchButton) findViewById(R.id.switchBtn)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                needFapiao = isChecked;
                // The invoice fields are shown only while the switch is on.
                findViewById(R.id.fapiaoLl).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The goods as the callers give them: the product page's id → quantity, or the course id.
        ArrayList<ProductCarBean.OderGood> goods = new ArrayList<>();
        // The cast checks only that the extra is a HashMap. Its keys and values are used as String
        // and Integer in the loop below.
        HashMap<String, Integer> skuData = (HashMap<String, Integer>) getIntent().getSerializableExtra("KEY_PARAMS");
        if (skuData == null) {
            // Fallback for a single item: for example, KEY_ID "12" with no KEY_PARAMS gives the
            // map {"12": 1}, one good of quantity 1.
            skuData = new HashMap<>();
            skuData.put(getIntent().getStringExtra("KEY_ID"), 1);
        }
        for (Map.Entry<String, Integer> entry : skuData.entrySet()) {
            // OderGood and CarOrder are inner classes, so each needs an enclosing ProductCarBean
            // instance; a new one is made just for that.
            ProductCarBean.OderGood good = new ProductCarBean().new OderGood();
            good.setId(entry.getKey());
            good.setQuantity(entry.getValue());
            goods.add(good);
        }
        // All goods go into one CarOrder, so the pricing request always carries a single order.
        ProductCarBean.CarOrder carOrder = new ProductCarBean().new CarOrder();
        carOrder.setGoodsList(goods);
        ArrayList<ProductCarBean.CarOrder> orderList = new ArrayList<>();
        orderList.add(carOrder);
        RequestJavaBean<ProductCarBean> request = new RequestJavaBean<>(UrlConstants.MALL_GET_PRICE, RequestMethod.POST, ProductCarBean.class);
        request.addEncryptMap(orderParams(orderList));
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<ProductCarBean>() {
            @Override
            public void onSucceed(int what, Response<ProductCarBean> response) {
                // A status other than 1 leaves mCarBean null, which keeps the submit button doing
                // nothing.
                if (response.get().getStatus() == 1) {
                    mCarBean = response.get();
                    bindOrder();
                }
            }

            @Override
            public void onFailed(int what, Response<ProductCarBean> response) {
            }
        }, true, false);
    }

    private void bindOrder() {
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        // Cleared first, so a repeat call does not duplicate the good rows.
        container.removeAllViews();
        for (ProductCarBean.CarOrder order : mCarBean.getOrderList()) {
            for (ProductCarBean.OderGood good : order.getGoodsList()) {
                View itemView = View.inflate(mContext, R.layout.item_good, null);
                ((TextView) itemView.findViewById(R.id.titleTv)).setText(good.getTitle());
                ((TextView) itemView.findViewById(R.id.numbTv)).setText("x" + good.getQuantity());
                ((TextView) itemView.findViewById(R.id.priceTv)).setText("¥" + good.getPrice());
                container.addView(itemView);
            }
            // With several orders, the invoice title shown is that of the last order carrying
            // invoice info.
            if (order.getInvoiceInfo() != null) {
                ((TextView) findViewById(R.id.tv_fapiao_title)).setText(order.getInvoiceInfo().getInvoice_title());
            }
        }
        ((TextView) findViewById(R.id.tv_total)).setText("¥" + mCarBean.getTotalAmount());
    }

    private HashMap<String, Object> orderParams(ArrayList<ProductCarBean.CarOrder> orderList) {
        OderParams params = new OderParams();
        params.setType(0);//0 普通 1 拼团
        params.setOrderList(orderList);
        HashMap<String, Object> model = new HashMap<>();
        // The whole params object becomes one JSON string under "obj"; callers pass this map to
        // addEncryptMap.
        model.put("obj", new Gson().toJson(params));
        return model;
    }

    @Override
    protected void onClickEvent(View v) {
        // The null check blocks submitting before pricing has completed, or after it failed.
        if (v.getId() == R.id.tv_submit && mCarBean != null) {
            commitOrder();
        }
    }

    /**
     * 提交订单, then the payment sheet for it
     */
    private void commitOrder() {
        for (ProductCarBean.CarOrder order : mCarBean.getOrderList()) {
            // The invoice choice is written into the server-priced orders themselves. With the
            // switch off the invoice info is set to null, and Gson's default serialization then
            // omits that field.
            order.setNeed_invoice(needFapiao ? 1 : 0);
            if (!needFapiao) {
                order.setInvoiceInfo(null);
            }
        }
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.MALL_MSG_ORDER, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(orderParams(mCarBean.getOrderList()));
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult body = response.get();
                if (body.getStatus() == 1) {
                    try {
                        // getString throws JSONException when order_id is missing. The catch only
                        // logs it, so no payment sheet appears.
                        String orderId = body.getJsonObject().getString("order_id");
                        ActionSheetPaylDialog payDialog = new ActionSheetPaylDialog(mContext).builder(new ActionSheetPaylDialog.PayCallBack() {
                            @Override
                            public void payResult(int resultCode, String msg) {
                                // Only result code 0 closes this screen; any other code toasts its
                                // message and keeps the order page open.
                                if (resultCode == 0) {
                                    finish();
                                } else {
                                    showToast(msg);
                                }
                            }
                        });
                        payDialog.setPayMessage(orderId, mCarBean.getTotalAmount(), 0);
                        // The activity may have been destroyed while the request was in flight.
                        // Showing a dialog on it then would fail with a bad window token, so the
                        // sheet is shown only while the activity is alive.
                        if (!isDestroyed()) {
                            payDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }
}
