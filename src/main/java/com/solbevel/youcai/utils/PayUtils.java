/*
 * Creates payment orders on the server and reports the outcome through PayResult callbacks. There
 * are three paths: the older order endpoint, reached through a chain of genPayMessageOld overloads
 * that fill a parameter map; the mall pay endpoint through genPayMessage; and makeOrderLastAndPay,
 * which first creates a mall order for one good and then hands the returned order id to
 * ActionSheetPaylDialog to pay. Every request adds its parameters with addEncryptMap and is sent
 * by POST through the shared HttpServer. Instances come from getInstance, which keeps one lazily
 * created object in a static field.
 */
package com.solbevel.youcai.utils;

import android.content.Context;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.Gson;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.OderParams;
import com.solbevel.youcai.bean.PayResultBean;
import com.solbevel.youcai.bean.ProductCarBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class PayUtils {
    /**
     * Holds the single instance returned by getInstance; PayUtils has no instance fields, so
     * sharing it shares no state.
     */
    private static PayUtils pay;

    // 打赏=0，研报=1，vip=2
    public static enum OrderType {
        /**
         * Each constant carries the integer sent to the server as the order type; the numbers jump
         * from 8 to 25, so getValue, not ordinal(), gives the right number.
         */
        ORDER_TYPE_DASHANG(0),
        ORDER_TYPE_YANBAO(1),
        ORDER_TYPE_VIP(2),
        ORDER_TYPE_QUESTION(3),
        ORDER_TYPE_BALANCE(4),
        ORDER_TYPE_MEETING(5),
        ORDER_TYPE_MEETTICKET(6),
        ORDER_TYPE_EXTENFILES(7),//扩展文库
        ORDER_TYPE_WEIBOVIP(8),//微博VIP
        ORDER_TYPE_YC_VIP(25),
        ;

        private int value;

        private OrderType(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This changes the shared enum constant itself, so every later getValue on that constant
         * in the process sees the new number.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

    //支付方式： 微信=0,支付宝=1，余额支付=2
    public static enum PayType {
        PAY_TYPE_WEIXIN(0),
        PAY_TYPE_ALIBABA(1),
        PAY_TYPE_BALANCE(2),
        ;

        private int value;

        private PayType(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Like OrderType.setValue, this changes the shared constant for every caller.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * 以前接口发起支付订单接口 支付
     *
     * 类型 打赏=0，研报=1，vip=2,问答悬赏=3，余额充值=4，会议报名=5，会议参会订单=6
     * 支付方式： 微信=0,支付宝=1
     *
     * @param type
     * @param id
     * @param amount
     */
    public void genPayMessageOld(final Context context, int type, int payType, String id, String amount, PayUtils.PayResult resultCall) {
        genPayMessageOld(context, type, payType, id, amount, "", resultCall);
    }

    /**
     * 以前接口发起支付订单接口 支付
     * 类型 打赏=0，研报=1，vip=2,问答悬赏=3，余额充值=4，会议报名=5，会议参会订单=6
     * 支付方式： 微信=0,支付宝=1
     * @param context
     * @param type
     * @param payType
     * @param id
     * @param amount
     * @param payPass
     * @param resultCall
     */
    public void genPayMessageOld(final Context context, int type, int payType, String id, String amount, String payPass, PayResult resultCall) {
        // The keys are fixed names read by the old order endpoint; the map overload below can be
        // called directly to send a different set of keys.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pay_type", payType);
        params.put("id", id);
        params.put("amount", amount);
        params.put("pay_pass", payPass);
        genPayMessageOld(context, params, resultCall);
    }

    /**
     * 以前接口处理，发起支付
     * @param context
     * @param params
     * @param resultCall
     */
    public void genPayMessageOld(final Context context, HashMap<String, Object> params, final PayResult resultCall) {
        // The response is parsed straight into PayResultBean, and every outcome calls resultCall,
        // so it must not be null.
        RequestJavaBean<PayResultBean> request = new RequestJavaBean<>(UrlConstants.MAKE_ORDER, RequestMethod.POST, PayResultBean.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(context, 0, request, new RequestListener<PayResultBean>() {
            @Override
            public void onSucceed(int what, Response<PayResultBean> responses) {
                PayResultBean payResultBean = responses.get();
                // The old order endpoint treats status 1 and 2 both as success. Any other status
                // goes to onFailure. A network failure calls onError.
                if (payResultBean.getStatus() == 1 || payResultBean.getStatus() == 2) {
                    resultCall.onSuccess(payResultBean);
                } else {
                    resultCall.onFailure(payResultBean);
                }
            }

            @Override
            public void onFailed(int what, Response<PayResultBean> responses) {
                // The exception is turned to text with String.valueOf, which gives "null" if the
                // response carries no exception.
                resultCall.onError(String.valueOf(responses.getException()));
            }
        }, true, false);
    }

    //===【end】=== 以前接口发起支付订单接口 支付 =======================================================

    /**
     * 商城发起支付
     * @param context
     * @param params
     * @param resultCall
     */
    public void genPayMessage(final Context context, HashMap<String,Object> params, final PayResult resultCall) {
        // Same flow as the map overload of genPayMessageOld, but it posts to the mall pay URL.
        RequestJavaBean<PayResultBean> request = new RequestJavaBean<>(UrlConstants.MALL_PAY, RequestMethod.POST, PayResultBean.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(context, 0, request, new RequestListener<PayResultBean>() {
            @Override
            public void onSucceed(int what, Response<PayResultBean> responses) {
                PayResultBean payResultBean = responses.get();
                // Only status 1 counts as success here, unlike genPayMessageOld, which also
                // accepts 2. A network failure calls onError.
                if (payResultBean.getStatus() == 1) {
                    resultCall.onSuccess(payResultBean);
                } else {
                    resultCall.onFailure(payResultBean);
                }
            }

            @Override
            public void onFailed(int what, Response<PayResultBean> responses) {
                resultCall.onError(String.valueOf(responses.getException()));
            }
        }, true, false);
    }

    /**
     * 提交订单并发起支付
     * @param context 上下文
     * @param goodId 要购买的商品id
     * @param is_group 1为拼团，0为普通购买
     */
    public void makeOrderLastAndPay(final Context context, String goodId, final int is_group, final int payType, ActionSheetPaylDialog.PayCallBack callBack) {
        // Builds the nested payload the order endpoint reads: a list with one order holding one
        // good, identified only by goodId.
        ArrayList<ProductCarBean.CarOrder> orderList = new ArrayList<ProductCarBean.CarOrder>();
        // CarOrder and OderGood are inner classes, so each needs an enclosing ProductCarBean
        // instance before it can be created.
        ProductCarBean.CarOrder carOrder = new ProductCarBean().new CarOrder();
        ArrayList<ProductCarBean.OderGood> goodList = new ArrayList<ProductCarBean.OderGood>();
        ProductCarBean.OderGood oderGood = new ProductCarBean().new OderGood();
        oderGood.setId(goodId);
        goodList.add(oderGood);
        carOrder.setGoodsList(goodList);
        orderList.add(carOrder);

        OderParams params = new OderParams();
        params.setType(is_group);//0 普通 1 拼团
        params.setOrderList(orderList);
        HashMap<String, Object> model = new HashMap<>();
        // The whole OderParams object is sent as one JSON string under the key "obj" rather than
        // as separate fields.
        String json = new Gson().toJson(params);
        model.put("obj", json);
        RequestJavaBean<BaseResult> request = new RequestJavaBean(UrlConstants.MALL_MSG_ORDER, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(model);
        HttpServer.getInstance().addRequest(context, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> responses) {
                BaseResult body = responses.get();
                // On status 1, the new order id is read from the response JSON, then the pay
                // dialog is built, given the order and pay type, and asked to pay, in that order;
                // a missing order_id throws JSONException, which is only printed.
                if (body.getStatus() == 1) {
                    try {
                        String order_id = body.getJsonObject().getString("order_id");
                        ActionSheetPaylDialog payDialog = new ActionSheetPaylDialog(context).builder(callBack);
                        payDialog.setPayMessage(order_id, payType);
                        payDialog.doMallPay();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure, like a status other than 1, does nothing here, so callBack is
            // never reached in those cases.
            @Override
            public void onFailed(int what, Response<BaseResult> responses) {
            }
        }, true, true);
    }

    public interface PayResult {
        void onSuccess(PayResultBean payResultBean);

        void onFailure(PayResultBean payResultBean);

        void onError(String error);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PayUtils getInstance() {
        if (null == pay) {
            pay = new PayUtils();
        }
        return pay;
    }

    /**
     * 检查是否设置了支付密码
     */
    public static boolean checkPayPass() {
        // Returns true only when user info is stored and its hasPayPass flag equals 1; with no
        // stored user it returns false.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (null != userInfo && userInfo.getHasPayPass()==1) {
            return true;
        } else return false;
    }

}
