/*
 * Loads the ticket list for the id passed in the "KEY_ID" extra and shows it in one RecyclerView,
 * with the ticket adapter first and the banner adapter after it, keeping tv_total in step with the
 * ticket the adapter reports as chosen. A successful load sets mGroupId, mShare_reduction and
 * hasBaoming, starts a one-second handler tick that counts down each ticket's counter_seconds, and
 * shows a share popup for about four seconds. A code typed into duihuanmaEt is posted to
 * CHECK_DUIHUANMA_URL. A passing result locks the adapter on one qualifying ticket, and any later
 * edit unlocks it. The buy button picks the next screen from the ticket type and hasBaoming.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.BannerListAdapter;
import com.solbevel.youcai.adapter.TicketAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DuihuanmaResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.TicketBean;
import com.solbevel.youcai.bean.TicketListDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 门票页面
 */
public class TicketOrderActivity extends BaseActivity {

    /**
     * getTicketResult on this adapter gives the chosen ticket used by both the buy button and the
     * total; locked(true) is set only after a passing code check.
     */
    private TicketAdapter mAdapter;
    /**
     * Holds the list from the last successful load, after each voteNum has been reset to that
     * ticket's min_count.
     */
    private ArrayList<TicketBean> ticketBeans;
    private TextView tv_total;
    /**
     * Zero selects the per-article share and popup title; any other value selects the list share,
     * with this value as the category.
     */
    private int mGroupId;
    /**
     * Only the value 1 sends a ticket whose type is not 2 straight to TicketOrderDetailActivity;
     * anything else goes to MeetingSignUpActivity first.
     */
    private int hasBaoming;
    private TextView duihuanmaBtn;
    private TextView duihuanmaStatuTv;
    private EditText duihuanmaEt;
    /**
     * Trimmed text of the last code sent for checking; a passing check copies it onto the ticket
     * it selects.
     */
    private String currentDuihuanma;
    private PopupWindow mPopupWindow;
    /**
     * Appended after "¥" in the popup title; it stays empty until a load succeeds.
     */
    private String mShare_reduction="";
    private BannerListAdapter mBannerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_buy);
        AppApplication.getInstance().addTempPages(this);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("选择门票");
        setRightButtonDrawable(R.drawable.icon_share_black,"分享");
        tv_total = findViewById(R.id.tv_total);
        duihuanmaEt = findViewById(R.id.duihuanmaEt);
        duihuanmaStatuTv = findViewById(R.id.duihuanmaStatuTv);
        duihuanmaBtn = findViewById(R.id.duihuanmaBtn);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        // One 10dp value serves as every margin below, and each helper also gets 10dp as its item
        // spacing.
        int padding = ScreenUtils.dpToPxInt(mContext, 10);
        LinearLayoutHelper helper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        helper.setMargin(padding, padding, padding, padding);
        mAdapter = new TicketAdapter(this, 0, helper);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        // The banner block has no top margin, so the gap between the two blocks comes only from
        // the ticket block's bottom margin.
        linearLayoutHelper.setMargin(padding, 0, padding, padding);
        mBannerAdapter = new BannerListAdapter(mContext, 0, linearLayoutHelper);
        // Adapters are shown in the order they are added, so tickets come above banners.
        delegateAdapter.addAdapter(mAdapter);
        delegateAdapter.addAdapter(mBannerAdapter);
        recyclerView.setAdapter(delegateAdapter);
        mAdapter.setComputerTotalLister(new TicketAdapter.ComputerTotalListener() {
            @Override
            public void computer(TicketBean bean) {
                // A null ticket from the adapter is ignored here, so tv_total keeps its last value
                // rather than falling back to "¥0".
                if (bean != null) {
                    computerTotal(bean);
                }
            }
        });
    }

    /**
     * The total is price times voteNum, rounded half-up to two places and written both to tv_total
     * and back onto the ticket; for example, price 9.995 with voteNum 1 gives "10.00", and price
     * 12.5 with voteNum 3 gives "37.50".
     */
    private void computerTotal(TicketBean bean) {
        // With no ticket the text is "¥0" without decimals, and nothing is stored on any bean.
        if (bean == null) {
            tv_total.setText("¥0");
            return;
        }
        BigDecimal price = new BigDecimal(bean.getPrice());
        BigDecimal voteNum = new BigDecimal(bean.getVoteNum());
        BigDecimal result = price.multiply(voteNum).setScale(2, BigDecimal.ROUND_HALF_UP);
        String res = null;
        // A zero product takes this branch and shows "¥0.00"; only a negative product is replaced
        // by "0.00".
        if (result.doubleValue() >= 0) {
            res = result.toString();
            tv_total.setText("¥" + res);
        } else {
            res = "0.00";
            tv_total.setText("¥" + "0.00");
        }
        bean.setTotalPrice(res);
    }


    @Override
    protected void bindEvent() {
        // The code button's click listener is not set here; initDuihuanView adds it only when
        // can_exchange is 1.
        findViewById(R.id.tv_buyTicket).setOnClickListener(this);
        duihuanmaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button stays disabled while the field is empty, so an empty code is never
                // sent from this field.
                if (StringUtil.isEmpty(s.toString())) {
                    duihuanmaBtn.setEnabled(false);
                } else {
                    duihuanmaBtn.setEnabled(true);
                }
                // Any edit drops the result of an earlier check: the status line is hidden, the
                // adapter is unlocked and redrawn, and the total is recomputed for whatever ticket
                // is still checked.
                duihuanmaBtn.setText("兑换");
                duihuanmaStatuTv.setText("");
                duihuanmaStatuTv.setVisibility(View.GONE);
                mAdapter.locked(false);
                mAdapter.notifyDataSetChanged();
                computerTotal(mAdapter.getTicketResult());
                List<TicketBean> datas = mAdapter.getDatas();
                // Code flags are cleared on every ticket after the redraw and the recompute above,
                // while each ticket's checked state is left as it is.
                for (TicketBean data : datas) {
                    data.setCanDuihuan(false);
                    data.setTicketCode(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        loadTickets();
    }

    Disposable mDisposable;

    private void showPop() {
        // The interval emits 0, 1, 2, 3 one second apart, starting after one second, and take(4)
        // completes the stream after the fourth value.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Turns each tick into the seconds left: 0 becomes 3, and 3 becomes 0.
                        return 4 - aLong - 1;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs when subscribe is called, before the first tick, so the
                        // popup appears at once instead of after one second.
                        mDisposable=d;
                        add(mDisposable);
                        if (!isFinishing()){
                            showFocusePop();
                        }
                    }
                    @Override
                    public void onNext(Long aLong) {
                        // Only logs the seconds left; the popup text does not change during the
                        // countdown.
                        Logger.e(aLong + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion comes after the fourth tick, about four seconds after the
                        // popup appears, and dismisses it unless the activity is finishing.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        if (!isFinishing()){
                            dissmissShouchangPop();
                        }
                    }
                });
    }

    private void dissmissShouchangPop() {
        // The popup exists only once showFocusePop has run, so the dismiss call is guarded by the
        // null check.
        if (mPopupWindow!=null){
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes the popup even if the countdown has not finished.
        dissmissShouchangPop();
    }


    private void showFocusePop() {
        // A new PopupWindow replaces the field on each call, so a dismiss acts only on the latest
        // one.
        mPopupWindow=new PopupWindow(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_share, null);
        if(mGroupId==0){
            TextView titleTv = (TextView) contentView.findViewById(R.id.titleTv);
            titleTv.setText("分享此会议立减¥" +mShare_reduction);
        }else{
            TextView titleTv = (TextView) contentView.findViewById(R.id.titleTv);
            titleTv.setText("分享此会议通讯录立减¥" +mShare_reduction);
        }
        mPopupWindow.setContentView(contentView);
        // With a null background and outside touches allowed, the popup does not block taps on the
        // rest of the screen.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(null);
        // Anchored below the share button set in initView.
        mPopupWindow.showAsDropDown(nav_right_button);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.tv_buyTicket:
                //立即购买
                TicketBean ticketBean = mAdapter.getTicketResult();
                if (ticketBean != null) {
                    // Type 2 tickets always go to the detail screen with keyType 1, whatever
                    // hasBaoming is; the activity id is forwarded on every path.
                    if(ticketBean.getTicket_type()==2){
                        startActivity(new Intent(this,TicketOrderDetailActivity.class).putExtra("keyBean",ticketBean)
                                .putExtra("keyType",1).putExtra("KEY_ID",getIntent().getStringExtra("KEY_ID")));
                    }else{
                        if (hasBaoming==1){
                            startActivity(new Intent(TicketOrderActivity.this, TicketOrderDetailActivity.class).putExtra("keyBean", ticketBean).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                        }else {
                            startActivity(new Intent(TicketOrderActivity.this, MeetingSignUpActivity.class).putExtra("keyBean", ticketBean).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")).putExtra("keyType",1));
                        }
                    }
                } else {
                    // Reached when the adapter reports no chosen ticket, for example after a
                    // passing code check found no qualifying ticket.
                    showToast("请选择票种！");
                }
                break;
            case R.id.duihuanmaBtn:
                checkDuihuanma();
                break;
            case R.id.ll_right_share:
                // Uses the same mGroupId rule as the popup title, so the share target matches what
                // the popup promised.
                if(mGroupId==0){
                    HashMap<String,Object> share=new HashMap<>();
                    share.put("article_id",getIntent().getStringExtra("KEY_ID"));
                    ShareUtils.getInstance(this).shareDetailCommon(share);
                }else{
                    HashMap<String,Object> share=new HashMap<>();
                    share.put("channel","通讯录");
                    share.put("category",mGroupId);
                    ShareUtils.getInstance(mContext).shareListCommon(share);
                }
                break;
        }
    }

    private void checkDuihuanma() {
        // The trimmed text is kept so a passing result can attach exactly this code to the
        // selected ticket.
        currentDuihuanma = duihuanmaEt.getText().toString().trim();
        RequestJavaBean<BaseResult<DuihuanmaResult>> requestJavaBean = new RequestJavaBean<BaseResult<DuihuanmaResult>>(UrlConstants.CHECK_DUIHUANMA_URL, RequestMethod.POST, new TypeToken<BaseResult<DuihuanmaResult>>() {
        }.getType());
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("activity_id", getIntent().getStringExtra("KEY_ID"));
        paramsMap.put("code", currentDuihuanma);
        // Both fields go in through addEncryptMap, as in loadTickets.
        requestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<DuihuanmaResult>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<DuihuanmaResult>> response) {
                BaseResult<DuihuanmaResult> body = response.get();
                int status = body.getStatus();
                // Only an outer status of 1 updates the screen. In each handled case the button
                // stays disabled until the text is edited again, which re-enables it through the
                // watcher.
                if (status == 1) {
                    DuihuanmaResult ds = body.getDs();
                    duihuanmaStatuTv.setVisibility(View.VISIBLE);
                    duihuanmaStatuTv.setText(ds.getMsg());
                    duihuanmaBtn.setEnabled(false);
                    // Status 0 is the passing case. Status 1 and 2 only show the message and
                    // unlock the adapter. Any other value shows the message and disables the
                    // button, but leaves the text colour unchanged.
                    if (ds.getStatus() == 0) {
                        duihuanmaStatuTv.setTextColor(Color.parseColor("#06be6a"));
                        duihuanmaBtn.setText("已验证");
                        List<TicketBean> datas = mAdapter.getDatas();
                        // Every ticket is cleared first so that at most one ticket carries the
                        // code.
                        for (TicketBean data : datas) {
                            data.setCanDuihuan(false);
                            data.setTicketCode(null);
                            data.setChecked(false);
                        }
                        List<TicketBean> datasInner = mAdapter.getDatas();
                        for (TicketBean data : datasInner) {
                            // Only the first ticket of type 0 with min_count 1 and can_buy 1 gets
                            // the code. If none qualifies, no ticket is checked, the adapter is
                            // still locked, and the buy button shows the toast.
                            if (data.getTicket_type() == 0 && data.getMin_count() == 1 && data.getCan_buy() == 1) {
                                data.setCanDuihuan(true);
                                data.setTicketCode(currentDuihuanma);
                                data.setChecked(true);
                                break;
                            }
                        }
                        mAdapter.locked(true);
                        mAdapter.notifyDataSetChanged();
                        // The total is set directly to zero instead of going through
                        // computerTotal, so the stored totalPrice of the selected ticket is not
                        // updated here.
                        tv_total.setText("¥0.00");
                    } else if (ds.getStatus() == 1) {
                        duihuanmaStatuTv.setTextColor(Color.parseColor("#E9413F"));
                        duihuanmaBtn.setText("不通过");
                        mAdapter.locked(false);
                        mAdapter.notifyDataSetChanged();
                    } else if (ds.getStatus() == 2) {
                        duihuanmaStatuTv.setTextColor(Color.parseColor("#999999"));
                        duihuanmaBtn.setText("已兑换");
                        mAdapter.locked(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<DuihuanmaResult>> response) {

            }
        }, true, true);
    }

    private void loadTickets() {
        // The dialog is dismissed in both callbacks; a reply whose status is not 1 leaves the list
        // empty.
        showProgressDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<TicketListDetailBean>> requestBean = new RequestJavaBean<>(UrlConstants.BUY_TICKET, RequestMethod.POST, new TypeToken<BaseResult<TicketListDetailBean>>() {
        }.getType());
        requestBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<TicketListDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<TicketListDetailBean>> response) {
                dissmissProgressDialog();
                BaseResult<TicketListDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    TicketListDetailBean ds = baseResult.getDs();
                    mShare_reduction=ds.getShare_reduction();
                    mGroupId=ds.getGroup_id();
                    // The code row is shown or hidden from can_exchange before the tickets are
                    // filled in.
                    initDuihuanView(ds.getCan_exchange());
                    hasBaoming = ds.getHasBaoming();
                    HomeBanner jumpDic = ds.getJumpDic();
                    ImageView iv_banner = findViewById(R.id.iv_banner);
                    if (jumpDic != null) {
                        String img_url = jumpDic.getImg_url();
                        // The banner image is shown only when jumpDic has a non-empty img_url, and
                        // tapping it passes the same jumpDic to doPageJump.
                        if (!StringUtil.isEmpty(img_url)) {
                            iv_banner.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(StringUtil.addPrestrIf(img_url), iv_banner);
                            iv_banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.doPageJump(TicketOrderActivity.this, jumpDic);
                                }
                            });
                        }
                    }
                    ticketBeans = ds.getTicket_list();
                    // the first purchasable ticket is checked by default
                    boolean isChecked = false;
                    for (TicketBean ticketBean : ticketBeans) {
                        // Each ticket's count starts at its min_count, so the first total is price
                        // times min_count.
                        ticketBean.setVoteNum(ticketBean.getMin_count());
                        ticketBean.setChecked(false);
                        if (!isChecked && ticketBean.getCan_buy() == 1) {
                            ticketBean.setChecked(true);
                            isChecked = true;
                        }
                    }
                    mAdapter.locked(false);
                    // The tickets are added before computerTotal runs, so getTicketResult can see
                    // the ticket checked above; if none could be bought, the total shows "¥0".
                    mAdapter.addData(ticketBeans);
                    mBannerAdapter.addData(ds.getAd_list());
                    // Starts the one-second countdown chain handled in mHandler.
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE, 1000);
                    showPop();
                    computerTotal(mAdapter.getTicketResult());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<TicketListDetailBean>> response) {
                dissmissProgressDialog();
            }
        }, true, false);
    }

    private void initDuihuanView(int can_exchange) {
        if (can_exchange == 1) {
            findViewById(R.id.duihuanmaControlLl).setVisibility(View.VISIBLE);
            findViewById(R.id.duihuanmaBtn).setOnClickListener(this);
        } else {
            findViewById(R.id.duihuanmaControlLl).setVisibility(View.GONE);
        }
    }

    private static final int MSG_UPDATE = 666;
    /**
     * Each MSG_UPDATE takes one second off every ticket whose counter_seconds is above zero, never
     * going below zero, redraws the list, and schedules the next tick. The chain keeps going until
     * onDestroy removes the pending message.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE) {
                List<TicketBean> datas = mAdapter.getDatas();
                for (TicketBean bean : datas) {
                    if (bean.getCounter_seconds() > 0) {
                        bean.setCounter_seconds(bean.getCounter_seconds() - 1);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE, 1000);
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops the chain, because each tick schedules the next one
        // only when it runs.
        mHandler.removeMessages(MSG_UPDATE);
    }

    /**
     * Both requests in this class pass their own RequestListener, so their replies are handled
     * there and not in these empty overrides.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
