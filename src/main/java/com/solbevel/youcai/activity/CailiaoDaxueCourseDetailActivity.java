/*
 * Shows one course: a video player at the top, four tabbed fragments below it, and price, VIP,
 * coupon, share and customer-service controls around them. The course id from the launching intent
 * drives the screen. onResume calls getCourseDetail, which stores the result in courseDetailBean
 * and renders it with updateCourseDetail; that method decides what the buy bar offers and, when
 * the user may watch, calls initVideoSource to preload an episode. Child fragments and payment
 * flows talk back through RxBus events registered in bindEvent; they can switch the episode,
 * reload the course after payment or start a purchase. Clicks from the layout, and from dialog
 * views that are given this activity as listener, are routed by view id in onClickEvent. When the
 * activity is destroyed, it reports the playback position of the episode in videoId.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.fragment.CailiaoDaxueTuijianFragment;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.CouponAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.base.DefaultBannerHolderCreateor;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueCourseDetailBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.PaySuccessEvent;
import com.solbevel.youcai.bean.PlayCourseVideoEvent;
import com.solbevel.youcai.bean.QiyehaoKefuBean;
import com.solbevel.youcai.bean.QuanyiBean;
import com.solbevel.youcai.bean.VideoDetailBean;
import com.solbevel.youcai.bean.VipBuyEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.CailiaoDaxueCourseJianjieFragment;
import com.solbevel.youcai.fragment.CailiaoDaxueCourseRemarkFragment;
import com.solbevel.youcai.fragment.CailiaoDaxueCourseXuanjiFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.player.MyStandardVideoController;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.utils.ViewUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.solbevel.youcai.view.MarqueeTextView;
import com.solbevel.youcai.view.render.TikTokRenderViewFactory;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Most state lives in fields shared between network callbacks and click handlers. Because the
 * detail request is asynchronous, courseDetailBean, previewCourseVideo and mDetailBean stay null
 * until their responses arrive, and handlers that read them run against whatever the last
 * successful load left.
 */
public class CailiaoDaxueCourseDetailActivity extends BaseActivity {

    /**
     * Folder where savePic writes downloaded contact images: the shared Pictures directory on
     * external storage. It ends with a separator, so a file name can be appended directly.
     */
    private String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
    /**
     * Course id read from the KEY_ID extra, or 0 when the extra is absent. It is sent as "id" in
     * every course request and passed to the episode, review and recommend fragments.
     */
    private int courseId;
    /**
     * Set to null in onDestroy after release, so a null check stands for "destroyed".
     */
    private VideoView videoplayer;
    private CailiaoDaxueCourseXuanjiFragment xuanjiFragment;
    private CailiaoDaxueCourseJianjieFragment courseJianjie;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    Dialog dialogShare;
    /**
     * Video detail with ad settings, filled by loadVideoDetail. Its ad_duration is stored two
     * higher than the server value, to balance the "- 2" in the countdown maps.
     */
    private VideoDetailBean mDetailBean;
    private MyStandardVideoController mController;
    /**
     * Holds the running ad countdown. It is cleared before each new countdown starts, so an
     * earlier one stops writing to timeClockTv, and it is cleared again in onDestroy.
     */
    private CompositeDisposable disposableThis = new CompositeDisposable();
    private ImageView adIv;
    private TextView timeClockTv;
    private FrameLayout adVideo;
    private LinearLayout llNotVip;
    private LinearLayout zanAndCollectLl;
    private TextView titleTv;
    private MarqueeTextView tvTag1;
    private MarqueeTextView tvTag2;
    private MarqueeTextView tvTag3;
    private TextView tvStudyPersonCount;
    private CailiaoDaxueCourseDetailBean courseDetailBean;
    private TextView tvBuy;
    private LinearLayout llCourseQuan;
    private TextView tvShareLijianPrice;
    private ImageView rightLeftIvCurrent;
    private TextView tvLijianPrice;
    private LinearLayout llYaoqingLijian;
    private LinearLayout llBuyZixun;
    /**
     * Share reward amount. It stays 0 until onResume copies it from the course after a share made
     * while it was still 0.
     */
    private double share_price;
    /**
     * Text shown in the share popup. updateCourseDetail replaces it with the course's
     * share_price_note when the course has a price and a note.
     */
    private String mShare_zhuan = "0.01元";
    /**
     * Subscription of the popup timer in showPop; it is also registered through add().
     */
    Disposable mDisposable;
    private PopupWindow mPopupWindow;
    private CoordinatorLayout coordinatorLayout;
    private MarqueeTextView tvYouHuiPrice1;
    private TextView tvVipTequan;
    /**
     * Episode id sent with operation reports and the progress upload. It is set by
     * initVideoSource, by an episode picked in the episode tab, or from the first entry of
     * video_list in bindView; it stays 0 before any of these run.
     */
    private int videoId;
    /**
     * Becomes true once the user picks an episode in the episode tab and is never reset here.
     * After that, the play paths stop posting PlayCourseVideoEvent for previewCourseVideo.
     */
    private boolean ifFromXuanjiFragmentClick;
    private CailiaoDaxueCourseRemarkFragment pinglunFragment;
    /**
     * Request code for the review form. onActivityResult acts on it only together with RESULT_OK.
     */
    private int PINGJIA = 1;
    /**
     * Toast text for a play tap when no episode is loaded. updateCourseDetail swaps it for the VIP
     * or purchase message of locked courses.
     */
    private String messageTip = "请购买后观看";
    /**
     * wxPic and telNumber are filled by showKefuDilaog and read later by the tvCall and tvSendToWx
     * clicks and by savePic.
     */
    private String wxPic;
    private Dialog dialogKefu;
    private String telNumber;
    private CouponAdapter couponAdapter;
    private Dialog dialogCourseQuan;
    /**
     * Raised by a share made while share_price is 0. onResume consumes it and resets it to false.
     */
    private boolean ifShare;
    private HashMap<String, Object> shareParams;
    /**
     * Episode that initVideoSource loaded into the player: the last-learned episode if it is in
     * the list, otherwise the first. While it is null, play taps only show a toast.
     */
    private CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo previewCourseVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video_detail);
    }

    @Override
    protected void initView() {
        // A missing extra leaves courseId at 0, and every request is then sent with id 0.
        courseId = getIntent().getIntExtra("KEY_ID", 0);
        setStatusBarColor(R.color.black);
        setTitleBarColor(R.color.transparent);
        setRightButtonDrawable(R.drawable.icon_share_white, "分享");
        llNotVip = findViewById(R.id.llNotVip);
        zanAndCollectLl = findViewById(R.id.zanAndCollectLl);
        tvStudyPersonCount = findViewById(R.id.tvStudyPersonCount);
        tvBuy = findViewById(R.id.tvBuy);
        titleTv = findViewById(R.id.titleTv);
        tvTag1 = findViewById(R.id.tvTag1);
        tvTag2 = findViewById(R.id.tvTag2);
        tvTag3 = findViewById(R.id.tvTag3);
        tvShareLijianPrice = findViewById(R.id.tvShareLijianPrice);
        rightLeftIvCurrent = findViewById(R.id.rightLeftIvCurrent);
        tvLijianPrice = findViewById(R.id.tvLijianPrice);
        llYaoqingLijian = findViewById(R.id.llYaoqingLijian);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        tvYouHuiPrice1 = findViewById(R.id.tvYouHuiPrice1);
        tvVipTequan = findViewById(R.id.tvVipTequan);
        tvVipTequan.setOnClickListener(this);
        adIv = findViewById(R.id.adIv);
        timeClockTv = findViewById(R.id.timeClockTv);
        adVideo = findViewById(R.id.adVideo);
        videoplayer = findViewById(R.id.videoView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        llBuyZixun = findViewById(R.id.llBuyZixun);
        llCourseQuan = findViewById(R.id.llCourseQuan);
        // Tab order matters: index 2 is the review tab, which onActivityResult selects after a
        // review is published.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        courseJianjie = new CailiaoDaxueCourseJianjieFragment();
        adapter.addFragment(courseJianjie, "课程简介");
        xuanjiFragment = CailiaoDaxueCourseXuanjiFragment.create(courseId);
        xuanjiFragment.setCourseId(courseId);
        adapter.addFragment(xuanjiFragment, "课程选集");
        pinglunFragment = CailiaoDaxueCourseRemarkFragment.create(courseId);
        adapter.addFragment(pinglunFragment, "评价");
        adapter.addFragment(CailiaoDaxueTuijianFragment.create(courseId), "推荐");
        viewPager.setAdapter(adapter);
        // A limit of 10 is above the four pages, so every page stays attached while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setViewPager(viewPager);
        mController = new MyStandardVideoController(this);
        mController.setGestureEnabled(true);
        mController.setEnableInNormal(true);
        mController.addDefaultControlComponent("", false);
        // Play button on the cover image. A course with pop_share 1 gets the share prompt instead
        // of playback. Otherwise the preview episode starts, and the episode tab is told which
        // episode that is unless the user already picked one there.
        mController.getPrepareView().setOnPreparedBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailBean != null && courseDetailBean.getPop_share() == 1) {
                    showPlayNeedShareDialog();
                } else {
                    if (previewCourseVideo != null) {
                        if (!ifFromXuanjiFragmentClick) {
                            RxBus.getDefault().post(new PlayCourseVideoEvent(previewCourseVideo.getId()));
                        }
                        videoplayer.start();
                    } else {
                        // Without a loaded episode, the toast text depends on the course type,
                        // through messageTip.
                        showToast(messageTip);
                    }
                }
            }
        });
        // Both player setup calls run after the controller is fully configured, so the controller
        // is attached with its cover-button listener already set.
        videoplayer.setRenderViewFactory(TikTokRenderViewFactory.create());
        videoplayer.setVideoController(mController);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Each view gets this activity as listener; the click is then handled by its case in
        // onClickEvent.
        findViewById(R.id.pingJiaStatuLl).setOnClickListener(this);
        findViewById(R.id.tvJoinVip).setOnClickListener(this);
        findViewById(R.id.tvVipFreeSee).setOnClickListener(this);
        findViewById(R.id.lianxiKefuTv).setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        adIv.setOnClickListener(this);
        timeClockTv.setOnClickListener(this);
        llBuyZixun.setOnClickListener(this);
        llCourseQuan.setOnClickListener(this);
        rightLeftIvCurrent.setOnClickListener(this);
        llYaoqingLijian.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.collectLl)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.zanStatuLl)).setOnClickListener(this);
        // All three bus registrations go through add(), which comes from the base class.
        bindCourseXuanjiEvent();
        bindBuyEvent();
        bindPaySuccessEvent();
    }

    /**
     * Opens the VIP purchase dialog with request code 11 for each VipBuyEvent. Any pay result
     * shows the divider and the success dialog, whatever status it reports.
     */
    private void bindVipBuyEvent() {
        add(RxBus.getDefault().register(VipBuyEvent.class, new Consumer<VipBuyEvent>() {
            @Override
            public void accept(VipBuyEvent vipBuyEvent) throws Exception {
                new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                    @Override
                    public void payResult(int status, String payMsg) {
                        findViewById(R.id.divider).setVisibility(View.VISIBLE);
                        createSuccessDialog().show();
                    }
                }).request(11).show();
            }
        }, AndroidSchedulers.mainThread()));
    }

    /**
     * A PaySuccessEvent with result code 2 reloads the course, so the buy bar and player reflect
     * the purchase. Other result codes are ignored.
     */
    private void bindPaySuccessEvent() {
        add(RxBus.getDefault().register(PaySuccessEvent.class, new Consumer<PaySuccessEvent>() {
            @Override
            public void accept(PaySuccessEvent paySuccessEvent) throws Exception {
                if (paySuccessEvent.getResultCode() == 2) {
                    getCourseDetail();
                }
            }
        }, AndroidSchedulers.mainThread()));
    }

    /**
     * Any String posted on RxBus, whatever its content, starts buyCourse. Unlike the other
     * registrations, this one passes no scheduler.
     */
    private void bindBuyEvent() {
        add(RxBus.getDefault().register(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                buyCourse();
            }
        }));
    }

    /**
     * 购买课程
     */
    private void buyCourse() {
        // Without a login, checkLogin returns false and nothing opens. The course id goes into the
        // extra as a string, not an int.
        if (LoginUtils.checkLogin(mContext)) {
            startActivity(new Intent(mContext, CarDetailActivity.class)
                    .putExtra("KEY_ID", "" + courseId)
                    .putExtra("title", "材料云课堂"));
        }
    }

    /**
     * Handles an episode picked in the episode tab. When the course has pop_share 1, the pick only
     * opens the share prompt and the player keeps its current source.
     */
    private void bindCourseXuanjiEvent() {
        add(RxBus.getDefault().register(CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo.class, new Consumer<CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo>() {
            @Override
            public void accept(CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo video) throws Exception {
                // courseDetailBean is read without a null check, so this handler relies on the
                // course detail having loaded before the tab can post a pick.
                if (courseDetailBean.getPop_share() == 1) {
                    showPlayNeedShareDialog();
                } else {
                    if (videoplayer != null) {
                        // Releasing first stops the previous episode before the new url is set and
                        // started.
                        videoplayer.release();
                    }
                    // videoId follows the picked episode, so later reports and the progress upload
                    // refer to it.
                    videoId = video.getId();
                    videoplayer.setUrl(video.getVideo_path());
                    videoplayer.start();
                    ifFromXuanjiFragmentClick = true;
                }
            }
        }));
    }

    /**
     * Runs the ad flow when a VideoEntity is posted on the bus; events that arrive under
     * backpressure are dropped. Current playback is released first. With ad data, an image ad
     * (ad_type 0) or a video ad (any other ad_type) runs a countdown before the main video plays.
     */
    private void bindVideoEvent() {
        add(RxBus.getDefault().register(VideoDetailBean.VideoEntity.class,
                new Consumer<VideoDetailBean.VideoEntity>() {
                    @Override
                    public void accept(VideoDetailBean.VideoEntity entity) throws Exception {
                        if (videoplayer != null) {
                            videoplayer.release();
                            if (mDetailBean.getJumpDic() != null) {
                                // Cancels any earlier countdown, so two timers never write to
                                // timeClockTv at once.
                                disposableThis.clear();
                                if (mDetailBean.getAd_type() == 0) {
                                    adIv.setVisibility(View.VISIBLE);
                                    timeClockTv.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(mDetailBean.getJumpDic().getImg_url(), adIv);
                                    // Emits once per second starting at 0, ad_duration times in
                                    // total. The map turns each tick into the seconds left that
                                    // the user sees.
                                    Observable.interval(0, 1, TimeUnit.SECONDS)
                                            .take(mDetailBean.getAd_duration())//设置了循环次数
                                            .map(new Function<Long, Long>() {
                                                @Override
                                                public Long apply(Long along) throws Exception {
                                                    // Example: a server duration of 5 is stored as 7, so
                                                    // ticks 0, 1 and 2 show 5, 4 and 3.
                                                    return mDetailBean.getAd_duration() - along - 2l;
                                                }
                                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Long>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    // Registering the subscription here lets a later
                                                    // clear() or onDestroy stop this countdown.
                                                    disposableThis.add(d);
                                                }

                                                @Override
                                                public void onNext(Long aLong) {
                                                    timeClockTv.setText(aLong + "s 开通会员免广告");
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    disposableThis.clear();
                                                }

                                                @Override
                                                public void onComplete() {
                                                    // The ad image and countdown are hidden before the
                                                    // main video starts, so it plays without the
                                                    // overlay.
                                                    disposableThis.clear();
                                                    adIv.setVisibility(View.GONE);
                                                    timeClockTv.setText("");
                                                    timeClockTv.setVisibility(View.GONE);
                                                    videoplayer.setUrl("https://media.w3.org/2010/05/sintel/trailer.mp4");
                                                    videoplayer.start();
                                                }
                                            });
                                } else {
                                    adVideo.setVisibility(View.VISIBLE);
                                    timeClockTv.setVisibility(View.VISIBLE);
                                    Observable.interval(0, 1, TimeUnit.SECONDS)
                                            .take(mDetailBean.getAd_duration())//设置了循环次数
                                            .map(new Function<Long, Long>() {
                                                @Override
                                                public Long apply(Long along) throws Exception {
                                                    return mDetailBean.getAd_duration() - along - 2l;
                                                }
                                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Long>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    disposableThis.add(d);
                                                    // In the video-ad form, the ad url plays in the same
                                                    // player as soon as the countdown subscribes.
                                                    videoplayer.setUrl(mDetailBean.getJumpDic().getImg_url());
                                                    videoplayer.start();
                                                }

                                                @Override
                                                public void onNext(Long aLong) {
                                                    timeClockTv.setText(aLong + "s 开通会员免广告");
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    disposableThis.clear();
                                                }

                                                @Override
                                                public void onComplete() {
                                                    disposableThis.clear();
                                                    timeClockTv.setText("");
                                                    timeClockTv.setVisibility(View.GONE);
                                                    adVideo.setVisibility(View.GONE);
                                                    // The player is released so it drops the ad stream
                                                    // before the next source is set.
                                                    videoplayer.release();
                                                    videoplayer.setUrl("https://media.w3.org/2010/05/sintel/trailer.mp4");
                                                    videoplayer.start();
                                                }
                                            });
                                }
                            } else {
                                videoplayer.setUrl("https://media.w3.org/2010/05/sintel/trailer.mp4");
                                videoplayer.start();
                            }
                        }
                    }
                }, AndroidSchedulers.mainThread(), BackpressureStrategy.DROP));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_wx_moment:
                // Each share button shares to its platform, reports operation type 3 and closes
                // the sheet. When share_price is 0 it also raises ifShare, so the next onResume
                // refreshes share_price.
                share(ShareUtils.PATFORM_WEIXINGFRENT);
                reportOperationData(3);
                if (share_price == 0) ifShare = true;
                dismissDialog();
                break;
            // Closes the screen.
            case R.id.backIvCurrent:
                finish();
                break;
            case R.id.ll_weixin:
                share(ShareUtils.PATFORM_WEIXING);
                reportOperationData(3);
                if (share_price == 0) ifShare = true;
                dismissDialog();
                break;
            case R.id.ll_qq_ad:
                share(ShareUtils.PATFORM_QQ);
                reportOperationData(3);
                if (share_price == 0) ifShare = true;
                dismissDialog();
                break;
            case R.id.sina:
                share(ShareUtils.PATFORM_SINAWEIBO);
                reportOperationData(3);
                if (share_price == 0) ifShare = true;
                dismissDialog();
                break;
            case R.id.imgClose:
                // Closes the contact dialog only if it was built and is on screen.
                if (dialogKefu != null && dialogKefu.isShowing()) {
                    dialogKefu.dismiss();
                }
                break;
            case R.id.ll_right_share:
                // Opens the share sheet from the title bar's right button.
                showShareDialog();
                break;
            case R.id.tvJoinVip:
                // Starts the VIP purchase dialog with request code 103. Any pay result reloads the
                // course detail, whatever status it reports.
                if (LoginUtils.checkLogin(mContext)) {
                    new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                        @Override
                        public void payResult(int status, String payMsg) {
                            getCourseDetail();
                        }
                    }).request(103).show();
                }
                break;
            case R.id.tvVipFreeSee:
            case R.id.timeClockTv:
            case R.id.btnVipTv:
                // These ids share one page jump, built from HomeBanner(35, 1); timeClockTv is the
                // countdown text shown during an ad.
                AppUtils.doPageJump(mContext, new HomeBanner(35, 1));
                break;
            case R.id.tvBuy:
                // The branch is chosen by the button's visible text, so these literals must match
                // the text put on tvBuy exactly. 立即购买 buys the course; any other text falls
                // through to the VIP page jump.
                if (tvBuy.getText().toString().equals("免费,可直接播放")) {
                    // This branch mirrors the cover play button, but the toast for a missing
                    // episode is fixed text instead of messageTip.
                    if (courseDetailBean.getPop_share() == 1) {
                        showPlayNeedShareDialog();
                    } else {
                        if (previewCourseVideo != null) {
                            if (!ifFromXuanjiFragmentClick) {
                                RxBus.getDefault().post(new PlayCourseVideoEvent(previewCourseVideo.getId()));
                            }
                            videoplayer.start();
                        } else {
                            showToast("当前暂无课程可播放");
                        }
                    }
                } else if (tvBuy.getText().toString().equals("购买会员")) {
                    // Same purchase dialog and success handling as the VipBuyEvent subscriber,
                    // with request code 11.
                    new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                        @Override
                        public void payResult(int status, String payMsg) {
                            findViewById(R.id.divider).setVisibility(View.VISIBLE);
                            createSuccessDialog().show();
                        }
                    }).request(11).show();
                } else if (tvBuy.getText().toString().equals("立即购买")) {
                    buyCourse();
                } else {
                    AppUtils.doPageJump(mContext, new HomeBanner(35, 1));
                }
                break;
            case R.id.bannerVipFl:
            case R.id.buyVipTv:
                // The VIP banner and the VIP buy button lead to the same page jump as
                // tvVipFreeSee.
                AppUtils.doPageJump(mContext, new HomeBanner(35, 1));
                break;
            case R.id.rightLeftIvCurrent:
                // The heart icon and collectLl both report type 2. The is_collection toggle
                // happens in reportOperationData, and only after the server accepts the report.
                reportOperationData(2);
                break;
            case R.id.collectLl:
                reportOperationData(2);
                break;
            case R.id.zanStatuLl:
                // Thumbs-up is reported as type 4 and toggled locally only on success.
                reportOperationData(4);
                break;
            case R.id.pingJiaStatuLl:
                // Opens the review form with the course id as a string. A RESULT_OK under PINGJIA
                // later brings the user to the review tab.
                startActivityForResult(new Intent(mContext, CailiaoDaxueCourseDetailFabuPingjiaActivity.class).
                        putExtra("KEY_ID", "" + courseId), PINGJIA);
                break;
            case R.id.llYaoqingLijian:
                // The invite page opens only for a logged-in user, and its web view receives just
                // a title extra.
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "邀请好友送会员"));
                }
                break;
            case R.id.llBuyZixun:
                // Both contact buttons fetch the contact details; the dialog opens only if the
                // request succeeds with data.
                getBuyZixunInfo();
                break;
            case R.id.lianxiKefuTv:
                getBuyZixunInfo();
                break;
            case R.id.llCourseQuan:
                // Builds a fresh coupon dialog on every tap.
                showCourseQuanDilaog();
                break;
            case R.id.tvCancel:
                // tvCancel belongs to the coupon dialog; the null and showing checks make a stray
                // tap harmless.
                if (dialogCourseQuan != null && dialogCourseQuan.isShowing()) {
                    dialogCourseQuan.dismiss();
                }
                break;
            case R.id.tvVipTequan:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "VIP会员权益"));
                }
                break;
            case R.id.adIv:
            case R.id.adVideo:
                // The ad image and ad video open the ad's jump target. Before the video detail has
                // loaded, the tap does nothing.
                if (mDetailBean != null) {
                    AppUtils.doPageJump(mContext, mDetailBean.getJumpDic());
                }
                break;
            case R.id.llVipYouhuiJia:
                // VIP purchase with request code 18. Any result reloads the user info, so the
                // shown price follows the new membership group.
                if (LoginUtils.checkLogin(mContext)) {
                    new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                        @Override
                        public void payResult(int status, String payMsg) {
                            loadUserInfo();
                        }
                    }).request(18).show();
                }
                break;
            case R.id.tvCall:
                // Without a number, a toast says there is no contact number. When the CALL_PHONE
                // permission is missing, this tap only requests it with code 99 and dials nothing,
                // so the user must tap again after granting it.
                if (!TextUtils.isEmpty(telNumber)) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE}, 99);
                    } else {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showShort(mContext, "暂无客服联系方式");
                }
                break;
            case R.id.tvSendToWx:
                // Shares the contact image to the Wechat platform through ShareUtils, wrapped in a
                // HomeBanner whose img_url holds the prefixed picture path.
                HomeBanner homeBanner = new HomeBanner();
                homeBanner.setImg_url(StringUtil.addPrestrIf(wxPic));
                ShareUtils.getInstance(mContext).startShare("Wechat", homeBanner);
                break;
        }
    }

    /**
     * Asks for the rights list and reads a "url" string from the response's JSON object. That
     * address is opened in a web view; a failed request is ignored.
     */
    private void loadVipTequanUrl() {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.GET_QUANYI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<QuanyiBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<QuanyiBean>>>() {
            @Override
            public void onSucceed(final int what, Response<BaseResult<ArrayList<QuanyiBean>>> response) {
                String url = response.get().getJsonObject().optString("url");
                mContext.startActivity(new Intent(mContext, CommonLinkUrlWebViewActivity.class)
                        .putExtra("banner", new HomeBanner(0, 0, StringUtil.addPrestrIf(url))));
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QuanyiBean>>> response) {
            }
        }, true, true);
    }

    private void share(String platformName) {
        // Nothing is shared before the course detail has loaded.
        if (courseDetailBean == null) {
            return;
        }
        // shareParams is rebuilt on each call, tagging the channel and using the course id as
        // category for the share link.
        shareParams = new HashMap<>();
        shareParams.put("channel", "材料云课堂详情");
        shareParams.put("category", courseDetailBean.getId());
        ShareUtils.getInstance(this).getShareUrl(
                platformName, UrlConstants.SHARE_LIST_LINK, shareParams);
    }

    /**
     * 显示分享红包 popupwindow
     */
    private void showFocusePop() {
        // Any earlier popup is closed first, so a repeated call leaves only the newest one on
        // screen.
        dissmissShouchangPop();
        mPopupWindow = new PopupWindow(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_course_share, null);
        TextView titleTv = contentView.findViewById(R.id.titleTv);
        titleTv.setText(mShare_zhuan);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(null);
        // Anchored under the title bar's right button, which is the share button set in initView.
        mPopupWindow.showAsDropDown(nav_right_button);
    }


    /**
     * 显示 popupwindow
     */
    private void showPop() {
        // The first tick comes after 1 s, and take(4) ends the stream about 4 s after subscribing.
        // The map yields 3, 2, 1, 0, which are only logged. The popup opens on subscribe and
        // closes on completion.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(4)//设置了循环次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long along) throws Exception {
                        return 4 - along - 1l;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable own;
                    private PopupWindow popup;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in mDisposable; completion and error dispose this subscription
                        // through own.
                        own = d;
                        // mDisposable always points at the most recent popup timer.
                        mDisposable = d;
                        add(mDisposable);
                        // A finishing activity gets no popup, which also leaves popup null so
                        // completion skips the dismiss.
                        if (!isFinishing()) {
                            showFocusePop();
                            // Keeps this run's popup, so completion closes it even if a later
                            // showFocusePop has replaced mPopupWindow.
                            popup = mPopupWindow;
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Logger.e(aLong + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (own != null && !own.isDisposed()) {
                            own.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (own != null && !own.isDisposed()) {
                            own.dispose();
                        }
                        // No dismiss once the activity is finishing.
                        if (!isFinishing() && popup != null) {
                            popup.dismiss();
                        }
                    }
                });
    }

    private void dissmissShouchangPop() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Builds a new contact dialog on every call and stores the phone and image in fields that
     * later clicks read. The send button gets a listener only when there is an image; the phone
     * line shows 暂无 when the mobile is empty.
     */
    private void showKefuDilaog(QiyehaoKefuBean qiyehaoKefuBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_kefu, null);
        dialogKefu = new Dialog(mContext, R.style.CustomDialog);
        dialogKefu.setContentView(view);
        TextView tvMobile = view.findViewById(R.id.tvMobile);
        TextView tvCall = view.findViewById(R.id.tvCall);
        TextView tvSendToWx = view.findViewById(R.id.tvSendToWx);
        ImageView imgWx = view.findViewById(R.id.imgWx);
        telNumber = qiyehaoKefuBean.getMobile();
        wxPic = qiyehaoKefuBean.getQr_img();
        if (!TextUtils.isEmpty(wxPic)) {
            tvSendToWx.setOnClickListener(this);
        }
        Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
        // A long press offers to save the image; without an image it only shows a toast.
        imgWx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(wxPic)) {
                    new ActionSheetDialog(mContext).builder()
                            .setTitle("客服微信")
                            .addSheetItem("保存图片到本地", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    savePic();
                                }
                            }).create().show();
                } else {
                    ToastUtil.showShort(mContext, "暂无图片");
                }
                return true;
            }
        });
        ImageView imgClose = view.findViewById(R.id.imgClose);
        tvCall.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
        // An empty phone number shows a placeholder, and tvCall then refuses to dial.
        tvMobile.setText(TextUtils.isEmpty(telNumber) ? "暂无" : telNumber);
        dialogKefu.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            if (AndPermission.hasPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                savePic();
            } else {
                showToast("无法获取权限,请检查手机是否正常!");
            }
        } else if (requestCode == PINGJIA && resultCode == RESULT_OK) {
            // When the review tab is already selected, neither the switch nor the refresh happens.
            if (viewPager.getCurrentItem() != 2) {
                viewPager.setCurrentItem(2);
                // The Handler is created on the main thread here, so the refresh runs on the UI
                // thread after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pinglunFragment != null) {
                            pinglunFragment.onRefresh();
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Downloads the prefixed wxPic as a Bitmap through the NoHttp queue. It writes the image as a
     * JPEG at quality 100 to filePath, named by the current time in milliseconds plus ".jpg", so
     * repeated saves do not overwrite each other.
     */
    private void savePic() {
        com.yanzhenjie.nohttp.rest.Request<Bitmap> imageRequest = com.yanzhenjie.nohttp.NoHttp.createImageRequest(StringUtil.addPrestrIf(wxPic));
        NoHttp.getRequestQueueInstance().add(0, imageRequest, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {
                Bitmap bitmap = response.get();
                try {
                    File file = new File(filePath + System.currentTimeMillis() + ".jpg");
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast("图片保存成功！");
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Bottom-anchored dialog, as wide as the screen and as tall as its content. A new
     * CouponAdapter is created on each open, and tvCancel is handled in onClickEvent.
     */
    private void showCourseQuanDilaog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_quan, null);
        dialogCourseQuan = new Dialog(mContext, R.style.CustomDialog);
        dialogCourseQuan.setContentView(view);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        ListView quanListView = view.findViewById(R.id.quanListView);
        couponAdapter = new CouponAdapter(this);
        quanListView.setAdapter(couponAdapter);
        tvCancel.setOnClickListener(this);
        Window window = dialogCourseQuan.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialogCourseQuan.show();
    }


    /**
     * Builds the purchase-success dialog without showing it; callers call show(). Touches outside
     * do not close it. The close icon dismisses it, and the image dismisses it and then opens the
     * invite page for a logged-in user.
     */
    private Dialog createSuccessDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = contentView.findViewById(R.id.closeIv);
        Dialog enterpriseAdSuccessDialog = new Dialog(mContext, R.style.ActionDialogStyle);
        enterpriseAdSuccessDialog.setCanceledOnTouchOutside(false);
        enterpriseAdSuccessDialog.setContentView(contentView);
        Window window = enterpriseAdSuccessDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterpriseAdSuccessDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterpriseAdSuccessDialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("title", "邀请好友送会员");
                    mContext.startActivity(intent);
                }
            }
        });
        return enterpriseAdSuccessDialog;
    }

    /**
     * Posts the video id as an encrypted map. On status 1 it stores the detail, raises ad_duration
     * and binds the player; on failure it does nothing.
     */
    private void loadVideoDetail(int videodId) {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.GET_VIDEO_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<VideoDetailBean>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", videodId);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<VideoDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<VideoDetailBean>> response) {
                BaseResult<VideoDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    mDetailBean = baseResult.getDs();
                    // Adding 2 balances the "- 2" in the countdown maps, so the first value shown
                    // equals the server duration. For example, 5 becomes 7, the first tick shows 7
                    // - 0 - 2 = 5, and seven ticks run.
                    mDetailBean.setAd_duration(mDetailBean.getAd_duration() + 2);
                    bindView();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<VideoDetailBean>> response) {

            }
        }, true, true);
    }

    /**
     * Preloads the first entry of video_list and shows the click and collection counts. It then
     * installs a listener that interrupts playback with an ad whenever ad data exists.
     */
    private void bindView() {

        if (mDetailBean.getVideo_list() != null && mDetailBean.getVideo_list().size() > 0) {
            // The list entry's id is a string and is parsed to int, so a non-numeric id throws
            // NumberFormatException.
            videoId = Integer.parseInt(mDetailBean.getVideo_list().get(0).getId());
            videoplayer.setUrl(mDetailBean.getVideo_list().get(0).getVideo_path());
        }
        ((TextView) findViewById(R.id.clickTv)).setText("" + mDetailBean.getClick());
        ((TextView) findViewById(R.id.collectTv)).setText("" + mDetailBean.getCollection());
        videoplayer.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Every change into STATE_PLAYING while JumpDic is set pauses the video and starts
                // the ad again.
                if (playState == VideoView.STATE_PLAYING) {
                    if (mDetailBean.getJumpDic() != null) {
                        videoplayer.pause();
                        disposableThis.clear();
                        // ad_type 0 shows an image over the paused video and resumes the same
                        // source afterwards. Any other value replaces the source with the ad url
                        // and reloads the first episode afterwards.
                        if (mDetailBean.getAd_type() == 0) {
                            adIv.setVisibility(View.VISIBLE);
                            timeClockTv.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(mDetailBean.getJumpDic().getImg_url(), adIv);
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .take(mDetailBean.getAd_duration())//设置了循环次数
                                    .map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(Long along) throws Exception {
                                            // Same countdown arithmetic as in bindVideoEvent: with
                                            // a stored duration of 7, the shown values start at 5
                                            // and fall by one each second.
                                            return mDetailBean.getAd_duration() - along - 2l;
                                        }
                                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            disposableThis.add(d);
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            timeClockTv.setText(aLong + "s 开通会员免广告");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            disposableThis.clear();
                                        }

                                        @Override
                                        public void onComplete() {
                                            disposableThis.clear();
                                            adIv.setVisibility(View.GONE);
                                            timeClockTv.setText("");
                                            timeClockTv.setVisibility(View.GONE);
                                            // Resumes the course video that was paused when the ad
                                            // started.
                                            videoplayer.start();
                                        }
                                    });
                        } else {
                            adVideo.setVisibility(View.VISIBLE);
                            timeClockTv.setVisibility(View.VISIBLE);
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .take(mDetailBean.getAd_duration())//设置了循环次数
                                    .map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(Long along) throws Exception {
                                            return mDetailBean.getAd_duration() - along - 2l;
                                        }
                                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            disposableThis.add(d);
                                            // The course video is released before the ad url is
                                            // set, so the ad plays in a fresh player state.
                                            videoplayer.release();
                                            videoplayer.setUrl(mDetailBean.getJumpDic().getImg_url());
                                            videoplayer.start();
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            timeClockTv.setText(aLong + "s 开通会员免广告");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            disposableThis.clear();
                                        }

                                        @Override
                                        public void onComplete() {
                                            disposableThis.clear();
                                            timeClockTv.setVisibility(View.GONE);
                                            adVideo.setVisibility(View.GONE);
                                            videoplayer.release();
                                            // Without a video list, the player stays released
                                            // after the ad.
                                            if (mDetailBean.getVideo_list() != null &&
                                                    mDetailBean.getVideo_list().size() > 0) {
                                                videoId = Integer.parseInt(mDetailBean.getVideo_list().get(0).getId());
                                                videoplayer.setUrl(mDetailBean.getVideo_list().get(0).getVideo_path());
                                                videoplayer.start();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }

    /**
     * Centered prompt at four fifths of the screen width; for example, 1080 px gives 864 px. The
     * close icon only dismisses it, while the share button swaps it for the share sheet.
     */
    private void showPlayNeedShareDialog() {
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_share, null);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showShareDialog();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Bottom sheet as wide as the screen. The four platform buttons go through onClickEvent, which
     * closes it through dismissDialog; that is why the dialog is kept in a field.
     */
    private void showShareDialog() {
        dialogShare = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_share_hongbao, null);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShare.dismiss();
            }
        });
        view.findViewById(R.id.ll_qq_ad).setOnClickListener(this);
        view.findViewById(R.id.ll_weixin).setOnClickListener(this);
        view.findViewById(R.id.ll_wx_moment).setOnClickListener(this);
        view.findViewById(R.id.sina).setOnClickListener(this);
        if (courseDetailBean != null) {
            // The title line is shown only for a priced course with a share note. The content line
            // is filled whenever the course detail exists.
            if (courseDetailBean.getPrice() > 0 && !TextUtils.isEmpty(courseDetailBean.getShare_price_note())) {
                ((TextView) view.findViewById(R.id.tvShareTitle)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tvShareTitle)).setText("" + courseDetailBean.getShare_price_note());
            } else {
                ((TextView) view.findViewById(R.id.tvShareTitle)).setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.tvShareContent)).setText("" + courseDetailBean.getShare_price_note_content());
        }
        dialogShare.setContentView(view);
        dialogShare.setCanceledOnTouchOutside(true);
        Window window = dialogShare.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialogShare.show();
    }

    /**
     * Called from onResume, after a PaySuccessEvent with code 2 and after a VIP purchase. A status
     * other than 1, or a null payload, leaves the screen as it was.
     */
    private void getCourseDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", courseId);
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.CAILIAODAXUE_COURSE_DETAIL,
                RequestMethod.POST, new TypeToken<BaseResult<CailiaoDaxueCourseDetailBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<CailiaoDaxueCourseDetailBean>>() {
            @Override
            public void onSucceed(final int what, Response<BaseResult<CailiaoDaxueCourseDetailBean>> response) {
                BaseResult<CailiaoDaxueCourseDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    courseDetailBean = baseResult.getDs();
                    if (courseDetailBean != null) {
                        updateCourseDetail();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<CailiaoDaxueCourseDetailBean>> response) {

            }
        }, true, false);
    }

    /**
     * 上报操作数据
     */
    private void reportOperationData(final int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", courseId);
        map.put("video_id", videoId);
        map.put("type", type);
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.REPORT_COURSE_VIDEO_OPERATION_DATA,
                RequestMethod.POST, new TypeToken<BaseResult>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(final int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    if (type == 2) {
                        // Flips is_collection between 0 and 1 along with the heart icon and the
                        // row's selected state; any other value is left untouched.
                        if (courseDetailBean.getIs_collection() == 0) {
                            rightLeftIvCurrent.setImageResource(R.drawable.xin_red);
                            ((LinearLayout) findViewById(R.id.collectLl)).setSelected(true);
                            courseDetailBean.setIs_collection(1);
                        } else if (courseDetailBean.getIs_collection() == 1) {
                            rightLeftIvCurrent.setImageResource(R.drawable.xin_white);
                            ((LinearLayout) findViewById(R.id.collectLl)).setSelected(false);
                            courseDetailBean.setIs_collection(0);
                        }
                    } else if (type == 4) {
                        // Any nonzero is_thumbup counts as liked and is set back to 0.
                        if (courseDetailBean.getIs_thumbup() == 0) {
                            ((LinearLayout) findViewById(R.id.zanStatuLl)).setSelected(true);
                            courseDetailBean.setIs_thumbup(1);
                        } else {
                            ((LinearLayout) findViewById(R.id.zanStatuLl)).setSelected(false);
                            courseDetailBean.setIs_thumbup(0);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    /**
     * Runs on every reload, so it first resets the shared views (locked row hidden, like and
     * collect row shown, buy info hidden). Each course type then turns on only what it needs.
     */
    private void updateCourseDetail() {
        if (courseDetailBean.getPrice() > 0 && !TextUtils.isEmpty(courseDetailBean.getShare_price_note())) {
            mShare_zhuan = "" + courseDetailBean.getShare_price_note();
            // Starts the share popup timer for a priced course that has a share note.
            showPop();
        }
        tvYouHuiPrice1.setText("¥" + courseDetailBean.getPrice());
        // The intro fragment receives a relative page path built from the course id.
        courseJianjie.setContent("/app/university/" +
                "course_description.aspx?course_id=" + courseId);
        xuanjiFragment.setCourseDetailBean(courseDetailBean);
        // Glide is skipped for a destroyed activity, because this runs from a network callback
        // that can arrive after the screen has closed.
        if (!ViewUtil.isDestroy((Activity) mContext)) {
            Glide.with(mContext).load(StringUtil.addPrestrIf(courseDetailBean.getImg_url()))
                    .into(mController.getPrepareView().mThumb);
        }
        llNotVip.setVisibility(View.GONE);
        zanAndCollectLl.setVisibility(View.VISIBLE);
        findViewById(R.id.llBuyInfo).setVisibility(View.GONE);
        // The VIP banner appears only for users whose is_vip is 0.
        if (courseDetailBean.getIs_vip() == 0) {
            findViewById(R.id.bannerVipFl).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bannerVipFl).setVisibility(View.GONE);
        }
        findViewById(R.id.bannerVipFl).setOnClickListener(this);
        if (!ViewUtil.isDestroy((Activity) mContext)) {
            Glide.with(mContext).load(StringUtil.addPrestrIf(courseDetailBean.getVip_banner()))
                    .into(((ImageView) findViewById(R.id.vipBannerIv)));
        }
        // course_type 0 loads the video directly. Type 1 is VIP only: non-VIP users get the VIP
        // buy button and a locked message but no video source. Type 2 is paid: a buyer or VIP gets
        // the video with a struck-through price, everyone else sees the prices and a locked
        // message.
        if (courseDetailBean.getCourse_type() == 0) {
            findViewById(R.id.vipTipRl).setVisibility(View.GONE);
            initVideoSource();
        } else {
            if (courseDetailBean.getCourse_type() == 1) {
                findViewById(R.id.vipTipRl).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tipTv)).setText("有材会员VIP专享");
                if (courseDetailBean.getIs_vip() == 0) {
                    llNotVip.setVisibility(View.VISIBLE);
                    zanAndCollectLl.setVisibility(View.GONE);
                    findViewById(R.id.buyVipTv).setVisibility(View.VISIBLE);
                    findViewById(R.id.buyVipTv).setOnClickListener(this);
                    findViewById(R.id.vipPriceTv).setVisibility(View.GONE);
                    findViewById(R.id.vipPriceUnUseTv).setVisibility(View.GONE);
                    findViewById(R.id.vipTag).setVisibility(View.GONE);
                    // No initVideoSource in this branch, so previewCourseVideo can stay null and a
                    // play tap shows this message.
                    messageTip = "请开通会员后观看";
                } else {
                    findViewById(R.id.buyVipTv).setVisibility(View.GONE);
                    findViewById(R.id.vipPriceTv).setVisibility(View.GONE);
                    findViewById(R.id.vipPriceUnUseTv).setVisibility(View.GONE);
                    findViewById(R.id.vipTag).setVisibility(View.GONE);
                    initVideoSource();
                }
            } else if (courseDetailBean.getCourse_type() == 2) {
                findViewById(R.id.vipTipRl).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tipTv)).setText("付费视频 | 有材VIP免费看");
                // Either owning the course or having VIP unlocks playback.
                if (courseDetailBean.getHasBuy() == 1 || courseDetailBean.getIs_vip() == 1) {
                    findViewById(R.id.buyVipTv).setVisibility(View.GONE);
                    findViewById(R.id.vipPriceTv).setVisibility(View.GONE);
                    findViewById(R.id.vipTag).setVisibility(View.GONE);
                    findViewById(R.id.vipPriceUnUseTv).setVisibility(View.VISIBLE);
                    TextView tvPriceUnuse = (TextView) findViewById(R.id.vipPriceUnUseTv);
                    tvPriceUnuse.setText("¥" + courseDetailBean.getPrice_str());
                    // ORing the flag keeps the paint flags already set and adds the
                    // strike-through.
                    tvPriceUnuse.setPaintFlags(tvPriceUnuse.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    initVideoSource();
                } else {
                    llNotVip.setVisibility(View.VISIBLE);
                    zanAndCollectLl.setVisibility(View.GONE);
                    findViewById(R.id.buyVipTv).setVisibility(View.GONE);
                    findViewById(R.id.vipPriceUnUseTv).setVisibility(View.GONE);
                    findViewById(R.id.vipPriceTv).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.vipPriceTv)).setText("¥" + courseDetailBean.getPrice_str());
                    messageTip = "请开通会员或购买课程后观看";
                    // A positive yc_vip_level hides the buy info block and shows both prices with
                    // the VIP tag. Otherwise the buy info block is shown, and the VIP price goes
                    // into vipPriceUnUseTv1 instead.
                    if (courseDetailBean.getYc_vip_level() > 0) {
                        findViewById(R.id.llBuyInfo).setVisibility(View.GONE);
                        findViewById(R.id.vipPriceTv).setVisibility(View.VISIBLE);
                        findViewById(R.id.vipPriceUnUseTv).setVisibility(View.VISIBLE);
                        findViewById(R.id.vipTag).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.vipPriceTv)).setText("¥" + courseDetailBean.getPrice_str());
                        ((TextView) findViewById(R.id.vipPriceUnUseTv)).setText("¥" + courseDetailBean.getVip_price_str());
                    } else {
                        findViewById(R.id.llBuyInfo).setVisibility(View.VISIBLE);
                        findViewById(R.id.vipPriceTv).setVisibility(View.VISIBLE);
                        findViewById(R.id.vipPriceUnUseTv).setVisibility(View.GONE);
                        findViewById(R.id.vipTag).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.vipPriceTv)).setText("¥" + courseDetailBean.getPrice_str());
                        ((TextView) findViewById(R.id.vipPriceUnUseTv1)).setText("¥" + courseDetailBean.getVip_price_str());
                    }
                }
            }
        }
        titleTv.setText("" + courseDetailBean.getTitle());
        // An empty tag string hides all three tag views.
        if (TextUtils.isEmpty(courseDetailBean.getTags())) {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag3.setVisibility(View.GONE);
        } else {
            tvTag1.setVisibility(View.VISIBLE);
            // The tags are comma-separated, and at most three are shown: "a,b,c,d" shows a, b and
            // c. split drops trailing empty parts, so "a," counts as one tag. When there are fewer
            // than three tags, the views for the missing ones keep the visibility they had before.
            String[] tags = courseDetailBean.getTags().split(",");
            if (tags.length == 1) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(tags[0]);
            } else if (tags.length == 2) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag1.setText(tags[0]);
                tvTag2.setText(tags[1]);
            } else if (tags.length >= 3) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag1.setText(tags[0]);
                tvTag2.setText(tags[1]);
                tvTag3.setText(tags[2]);
            }
        }
        // The total play count is shown with 人 appended as the unit.
        tvStudyPersonCount.setText(courseDetailBean.getTotal_play() + "人");
        if (courseDetailBean.getIs_collection() == 0) {
            rightLeftIvCurrent.setImageResource(R.drawable.xin_white);
            ((LinearLayout) findViewById(R.id.collectLl)).setSelected(false);
        } else if (courseDetailBean.getIs_collection() == 1) {
            rightLeftIvCurrent.setImageResource(R.drawable.xin_red);
            ((LinearLayout) findViewById(R.id.collectLl)).setSelected(true);
        }
        if (courseDetailBean.getIs_thumbup() == 0) {
            ((LinearLayout) findViewById(R.id.zanStatuLl)).setSelected(false);
        } else {
            ((LinearLayout) findViewById(R.id.zanStatuLl)).setSelected(true);
        }
        // The ad banner is filled only when list_ad has entries, and it auto-scrolls only with
        // more than one page.
        if (courseDetailBean.getList_ad().size() > 0) {
            MZBannerView bannerCourseView = findViewById(R.id.bannerCourseView);
            bannerCourseView.setIndicatorVisible(false);
            bannerCourseView.setVisibility(View.VISIBLE);
            bannerCourseView.setPages(courseDetailBean.getList_ad(), new DefaultBannerHolderCreateor());
            if (courseDetailBean.getList_ad().size() > 1) {
                bannerCourseView.start();
            }
        }
        // A course with pop_share 1 brings up the share prompt after each load, including the
        // reload in onResume.
        if (courseDetailBean.getPop_share() == 1) {
            showPlayNeedShareDialog();
        }
    }

    /**
     * Does nothing when the course has no videos, which leaves previewCourseVideo as it was.
     */
    private void initVideoSource() {
        if (courseDetailBean.getCourse_video_list() != null && courseDetailBean.getCourse_video_list().size() > 0) {
            List<CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo> course_video_list = courseDetailBean.getCourse_video_list();
            int record_time = 0;
            previewCourseVideo = course_video_list.get(0);
            CailiaoDaxueCourseDetailBean.LatestLearn latested_learn = courseDetailBean.getLatested_learn();
            if (latested_learn != null) {
                for (CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo courseVideo : courseDetailBean.getCourse_video_list()) {
                    // Ids are compared as ints. When the last-learned id is not in the list, the
                    // first episode is used with position 0.
                    if (courseVideo.getId() == latested_learn.getId()) {
                        previewCourseVideo = courseVideo;
                        // The record time is in seconds and is truncated to int.
                        record_time = (int) latested_learn.getRecord_time();
                        break;
                    }
                }
            }
            videoId = previewCourseVideo.getId();
            videoplayer.setUrl(previewCourseVideo.getVideo_path());
            // Seconds are converted to milliseconds: 95 becomes 95000, so playback begins 1 min 35
            // s in.
            videoplayer.skipPositionWhenPlay(record_time * 1000);
            // The episode tab is told about the preview only until the user has picked an episode
            // there.
            if (!ifFromXuanjiFragmentClick) {
                RxBus.getDefault().post(new PlayCourseVideoEvent(previewCourseVideo.getId()));
            }
            // Autoplay happens only when the course does not demand a share first.
            if (courseDetailBean.getPop_share() == 0) {
                videoplayer.start();
            }
        }
    }

    /**
     * The contact request carries no parameters. A status 1 reply with data opens the contact
     * dialog; anything else is ignored.
     */
    private void getBuyZixunInfo() {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.CAILIAODAXUE_COURSE_CUSTOMER_SERVICE,
                RequestMethod.POST, new TypeToken<BaseResult<QiyehaoKefuBean>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<QiyehaoKefuBean>>() {
            @Override
            public void onSucceed(final int what, Response<BaseResult<QiyehaoKefuBean>> response) {
                BaseResult<QiyehaoKefuBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    QiyehaoKefuBean ds = baseResult.getDs();
                    if (ds != null) {
                        showKefuDilaog(ds);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<QiyehaoKefuBean>> response) {

            }
        }, true, false);
    }

    /**
     * Safe to call whether or not the share sheet was ever built.
     */
    private void dismissDialog() {
        if (dialogShare != null && dialogShare.isShowing()) {
            dialogShare.dismiss();
        }
    }

    /**
     * Requests the ads for place "115" and keeps only the entries whose place is 115. The banner
     * in btnVipTv becomes visible only when some entries remain. Whether it auto-scrolls depends
     * on the size of the unfiltered response list.
     */
    private void initGuangGao() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("places", "115");
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> value = baseResult.getDs();
                    if (value != null && value.size() > 0) {
                        ArrayList<HomeBanner> list = new ArrayList<>();
                        for (HomeBanner h : value) {
                            if (h.getPlace() == 115) {
                                list.add(h);
                            }
                        }
                        MZBannerView bannerView = findViewById(R.id.btnVipTv);
                        bannerView.setIndicatorVisible(false);
                        if (list.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        bannerView.setPages(list, new DefaultBannerHolderCreateor());
                        if (value.size() > 1) {
                            bannerView.start();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    /**
     * Reads the user id and token from the application singleton, so it requires a logged-in user.
     * On status 1 it saves the fresh info and posts LoginStatusEvent(1). It then shows the VIP
     * price for group 2, the normal price for group 1, and leaves other groups unchanged.
     */
    protected void loadUserInfo() {
        HashMap<String, Object> postMap = new HashMap<>();
        postMap.put("action", "get_user_info");
        postMap.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        postMap.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<BaseResult<UserInfo>>(UrlConstants.USER_API_URL,
                RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        requestJavaBean.addEncryptMap(postMap);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(baseResult.getDs());
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    if (courseDetailBean != null) {
                        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.getGroup_id() == 2) {//vip
                            tvYouHuiPrice1.setText("¥" + courseDetailBean.getVip_price_str());
                        } else if (userInfo != null && userInfo.getGroup_id() == 1) {//普通用户
                            tvYouHuiPrice1.setText("¥" + courseDetailBean.getPrice());
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }

    /**
     * 上报进度条
     */
    private void upLoadProgress() {
        RequestJavaBean request = new RequestJavaBean(UrlConstants.REPORT_PROGRESS,
                RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", courseId);
        map.put("video_id", videoId);
        map.put("total_time", videoplayer.getDuration() / 1000);
        map.put("record_time", videoplayer.getCurrentPosition() / 1000);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so results from purchase or login screens appear.
        getCourseDetail();
        // getCourseDetail answers asynchronously, so this copy reads share_price from the previous
        // load's courseDetailBean.
        if (ifShare) {
            share_price = courseDetailBean.getShare_price();
            ifShare = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload runs before release and before the field is set to null, because it reads the
        // duration and position from the player.
        upLoadProgress();
        if (videoplayer != null) {
            videoplayer.release();
            videoplayer = null;
        }
        // After clear() the container is set to null, so no later countdown can be added.
        disposableThis.clear();
        disposableThis = null;
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; only when it does not handle it does the activity
        // go back.
        if (videoplayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the screen is no longer in the foreground.
        videoplayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the share popup so it is not left attached when the screen stops.
        dissmissShouchangPop();
    }
}
