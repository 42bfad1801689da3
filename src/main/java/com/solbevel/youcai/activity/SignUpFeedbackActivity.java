/*
 * Shows the screen after a user signs up for a meeting, which is identified by the "KEY_ID" intent
 * extra. It picks one of two layouts from the page_type in the sign-up details the server returns.
 * initData sends a reward-info request and a sign-up detail request, then asks for the details
 * again every 10 seconds until a response reports the user as checked in. The first successful
 * response inflates and fills the layout; later responses only refresh the check-in label. The SMS
 * share path runs from a permission request to a share-link request, the system contact picker and
 * the SMS composer, and carries the message text in the msgBody field.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.BannerListAdapter;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.adapter.IndustryResearchAdapter;
import com.solbevel.youcai.adapter.SignItemAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.bean.IndustryResearch;
import com.solbevel.youcai.bean.ShangjingBean;
import com.solbevel.youcai.bean.Shangjinger;
import com.solbevel.youcai.bean.ShareBean;
import com.solbevel.youcai.bean.SignDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.CalendarScheduleUtil;
import com.solbevel.youcai.utils.PermissionUtil;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.MarqueeView;
import com.solbevel.youcai.view.MarqueeViewNew;
import com.solbevel.youcai.view.endlessrecyclerview.GridSpacingItemDecoration2;
import com.solbevel.youcai.view.endlessrecyclerview.LinearRecyclerDivider;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SignUpFeedbackActivity extends BaseActivity {

    String[] permissionCalender = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private BannerListAdapter mBannerAdapter;
    /**
     * Handler and runnable that repeat the sign-up detail request. Both are created in initData,
     * and the runnable's pending posts are removed in onDestroy.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * hasInit becomes true once a layout has been inflated, so later poll results update the
     * existing views instead of inflating again. hasSigned becomes true when a page_type 1
     * response reports sign_in_status 1, and that ends the polling.
     */
    boolean hasInit, hasSigned;
    /**
     * Latest sign-up details. Each successful poll replaces it, and click handlers such as the
     * site-plan preview read it later.
     */
    private SignDetailBean mSignDetailBean;
    private IndustryResearchAdapter mAdapterYanbao;
    private ContactGroupAdapter mAdapterTXL;
    private MarqueeViewNew<Shangjinger> switcher;
    /**
     * Red-envelope share dialog. It is built on first use and reused afterwards, so its message
     * text stays the one passed when it was first created.
     */
    private Dialog adDialog;
    /**
     * SMS text. getShareLink sets it before the contact picker opens, and onActivityResult reads
     * it once the picker returns, because the send happens in a separate callback.
     */
    String msgBody = "";
    /**
     * Request code that links the contact picker started in getShareLink to its result in
     * onActivityResult.
     */
    private final int GET_CONTACT = 10;

    @Override
    protected void initView() {
        this.setStatusAndNavBarColor(R.color.white);
        setTitleText("报名成功");
        // Adds this page to the application's temporary-page list. The back button, the back key
        // and onDestroy all clear that list.
        AppApplication.getInstance().addTempPages(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending poll so the runnable cannot fire a request after the activity is
        // gone.
        mHandler.removeCallbacks(mRunnable);
        AppApplication.getInstance().clearTempPages();
    }

    @Override
    protected void bindEvent() {
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the temporary pages before finishing, the same as the back-key path in
                // onKeyDown.
                AppApplication.getInstance().clearTempPages();
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The reward-info request runs on its own, separate from the detail request, so its dialog
        // can appear before or after the layout is bound.
        loadShangjingMessage();
        // The handler is created on the main thread, so the posted runnable and the view updates
        // it triggers run there too.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // While unsigned, each tick sends one request and posts itself again, which gives
                // a fixed 10 000 ms gap. Once hasSigned is true the chain stops. Page types other
                // than 1 never set hasSigned, so for them polling continues until onDestroy.
                if (!hasSigned) {
                    loadSignDetail();
                    mHandler.postDelayed(this, 10000);
                } else {
                    mHandler.removeCallbacks(mRunnable);
                }
            }
        };
        // The first load runs at once; the runnable handles only the repeats, and the first repeat
        // comes 10 s later.
        loadSignDetail();
        mHandler.postDelayed(mRunnable, 10000);
    }

    /**
     * 商经详情查询
     */
    private void loadShangjingMessage() {
        // Posts the meeting id under the key "id". When the returned status is 1, the reward info
        // goes to showShangjingDialog; any other status and any failure are ignored.
        RequestJavaBean<BaseResult<ShangjingBean>> request = new RequestJavaBean<BaseResult<ShangjingBean>>(UrlConstants.SHANGJINMESSAGE, RequestMethod.POST, new TypeToken<BaseResult<ShangjingBean>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("KEY_ID"));
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ShangjingBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ShangjingBean>> response) {
                BaseResult<ShangjingBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ShangjingBean bean = baseResult.getDs();
                    showShangjingDialog(bean);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ShangjingBean>> response) {

            }
        }, true, true);
    }

    /**
     * Shows the reward dialog only when can_get_reward equals 1; any other value leaves the screen
     * unchanged.
     */
    private void showShangjingDialog(ShangjingBean bean) {
        if (bean.getCan_get_reward() == 1) {
            Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_shangjing_huiyi, null);
            contentView.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView titleTv1 = contentView.findViewById(R.id.titleTv1);
            titleTv1.setText(bean.getTips1());
            TextView titleTv2 = contentView.findViewById(R.id.titleTv2);
            titleTv2.setText(bean.getTips2());
            // The share button closes the dialog, then starts the generic detail share with the
            // meeting id under "article_id".
            contentView.findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("article_id", getIntent().getStringExtra("KEY_ID"));
                    ShareUtils.getInstance(mContext).shareDetailCommon(map);
                }
            });
            // Touches outside the dialog are ignored, so the close icon or the share button must
            // be used to leave it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(contentView);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // The width is the screen width minus 40 dp, leaving 20 dp on each side. On a 1080 px
            // screen at density 3 that is 1080 - 120 = 960 px. The height wraps the content.
            layoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            // The response can arrive after the activity has been destroyed. Showing a dialog on a
            // destroyed activity's window fails, so the dialog is skipped in that case.
            if (!isDestroyed()) {
                dialog.show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also clears the temporary pages; the default handling then runs as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppApplication.getInstance().clearTempPages();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the sign-up details for the meeting. The first load and every poll tick share this
     * method, and the response handler decides whether to bind a layout or only refresh the
     * status.
     */
    private void loadSignDetail() {
        // Only the first load shows a blocking progress dialog; poll ticks run silently. Both
        // callbacks dismiss the dialog, so a failed first load does not leave it on screen.
        if (!hasInit) {
            showProgressDialog();
        }
        RequestJavaBean<BaseResult<SignDetailBean>> request = new RequestJavaBean<BaseResult<SignDetailBean>>(UrlConstants.GET_BAOMING_MSG, RequestMethod.POST, new TypeToken<BaseResult<SignDetailBean>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity_id", getIntent().getStringExtra("KEY_ID"));
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<SignDetailBean>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<SignDetailBean>> response) {
                dissmissProgressDialog();
                BaseResult<SignDetailBean> result = response.get();
                if (result.getStatus() == 1) {
                    mSignDetailBean = result.getDs();
                    if (mSignDetailBean != null) {
                        // On the first success the layout is chosen: page_type 0 gets the user
                        // layout, and any other value gets the system layout.
                        if (!hasInit) {
                            if (mSignDetailBean.getPage_type() == 0) {
                                bindUserMeetingView();
                            } else {
                                bindSysMeetingView();
                            }
                        } else if (mSignDetailBean.getPage_type() == 1) {
                            // A status of 1 sets hasSigned, so the next runnable tick ends the
                            // polling.
                            if (mSignDetailBean.getSign_in_status() == 1) {
                                hasSigned = true;
                                TextView signStatuTv = findViewById(R.id.signStatuTv);
                                signStatuTv.setText("会议签到码（已签到）");
                            } else {
                                TextView signStatuTv = findViewById(R.id.signStatuTv);
                                signStatuTv.setText("会议签到码（未签到）");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<SignDetailBean>> response) {
                dissmissProgressDialog();
            }
        }, true, false);
    }

    /**
     * Builds the system-meeting page from mSignDetailBean, which must already hold the response.
     * It also starts the marquee, contact-group and report loads.
     */
    private void bindSysMeetingView() {
        // The guard limits inflation, marquee setup and the one-time dialog to a single run. The
        // field binding below runs every time this method is called.
        if (!hasInit) {
            hasInit = true;
            setContentView(R.layout.activity_signup_sys);
            // Adds a share button with the icon and "分享" label to the title bar; it exists only on
            // this layout.
            setRightButtonDrawable(R.drawable.icon_share_black, "分享");
            //实现上下购买记录滚动
            switcher = (MarqueeViewNew) findViewById(R.id.switcher);
            // The marquee scrolls from bottom to top and uses the single item layout given next
            // for every record.
            switcher.setAnimalOritation(MarqueeView.BOTTOM_TO_TOP);
            final int resourceId = R.layout.item_marquee_shangjing;
            final int resourceTextId = R.id.userNameTv;
            switcher.addView(resourceId);
            // Each marquee row shows the record's mobile text and its amount after a yen sign; an
            // amount of 50 shows "¥50".
            switcher.setUpDateViewListener(new MarqueeViewNew.UpDateViewListener<Shangjinger>() {
                @Override
                public void upDataView(View view, Shangjinger shangjinger) {
                    TextView textView = (TextView) view.findViewById(resourceTextId);
                    textView.setText(shangjinger.getMobile());
                    TextView amountTv = (TextView) view.findViewById(R.id.amountTv);
                    amountTv.setText("¥" + shangjinger.getAmount());
                }
            });
            // Marquee records arrive asynchronously; loadRecoderShangjing fills the marquee and
            // starts it when they do.
            loadRecoderShangjing();
            // The "has_show_ad" preference limits the advertisement dialog to one showing for as
            // long as the stored flag persists. The flag is written before the dialog opens, so
            // closing it without acting still counts as shown.
            boolean hasShow = SharedPreferencedUtils.getBoolean(mContext, "has_show_ad", false);
            // Only activity id 623513 hides the share icon and may show the advertisement dialog;
            // other ids skip both.
            if (mSignDetailBean.getActivity_id() == 623513) {
                findViewById(R.id.shareIv).setVisibility(View.GONE);
                if (!hasShow) {
                    SharedPreferencedUtils.setBoolean(mContext, "has_show_ad", true);
                    showGuozanDialog();
                }
            }
        }
        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(mSignDetailBean.getTitle());
        TextView timeTv = findViewById(R.id.timeTv);
        timeTv.setText(mSignDetailBean.getTime());
        TextView addressTv = findViewById(R.id.addressTv);
        addressTv.setText(mSignDetailBean.getLocation());
        TextView priceTv = findViewById(R.id.priceTv);
        priceTv.setText(mSignDetailBean.getCanhui_price_str());
        TextView shareTv = findViewById(R.id.shareTv);
        shareTv.setText(mSignDetailBean.getShare_text());
        TextView youxiaoqi = findViewById(R.id.youxiaoqiTv);
        youxiaoqi.setText(mSignDetailBean.getExpire_time_str());
        // page_type 1 shows the QR block, the check-in status and the code image. page_type 2
        // shows the no-QR text instead. Any other value leaves both views as the layout defines
        // them.
        if (mSignDetailBean.getPage_type() == 1) {
            findViewById(R.id.hasQRLl).setVisibility(View.VISIBLE);
            findViewById(R.id.noQRTv).setVisibility(View.GONE);
            // The same check-in rule as in the poll handler: status 1 marks the user signed, which
            // stops further polling.
            if (mSignDetailBean.getSign_in_status() == 1) {
                hasSigned = true;
                TextView signStatuTv = findViewById(R.id.signStatuTv);
                signStatuTv.setText("会议签到码（已签到）");
            } else {
                TextView signStatuTv = findViewById(R.id.signStatuTv);
                signStatuTv.setText("会议签到码（未签到）");
            }
            Glide.with(mContext).load(StringUtil.addPrestrIf(mSignDetailBean.getSign_qrcode())).into((ImageView) findViewById(R.id.qrCodeIv));
        } else if (mSignDetailBean.getPage_type() == 2) {
            findViewById(R.id.hasQRLl).setVisibility(View.GONE);
            findViewById(R.id.noQRTv).setVisibility(View.VISIBLE);
        }

        // The map area is shown only when a site-plan image address exists. Clicking it opens that
        // image in the previewer.
        if (StringUtil.isEmpty(mSignDetailBean.getSite_plan())) {
            findViewById(R.id.mapRl).setVisibility(View.GONE);
        } else {
            findViewById(R.id.mapRl).setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerItem = findViewById(R.id.recyclerItem);
        // Sign-up fields are laid out two per row.
        recyclerItem.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerItem.addItemDecoration(new GridSpacingItemDecoration2(mContext, 10, 4));
        SignItemAdapter adapter = new SignItemAdapter(mContext);
        // The adapter is built fresh on each call, so the grid always shows only the fields from
        // the current details.
        adapter.addData(mSignDetailBean.getFields());
        recyclerItem.setAdapter(adapter);

        //展示广告列表
        RecyclerView recyclerBanner = findViewById(R.id.recyclerBanner);
        // Advertisement banners are stacked vertically with a 10 dp divider between them.
        recyclerBanner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerBanner.addItemDecoration(new LinearRecyclerDivider(1, ScreenUtils.dpToPxInt(mContext, 10)));
        mBannerAdapter = new BannerListAdapter(mContext);
        mBannerAdapter.addData(mSignDetailBean.getAd_list());
        recyclerBanner.setAdapter(mBannerAdapter);

        // Each id registered here is one of the cases handled in onClickEvent.
        findViewById(R.id.mapRl).setOnClickListener(this);
        findViewById(R.id.moreTXL).setOnClickListener(this);
        findViewById(R.id.moreYanbao).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_wechat).setOnClickListener(this);
        findViewById(R.id.ll_sina).setOnClickListener(this);
        findViewById(R.id.ll_weimoment).setOnClickListener(this);
        findViewById(R.id.zhuanShangjinTv).setOnClickListener(this);
        findViewById(R.id.shareIv).setOnClickListener(this);

        RecyclerView recyclerTXL = findViewById(R.id.recyclerTXL);
        recyclerTXL.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerTXL.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, R.drawable.divider_gray_10));
        // The contact-group and report adapters start empty. loadContactGroup and loadYanbao fill
        // them, so those loads must run after the adapters exist, as they do at the end of this
        // method.
        mAdapterTXL = new ContactGroupAdapter(mContext, ContactGroupAdapter.LAYOUT_RECOMMEND);
        recyclerTXL.setAdapter(mAdapterTXL);
        RecyclerView recyclerYanbao = findViewById(R.id.recyclerYanbao);
        recyclerYanbao.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerYanbao.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, R.drawable.divider_gray_10));
        mAdapterYanbao = new IndustryResearchAdapter(mContext);
        // Tapping a report opens the shared web view with the report's id as "KEY_ID".
        mAdapterYanbao.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<IndustryResearch>() {
            @Override
            public void onItemClick(View view, IndustryResearch bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_yanbao_detail)).putExtra("KEY_ID", bean.getId()));
            }
        });
        recyclerYanbao.setAdapter(mAdapterYanbao);

        // Both lists request only their first page of three items; the "more" links open the full
        // lists.
        loadContactGroup();
        loadYanbao();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The marquee exists only after a layout is bound, so it is null until the first detail
        // response arrives. Looping restarts here and stops in onPause, so it does not run while
        // the page is hidden.
        if (switcher != null) {
            switcher.startLooping();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (switcher != null) {
            switcher.stopLooping();
        }
    }

    /**
     * Loads the purchase records for this meeting. A null list, a status other than 1 or a failure
     * leaves the marquee empty.
     */
    private void loadRecoderShangjing() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity_id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<ArrayList<Shangjinger>>> request = new RequestJavaBean<BaseResult<ArrayList<Shangjinger>>>(UrlConstants.GET_SHANGJING_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Shangjinger>>>() {
        }.getType());
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<Shangjinger>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<Shangjinger>>> response) {
                BaseResult<ArrayList<Shangjinger>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<Shangjinger> rechargeMessages = baseResult.getDs();
                    if (rechargeMessages != null) {
                        // Each record stays on screen for 4000 ms before the next one scrolls in;
                        // looping starts as soon as data is present, even before onResume runs
                        // again.
                        switcher.upDataListAndView(rechargeMessages, 4000);
                        switcher.startLooping();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<Shangjinger>>> response) {

            }
        }, true, false);
    }

    /**
     * Builds the user-meeting page. It shares the marquee and one-time advertisement setup with
     * bindSysMeetingView, then fills the result text, questionnaire and ticket buttons, meeting
     * info, field grid and banners.
     */
    private void bindUserMeetingView() {
        if (!hasInit) {
            hasInit = true;
            setContentView(R.layout.activity_signup_user);
            switcher = (MarqueeViewNew) findViewById(R.id.switcher);
            switcher.setAnimalOritation(MarqueeView.BOTTOM_TO_TOP);
            final int resourceId = R.layout.item_marquee_shangjing;
            final int resourceTextId = R.id.userNameTv;
            switcher.addView(resourceId);
            switcher.setUpDateViewListener(new MarqueeViewNew.UpDateViewListener<Shangjinger>() {
                @Override
                public void upDataView(View view, Shangjinger shangjinger) {
                    TextView textView = (TextView) view.findViewById(resourceTextId);
                    textView.setText(shangjinger.getMobile());
                    TextView amountTv = (TextView) view.findViewById(R.id.amountTv);
                    amountTv.setText("¥" + shangjinger.getAmount());
                }
            });
            loadRecoderShangjing();
            boolean hasShow = SharedPreferencedUtils.getBoolean(mContext, "has_show_ad", false);
            if (mSignDetailBean.getActivity_id() == 623513) {
                findViewById(R.id.shareIv).setVisibility(View.GONE);
                if (!hasShow) {
                    SharedPreferencedUtils.setBoolean(mContext, "has_show_ad", true);
                    showGuozanDialog();
                }
            }
        }
        TextView tipTv = findViewById(R.id.tipTv);
        tipTv.setText(mSignDetailBean.getResult_text());
        // The questionnaire button appears only when has_questionaire is 1. The discount hint is
        // shown only when the reduction is positive, so 30 gives "填写立减¥30"; with 0 or less the
        // hint keeps the visibility set in the layout.
        if (mSignDetailBean.getHas_questionaire() == 1) {
            findViewById(R.id.xuqiuBtnTv).setVisibility(View.VISIBLE);
            if (mSignDetailBean.getQuestionaire_reduction() > 0) {
                findViewById(R.id.shangjingTipTv).setVisibility(View.VISIBLE);
                TextView shangjingTipTv = findViewById(R.id.shangjingTipTv);
                shangjingTipTv.setText("填写立减¥" + mSignDetailBean.getQuestionaire_reduction());
            }
        } else {
            findViewById(R.id.xuqiuBtnTv).setVisibility(View.GONE);
        }

        // The ticket button appears only when has_tickects equals 1.
        if (mSignDetailBean.getHas_tickects() == 1) {
            findViewById(R.id.ticketBtnTv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ticketBtnTv).setVisibility(View.GONE);
        }

        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(mSignDetailBean.getTitle());
        TextView timeTv = findViewById(R.id.timeTv);
        timeTv.setText(mSignDetailBean.getTime());
        TextView addressTv = findViewById(R.id.addressTv);
        addressTv.setText(mSignDetailBean.getLocation());
        TextView priceTv = findViewById(R.id.priceTv);
        priceTv.setText(mSignDetailBean.getCanhui_price_str());
        TextView shareTv = findViewById(R.id.shareTv);
        shareTv.setText(mSignDetailBean.getShare_text());
        // This layout shows the tips text where the system layout shows a validity period and QR
        // code.
        TextView weixinTv = findViewById(R.id.weixinTv);
        weixinTv.setText(mSignDetailBean.getTips_text());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration2(mContext, 10, 4));
        SignItemAdapter adapter = new SignItemAdapter(mContext);
        adapter.addData(mSignDetailBean.getFields());
        recyclerView.setAdapter(adapter);

        //展示广告列表
        RecyclerView recyclerBanner = findViewById(R.id.recyclerBanner);
        recyclerBanner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerBanner.addItemDecoration(new LinearRecyclerDivider(1, ScreenUtils.dpToPxInt(mContext, 10)));
        mBannerAdapter = new BannerListAdapter(mContext);
        mBannerAdapter.addData(mSignDetailBean.getAd_list());
        recyclerBanner.setAdapter(mBannerAdapter);

        // Unlike the system layout, this one registers no map or "more" listeners and never loads
        // the contact-group or report lists.
        findViewById(R.id.shareIv).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_wechat).setOnClickListener(this);
        findViewById(R.id.ll_sina).setOnClickListener(this);
        findViewById(R.id.ll_weimoment).setOnClickListener(this);
        findViewById(R.id.xuqiuBtnTv).setOnClickListener(this);
        findViewById(R.id.ticketBtnTv).setOnClickListener(this);
        findViewById(R.id.zhuanShangjinTv).setOnClickListener(this);
    }

    /**
     * Builds and shows the one-time advertisement dialog. Close only dismisses it; the image
     * button dismisses it and opens the shared web view with a fixed title and no "KEY_ID".
     */
    private void showGuozanDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_guozan_ad, null);
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        contentView.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.goToIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "国际新材料展"));
            }
        });
        dialog.setContentView(contentView);
        // Touches outside are ignored, so the user has to use one of the two buttons to leave.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is four fifths of the screen in whole pixels. Multiplying first keeps
        // precision: 1080 * 4 / 5 = 864, and 1079 * 4 / 5 = 4316 / 5 = 863.
        p.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        // Unlike the other dialogs here, this one is shown without a destroyed check; it is
        // reached only from a bind method on the main thread.
        dialog.show();
    }

    /**
     * 添加至日历事项
     */
    private void addtoCalender() {
        // Both times must match the pattern below and are parsed in the device's default time
        // zone. Any parse error or null value is caught and printed, and then no calendar event is
        // added.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = simpleDateFormat.parse(mSignDetailBean.getStart_time());
            Date endDate = simpleDateFormat.parse(mSignDetailBean.getEnd_time());
            // Start and end go to the calendar helper as epoch milliseconds, together with the
            // meeting title and location.
            CalendarScheduleUtil.addCalendarEvent(SignUpFeedbackActivity.this, mSignDetailBean.getTitle(), mSignDetailBean.getLocation(), startDate.getTime(), endDate.getTime(), 120);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the first page of three reports recommended for this meeting and appends them to
     * the report adapter. A failure or a status other than 1 leaves the list empty.
     */
    protected void loadYanbao() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageindex", 1);
        map.put("pagesize", 3);
        map.put("rec_by_article_id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<ArrayList<IndustryResearch>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<IndustryResearch>>>(UrlConstants.INDUSTRY_RESEARCH_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<IndustryResearch>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<IndustryResearch>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<IndustryResearch>>> response) {
                BaseResult<ArrayList<IndustryResearch>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<IndustryResearch> ds = result.getDs();
                    // The adapter appends to what it already holds, so calling this method twice
                    // would show the reports twice.
                    mAdapterYanbao.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<IndustryResearch>>> response) {

            }
        }, true, false);
    }

    /**
     * Uses the same paging and recommendation key as loadYanbao, but calls the contact-group
     * endpoint and fills the contact-group adapter.
     */
    private void loadContactGroup() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageindex", 1);
        map.put("pagesize", 3);
        map.put("rec_by_article_id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>>(UrlConstants.CONTACT_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ContactGroupBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                BaseResult<ArrayList<ContactGroupBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<ContactGroupBean> ds = result.getDs();
                    mAdapterTXL.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {

            }
        }, true, false);
    }

    private void loadShareMessage() {
        HashMap<String, Object> map = new HashMap<>();
        // Reads the int "id" extra, which is 0 when absent, unlike the "KEY_ID" string used by
        // most requests here.
        map.put("id", getIntent().getIntExtra("id", 0));
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.GET_SHARE_MESSAGE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    // Takes isShow and info from the raw JSON of the response and passes them on;
                    // a missing key yields 0 or an empty string through optInt and optString.
                    showHongbaoMessage(result.getJsonObject().optInt("isShow"), result.getJsonObject().optString("info"));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Only isShow 1 shows the dialog. It is created once, and the destroyed check keeps a late
     * response from showing it on a finished activity.
     */
    private void showHongbaoMessage(int isShow, String info) {
        if (isShow == 1) {
            if (adDialog == null) {
                adDialog = createADDialog(info);
            }
            if (isDestroyed()) {
                return;
            }
            adDialog.show();
        }
    }

    private Dialog createADDialog(String msg) {
        View contentView = LayoutInflater.from(SignUpFeedbackActivity.this).inflate(R.layout.dialog_hongbao, null);
        // The dialog's share rows register the activity as their click listener. ll_qq_ad,
        // ll_weixin, ll_wx_moment and ll_contact therefore run the same onClickEvent cases as the
        // page's own share rows.
        contentView.findViewById(R.id.ll_qq_ad).setOnClickListener(this);
        contentView.findViewById(R.id.ll_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.ll_wx_moment).setOnClickListener(this);
        contentView.findViewById(R.id.ll_contact).setOnClickListener(this);
        TextView tv_msg1 = (TextView) contentView.findViewById(R.id.tv_detail);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        Dialog reDialog = new Dialog(SignUpFeedbackActivity.this, R.style.ActionDialogStyle);
        reDialog.setCanceledOnTouchOutside(false);
        reDialog.setContentView(contentView);
        tv_msg1.setText(msg);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which holds this dialog once showHongbaoMessage
                // assigns the returned value.
                adDialog.dismiss();
            }
        });
        return reDialog;
    }

    /**
     * Activity-level request callbacks are left empty; each request in this class passes its own
     * listener.
     */
    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    protected void onClickEvent(View v) {
        // Some cases share one body, so a page button and a dialog button for the same platform
        // perform the same share.
        switch (v.getId()) {
            // The share icon and the reward text both use the list share against SHARE_URL, with
            // the meeting id as "article_id" and 1 as the last argument.
            case R.id.shareIv:
            case R.id.zhuanShangjinTv: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_URL, map, 1);
                break;
            }
            // ll_right_share opens the detail share without choosing a platform, while the rows
            // below each pass a specific platform constant.
            case R.id.ll_right_share: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(this).shareDetailCommon(map);
                break;
            }
            case R.id.ll_qq:
            case R.id.ll_qq_ad: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(this).shareDetailCommon(map, ShareUtils.PATFORM_QQ);
                break;
            }
            case R.id.ll_sina: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(this).shareDetailCommon(map, ShareUtils.PATFORM_SINAWEIBO);
                break;
            }
            case R.id.ll_weixin:
            case R.id.ll_wechat: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(this).shareDetailCommon(map, ShareUtils.PATFORM_WEIXING);
                break;
            }
            case R.id.ll_weimoment:
            case R.id.ll_wx_moment: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(this).shareDetailCommon(map, ShareUtils.PATFORM_WEIXINGFRENT);
                break;
            }
            case R.id.ll_contact: {
                // Asks for contacts and SMS permissions with a rationale message. Only the succeed
                // callback continues, into getShareLink and then the contact picker.
                PermissionUtil.with(this).rationale("需要权限才能自动识别手机号等功能").permission(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS).start(new OnPermissionResult() {
                    @Override
                    public void succeed() {
                        getShareLink();
                    }
                });
                break;
            }
            case R.id.mapRl:
                // Opens the site plan in the previewer as a one-element image array, with the
                // in_from_center enter animation and no exit animation for this page.
                startActivity(new Intent(mContext, ImageViewPreViewActivity.class).putExtra("images", new String[]{mSignDetailBean.getSite_plan()}));
                overridePendingTransition(R.anim.in_from_center, 0);
                break;
            case R.id.moreYanbao:
                // The "more" links pass the meeting id under rec_by_article_id, the same key the
                // preview requests use; the contact list also gets category 0.
                startActivity(new Intent(mContext, YanbaoListActivity.class).putExtra("rec_by_article_id", getIntent().getStringExtra("KEY_ID")));
                break;
            case R.id.moreTXL:
                startActivity(new Intent(mContext, ContactListActivity.class).putExtra("category", 0).putExtra("rec_by_article_id", getIntent().getStringExtra("KEY_ID")));
                break;
            case R.id.xuqiuBtnTv:
                // The questionnaire and ticket pages both receive the meeting id under "KEY_ID".
                startActivity(new Intent(mContext, MeetingXuqiuActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                break;
            case R.id.ticketBtnTv:
                startActivity(new Intent(SignUpFeedbackActivity.this, TicketOrderActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                break;
        }
    }


    /**
     * 获取分享链接，并选择联系人发送短信
     */
    private void getShareLink() {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the share buttons, this request takes the article id from the int "id" extra,
        // defaulting to 0, instead of the "KEY_ID" string.
        map.put("article_id", getIntent().getIntExtra("id", 0));
        RequestJavaBean<ShareBean> requestJavaBean = new RequestJavaBean<>(UrlConstants.SHARE_URL, RequestMethod.POST, ShareBean.class);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<ShareBean>() {
            @Override
            public void onSucceed(int what, Response<ShareBean> response) {
                ShareBean bean = response.get();
                // On a status other than 1, or on failure, msgBody is not updated and the picker
                // does not open.
                if (bean.getStatus() == 1) {
                    bean.getImg();
                    // The link is the application's server prefix followed by the msg field of the
                    // response.
                    String link = AppApplication.getInstance().getServerPre() + bean.getMsg();
                    String title = bean.getTitle();
                    String msg = bean.getZhaiyao();
                    // The message holds the title, then a line with the membership prompt and the
                    // link, then the summary.
                    msgBody = title + "\n" + "申请会员请点击链接 " + link + "\n" + msg;
                    // Opens the system contact picker; the choice comes back through
                    // onActivityResult under GET_CONTACT.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, GET_CONTACT);
                }
            }

            @Override
            public void onFailed(int what, Response<ShareBean> response) {

            }
        }, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker gives a result other than RESULT_OK, and nothing is sent.
        if (requestCode == GET_CONTACT && resultCode == RESULT_OK) {
            // 处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            Cursor cursor = managedQuery(uri, null, null, null, null);
            if (cursor != null) {
                // The returned URI names a single contact, so the first row is that contact.
                cursor.moveToFirst();
                // The SMS composer opens even when the lookup finds no mobile number; the
                // recipient is then empty.
                sendSmsWithBody(getContactPhone(cursor), msgBody);
            }
        }
    }

    // 读取所选联系人的手机号
    private String getContactPhone(Cursor cursor) {
        // Reads HAS_PHONE_NUMBER for the picked contact. A contact without a number skips the
        // lookup and gets "".
        int phoneNum = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
        String mobileSingle = "";
        String contactId = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号  
            contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            // 获得联系人电话的cursor  
            Cursor phone = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                            + contactId, null, null);
            if (phone.moveToFirst()) {
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    String phoneNumber = phone.getString(index);
                    // Only TYPE 2, the contacts provider's mobile type, is kept; home, work and
                    // other numbers are ignored. When a contact has several mobile numbers, the
                    // last row overwrites the earlier ones.
                    switch (phone_type) {
                        case 2:
                            mobileSingle = phoneNumber;
                            break;
                    }
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
            }
        }
        // Returns the mobile number, or "" when none was found. The caller then builds an "smsto:"
        // URI with no number.
        if (!TextUtils.isEmpty(mobileSingle)) {
            return mobileSingle;
        } else {
            return "";
        }
    }

    /**
     * 发送短信. 此方法不需要RECEIVE_SMS权限, 可以直接跳转到短信发送界面, 由用户点击发出
     *
     * @param phoneNumber 接收短信的电话号码
     * @param sms_body    发送的短信内容
     */
    public void sendSmsWithBody(String phoneNumber, String sms_body) {
        // ACTION_SENDTO with an smsto URI opens an SMS composer instead of sending directly, so
        // the user confirms the send. The body travels in the "sms_body" extra.
        Intent intent1 = new Intent(Intent.ACTION_SENDTO);
        intent1.setData(Uri.parse("smsto:" + phoneNumber));
        intent1.putExtra("sms_body", sms_body);
        startActivity(intent1);
    }
}
