/*
 * Drives the profile tab: it paints the cached user record into the header, VIP, counter and badge
 * views, and lays out seven four-column grids of feature tiles whose titles jumpActivity routes to
 * screens. Fresh data comes from the network into the application-wide user store through
 * loadUserInfo, and bindUserData then repaints every view from that store; onResume,
 * pull-to-refresh, login bus events, hidden-state changes and activity results all end in one of
 * these two methods. A main-thread Handler rotates upcoming meeting titles through a TextSwitcher
 * until the view is destroyed. The fragment also checks for a newer build, downloads and installs
 * it, and fetches customer-service numbers and QR images into dialogs. Fields such as
 * appVersionBean, dialog, telNumber and wxPic are set by network callbacks and read later by
 * dialogs and click handlers, so each request has to succeed before its dialog is built.
 */
package com.solbevel.youcai.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.LeedActivity;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.OrderListActivity;
import cn.valnenia.youcai.activity.UserInfoActivity;
import com.solbevel.youcai.bean.AppVersionBean;
import cn.valnenia.youcai.bean.AppVipBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetXmlDialog;
import cn.valnenia.youcai.wiget.ProgressTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.BalanceActivity;
import com.solbevel.youcai.activity.BindMobileActivity;
import com.solbevel.youcai.activity.CalendarMeetingActivity;
import com.solbevel.youcai.activity.CommonListItemActivity;
import com.solbevel.youcai.activity.CommonMineActivity;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.ContactFriendsActivity;
import com.solbevel.youcai.activity.FulisheActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import com.solbevel.youcai.activity.MainActivity;
import com.solbevel.youcai.activity.ManageAlwaysUseFunctionActivity;
import com.solbevel.youcai.activity.MessageCenterActivity;
import com.solbevel.youcai.activity.MineFabuActivity;
import com.solbevel.youcai.activity.MineMallOrderActivity;
import com.solbevel.youcai.activity.MineScoreMallOrderActivity;
import com.solbevel.youcai.activity.MineZixunProfessorActivity;
import com.solbevel.youcai.activity.MyDingyueActivity;
import com.solbevel.youcai.activity.MyFabuMeetingActivity;
import com.solbevel.youcai.activity.MyFocuseActivity;
import com.solbevel.youcai.activity.MyFocuseMeetingActivity;
import com.solbevel.youcai.activity.MyInviteTalkActivity;
import com.solbevel.youcai.activity.MyMeetingActivity;
import com.solbevel.youcai.activity.MyMingpianActivity;
import com.solbevel.youcai.activity.MyQiyehaoActivity;
import com.solbevel.youcai.activity.PacketActivity;
import com.solbevel.youcai.activity.QiyehaoYidingyueActivity;
import com.solbevel.youcai.activity.QuanTicketActivity;
import com.solbevel.youcai.activity.QuestionMineListActivity;
import com.solbevel.youcai.activity.RencaiPlatformActivity;
import com.solbevel.youcai.activity.ScoreGetActivity;
import com.solbevel.youcai.activity.SeemeActivity;
import com.solbevel.youcai.activity.SeemeJiaActivity;
import com.solbevel.youcai.activity.SettingActiviy;
import com.solbevel.youcai.activity.SignActivity;
import com.solbevel.youcai.activity.SquareMyFabuDemandActivity;
import com.solbevel.youcai.activity.VipGradeActivity;
import com.solbevel.youcai.activity.VipMainActivity;
import com.solbevel.youcai.activity.WeiboUserListActivity;
import com.solbevel.youcai.activity.YixiangActivity;
import com.solbevel.youcai.adapter.FunctionCategoryAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.TipsBean;
import com.solbevel.youcai.bean.UpdateMinePageEvent;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PermissionUtil;
import com.solbevel.youcai.utils.PreferenceFunctionUtil;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.ActionDialog;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.FunctionMenuView;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Every view registered in bindEvent is dispatched through the single onClick switch; mView and
 * mContext are inherited from BaseFragment and used throughout.
 */
public class ProfileFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag, used when the fragment becomes visible again in onHiddenChanged.
     */
    public static final String TAG = ProfileFragment2.class.getSimpleName();
    /**
     * Request code shared by every screen whose return should reload the user; onActivityResult
     * reloads on this code whenever the user is signed in, whatever the resultCode.
     */
    private static final int UPDATE_USER_INFO = 110;
    private RoundedImageView iv_header;
    private ImageView iv_vip_logo, iv_vip_type, iv_renzhen;
    private TextView tv_sign, tv_signed, tv_name, tv_grad, tv_valid_time, tv_company_name, tv_huiyuan_tip, tv_viptip;
    private RefreshLayout refreshLayout;
    private TextView messageTotalTv, messageWendaTv, messageMingpianTv;
    /**
     * Latest version record from the server, assigned in getVersionMsg; createUpDateDialog,
     * downLoadApk and installApk all read it, so none of them can run before a successful version
     * response.
     */
    private AppVersionBean appVersionBean;
    /**
     * Kept so the update dialog's close button can cancel a download that is still running.
     */
    private DownloadRequest dowloadRequest;
    /**
     * Progress button inside the current update dialog; the download listener writes the
     * percentage into it while that dialog is showing.
     */
    private ProgressTextView tv_upDate;
    /**
     * Current update dialog; reassigned by each createUpDateDialog call and checked by the
     * download progress callback before updating tv_upDate.
     */
    private Dialog dialog;
    /**
     * Local path of the finished package, set in the download's onFinish just before installApk
     * reads it.
     */
    private String mApkPath;
    private ImageView yaoqingIv;
    private RelativeLayout cailiaoduanRl, zhizaoduanRl;
    /**
     * Contact QR image address and phone number fetched by getYoucaiKefuTel; showYoucaiKefuDialog
     * and savePic read them, so they must be assigned before either runs.
     */
    private String wxPic, telNumber;
    private TextSwitcher switcher;
    /**
     * Position of the next meeting title to show; it survives across rotation steps and is wrapped
     * back to 0 when it reaches the list size.
     */
    private int index;
    /**
     * Bound to the main looper so posted marquee steps may touch views; its callbacks are cleared
     * in onDestroyView and before each new rotation starts.
     */
    private final Handler switchHandler = new Handler(Looper.getMainLooper());
    /**
     * Public Pictures directory with a trailing separator, built once at construction; savePic
     * appends a millisecond timestamp and .jpg to form the file name.
     */
    private String filePath = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_PICTURES + File.separator;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is added to the container by the fragment
        // machinery.
        View view = inflater.inflate(R.layout.fragment_profile_new, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Repaints the header whenever a login-state event is broadcast; delivery is moved to the
        // main thread because bindUserData touches views, and the subscription is registered
        // through add.
        add(RxBus.getDefault().register(LoginStatusEvent.class, new Consumer<LoginStatusEvent>() {
            @Override
            public void accept(LoginStatusEvent loginStatusEvent) throws Exception {
                if (loginStatusEvent.getStatus() == 1) {
                    bindUserData();
                } else {
                    bindUserData();
                }
            }
        }, AndroidSchedulers.mainThread()));
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Signed-in users get a network reload whose callbacks end the refresh animation;
        // signed-out users only repaint, and bindUserData itself calls finishRefresh, so the
        // spinner stops on both paths.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (AppApplication.getInstance().isLogin()) {
                    loadUserInfo();
                } else {
                    bindUserData();
                }
            }
        });
        // Fills the view fields that bindUserData, bindEvent and the grid setup dereference.
        initUserViews(view);
        // Shows the dot on the version row when an earlier check flagged a newer build in the
        // application object.
        if (AppApplication.getInstance().isHashNewVersion()) {
            mView.findViewById(R.id.versionDot).setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.versionDot).setVisibility(View.GONE);
        }
        // Floating action menu holding a single phone item; the numbers are passed straight
        // through as duration, radius and icon sizes, anchored bottom-right.
        FunctionMenuView functionMenuView = mView.findViewById(R.id.siteMenu);
        functionMenuView.setDuration(400);
        functionMenuView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        functionMenuView.setRadius(80);
        functionMenuView.setMenu(R.drawable.btn_s_main, R.drawable.btn_s_close, 60, 48, new int[]{
                R.drawable.btn_s_phone,
        }, 111, 48);
        // Position 0 is the only entry in the icon array, so it is always the phone item.
        functionMenuView.setOnMenuClickListener(new FunctionMenuView.OnMenuClickListener() {
            @Override
            public void onMenuClick(int position) {
                if (position == 0) {
                    // The button labelled 确定 is wired as the negative button and opens the dialer
                    // with the number filled in; 取消 is the positive button and only closes the
                    // dialog.
                    new ActionDialog(mContext).builder()
                            .setTitle("拨打电话")
                            .setMsg("0755-00000000")
                            .setMsgGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                            .setCancelable(false)
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + "0755-00000000"));
                                    startActivity(intent);
                                }
                            }).setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            }
        });
        // The two edition tabs; only zhizaoduanRl gets a click listener in bindEvent, which hands
        // off to the other edition.
        cailiaoduanRl = (RelativeLayout) mView.findViewById(R.id.cailiaoduanRl);
        zhizaoduanRl = (RelativeLayout) mView.findViewById(R.id.zhizaoduanRl);
        // Marks the material-side tab as the current selection.
        cailiaoduanRl.setSelected(true);
        initMeetingSwitch();
        showZhuanshukefuDialogYaoqing();
    }

    /**
     * Shows the service-invitation QR dialog only while the KEY_HAS_SHOW_ZHUANSHU_KEFU_CLD flag is
     * unset; the flag is written before the request, so a failed or empty response is not retried
     * on later visits.
     */
    private void showZhuanshukefuDialogYaoqing() {
        boolean hasShowZhuanshuKefuDialogYaoqing = SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_SHOW_ZHUANSHU_KEFU_CLD", false);
        if (!hasShowZhuanshuKefuDialogYaoqing) {
            SharedPreferencedUtils.setBoolean(mContext, "KEY_HAS_SHOW_ZHUANSHU_KEFU_CLD", true);
            // true selects the invitation wording and keeps the tip line; false is passed as the
            // loading flag so this automatic fetch runs without the manual-open indicator.
            getZhuanshuKefuQrcode(true, false);
        }
    }

    /**
     * Builds the rotating meeting headline and the monthly banner, then starts the meeting fetch
     * that feeds the rotation.
     */
    private void initMeetingSwitch() {
        switcher = (TextSwitcher) mView.findViewById(R.id.titleTv);
        // 当调用 TextSwitcher.setText() 时其会默认调用该接口来获取一个 View 对象来显示文本。
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // The factory is called for each of the switcher's two internal views, so both get
                // the same single-line, end-ellipsized green style and the same click handler.
                TextView textView = new TextView(mContext);
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(12);//此处单位默认为 SP
                textView.setTextColor(0xFF1AA138);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The switcher tag holds the id of the meeting currently on screen; it
                        // stays null until the first rotation step, so early taps do nothing.
                        Object tag = switcher.getTag();
                        if (tag == null) {
                            return;
                        }
                        int id = (int) tag;
                        // Opens the activity detail page, passing the meeting id under KEY_ID.
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "活动详情")
                        .putExtra("KEY_ID", id));
                    }
                });
                return textView;
            }
        });
        // The incoming title slides in from the bottom while the outgoing one leaves at the top,
        // giving the ticker effect.
        Animation in_anim = AnimationUtils.loadAnimation(mContext, R.anim.tou_tiao_bottom_in);
        Animation out_anim = AnimationUtils.loadAnimation(mContext, R.anim.tou_tiao_top_out);
        switcher.setInAnimation(in_anim);
        switcher.setOutAnimation(out_anim);

        // Calendar.MONTH is zero-based, so January yields 0 and maps to h_month_1, and December
        // yields 11 and maps to h_month_12.
        Calendar calendar= Calendar.getInstance();
        int month= calendar.get(Calendar.MONTH);
        ImageView bannerIv = (ImageView) mView.findViewById(R.id.bannerIv);
        // The banner opens the meeting calendar regardless of which month image is shown.
        bannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CalendarMeetingActivity.class));
            }
        });
        switch (month) {
            case 0:
                bannerIv.setImageResource(R.drawable.h_month_1);
                break;
            case 1:
                bannerIv.setImageResource(R.drawable.h_month_2);
                break;
            case 2:
                bannerIv.setImageResource(R.drawable.h_month_3);
                break;
            case 3:
                bannerIv.setImageResource(R.drawable.h_month_4);
                break;
            case 4:
                bannerIv.setImageResource(R.drawable.h_month_5);
                break;
            case 5:
                bannerIv.setImageResource(R.drawable.h_month_6);
                break;
            case 6:
                bannerIv.setImageResource(R.drawable.h_month_7);
                break;
            case 7:
                bannerIv.setImageResource(R.drawable.h_month_8);
                break;
            case 8:
                bannerIv.setImageResource(R.drawable.h_month_9);
                break;
            case 9:
                bannerIv.setImageResource(R.drawable.h_month_10);
                break;
            case 10:
                bannerIv.setImageResource(R.drawable.h_month_11);
                break;
            case 11:
                bannerIv.setImageResource(R.drawable.h_month_12);
                break;
        }

        // Started last because startSwiter calls setText, which needs the factory and animations
        // set above.
        getMaqueeMeeting();
    }

    /**
     * 获取滚动跑字会议
     */
    private void getMaqueeMeeting() {
        // Requests the first page of ten activities of type 4; the TypeToken lets the response
        // deserialize into a list of MeetingBean.
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> mRequest = new RequestJavaBean<>("http://m.app-host.example/service/faxianApi.ashx?action=ActivityList_ByPage",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageindex", 1);
        map.put("pagesize", 10);
        map.put("type", 4);
        mRequest.addParams(map);
        HttpServer.getInstance().addRequest(mContext, 0, mRequest, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> mBaseResult = response.get();
                // Status 1 counts as success; any other status, and any failure, leaves the
                // headline empty and static.
                if (mBaseResult.getStatus() == 1) {
                    ArrayList<MeetingBean> list = mBaseResult.getDs();
                    startSwiter(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Starts a repeating rotation: first title after 600 ms, then a new one every 3000 ms. With
     * three meetings the titles go 0, 1, 2, 0, 1 and so on. Nothing starts when the list is null
     * or empty or the fragment has no view.
     */
    private void startSwiter(ArrayList<MeetingBean> meetingList) {
        if (meetingList != null && meetingList.size() > 0 && getView() != null) {
            // Drops any earlier rotation first, so a second response cannot leave two loops
            // posting and advancing index twice as fast.
            switchHandler.removeCallbacksAndMessages(null);
            switchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Wraps before reading, so the end of the list or a shorter new list never
                    // indexes past its size; index itself is not reset between lists.
                    if (index >= meetingList.size()) {
                        index = 0;
                    }
                    switcher.setText("即将举办：" + meetingList.get(index).getTitle());
                    // Text and tag are set together so a tap always opens the meeting whose title
                    // is visible.
                    switcher.setTag(meetingList.get(index).getId());
                    index++;
                    // Reposts itself; the loop only ends when the handler's callbacks are removed.
                    switchHandler.postDelayed(this, 3000);
                }
            }, 600);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the marquee before the view is torn down so the runnable no longer calls into the
        // old switcher.
        switchHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made on other screens show when the user comes back.
        if (AppApplication.getInstance().isLogin()) {
            loadUserInfo();
        } else {
            bindUserData();
        }
    }

    /**
     * Caches header, badge and grid views into fields; these must be filled before bindUserData or
     * initFunctionModuleData use them.
     */
    private void initUserViews(View mView) {
        iv_header = (RoundedImageView) mView.findViewById(R.id.iv_header);
        iv_renzhen = (ImageView) mView.findViewById(R.id.iv_renzhen);
        yaoqingIv = (ImageView) mView.findViewById(R.id.yaoqingIv);
        iv_vip_type = (ImageView) mView.findViewById(R.id.iv_vip_type);
        tv_sign = (TextView) mView.findViewById(R.id.tv_sign);
        tv_signed = (TextView) mView.findViewById(R.id.tv_signed);
        tv_name = (TextView) mView.findViewById(R.id.tv_name);
        iv_vip_logo = (ImageView) mView.findViewById(R.id.iv_vip_logo);
        tv_grad = (TextView) mView.findViewById(R.id.tv_grad);
        tv_company_name = (TextView) mView.findViewById(R.id.tv_company_name);
        tv_valid_time = (TextView) mView.findViewById(R.id.tv_valid_time);
        tv_viptip = (TextView) mView.findViewById(R.id.tv_viptip);
        tv_huiyuan_tip = (TextView) mView.findViewById(R.id.tv_huiyuan_tip);
        messageTotalTv = (TextView) mView.findViewById(R.id.messageCountTv);
        messageMingpianTv = (TextView) mView.findViewById(R.id.messageMingpianTv);
        messageWendaTv = (TextView) mView.findViewById(R.id.messageWendaTv);

        recyclerViewAlwaysUse = (RecyclerView) mView.findViewById(R.id.recyclerViewAlwaysUse);
        recyclerViewMyFunction = (RecyclerView) mView.findViewById(R.id.recyclerViewMyFunction);
        recyclerViewMeetingService = (RecyclerView) mView.findViewById(R.id.recyclerViewMeetingService);
        recyclerViewQiyeMediaHao  = (RecyclerView) mView.findViewById(R.id.recyclerViewQiyeMediaHao);
        recyclerViewGongyingChainService = (RecyclerView) mView.findViewById(R.id.recyclerViewGongyingChainService);
        recyclerViewQiyeService = (RecyclerView) mView.findViewById(R.id.recyclerViewQiyeService);
        recyclerViewMyService = (RecyclerView) mView.findViewById(R.id.recyclerViewMyService);
    }

    @Override
    protected void bindEvent(View view) {
        // Only the manufacturing-side tab is clickable here; the material tab is the one already
        // selected.
        zhizaoduanRl.setOnClickListener(this);
        mView.findViewById(R.id.versionRl).setOnClickListener(this);
        mView.findViewById(R.id.xunYuanRl).setOnClickListener(this);
        mView.findViewById(R.id.exchangeBtn).setOnClickListener(this);
        mView.findViewById(R.id.addBtn).setOnClickListener(this);
        mView.findViewById(R.id.kefuIv).setOnClickListener(this);
        tv_name.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_signed.setOnClickListener(this);
        tv_grad.setOnClickListener(this);
        iv_vip_type.setOnClickListener(this);
        tv_viptip.setOnClickListener(this);
        iv_vip_logo.setOnClickListener(this);
        tv_valid_time.setOnClickListener(this);
        view.findViewById(R.id.tuijianRl).setOnClickListener(this);
        view.findViewById(R.id.rlQiyefuwu).setOnClickListener(this);
        view.findViewById(R.id.rlFenxiao).setOnClickListener(this);
        view.findViewById(R.id.rlVipKefu).setOnClickListener(this);
        view.findViewById(R.id.rlAboutUs).setOnClickListener(this);
        view.findViewById(R.id.rlUseHelp).setOnClickListener(this);
        view.findViewById(R.id.settingLl).setOnClickListener(this);
        view.findViewById(R.id.settingLl1).setOnClickListener(this);
        view.findViewById(R.id.MessageIv1).setOnClickListener(this);
        view.findViewById(R.id.rl_message).setOnClickListener(this);
        view.findViewById(R.id.loginBtn).setOnClickListener(this);
        view.findViewById(R.id.loginRl).setOnClickListener(this);
        view.findViewById(R.id.rl_help).setOnClickListener(this);
        view.findViewById(R.id.rl_wenda).setOnClickListener(this);
        view.findViewById(R.id.rl_dingdan_menpiao_jifen).setOnClickListener(this);
        view.findViewById(R.id.rl_dingyue).setOnClickListener(this);
        view.findViewById(R.id.rl_aboutus).setOnClickListener(this);
        view.findViewById(R.id.closeTipIv).setOnClickListener(this);
        view.findViewById(R.id.rl_huodong).setOnClickListener(this);
        view.findViewById(R.id.rl_kefu).setOnClickListener(this);
        view.findViewById(R.id.rl_shouchang).setOnClickListener(this);
        view.findViewById(R.id.rl_download).setOnClickListener(this);
        view.findViewById(R.id.rl_qiyehao).setOnClickListener(this);
        view.findViewById(R.id.rl_gongying_chain_service).setOnClickListener(this);
        view.findViewById(R.id.rl_qiye_service).setOnClickListener(this);
        view.findViewById(R.id.rl_visit_me).setOnClickListener(this);
        view.findViewById(R.id.rl_four_one).setOnClickListener(this);
        view.findViewById(R.id.rl_four_two).setOnClickListener(this);
        view.findViewById(R.id.rl_four_three).setOnClickListener(this);
        view.findViewById(R.id.rl_four_four).setOnClickListener(this);
        view.findViewById(R.id.ll_weibo).setOnClickListener(this);
        view.findViewById(R.id.ll_focus).setOnClickListener(this);
        view.findViewById(R.id.ll_fensi).setOnClickListener(this);
        view.findViewById(R.id.myOrderLl).setOnClickListener(this);
        view.findViewById(R.id.jifenLl).setOnClickListener(this);
        view.findViewById(R.id.youhuiquanLl).setOnClickListener(this);
        view.findViewById(R.id.yueLl).setOnClickListener(this);
        view.findViewById(R.id.vipLl).setOnClickListener(this);
        view.findViewById(R.id.yaoqingIv).setOnClickListener(this);
        view.findViewById(R.id.rl_zixun).setOnClickListener(this);
        view.findViewById(R.id.rl_yuejian).setOnClickListener(this);
        view.findViewById(R.id.llMyMingpian).setOnClickListener(this);
        view.findViewById(R.id.llMyCompany).setOnClickListener(this);
        view.findViewById(R.id.llMyCompanyMember).setOnClickListener(this);
        view.findViewById(R.id.imgKaitong).setOnClickListener(this);

        // Rebuilds the editable always-use tiles when another screen posts UpdateMinePageEvent.
        add(RxBus.getDefault().register(UpdateMinePageEvent.class, new Consumer<UpdateMinePageEvent>() {
            @Override
            public void accept(UpdateMinePageEvent updateMinePageEvent) throws Exception {
                initAlwaysUseModule();
            }
        }));
    }

    /**
     * One four-column grid per function section, each paired with the adapter and title list
     * declared below.
     */
    private RecyclerView recyclerViewAlwaysUse;
    private RecyclerView recyclerViewMyFunction;
    private RecyclerView recyclerViewMeetingService;
    private RecyclerView recyclerViewQiyeMediaHao;
    private RecyclerView recyclerViewGongyingChainService;
    private RecyclerView recyclerViewQiyeService;
    private RecyclerView recyclerViewMyService;

    /**
     * Adapters for those grids; every one routes taps to jumpActivity with the tapped tile's
     * title.
     */
    private FunctionCategoryAdapter myAlwaysUseModuleAdapter;
    private FunctionCategoryAdapter myFunctionAdapter;
    private FunctionCategoryAdapter meetingServiceAdapter;
    private FunctionCategoryAdapter qiyeMediaHaoAdapter;
    private FunctionCategoryAdapter gongyingChainServiceAdapter;
    private FunctionCategoryAdapter qiyeServiceAdapter;
    private FunctionCategoryAdapter myServiceAdapter;

    /**
     * Mutable title lists filled from the arrays below; myAlwaysUseModuleDatas is instead rebuilt
     * from preferences and may be replaced by a new list object.
     */
    private ArrayList<String> myFunctionDatas = new ArrayList<>();
    private ArrayList<String> meetingServiceDatas = new ArrayList<>();
    private ArrayList<String> qiyeMediaHaoDatas = new ArrayList<>();
    private ArrayList<String> gongyingChainServiceDatas = new ArrayList<>();
    private ArrayList<String> qiyeServiceDatas = new ArrayList<>();
    private ArrayList<String> myServiceDatas = new ArrayList<>();
    private ArrayList<String> myAlwaysUseModuleDatas = new ArrayList<>();

    /**
     * Tile titles double as routing keys: jumpActivity switches on these exact strings, so
     * renaming a title needs the matching case changed too.
     */
    String[] myFunctionTitles = {"我的订单", "我的收藏", "我的下载", "我的发布", "我的咨询", "我的约见", "我的问答", "兑换记录",};
    String[] meetingServiceTitles = {"报名的会议", "收藏的会议", "发布的会议",};
    String[] qiyehaoMediaHaoTitles = {"我创建的", "已订阅",};
    String[] gongyingChainServiceTitles = {"服务介绍", "发布需求", "走进终端",};
    String[] qiyeServiceTitles = {"我的接单", "我的公司", "收到意向", "入驻材料馆",};
    String[] myServiceTitles = {"帮助/反馈", "联系我们", "服务咨询", "产品介绍", "求职招聘", "VIP专属客服",};

    /**
     * Builds the grids and paints the header, then asks visitor accounts (visitor == 1) to bind a
     * phone number.
     */
    @Override
    protected void initData() {
        initFunctionModuleData();
        bindUserData();
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getVisitor() == 1) {
                showBindMobileDialog();
            }
        }
    }

    /**
     * Copies each title array into its list, then creates one adapter per grid. The lists are not
     * cleared first, so a second call would append every title again.
     */
    private void initFunctionModuleData() {
        for (String title: myFunctionTitles) {
            myFunctionDatas.add(title);
        }
        for (String title: meetingServiceTitles) {
            meetingServiceDatas.add(title);
        }
        for (String title: qiyehaoMediaHaoTitles) {
            qiyeMediaHaoDatas.add(title);
        }
        for (String title: gongyingChainServiceTitles) {
            gongyingChainServiceDatas.add(title);
        }
        for (String title: qiyeServiceTitles) {
            qiyeServiceDatas.add(title);
        }
        for (String title: myServiceTitles) {
            myServiceDatas.add(title);
        }

        // Runs while myAlwaysUseModuleAdapter is still null, so it only fills the list; the
        // adapter created next takes that list.
        initAlwaysUseModule();
        myAlwaysUseModuleAdapter = new FunctionCategoryAdapter(mContext, 1, null);
        myAlwaysUseModuleAdapter.changeData(myAlwaysUseModuleDatas);
        myAlwaysUseModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String module) {
                jumpActivity(module);
            }
        });
        recyclerViewAlwaysUse.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Spacing is computed from the list size at this moment; later size changes go through
        // updateAlwaysUseRecyclerViewDecoration again.
        updateAlwaysUseRecyclerViewDecoration(recyclerViewAlwaysUse, myAlwaysUseModuleDatas.size());
        recyclerViewAlwaysUse.setAdapter(myAlwaysUseModuleAdapter);

        myFunctionAdapter = new FunctionCategoryAdapter(mContext, 1, null);
        myFunctionAdapter.changeData(myFunctionDatas);
        myFunctionAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String module) {
                jumpActivity(module);
            }
        });
        // initRecyclerView fixes the tile count into its decoration; these fixed sections never
        // change size afterwards.
        initRecyclerView(recyclerViewMyFunction, myFunctionDatas.size());
        recyclerViewMyFunction.setAdapter(myFunctionAdapter);

        meetingServiceAdapter = new FunctionCategoryAdapter(mContext, 1, null);
        meetingServiceAdapter.changeData(meetingServiceDatas);
        meetingServiceAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String module) {
                jumpActivity(module);
            }
        });
        initRecyclerView(recyclerViewMeetingService, meetingServiceDatas.size());
        recyclerViewMeetingService.setAdapter(meetingServiceAdapter);

        qiyeMediaHaoAdapter = new FunctionCategoryAdapter(mContext, 1, null);
        qiyeMediaHaoAdapter.changeData(qiyeMediaHaoDatas);
        qiyeMediaHaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String module) {
                jumpActivity(module);
            }
        });
        initRecyclerView(recyclerViewQiyeMediaHao, qiyeMediaHaoDatas.size());
        recyclerViewQiyeMediaHao.setAdapter(qiyeMediaHaoAdapter);

        gongyingChainServiceAdapter = new FunctionCategoryAdapter(mContext, 1, null);
        gongyingChainServiceAdapter.changeData(gongyingChainServiceDatas);
        gongyingChainServiceAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String module) {
                jumpActivity(module);
            }
        });
        initRecyclerView(recyclerViewGongyingChainService, gongyingChainServiceDatas.size());
        recyclerViewGongyingChainService.setAdapter(gongyingChainServiceAdapter);

        qiyeServiceAdapter = new FunctionCategoryAdapter(mContext, 1, null);
        qiyeServiceAdapter.changeData(qiyeServiceDatas);
        qiyeServiceAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String module) {
                jumpActivity(module);
            }
        });
        initRecyclerView(recyclerViewQiyeService, qiyeServiceDatas.size());
        recyclerViewQiyeService.setAdapter(qiyeServiceAdapter);

        myServiceAdapter = new FunctionCategoryAdapter(mContext, 1, null);
        myServiceAdapter.changeData(myServiceDatas);
        myServiceAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String module) {
                jumpActivity(module);
            }
        });
        initRecyclerView(recyclerViewMyService, myServiceDatas.size());
        recyclerViewMyService.setAdapter(myServiceAdapter);
    }

    /**
     * Reads the comma-separated tile titles saved per user under <user_id>_always_use_functions
     * and appends the 编辑 tile last. A saved value of 我的订单,我的收藏 gives the tiles 我的订单, 我的收藏, 编辑.
     * Nothing changes when no user is cached.
     */
    private void initAlwaysUseModule() {
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            String savedModules = PreferenceFunctionUtil.getString(mContext,
                    userInfo.getUser_id() + "_" + "always_use_functions", "category");

            ArrayList<String> modules = new ArrayList<>();
            // An empty stored string leaves modules empty; only a non-empty one replaces the list
            // below.
            if (!TextUtils.isEmpty(savedModules)) {
                Collections.addAll(modules, savedModules.split(","));
            }

            // Clearing matters for the empty case: the old list object is then reused and ends up
            // holding only 编辑.
            myAlwaysUseModuleDatas.clear();
            if (!TextUtils.isEmpty(savedModules)) {
                // Replaces the list object itself, which is why the adapter is handed the list
                // again through changeData below.
                myAlwaysUseModuleDatas = modules;
            }
            myAlwaysUseModuleDatas.add("编辑");
            // Null during the first call from initFunctionModuleData; on later calls the spacing
            // is rebuilt for the new count before the data is swapped.
            if (myAlwaysUseModuleAdapter != null) {
                updateAlwaysUseRecyclerViewDecoration(recyclerViewAlwaysUse, myAlwaysUseModuleDatas.size());
                myAlwaysUseModuleAdapter.changeData(myAlwaysUseModuleDatas);
            }
        }
    }

    /**
     * Four-column grid with a 30 dp gap under every tile except the last four adapter positions.
     * With count 8, positions 0 to 3 get the gap and 4 to 7 do not; with 4 or fewer tiles no gap
     * is added. count is captured once, so the rule does not follow later size changes.
     */
    private void initRecyclerView(RecyclerView recyclerView, int count) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        final int space = ScreenUtils.dpToPxInt(mContext, 30);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Measured from the end: count - position > 4 means more than four tiles follow.
                // With count 6 only positions 0 and 1 qualify, since 6 - 2 = 4 fails.
                if (count > 4 && count - childAdapterPosition > 4) {
                    outRect.bottom = space;
                }
            }
        });
    }

    /**
     * Same spacing rule as initRecyclerView, for the editable grid whose size changes: it resets
     * the layout manager, removes the previous decoration and adds one built from the new count.
     */
    private void updateAlwaysUseRecyclerViewDecoration(RecyclerView recyclerView, int count) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Decorations on this grid come only from this method, one per call, so at most one is
        // present here to remove.
        if (recyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        final int space = ScreenUtils.dpToPxInt(mContext, 30);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (count > 4 && count - childAdapterPosition > 4) {
                    outRect.bottom = space;
                }
            }
        });
    }

    /**
     * Clears the temporary pages, opens MainActivity when KEY_HAS_SHOW_LEED_QY is set or
     * LeedActivity otherwise, then finishes the host activity; getActivity() must be non-null when
     * this runs.
     */
    private void jumpToYoucaiQiyeBan() {
        AppApplication.getInstance().clearTempPages();
        boolean hasShowLeed = SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_SHOW_LEED_QY", false);
        if (hasShowLeed){
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            startActivity(new Intent(mContext,LeedActivity.class));
        }
        getActivity().finish();
    }

    /**
     * Same flow with its own KEY_HAS_SHOW_LEED_ZD flag, but targeting the MainActivity from the
     * cn.valnenia package.
     */
    private void jumpToYoucaiZhongduan() {
        AppApplication.getInstance().clearTempPages();
        boolean hasShowLeed = SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_SHOW_LEED_ZD", false);
        if (hasShowLeed){
            startActivity(new Intent(mContext, cn.valnenia.youcai.activity.MainActivity.class));
        } else {
            startActivity(new Intent(mContext,LeedActivity.class));
        }
        getActivity().finish();
    }

    /**
     * Asks the server for the newest build for this install's channel and, when it is newer, flags
     * it app-wide and optionally shows the update dialog; only the version-row click passes true.
     */
    private void getVersionMsg(final boolean showUpDateDialog) {
        String myChannel = "";
        try {
            // The channel name comes from the manifest meta-data; if the package lookup fails, the
            // empty default is sent as the channel.
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            myChannel = info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("channel", myChannel);
        RequestJavaBean<BaseResult<AppVersionBean>> mRequest = new RequestJavaBean<>("https://m.app-host.example/service/api.ashx?action=GetTerminalAndroidAppInfo",
                RequestMethod.POST, new TypeToken<BaseResult<AppVersionBean>>() {
        }.getType());
        mRequest.addParams(map);
        HttpServer.getInstance().addRequest(mContext, 0, mRequest, new RequestListener<BaseResult<AppVersionBean>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<AppVersionBean>> response) {
                BaseResult<AppVersionBean> mBaseResult = response.get();
                if (mBaseResult.getStatus() == 1) {
                    appVersionBean = mBaseResult.getDs();
                    // A result of 1 is taken as the server version being newer than the installed
                    // versionName; any other result leaves the flag as it was.
                    int result = AppTool.compareVersion(AppTool.getVersionName(mContext), appVersionBean.getVersion());
                    if (result == 1) {
                        //有新版本
                        AppApplication.getInstance().setHashNewVersion(true);
                        // Checks for a detached fragment and a destroyed activity, since showing a
                        // dialog on a finished window fails.
                        if (showUpDateDialog && getActivity() != null) {
                            dialog = createUpDateDialog();
                            if (!getActivity().isDestroyed()) {
                                dialog.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<AppVersionBean>> response) {
            }
        }, true, false);

    }

    /**
     * Builds the update prompt from appVersionBean, which must already be set. With force_update
     * == 1 the close button is hidden and any dismissal clears the activity stack and exits the
     * process, so the user can only update or leave.
     */
    private Dialog createUpDateDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        TextView tv_version = (TextView) dialogView.findViewById(R.id.tv_version);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_upDate = (ProgressTextView) dialogView.findViewById(R.id.tv_upDate);
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        if (appVersionBean.getForce_update() == 1) {
            iv_close.setVisibility(View.GONE);
        }
        // Stored in the field so the progress callback can check isShowing on this same dialog.
        dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (appVersionBean.getForce_update() == 1) {
                    AppApplication.getInstance().clearActivityStack();
                    System.exit(0);
                }
            }
        });
        // Outside taps are ignored; a back press still dismisses and, for forced updates, ends the
        // process.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);

        // The version is shown with a leading V, so 3.1.0 becomes V3.1.0.
        tv_version.setText("V" + appVersionBean.getVersion());
        tv_msg.setText(appVersionBean.getUpdate_remark());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a running download before closing so no install is triggered after the
                // user dismissed.
                if (dowloadRequest != null && dowloadRequest.isStarted()) {
                    dowloadRequest.cancel();
                }
                dialog.dismiss();
            }
        });
        // Each tap starts a new download and replaces dowloadRequest.
        tv_upDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadApk();
            }
        });
        return dialog;
    }

    /**
     * Downloads the package into the app's external files directory as youcai_<version>.apk, for
     * example youcai_3.1.0.apk. On error the URL is opened by another app instead; on finish the
     * saved file is installed.
     */
    private void downLoadApk() {
        File file = mContext.getExternalFilesDir(null);
        String mTingAppName = "youcai_" + appVersionBean.getVersion() + ".apk";
        // addPrestrIf is applied to the URL here and in upDateApp, so both the download and the
        // fallback use the same address form.
        dowloadRequest = NoHttp.createDownloadRequest(StringUtil.addPrestrIf(appVersionBean.getApk_url()), file.getAbsolutePath(), mTingAppName, false, true);
        HttpServer.getInstance().addDownload(0, dowloadRequest, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                // Falls back to handing the URL to an external viewer when the in-app download
                // fails.
                upDateApp(appVersionBean.getApk_url());
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                //设置百分比
                if (dialog != null && dialog.isShowing()) {
                    // Skipped once the dialog is gone, so late progress after closing does not
                    // write into a dismissed view.
                    tv_upDate.setProgress(progress);
                }
            }

            @Override
            public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
            }

            @Override
            public void onFinish(int what, String filePath) {
                // Saved first because installApk reads mApkPath rather than taking a parameter.
                mApkPath = filePath;
                installApk();
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }

    /**
     * Explains the need, then opens the system page where the user allows this package to install
     * unknown apps; request code 999 is passed to super only, since onActivityResult here reacts
     * to UPDATE_USER_INFO alone.
     */
    private void showInstallPermissionDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_install, null);
        ActionSheetXmlDialog installDialog = new ActionSheetXmlDialog(mContext).builder(dialogView)
                .setCancelable(false).setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.comfireTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                installDialog.dismiss();
                // The package: URI preselects this app on that settings page.
                Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, 999);
            }
        });
        installDialog.show();
    }

    /**
     * Launches the system installer for mApkPath; any exception, including a missing file or
     * provider, falls back to opening the download URL externally.
     */
    private void installApk() {
        try {
            File apkFile = new File(mApkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致,参数三：共享的文件
                Uri apkUri = FileProvider.getUriForFile(mContext, getActivity().getPackageName()+".fileprovider", apkFile);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            upDateApp(appVersionBean.getApk_url());
        }

    }

    /**
     * Hands the package URL to whichever app handles ACTION_VIEW for it, such as a browser.
     */
    private void upDateApp(String urlStr) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringUtil.addPrestrIf(urlStr)));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    /**
     * Single dispatcher for every view registered in bindEvent. Two login checks are mixed:
     * LoginUtils.checkLogin(mContext) and the local checkLogin(), which opens LoginActivity and
     * returns false when signed out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.youhuiquanLl:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, QuanTicketActivity.class)
                            .putExtra("title", "我的优惠券")
                    );
                }
                break;
            case R.id.jifenLl:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, ScoreGetActivity.class));
                }
                break;
            case R.id.yueLl:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, BalanceActivity.class));
                }
                break;
            case R.id.vipLl:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, VipMainActivity.class));
                }
                break;
            // Both login entries call LoginUtils.checkLogin only for its side effect; the returned
            // value is ignored.
            case R.id.loginBtn:
            case R.id.loginRl:
                LoginUtils.checkLogin(mContext);
                break;
            case R.id.myOrderLl:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, OrderListActivity.class));
                }
                break;
            // Picks the VIP landing page by tier: HomeBanner(35, 2) for a positive dvip level,
            // (35, 1) for svip, (35, 0) otherwise. dvip is tested first, so a user with both
            // levels gets 2.
            case R.id.imgKaitong:
                YoucaiUserPermissionBean permission = AppApplication.getInstance().getVipType();
                if (permission.getYc_dvip_level() > 0) {
                    AppUtils.doPageJump(mContext, new HomeBanner(35, 2));
                } else if (permission.getYc_svip_level() > 0) {
                    AppUtils.doPageJump(mContext, new HomeBanner(35, 1));
                } else {
                    AppUtils.doPageJump(mContext, new HomeBanner(35, 0));
                }
                break;
            case R.id.iv_vip_type:
            case R.id.tv_grad:
                if (LoginUtils.checkLogin(mContext)) {
                    // Passes the user's grade as KEY_ID; the user record is read directly after
                    // the login check passes.
                    startActivity(new Intent(mContext, VipGradeActivity.class)
                            .putExtra("KEY_ID", AppApplication.getInstance().getUserInfo().getGrade())
                    );
                }
                break;
            case R.id.kefuIv:
            case R.id.addBtn:
                // Manual opening: false keeps the plain title and hides the tip, and true is
                // passed as the loading flag.
                getZhuanshuKefuQrcode(false, true);
                break;
            case R.id.rlVipKefu:
                // Type 32 selects the contact record that getYoucaiKefuTel fetches for the VIP
                // service dialog.
                getYoucaiKefuTel(32);
                break;
            case R.id.tv_valid_time:
                showVipTypeDialog();
                break;
            case R.id.tv_viptip:
                if (checkLogin()) {
                    // Opened for result so that returning from the purchase screen reloads the
                    // user and shows a new membership.
                    startActivityForResult(new Intent(mContext, HuiyuanBuyActivity.class), UPDATE_USER_INFO);
                }
                break;
            // These two rows are registered in bindEvent but their cases do nothing.
            case R.id.iv_vip_logo:
                break;
            case R.id.xunYuanRl:
                break;
            case R.id.versionRl:
                // Only re-queries when a newer build was already flagged; the re-query shows the
                // update dialog, otherwise a toast says the app is current.
                if (AppApplication.getInstance().isHashNewVersion()) {
                    getVersionMsg(true);
                } else {
                    showToast("已是最新版");
                }
                break;
            case R.id.tv_name:
                break;
            case R.id.yaoqingIv:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "邀请好友送会员"));
                }
                break;
            case R.id.iv_header:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, UserInfoActivity.class));
                }
                break;
            case R.id.tv_sign:
                startActivity(new Intent(mContext, SignActivity.class));
                break;
            case R.id.tv_signed:
                startActivity(new Intent(mContext, SignActivity.class));
                break;
            case R.id.zhizaoduanRl:
                // Both the tab and the exchange button hand off to AppUtils.jumpToYoucaiZhongduan
                // with the host activity.
                AppUtils.jumpToYoucaiZhongduan(getActivity());
                break;
            case R.id.exchangeBtn:
                AppUtils.jumpToYoucaiZhongduan(getActivity());
                break;
            case R.id.tuijianRl:
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "推荐有材")
                );
                break;
            case R.id.rlAboutUs:
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "有材APP关于我们")
                );
                break;
            case R.id.rlUseHelp:
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "有材APP帮助中心")
                );
                break;
            case R.id.rlFenxiao:
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "分销中心")
                );
                break;
            case R.id.rlQiyefuwu:
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "有材服务")
                );
                break;
            case R.id.settingLl1:
            case R.id.settingLl:
                startActivity(new Intent(mContext, SettingActiviy.class));
                break;
            case R.id.MessageIv1:
            case R.id.rl_message:
                if (checkLogin()) {
                    // Opened for result so unread counts are reloaded when the message center
                    // closes.
                    startActivityForResult(new Intent(mContext, MessageCenterActivity.class), UPDATE_USER_INFO);
                }
                break;
            case R.id.rl_help:
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "帮助与反馈")
                );
                break;
            case R.id.rl_wenda:
                // Opened without a login check, but still for result so the question badges
                // refresh on return.
                startActivityForResult(new Intent(mContext, QuestionMineListActivity.class)
                        , UPDATE_USER_INFO
                );
                break;
            case R.id.rl_dingdan_menpiao_jifen:
                startActivity(new Intent(mContext, CommonListItemActivity.class)
                        .putExtra("title", "订单/兑换")
                );
                break;
            case R.id.rl_qiyehao:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonListItemActivity.class)
                            .putExtra("title", "我的企业号")
                    );
                }
                break;
            case R.id.rl_gongying_chain_service:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CommonListItemActivity.class)
                            .putExtra("title", "供应链服务")
                    );
                }
                break;
            case R.id.rl_qiye_service:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CommonListItemActivity.class)
                            .putExtra("title", "企业服务")
                    );
                }
                break;
            case R.id.rl_shouchang:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CommonListItemActivity.class)
                            .putExtra("title", "发布/收藏")
                    );
                }
                break;
            case R.id.rl_download:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CommonListItemActivity.class)
                            .putExtra("title", "我的下载")
                    );
                }
                break;
            case R.id.rl_dingyue:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CommonListItemActivity.class)
                            .putExtra("title", "我的订阅")
                    );
                }
                break;

            case R.id.ll_weibo:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, ContactFriendsActivity.class));
                }
                break;
            case R.id.ll_focus:
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, WeiboUserListActivity.class);
                    // keyType 3 for ll_focus and 4 for ll_fensi choose what WeiboUserListActivity
                    // lists; both use the user's weibo name as the title.
                    intent.putExtra("keyType", 3);
                    intent.putExtra("title", AppApplication.getInstance().getUserInfo().getWeibo_name());
                    startActivity(intent);
                }
                break;
            case R.id.ll_fensi:
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, WeiboUserListActivity.class);
                    intent.putExtra("keyType", 4);
                    intent.putExtra("title", AppApplication.getInstance().getUserInfo().getWeibo_name());
                    startActivity(intent);
                }
                break;
            case R.id.rl_four_three:
                if (LoginUtils.checkLogin(mContext)) {
                    // Opens the user's own member page, identified by user id with KEY_FROM_TYPE
                    // 6.
                    startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                            .putExtra("KEY_ID", AppApplication.getInstance().getUserInfo().getUser_id())
                            .putExtra("KEY_FROM_TYPE", 6)
                    );
                }
                break;
            case R.id.rl_four_two:
                startActivity(new Intent(mContext, FulisheActivity.class));
                break;
            case R.id.rl_four_one:
                if (checkLogin()) {
                    startActivityForResult(new Intent(mContext, HuiyuanBuyActivity.class), UPDATE_USER_INFO);
                }
                break;
            case R.id.rl_four_four:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, PacketActivity.class));
                }
                break;
            case R.id.closeTipIv:
                // Hides the tip row for the life of this view only; nothing is persisted, so it
                // returns after the view is rebuilt.
                mView.findViewById(R.id.tipRL).setVisibility(View.GONE);
                break;
            case R.id.rl_visit_me:
                // SeemeActivity is opened when mpq_vip_type is positive, SeemeJiaActivity
                // otherwise; this case runs without a login check.
                UserInfo userInfo = AppApplication.getInstance().getUserInfo();
                if (userInfo.getMpq_vip_type() > 0) {
                    startActivity(new Intent(mContext, SeemeActivity.class));
                } else {
                    startActivity(new Intent(mContext, SeemeJiaActivity.class));
                }
                break;
            case R.id.rl_huodong:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CommonListItemActivity.class)
                            .putExtra("title", "我的会议")
                    );
                }
                break;
            case R.id.rl_kefu:
                if (checkLogin()) {
                    // Group 2 gets the consultation phone directly; any other group is offered
                    // purchase dialog 19, and a resultCode of 0 reloads the user so the new
                    // membership shows. The local dialog shadows the update-dialog field.
                    int groupId = AppApplication.getInstance().getUserInfo().getGroup_id();
                    if (groupId == 2) {
                        getTel();
                    } else {
                        HuiyuanBuyDialog dialog = new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                            @Override
                            public void payResult(int resultCode, String errorMsg) {
                                if (resultCode == 0) {
                                    //成功
                                    loadUserInfo();
                                }

                            }
                        });
                        dialog.request(19).show();
                    }
                }
                break;
            case R.id.rl_zixun:
                startActivity(new Intent(mContext, MineZixunProfessorActivity.class));
                break;
            case R.id.rl_yuejian:
                if (checkLogin()) startActivity(new Intent(mContext, MyInviteTalkActivity.class));
                break;
            case R.id.rl_aboutus:
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "关于我们")
                );
                break;
            case R.id.llMyMingpian:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, MyMingpianActivity.class));
                }
                break;
            case R.id.llMyCompany:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CompanySelftActivity.class));
                }
                break;
            case R.id.llMyCompanyMember:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, MyMeetingActivity.class));
                }
                break;
        }
    }

    /**
     * Lists each membership module's tip in a centered dialog four fifths of the screen wide; on a
     * 1080 px screen the window is 864 px. Nothing opens when the module list is null or empty,
     * and the app-type flag defaults to true as in bindUserData.
     */
    private void showVipTypeDialog() {
        boolean isYouCai = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
        YoucaiUserPermissionBean permissionBean = AppApplication.getInstance().getVipType(isYouCai);
        List<AppVipBean> vipBeans = permissionBean.getModule_list();
        if (vipBeans != null && vipBeans.size() > 0) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_type, null);
            ImageView closeIv = (ImageView) dialogView.findViewById(R.id.closeIv);
            LinearLayout vipLl = (LinearLayout) dialogView.findViewById(R.id.vipLl);
            int paddingH = ScreenUtil.dpToPxInt(mContext, 15);
            int paddingV = ScreenUtil.dpToPxInt(mContext, 8);

            // One styled TextView per module, with a 10 dp gap below each and 15 by 8 dp padding.
            for (AppVipBean vipBean: vipBeans) {
                TextView tipTv = new TextView(mContext);
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                lps.bottomMargin = ScreenUtil.dpToPxInt(mContext, 10);
                lps.gravity = Gravity.CENTER_VERTICAL;
                tipTv.setLayoutParams(lps);
                tipTv.setTextColor(0xFF067535);
                tipTv.setPadding(paddingH, paddingV, paddingH, paddingV);
                tipTv.setBackgroundResource(R.drawable.vip_bg);
                tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tipTv.setText(vipBean.getTips_str());
                vipLl.addView(tipTv);
            }
            // This local dialog shadows the update-dialog field, so the close button dismisses
            // only this one.
            Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
            wlp.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(wlp);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds, without showing, a full-width gift dialog whose two links dismiss it before opening
     * the VIP page or the login screen.
     */
    private Dialog createFuliDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_libao, null);
        ImageView closeIv = (ImageView) dialogView.findViewById(R.id.closeIv);
        TextView detailTv = (TextView) dialogView.findViewById(R.id.detailTv);
        TextView toLoginPageTv = (TextView) dialogView.findViewById(R.id.toLoginPageTv);
        Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        detailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "新材料在线VIP会员")
                );
            }
        });

        toLoginPageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        return dialog;
    }

    /**
     * Shows a full-width prompt whose button dismisses it and, for signed-in users, opens the
     * purchase screen for result so the profile reloads on return.
     */
    private void createKaitongVipDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_kaitong_vip, null);
        ImageView closeIv = (ImageView) dialogView.findViewById(R.id.img_close);
        TextView kaitongTv = (TextView) dialogView.findViewById(R.id.tvKaitong);
        Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        kaitongTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (checkLogin()) {
                    startActivityForResult(new Intent(mContext, HuiyuanBuyActivity.class), UPDATE_USER_INFO);
                }
            }
        });
        dialog.show();
    }

    /**
     * Posts a check-in; on status 1 the cached user is marked checked in, the sign button is
     * swapped for the signed label and the server message is shown as the reward.
     */
    private void sign() {
        com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult> mRequest = new com.solbevel.youcai.http.RequestJavaBean<>(UrlConstants.USER_SIGN,
                RequestMethod.POST, com.solbevel.youcai.bean.BaseResult.class);
        com.solbevel.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, mRequest, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult> response) {
                com.solbevel.youcai.bean.BaseResult mBaseResult = response.get();
                if (mBaseResult.getStatus() == 1) {
                    // Updates the cached record directly so other readers see the check-in without
                    // waiting for a reload.
                    AppApplication.getInstance().getUserInfo().setCheckin_status(1);
                    tv_signed.setVisibility(View.VISIBLE);
                    tv_sign.setVisibility(View.GONE);
                    showDialog(mBaseResult.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult> response) {
            }
        }, true, true);
    }

    /**
     * Reward popup 246 dp wide; the score is prefixed with +, so a message of 5 shows +5, and the
     * jump button opens the points screen.
     */
    private void showDialog(String score) {
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign, null);
        TextView scoreTv = (TextView) dialogView.findViewById(R.id.scoreTv);
        dialogView.findViewById(R.id.jumpToSignPageTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, ScoreGetActivity.class));
            }
        });
        dialogView.findViewById(R.id.closeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        scoreTv.setText("+" + score);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = ScreenUtils.dpToPxInt(mContext, 246);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
        dialog.show();

    }

    /**
     * Fetches the user record with action get_user_info plus the stored user id and token, sent
     * through addEncryptMap. Callers here reach it only after a login check, since the token
     * object is read directly. Both callbacks end the refresh animation, even on a non-success
     * status.
     */
    protected void loadUserInfo() {
        Log.i("TAG", "----------加载用户信息数据---------");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("action", "get_user_info");
        map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        map.put("token", AppApplication.getInstance().getUserToken().getToken());
        com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult<UserInfo>> mRequest = new com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult<UserInfo>>(UrlConstants.USER_API_URL,
                RequestMethod.POST, new TypeToken<com.solbevel.youcai.bean.BaseResult<UserInfo>>() {
        }.getType());
        mRequest.addEncryptMap(map);
        com.solbevel.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, mRequest, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<UserInfo>>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<UserInfo>> response) {
                refreshLayout.finishRefresh();
                com.solbevel.youcai.bean.BaseResult<UserInfo> mBaseResult = response.get();
                if (mBaseResult.getStatus() == 1) {
                    UserInfo userInfo = mBaseResult.getDs();
                    // Saved before repainting because bindUserData reads from the application
                    // store, not from this response.
                    AppApplication.getInstance().saveUserInfo(userInfo);
                    bindUserData();
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<UserInfo>> response) {
                refreshLayout.finishRefresh();
            }
        }, true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean login = AppApplication.getInstance().isLogin();
        if (requestCode == UPDATE_USER_INFO) {
            if (login) {
                loadUserInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the header is repainted from the
        // cached user without a network call.
        if (!hidden) {
            Log.i(TAG, "-------------onHiddenChanged");
            bindUserData();
        }
    }

    /**
     * Prompts visitor accounts to bind a phone; the content's minimum width is 80% of the screen,
     * e.g. 864 px on a 1080 px screen. The bind button closes the dialog before the login check.
     */
    private void showBindMobileDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bind_mobile, null);
        view.setMinimumWidth((int) (ScreenUtils.getScreenWidth(mContext) * 0.8));
        view.findViewById(R.id.rl_toBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, BindMobileActivity.class));
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Opens LoginActivity when signed out; the returned flag lets callers guard their navigation
     * in one expression.
     */
    public boolean checkLogin() {
        boolean isLogin = AppApplication.getInstance().isLogin();
        if (!isLogin) {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
        return isLogin;
    }

    /**
     * Opens CommonMineActivity with only a title extra; jumpActivity uses it for the 我创建的 tile.
     */
    private void startTextActivity(String title) {
        Intent intent = new Intent(mContext, CommonMineActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 获取咨询电话
     */
    public void getTel() {
        // Type 6 selects the consultation phone record; the number is read from the tel field of
        // the JSON payload.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", 6);
        com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult> mRequest = new com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult>(UrlConstants.GET_TEL,
                RequestMethod.POST, com.solbevel.youcai.bean.BaseResult.class);
        mRequest.addEncryptMap(map);
        com.solbevel.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, mRequest, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult> response) {
                com.solbevel.youcai.bean.BaseResult mBaseResult = response.get();
                if (mBaseResult.getStatus() == 1) {
                    JSONObject jsonObject = mBaseResult.getJsonObject();
                    String tel = jsonObject.optString("tel");
                    // Without CALL_PHONE this only requests it with code 99 and ends without
                    // dialing; with it, the dialer opens with the number. The cast needs mContext
                    // to be an Activity.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 99);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult> response) {
            }
        }, true, false);

    }

    /**
     * 获取专属客服二维码
     * type == 11
     */
    public void getZhuanshuKefuQrcode(final boolean yaoqing, boolean showLoading) {
        // Type 11 returns a payload whose qr_img field is the QR image address; yaoqing passes
        // through to pick the dialog wording, and showLoading is forwarded as the request's
        // loading flag.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", 11);
        com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult> mRequest = new com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult>(UrlConstants.GET_TEL,
                RequestMethod.POST, com.solbevel.youcai.bean.BaseResult.class);
        mRequest.addEncryptMap(map);
        com.solbevel.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, mRequest, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult> response) {
                com.solbevel.youcai.bean.BaseResult mBaseResult = response.get();
                if (mBaseResult.getStatus() == 1) {
                    JSONObject jsonObject = mBaseResult.getJsonObject();
                    String qrcodeImg = jsonObject.optString("qr_img");
                    showZhuanshuKefuDialog(yaoqing, qrcodeImg);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult> response) {
            }
        }, true, showLoading);

    }

    /**
     * One-item action sheet that dials tel, requesting CALL_PHONE with code 99 first when it is
     * not granted, in which case nothing is dialed on that tap.
     */
    private void showKefuDialog(final String tel) {
        ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(mContext).builder()
                .addSheetItem("联系客服", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 99);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });

        mActionSheetDialog.create().show();
    }

    /**
     * Repaints the whole header from the cached user: every field is first reset to its signed-out
     * placeholder, such as "-" counters, an empty name and hidden VIP icons, so stale values never
     * survive, and is then filled when signed in. It ends by refreshing badges, stopping the
     * refresh animation and rebuilding the always-use tiles.
     */
    public void bindUserData() {
        // Callbacks and bus events can arrive after detachment; returning here keeps it from
        // touching views without a host.
        if (getActivity() == null) {
            return;
        }

        UserInfo mUserInfo = AppApplication.getInstance().getUserInfo();

        iv_vip_logo.setVisibility(View.GONE);
        iv_vip_type.setVisibility(View.GONE);
        tv_sign.setVisibility(View.INVISIBLE);
        tv_signed.setVisibility(View.INVISIBLE);
        tv_name.setText("");
        tv_huiyuan_tip.setText("开通VIP");
        ((TextView) mView.findViewById(R.id.tv_weibo_count)).setText("-");
        ((TextView) mView.findViewById(R.id.tv_focus_count)).setText("-");
        ((TextView) mView.findViewById(R.id.tv_fensi_count)).setText("-");
        ((TextView) mView.findViewById(R.id.scoreTv)).setText("-");
        ((TextView) mView.findViewById(R.id.youhuiquanTv)).setText("-");
        ((TextView) mView.findViewById(R.id.yueTv)).setText("-");
        TextView tv_version = (TextView) mView.findViewById(R.id.tv_new_version);
        TextView tv_version1 = (TextView) mView.findViewById(R.id.tv_new_version1);
        // The new-version labels follow the same app-wide flag as the dot set in initView.
        boolean hashNewVersion = AppApplication.getInstance().isHashNewVersion();
        if (hashNewVersion) {
            tv_version.setVisibility(View.VISIBLE);
            tv_version1.setVisibility(View.VISIBLE);
        } else {
            tv_version.setVisibility(View.GONE);
            tv_version1.setVisibility(View.GONE);
        }


        // Signed-out state: the user block is swapped for the login prompt and the default avatar.
        if (!AppApplication.getInstance().isLogin()) {
            mView.findViewById(R.id.rl_userInfo).setVisibility(View.GONE);
            mView.findViewById(R.id.noLoginRl).setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#ffffff"));
            tv_valid_time.setText("");
            iv_header.setImageResource(R.drawable.icon_default);
            tv_name.setText("请登入");
        } else {
            // The app-type flag defaults to true and selects which permission set getVipType
            // returns.
            boolean isYoucai = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
            YoucaiUserPermissionBean permission = AppApplication.getInstance().getVipType(isYoucai);
            // Tiers are tested from highest: dvip, then svip, then vip, else none; only the first
            // positive level chooses the background, button and logo.
            if (permission.getYc_dvip_level() > 0) {
                mView.findViewById(R.id.rlYoucaiVip).setBackgroundResource(R.drawable.vip_zs_bg);
                ((ImageView)mView.findViewById(R.id.imgKaitong)).setImageResource(R.drawable.kaitong_zs);
                ((ImageView)mView.findViewById(R.id.vipLogoIv)).setImageResource(R.drawable.vip_zs_logo);
            } else if (permission.getYc_svip_level() > 0) {
                mView.findViewById(R.id.rlYoucaiVip).setBackgroundResource(R.drawable.yc_bg_vip);
                ((ImageView)mView.findViewById(R.id.imgKaitong)).setImageResource(R.drawable.icon_xufei);
                ((ImageView)mView.findViewById(R.id.vipLogoIv)).setImageResource(R.drawable.icon_svip);
            } else if (permission.getYc_vip_level() > 0) {
                mView.findViewById(R.id.rlYoucaiVip).setBackgroundResource(R.drawable.yc_bg_vip);
                ((ImageView)mView.findViewById(R.id.imgKaitong)).setImageResource(R.drawable.icon_xufei);
                ((ImageView)mView.findViewById(R.id.vipLogoIv)).setImageResource(R.drawable.vip_vip);
            } else {
                mView.findViewById(R.id.rlYoucaiVip).setBackgroundResource(R.drawable.yc_bg_novip);
                ((ImageView)mView.findViewById(R.id.imgKaitong)).setImageResource(R.drawable.icon_kaitong);
                ((ImageView)mView.findViewById(R.id.vipLogoIv)).setImageResource(R.drawable.vip_novip);
            }
            ((TextView) mView.findViewById(R.id.vip_title)).setText(permission.getYc_vip_title());
            ((TextView) mView.findViewById(R.id.vipTips)).setText(permission.getYc_vip_tips());
            // The visitor badge shows the raw count when positive and is hidden at 0.
            if (mUserInfo.getVisitors_count() > 0) {
                mView.findViewById(R.id.messageTv).setVisibility(View.VISIBLE);
                ((TextView)mView.findViewById(R.id.messageTv)).setText(mUserInfo.getVisitors_count() + "");
            } else {
                mView.findViewById(R.id.messageTv).setVisibility(View.GONE);
            }
            mView.findViewById(R.id.rl_userInfo).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.noLoginRl).setVisibility(View.GONE);
            // The remote VIP logo depends on yc_vip_level alone, separately from the tier chain
            // above, so an svip user whose vip level is 0 shows no remote logo.
            if (permission.getYc_vip_level() > 0) {
                String vipLogoStr = permission.getYc_vip_img();
                iv_vip_logo.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    Glide.with(mContext).load(cn.valnenia.youcai.util.StringUtil.addPrestrIf(vipLogoStr)).into(iv_vip_logo);
                }
            } else {
                iv_vip_logo.setVisibility(View.GONE);
            }

            String companyName = (!TextUtils.isEmpty(mUserInfo.getCompany_name())) ? mUserInfo.getCompany_name() : "";

            tv_company_name.setText(companyName);

            tv_valid_time.setText("");
            // Shows at most two module tips, each followed by a newline, then 全部会员> if a third
            // exists. Modules A, B, C give A, newline, B, newline, 全部会员>; modules A, B give A,
            // newline, B, newline.
            List<AppVipBean> appVipBeans = permission.getModule_list();
            if (appVipBeans != null && appVipBeans.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < appVipBeans.size(); i++) {
                    if (i < 2) {
                        builder.append(appVipBeans.get(i).getTips_str());
                        builder.append("\n");
                    } else {
                        builder.append("全部会员>");
                        break;
                    }
                }
                tv_valid_time.setText(builder.toString());
            }
            if (!TextUtils.isEmpty(mUserInfo.getAvatar())) {
                Glide.with(mContext).load(cn.valnenia.youcai.util.StringUtil.addPrestrIf(mUserInfo.getAvatar())).apply(RequestOptions.errorOf(R.drawable.icon_default)).into(iv_header);
            } else {
                iv_header.setImageResource(R.drawable.icon_default);
            }
            String userName = (!TextUtils.isEmpty(mUserInfo.getNick_name())) ? mUserInfo.getNick_name() : "";
            tv_name.setText(userName);
            ((TextView) mView.findViewById(R.id.scoreTv)).setText("" + mUserInfo.getPoint());
            ((TextView) mView.findViewById(R.id.youhuiquanTv)).setText(mUserInfo.getCoupon_count() + "张");
            ((TextView) mView.findViewById(R.id.yueTv)).setText("¥" + mUserInfo.getAmount());
            // Any group other than 1 gets the renew wording instead of 开通VIP.
            if (mUserInfo.getGroup_id() != 1) {
                tv_huiyuan_tip.setText("续费VIP");
            }
            ((TextView) mView.findViewById(R.id.tv_weibo_count)).setText("" + mUserInfo.getFriends_count());
            ((TextView) mView.findViewById(R.id.tv_focus_count)).setText("" + mUserInfo.getFollow_count());
            ((TextView) mView.findViewById(R.id.tv_fensi_count)).setText("" + mUserInfo.getFans_count());
            if (mUserInfo.getTips() != null) {
                ((TextView) mView.findViewById(R.id.tipMessageTv)).setText(mUserInfo.getTips().getTitle());
            }
        }
        // Badges, refresh and tiles run on both branches, so signed-out repaints also clear them.
        initMessageCount();
        refreshLayout.finishRefresh();
        initAlwaysUseModule();
    }


    /**
     * Each badge sums several unread counters, hides at 0 and caps its text at 99+: 3 + 4 shows 7,
     * while 60 + 45 shows 99+. Without a cached user all three badges are hidden.
     */
    private void initMessageCount() {
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            // The question badge adds new posts and new answers to the user's questions.
            int wendaCount = userInfo.getNew_my_question_fabu() + userInfo.getNew_my_question_answer();
            if (wendaCount != 0) {
                messageWendaTv.setVisibility(View.VISIBLE);
                if (wendaCount > 99) {
                    messageWendaTv.setText("99+");
                } else {
                    messageWendaTv.setText(wendaCount + "");
                }
            } else {
                messageWendaTv.setVisibility(View.GONE);
            }

            // The message badge adds new messages, group notices and group applications.
            int total = userInfo.getNew_message() + userInfo.getGroup_notice_count() + userInfo.getGroup_apply_count();
            if (total != 0) {
                messageTotalTv.setVisibility(View.VISIBLE);
                if (total > 99) {
                    messageTotalTv.setText("99+");
                } else {
                    messageTotalTv.setText(total + "");
                }
            } else {
                messageTotalTv.setVisibility(View.GONE);
            }


            // The card badge adds contact, company, shop and product messages.
            int mingpianCount = userInfo.getContact_message() + userInfo.getCompany_message()
                    + userInfo.getShop_message()
                    + userInfo.getProduct_message();
            if (mingpianCount != 0) {
                messageMingpianTv.setVisibility(View.VISIBLE);
                if (mingpianCount > 99) {
                    messageMingpianTv.setText("99+");
                } else {
                    messageMingpianTv.setText(mingpianCount + "");
                }
            } else {
                messageMingpianTv.setVisibility(View.GONE);
            }
        } else {
            messageTotalTv.setVisibility(View.GONE);
            messageWendaTv.setVisibility(View.GONE);
            messageMingpianTv.setVisibility(View.GONE);
        }
    }


    /**
     * Routes a tile title to its screen; titles without a case do nothing. Most entries go through
     * checkLogin, while 服务介绍, 走进终端, 帮助/反馈, 联系我们, 服务咨询, 产品介绍 and 求职招聘 open without it. Always-use
     * tiles come from preferences, so any title saved there also arrives here.
     */
    private void jumpActivity(String module) {
        switch (module) {
            // 编辑 is the tile appended by initAlwaysUseModule; it opens the editor for that list.
            case "编辑":
                if (checkLogin()) startActivity(new Intent(mContext, ManageAlwaysUseFunctionActivity.class));
                break;
            case "我的订单":
                if (checkLogin()) startActivity(new Intent(mContext, MineMallOrderActivity.class));
                break;
            case "兑换记录":
                if (checkLogin()) startActivity(new Intent(mContext, MineScoreMallOrderActivity.class));
                break;
            case "我的收藏":
                if (checkLogin()) startActivity(new Intent(mContext, MyFocuseActivity.class));
                break;
            case "我的下载":
                if (checkLogin()) startActivity(new Intent(mContext, CommonListItemActivity.class)
                            .putExtra("title", "我的下载"));
                break;
            case "我的发布":
                if (checkLogin()) startActivity(new Intent(mContext, MineFabuActivity.class));
                break;
            case "我的咨询":
                if (checkLogin()) startActivity(new Intent(mContext, MineZixunProfessorActivity.class));
                break;
            case "我的约见":
                if (checkLogin()) startActivity(new Intent(mContext, MyInviteTalkActivity.class));
                break;
            case "我的问答":
                if (checkLogin()) startActivityForResult(new Intent(mContext, QuestionMineListActivity.class), UPDATE_USER_INFO);
                break;
            case "报名的会议":
                if (checkLogin()) startActivity(new Intent(mContext, MyMeetingActivity.class));
                break;
            case "收藏的会议":
                if (checkLogin()) startActivity(new Intent(mContext, MyFocuseMeetingActivity.class));
                break;
            case "发布的会议":
                if (checkLogin()) startActivity(new Intent(mContext, MyFabuMeetingActivity.class));
                break;
            case "我的企业号":
                if (checkLogin()) startActivity(new Intent(mContext, MyQiyehaoActivity.class));
                break;
            case "已关注":
                if (checkLogin()) startActivity(new Intent(mContext, QiyehaoYidingyueActivity.class));
                break;
            case "我创建的":
                if (checkLogin()) startTextActivity("我的媒体号");
                break;
            case "已订阅":
                if (checkLogin()) startActivity(new Intent(mContext, MyDingyueActivity.class));
                break;
            case "服务介绍":
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "供应链服务介绍")
                );
                break;
            case "发布需求":
                if (checkLogin()) {
                    // KEY_ID 1 here and 2 under 我的接单 choose which list SquareMyFabuDemandActivity
                    // shows.
                    startActivity(new Intent(mContext, SquareMyFabuDemandActivity.class)
                            .putExtra("KEY_ID", 1)
                    );
                }
                break;
            case "走进终端":
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "走进终端")
                );
                break;
            case "我的接单":
                if (checkLogin()) {
                    startActivity(new Intent(mContext, SquareMyFabuDemandActivity.class)
                            .putExtra("KEY_ID", 2)
                    );
                }
                break;
            case "我的公司":
                if (checkLogin()) {
                    startActivity(new Intent(mContext, CompanySelftActivity.class));
                }
                break;
            case "收到意向":
                if (checkLogin()) {
                    startActivity(new Intent(mContext, YixiangActivity.class));
                }
                break;
            case "入驻材料馆":
                if (checkLogin()) {
                    startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                            .putExtra("title", "入驻新材料馆")
                    );
                }
                break;
            case "VIP专属客服":
                if (checkLogin()) {
                    // Same rule as the rl_kefu row: group 2 gets the phone, other groups are
                    // offered purchase dialog 19 and reload on resultCode 0.
                    int groupId = AppApplication.getInstance().getUserInfo().getGroup_id();
                    if (groupId == 2) {
                        getTel();
                    } else {
                        HuiyuanBuyDialog dialog = new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                            @Override
                            public void payResult(int resultCode, String errorMsg) {
                                if (resultCode == 0) {
                                    //成功
                                    loadUserInfo();
                                }

                            }
                        });
                        dialog.request(19).show();
                    }
                }
                break;
            case "帮助/反馈":
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "帮助与反馈")
                );
                break;
            case "联系我们":
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "关于我们")
                );
                break;
            // Opens a web page by relative link_url with KEY_ID 0; only this entry and 产品介绍 set
            // NEW_TASK on their intents.
            case "服务咨询":
                // 跳转页面
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "link_url页面")
                        .putExtra("link_url", "/fuwu/default.aspx")
                        .putExtra("KEY_ID", 0)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
                break;
            case "产品介绍":
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "link_url页面")
                        .putExtra("link_url", "/app/apage/app_jieshao.aspx")
                        .putExtra("KEY_ID", 0)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
                break;
            case "求职招聘":
                startActivity(new Intent(mContext, RencaiPlatformActivity.class));
                break;
        }
    }

    /**
     * QR dialog four fifths of the screen wide. yaoqing picks the invitation title and keeps the
     * tip line; otherwise the plain title shows and the tip is hidden. The image view loads the
     * raw address, while sharing to the "Wechat" target sends it after addPrestrIf.
     */
    private void showZhuanshuKefuDialog(boolean yaoqing, final String qrcodeImg) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_zhuanshu_kefu, null);
        if (yaoqing) {
            ((TextView)view.findViewById(R.id.titleTv)).setText("邀您添加专属客服");
        } else {
            ((TextView)view.findViewById(R.id.titleTv)).setText("添加专属客服");
            view.findViewById(R.id.tipTv).setVisibility(View.GONE);
        }
        Glide.with(mContext).load(qrcodeImg).into((ImageView) view.findViewById(R.id.imageIv));
        view.findViewById(R.id.sendWxTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBanner item = new HomeBanner();
                item.setImg_url(cn.valnenia.youcai.util.StringUtil.addPrestrIf(qrcodeImg));
                ShareUtils util = ShareUtils.getInstance(mContext);
                util.startShare("Wechat", item);
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Builds the contact dialog from telNumber and wxPic. The send link is wired only when wxPic
     * is non-empty; a long press on the image offers saving it once the storage permission is
     * granted; the call button dials telNumber or shows a toast when there is none.
     */
    private void showYoucaiKefuDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yc_kefu, null);
        TextView tvMobile = (TextView) view.findViewById(R.id.tvMobile);
        TextView tvCall = (TextView) view.findViewById(R.id.tvCall);
        TextView tvSendToWeixin = (TextView) view.findViewById(R.id.tvSendToWx);
        tvSendToWeixin.setText(Html.fromHtml("<u>发送图片到微信，</u>"));
        ImageView imgWx = (ImageView) view.findViewById(R.id.imgWx);
        if (!TextUtils.isEmpty(wxPic)) {
            tvSendToWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeBanner item = new HomeBanner();
                    item.setImg_url(cn.valnenia.youcai.util.StringUtil.addPrestrIf(wxPic));
                    ShareUtils util = ShareUtils.getInstance(mContext);
                    util.startShare("Wechat", item);
                }
            });
        }
        Glide.with(mContext).load(cn.valnenia.youcai.util.StringUtil.addPrestrIf(wxPic)).into(imgWx);
        imgWx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(wxPic)) {
                    new ActionSheetDialog(mContext).builder()
                            .setTitle("客服微信")
                            .addSheetItem("保存图片到本地", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    PermissionUtil.with(mContext)
                                            .rationale("需要权限才能正常使用该功能")
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .start(new OnPermissionResult() {
                                                @Override
                                                public void succeed() {
                                                    savePic();
                                                }
                                            });
                                }
                            }).create().show();
                } else {
                    ToastUtil.showShort(mContext, "暂无图片");
                }
                return true;
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(telNumber)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(mContext, "暂无客服联系方式");
                }
            }
        });
        Glide.with(mContext).load(cn.valnenia.youcai.util.StringUtil.addPrestrIf(wxPic)).into(imgWx);
        // Shows 暂无 instead of a labelled number when no phone came back.
        tvMobile.setText(TextUtils.isEmpty(telNumber) ? "暂无" : ("咨询电话/微信:" + telNumber));
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
        // Skips showing if the activity was destroyed while the request was in flight.
        if (!getActivity().isDestroyed()) {
            dialog.show();
        }

    }

    /**
     * 获取优材的固定联系方式
     */
    public void getYoucaiKefuTel(int type) {
        // Fetches the contact record of the given type, 32 from the VIP service row, and stores
        // its tel and weixin fields before opening the dialog that reads them; the assignments
        // must come first.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult<TipsBean>> mRequest = new com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult<TipsBean>>(UrlConstants.GET_TIPS,
                RequestMethod.POST, new TypeToken<com.solbevel.youcai.bean.BaseResult<TipsBean>>() {
        }.getType());
        mRequest.addEncryptMap(map);
        com.solbevel.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, mRequest, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<TipsBean>>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<TipsBean>> response) {
                com.solbevel.youcai.bean.BaseResult<TipsBean> mBaseResult = response.get();
                if (mBaseResult.getStatus() == 1) {
                    TipsBean ds = mBaseResult.getDs();
                    telNumber = ds.getTel();
                    wxPic = ds.getWeixin();
                    showYoucaiKefuDialog();
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<TipsBean>> response) {
            }
        }, true, true);

    }

    /**
     * Downloads wxPic as a Bitmap and writes it as a JPEG at quality 100 into the public Pictures
     * folder, named by the current millisecond time, e.g. 1234567890123.jpg. Write errors show the
     * failure toast; a failed download shows nothing.
     */
    private void savePic() {
        Request<Bitmap> request = NoHttp.createImageRequest(cn.valnenia.youcai.util.StringUtil.addPrestrIf(wxPic));
        NoHttp.getRequestQueueInstance().add(0, request, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                Bitmap bitmap = response.get();
                FileOutputStream outStream = null;
                try {
                    outStream = new FileOutputStream(new File(filePath + System.currentTimeMillis()+".jpg"));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    // Flushed before the success toast so the message appears only after the bytes
                    // are written.
                    outStream.flush();
                    showToast("图片保存成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片保存失败！");
                } finally {
                    // Closed in finally so the stream is released on both the success and the
                    // exception path.
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<Bitmap> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

}
