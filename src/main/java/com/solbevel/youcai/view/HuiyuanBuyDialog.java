/*
 * Membership purchase dialog. build inflates the layout, sets up a five-column privilege grid and
 * a vertical plan list, and wires the pay-method rows, close buttons and pay buttons. request then
 * stores the popup position and POSTs it to fetch plans, privileges and title texts, which refill
 * both adapters. Paying goes through PayUtils with the pay method chosen at that moment, and the
 * result is passed to the caller's PayCallBack before the dialog closes. build must run before
 * request, because the response handler writes to adapters and views that only build creates. A
 * plan's secondary button either opens a bottom share sheet or redeems the plan and reloads.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.QuanYiAdapter;
import com.solbevel.youcai.adapter.VipTypeAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QuanyiBean;
import com.solbevel.youcai.bean.VipTypeInfoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.PayUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.endlessrecyclerview.GridSpacingItemDecoration;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class HuiyuanBuyDialog extends Dialog {

    private Context mContext;
    private TextView titlePartOneTv;
    private TextView titlePartTwoTv;
    private TextView titleTv;
    private TextView titlePartThreeTv;
    private RecyclerView recyclerQY;
    private QuanYiAdapter quanyiAdapter;
    private RecyclerView recyclerType;
    private VipTypeAdapter vipTypeAdapter;
    private TextView wx_status,zfb_status;
    /**
     * Pay method sent with each order. It starts as WeChat and only the wxRl and zfbRl rows change
     * it, so a pay tap with no row touched uses WeChat.
     */
    private int payType = PayUtils.PayType.PAY_TYPE_WEIXIN.getValue();
    /**
     * Receives the purchase outcome. It may be null, and every use checks for that first.
     */
    private PayCallBack mPayCallBack;
    /**
     * Set by request and reused by exchangeVip to reload the same plans; it stays 0 if request was
     * never called.
     */
    int place;//调起会员弹窗的所属位置
    public HuiyuanBuyDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public HuiyuanBuyDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * Call this once before request or show; it returns this for chaining, e.g. new
     * HuiyuanBuyDialog(ctx).build(cb).request(place).show().
     */
    public HuiyuanBuyDialog build(PayCallBack callBack) {
        mPayCallBack = callBack;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_buy, null);
        titleTv = (TextView) view.findViewById(R.id.titleTv);
        titlePartOneTv = (TextView) view.findViewById(R.id.titlePartOneTv);
        titlePartTwoTv = (TextView) view.findViewById(R.id.titlePartTwoTv);
        titlePartThreeTv = (TextView) view.findViewById(R.id.titlePartThreeTv);
        recyclerQY = (RecyclerView) view.findViewById(R.id.recyclerQY);
        // The span count 5 is given both to the layout manager and to the spacing decoration, so
        // keep the two in step when changing it.
        recyclerQY.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerQY.setHasFixedSize(true);
        recyclerQY.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dpToPxInt(mContext, 10), false));
        quanyiAdapter = new QuanYiAdapter(mContext);
        recyclerQY.setAdapter(quanyiAdapter);

        recyclerType = (RecyclerView) view.findViewById(R.id.recyclerType);
        recyclerType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        vipTypeAdapter = new VipTypeAdapter(mContext);
        // Each plan row reports taps on its child views here, together with that row's plan; ids
        // other than the two handled are ignored.
        vipTypeAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<VipTypeInfoBean.VipInfo>() {
            @Override
            public void onChildViewClick(View childView, VipTypeInfoBean.VipInfo data) {
                switch (childView.getId()) {
                    case R.id.tvKaitong://开通
                        ToastUtil.showLong(mContext, "正在调起支付...");
                        payNew(data);
                        break;
                    case R.id.tvYaoqingFriendExchange://邀请好友
                        // tips2_click_type picks the secondary action: 1 opens the share sheet, 2
                        // redeems this plan's category, and any other value does nothing.
                        if (data.getTips2_click_type() == 1) {//分享邀请
                            showShareDialog();
                        } else if (data.getTips2_click_type() == 2) {//免费兑换
                            exchangeVip(data.getCategory());
                        }
                        break;
                }
            }
        });
        recyclerType.setAdapter(vipTypeAdapter);
        wx_status = (TextView) view.findViewById(R.id.wx_status);
        zfb_status = (TextView) view.findViewById(R.id.zfb_status);
        view.findViewById(R.id.wxRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen method's status view is disabled and the other is enabled. Only these
                // flags show the choice; payType holds what is actually sent.
                wx_status.setEnabled(false);
                zfb_status.setEnabled(true);
                payType = PayUtils.PayType.PAY_TYPE_WEIXIN.getValue();
            }
        });
        view.findViewById(R.id.zfbRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wx_status.setEnabled(true);
                zfb_status.setEnabled(false);
                payType = PayUtils.PayType.PAY_TYPE_ALIBABA.getValue();
            }
        });

        view.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.cancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer button does not read a selection: it pays for the first plan in the
                // list. It warns only when the list is empty or its first entry is null, e.g.
                // before the request has answered.
                if (vipTypeAdapter != null && !vipTypeAdapter.getDatas().isEmpty()
                        && vipTypeAdapter.getDatas().get(0) != null) {
                    ToastUtil.showLong(mContext, "正在调起支付...");
                    payNew(vipTypeAdapter.getDatas().get(0));
                } else {
                    ToastUtil.showShort(mContext, "请选择会员类型！");
                }
            }
        });
        setContentView(view);
        return this;
    }

    /**
     * Stores the position and starts loading. The dialog content stays empty until the response
     * arrives, and a failed request changes nothing.
     */
    public HuiyuanBuyDialog request(int place) {
        this.place = place;
        loadVipTypeInfo(place);
        return this;
    }

    /**
     * Window placement is set after super.show on every call: centred, full width inside 20dp
     * padding on each side, and as tall as its content.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dpToPxInt(mContext, 20);
        window.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 加载权益列表
     */
    private void loadQuanyi() {

        // Fetches privileges alone, with no parameters. On status 1 the grid is cleared and
        // refilled; other statuses and failures leave it as it is.
        RequestJavaBean<BaseResult<ArrayList<QuanyiBean>>> listRequestJavaBean = new RequestJavaBean<BaseResult<ArrayList<QuanyiBean>>>(UrlConstants.GET_QUANYI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<QuanyiBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, listRequestJavaBean, new RequestListener<BaseResult<ArrayList<QuanyiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QuanyiBean>>> response) {
                BaseResult<ArrayList<QuanyiBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<QuanyiBean> ds = baseResult.getDs();
                    quanyiAdapter.clear();
                    quanyiAdapter.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QuanyiBean>>> response) {

            }
        }, true, false);
    }

    /**
     * 加载会员信息
     *
     * @param vipPopPlace 调起会员弹窗的位置
     */
    private void loadVipTypeInfo(int vipPopPlace) {

        // The position is sent as vip_pop_place through addEncryptMap. On status 1 both lists are
        // cleared before the new data is added, so repeated calls (e.g. after an exchange) replace
        // the rows rather than append; a failure or any other status leaves the current content.
        RequestJavaBean<BaseResult<VipTypeInfoBean>> listRequestJavaBean = new RequestJavaBean<BaseResult<VipTypeInfoBean>>(UrlConstants.GET_VIP_POP_INFO, RequestMethod.POST, new TypeToken<BaseResult<VipTypeInfoBean>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap();
        map.put("vip_pop_place", vipPopPlace);
        listRequestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, listRequestJavaBean, new RequestListener<BaseResult<VipTypeInfoBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<VipTypeInfoBean>> response) {
                BaseResult<VipTypeInfoBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    VipTypeInfoBean ds = baseResult.getDs();
                    vipTypeAdapter.clear();
                    vipTypeAdapter.addData(ds.getVip_list());
                    quanyiAdapter.clear();
                    quanyiAdapter.addData(ds.getPrivilege_list());
                    titleTv.setText("开启新功能");
                    // title_info is read without a null check, so a status-1 response must include
                    // it.
                    titlePartOneTv.setText(ds.getTitle_info().getDescription_part_one());
                    titlePartTwoTv.setText(ds.getTitle_info().getVip_jieshao());
                    titlePartThreeTv.setText(ds.getTitle_info().getDescription_part_two());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<VipTypeInfoBean>> response) {

            }
        }, true, true);
    }


    /*******************************************
     * 获取用户信息接口，并刷新用户信息
     **************************************************************/
    protected void loadUserInfo() {
        // Reads the stored user id and token, so this expects a logged-in user; if AppApplication
        // held no user or token, it would fail here before any request is sent.
        HashMap<String, Object> bizParams = new HashMap<String, Object>();
        bizParams.put("action", "get_user_info");
        bizParams.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        bizParams.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> listRequestJavaBean = new RequestJavaBean<BaseResult<UserInfo>>(
                UrlConstants.USER_API_URL, RequestMethod.POST,
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        listRequestJavaBean.addEncryptMap(bizParams);
        HttpServer.getInstance().addRequest(mContext, 0, listRequestJavaBean, new RequestListener<BaseResult<UserInfo>>() {

            // A failed refresh still reports payResult(0, "支付成功") and closes the dialog, just as
            // success does; only the saved user data differs.
            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
                if (mPayCallBack != null) {
                    mPayCallBack.payResult(0, "支付成功");
                }
                dismiss();
            }

            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> userBean = response.get();
                // Only status 1 replaces the saved user info; the callback and dismiss run
                // regardless.
                if (userBean.getStatus() == 1) {
                    // 返回用户资料
                    UserInfo userInfo = userBean.getDs();
                    AppApplication.getInstance().saveUserInfo(userInfo);
                }
                if (mPayCallBack != null) {
                    mPayCallBack.payResult(0, "支付成功");
                }
                dismiss();
            }
        }, true, true);
    }

    /*******************************************
     * 支付结果回调
     ***********************************************************/
    public interface PayCallBack {
        void payResult(int payType, String msg);
    }

    /**
     * 兑换vip接口
     */
    private void exchangeVip(int category) {

        // The plain BaseResult.class is enough because only status and msg are read. On status 1
        // the server message is shown and the plans reload for the stored place, so the list
        // reflects the exchange; other statuses and failures show nothing.
        RequestJavaBean<BaseResult> listRequestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.EXCHANGE_VIP, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", category);
        listRequestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, listRequestJavaBean, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    ToastUtil.showShort(mContext, response.get().getMsg());
                    loadVipTypeInfo(place);
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);

    }

    /**
     * 生成订单并调起支付
     */
    private void payNew(VipTypeInfoBean.VipInfo data) {
        // Appending "" turns the plan id into a String. payType is read when the tap happens, so
        // the row picked before tapping decides the method. Whatever PayUtils reports is passed on
        // with its own payType and msg, and then the dialog closes.
        PayUtils.getInstance().makeOrderLastAndPay(mContext, data.getId() + "", PayUtils.OrderType.ORDER_TYPE_YC_VIP.getValue(), payType, new ActionSheetPaylDialog.PayCallBack() {
            @Override
            public void payResult(int payType, String msg) {
                if (mPayCallBack != null) {
                    mPayCallBack.payResult(payType, msg);
                }
                dismiss();
            }
        });
    }

    /**
     * 展示分享功能
     */
    public void showShareDialog() {
        // A single channel map is shared by all three share buttons and captured as final by their
        // listeners.
        final HashMap params = new HashMap();
        params.put("channel", "通讯录邀请");
        final Dialog dialog = new Dialog(mContext, R.style.bottom_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params1 = window.getAttributes();
        // Bottom sheet: no decor padding, full width, as tall as its content, and it closes on a
        // tap outside.
        window.getDecorView().setPadding(0, 0, 0, 0);
        params1.gravity = Gravity.BOTTOM;
        params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params1);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_yaoqing, null);
        dialog.setContentView(view);
        view.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform button closes the sheet first, then asks ShareUtils for the share
                // link using that platform's name and the same channel map.
                dialog.dismiss();
                ShareUtils.getInstance(mContext).getShareUrl("Wechat", UrlConstants.SHARE_LIST_LINK, params);
            }
        });
        view.findViewById(R.id.ll_wx_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareUtils.getInstance(mContext).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, params);
            }
        });
        view.findViewById(R.id.ll_qq_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareUtils.getInstance(mContext).getShareUrl("QQ", UrlConstants.SHARE_LIST_LINK, params);
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
