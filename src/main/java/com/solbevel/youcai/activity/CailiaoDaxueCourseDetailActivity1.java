/*
 * Shows one course's detail screen. The course id comes from the launching Intent, two tabbed
 * fragments are built, and a course-detail request fills in the title, tags, prices, preview
 * video, favorite state and bottom-bar layout. Event-bus subscriptions registered in bindEvent
 * link the screen to other parts of the app: a selected episode replaces the player source, a
 * posted String starts a purchase, a pay-success event reloads the details, and a VipBuyEvent
 * opens the HuiyuanBuyDialog. Clicks are dispatched by view id in onClickEvent to dialogs and
 * requests for purchase, sharing, favorites, customer service, coupons and calling.
 * courseDetailBean is the shared state most handlers read. The player is released in both onPause
 * and onDestroy.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.valnenia.youcai.bean.UserInfo;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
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
import com.solbevel.youcai.fragment.CailiaoDaxueCourseXuanjiFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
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
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhouwei.mzbanner.MZBannerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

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
import java.util.concurrent.TimeUnit;

/**
 * 材料大学课程详情界面
 */
public class CailiaoDaxueCourseDetailActivity1 extends BaseActivity {

    private TextView titleTv;
    /**
     * Three tag slots, filled in updateCourseDetail from the first three comma-separated entries
     * of the course tags.
     */
    private MarqueeTextView tvTag1;
    private MarqueeTextView tvTag2;
    private MarqueeTextView tvTag3;

    /**
     * Read from the "KEY_ID" extra, so it is 0 when the launcher passes none. It is sent as "id"
     * in the detail, favorite and report requests, handed to the episode fragment, and forwarded
     * as a String to the purchase screen.
     */
    private int courseId;
    private TextView tvStudyPersonCount;
    /**
     * First tab. It receives a relative description page path from updateCourseDetail once the
     * details arrive.
     */
    private CailiaoDaxueCourseJianjieFragment courseJianjie;
    /**
     * Second tab. It is created with courseId and later receives the whole detail bean so it can
     * list the episodes.
     */
    private CailiaoDaxueCourseXuanjiFragment xuanjiFragment;
    /**
     * First entry of the course video list, or null until details with a non-empty list arrive.
     * When playback is started outside the episode list, its id is broadcast as a
     * PlayCourseVideoEvent.
     */
    private CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo previewCourseVideo;

    /**
     * Set to null in onDestroy, after all videos are released.
     */
    private JCVideoPlayerStandard videoplayer;
    /**
     * Shows the regular price after the details load. After a membership payment, loadUserInfo may
     * switch it to the VIP price depending on the user's group.
     */
    private MarqueeTextView tvYouHuiPrice1;
    /**
     * The click handler compares this view's current text with two fixed strings to pick between
     * playing, buying membership or buying the course.
     */
    private TextView tvBuy;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView imgShoucang;

    private TextView tvYouHuiPrice2;
    /**
     * Its bottom margin is set in updateCourseDetail to 48dp or 79dp, depending on whether the
     * share-relief row is shown below it.
     */
    private CoordinatorLayout coordinatorLayout;
    /**
     * Replaced on each showFocusePop call and dismissed in onStop, so the popup does not outlive
     * the visible screen.
     */
    private PopupWindow mPopupWindow;

    private LinearLayout llShare;
    /**
     * Dismissed through dismissDialog after any of the four share-platform clicks.
     */
    Dialog dialogShare;
    /**
     * Collects subscriptions for this screen; onDestroy clears it and then sets it to null.
     */
    private CompositeDisposable disposableThis = new CompositeDisposable();
    private TextView timeClockTv;
    private ImageView adIv;
    private FrameLayout adVideo;
    private TextView tvVipTequan;
    private LinearLayout llYaoqingLijian;
    private TextView tvLijianPrice;
    private TextView tvShareLijianPrice;
    private LinearLayout llShoucang;
    private TextView tvShoucang;
    /**
     * Text for the share hint popup. updateCourseDetail replaces it with the server's share note
     * only for priced courses that supply one.
     */
    private String mShare_zhuan = "0.01元";
    /**
     * Rebuilt on each successful customer-service request; the imgClose click dismisses it when it
     * is showing.
     */
    private Dialog dialogKefu;
    private LinearLayout llVipCall;
    private LinearLayout llBuyZixun;
    /**
     * Mobile number from the customer-service response. When it is null or empty, the tvCall click
     * shows a toast instead of dialing.
     */
    private String telNumber;
    /**
     * Null until the first detail response with status 1 and a non-null payload. Share, favorite
     * and price-update handlers read it.
     */
    private CailiaoDaxueCourseDetailBean courseDetailBean;
    private LinearLayout llCourseQuan;
    /**
     * Bottom coupon dialog, recreated on each llCourseQuan click and closed by its tvCancel
     * button.
     */
    private Dialog dialogCourseQuan;
    private CouponAdapter couponAdapter;
    /**
     * Sent as "video_id" alongside courseId in both the favorite request and the share report.
     */
    private int videoId;
    /**
     * Rebuilt on each share() call with the channel label and the course id as category.
     */
    private HashMap<String, Object> shareParams;
    /**
     * Set after a share click only while share_price is still 0. onResume consumes it once,
     * copying the course share price and resetting the flag.
     */
    private boolean ifShare;
    /**
     * Stays 0 until the first return to this screen after a share; onResume then copies the
     * course's share price into it.
     */
    private double share_price;
    /**
     * Becomes true when an episode from the list starts playing, and nothing in this class sets it
     * back. While it is false, starting playback broadcasts the preview video's id.
     */
    private boolean ifFromXuanjiFragmentClick;
    //保存在本地的路径
    private String filePath = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_PICTURES + File.separator;
    /**
     * QR image path from the customer-service response. StringUtil.addPrestrIf is applied before
     * it is loaded, shared or downloaded.
     */
    private String wxPic;// 微信二维码图
    private VideoDetailBean mDetailBean;
    private ImageView rightIvCurrent;
    /**
     * Heart icon in the top bar. updateCourseDetail and the favorite toggle set it to red when
     * favorited and white otherwise, mirroring llShoucang.
     */
    private ImageView rightLeftIvCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the content layout is set here; views are looked up in initView.
        setContentView(R.layout.activity_course_video_detail_1);
    }

    @Override
    protected void initView() {
        // The default of 0 is used when the extra is missing, and that 0 then goes out as the
        // course id in every request.
        courseId = getIntent().getIntExtra("KEY_ID", 0);
        setStatusAndNavBarColor(R.color.white);
        // The base title bar is hidden because the layout carries its own back, share and favorite
        // icons (backIvCurrent, rightIvCurrent, rightLeftIvCurrent).
        setTitleBarVisiable(false);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        tvStudyPersonCount = (TextView) findViewById(R.id.tvStudyPersonCount);
        tvBuy = (TextView) findViewById(R.id.tvBuy);
        titleTv = (TextView) findViewById(R.id.titleTv);
        tvTag1 = (MarqueeTextView) findViewById(R.id.tvTag1);
        tvTag2 = (MarqueeTextView) findViewById(R.id.tvTag2);
        tvTag3 = (MarqueeTextView) findViewById(R.id.tvTag3);
        tvShareLijianPrice = (TextView) findViewById(R.id.tvShareLijianPrice);
        rightLeftIvCurrent = (ImageView) findViewById(R.id.rightLeftIvCurrent);
        llShoucang = (LinearLayout) findViewById(R.id.llShoucang);
        tvShoucang = (TextView) findViewById(R.id.tvShoucang);
        imgShoucang = (ImageView) findViewById(R.id.imgShoucang);
        tvLijianPrice = (TextView) findViewById(R.id.tvLijianPrice);
        llYaoqingLijian = (LinearLayout) findViewById(R.id.llYaoqingLijian);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        tvYouHuiPrice1 = (MarqueeTextView) findViewById(R.id.tvYouHuiPrice1);
        tvYouHuiPrice2 = (TextView) findViewById(R.id.tvYouHuiPrice2);
        tvVipTequan = (TextView) findViewById(R.id.tvVipTequan);
        // This view gets its listener here rather than in bindEvent. Its text is underlined
        // through the HTML u tag.
        tvVipTequan.setOnClickListener(this);
        tvVipTequan.setText(Html.fromHtml(("<u>会员特权</u>")));
        adIv = (ImageView) findViewById(R.id.adIv);
        timeClockTv = (TextView) findViewById(R.id.timeClockTv);
        adVideo = (FrameLayout) findViewById(R.id.adVideo);
        videoplayer = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        // Message the player shows when it has nothing it can play, for example before any video
        // path has been set.
        videoplayer.setPlayFailureShowMessage("当前暂无课程可播放");
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        rightIvCurrent = (ImageView)findViewById(R.id.rightIvCurrent);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        llVipCall = (LinearLayout) findViewById(R.id.llVipCall);
        llBuyZixun = (LinearLayout) findViewById(R.id.llBuyZixun);
        llCourseQuan = (LinearLayout) findViewById(R.id.llCourseQuan);
        // The order of addFragment calls fixes page order: index 0 is the description and index 1
        // is the episode list, matching the tab titles.
        CommonViewPagerFragmentAdapter fragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        courseJianjie = new CailiaoDaxueCourseJianjieFragment();
        fragmentAdapter.addFragment(courseJianjie, "课程简介");
        tabLayout.addTab(tabLayout.newTab().setText("课程简介"));
        xuanjiFragment = CailiaoDaxueCourseXuanjiFragment.create(courseId);
        xuanjiFragment.setCourseId(courseId);
        fragmentAdapter.addFragment(xuanjiFragment, "课程选集");
        tabLayout.addTab(tabLayout.newTab().setText("课程选集"));
        // With only two pages, a limit of 3 keeps both fragments retained while swiping, so
        // updateCourseDetail can push data into either one whichever tab is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs when the user starts playback from the player's own controls.
        videoplayer.setBeginPlayListener(new JCVideoPlayer.BeginPlayListener() {
            @Override
            public void beginPlay() {
                // 非选集点击时，通知预览视频开始播放
                if (!ifFromXuanjiFragmentClick && previewCourseVideo != null) {
                    // For example, a preview video with id 7 posts PlayCourseVideoEvent(7). This
                    // happens only before any episode has been picked from the list.
                    RxBus.getDefault().post(new PlayCourseVideoEvent(previewCourseVideo.getId()));
                }
                // Playback starts whether or not the event was posted.
                videoplayer.startVideo();
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Every view below registers this activity as its listener; onClickEvent tells them apart
        // by view id.
        findViewById(R.id.backIvCurrent).setOnClickListener(this);
        findViewById(R.id.llVipYouhuiJia).setOnClickListener(this);
        findViewById(R.id.tvJoinVip).setOnClickListener(this);
        findViewById(R.id.tvVipFreeSee).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        adIv.setOnClickListener(this);
        timeClockTv.setOnClickListener(this);
        llVipCall.setOnClickListener(this);
        llBuyZixun.setOnClickListener(this);
        llBuyZixun.setOnClickListener(this);
        llCourseQuan.setOnClickListener(this);
        rightIvCurrent.setOnClickListener(this);
        rightLeftIvCurrent.setOnClickListener(this);
        llShoucang.setOnClickListener(this);
        llYaoqingLijian.setOnClickListener(this);
        // The four bus subscriptions are wrapped in add(...) together with the listeners, so they
        // are set up once per bindEvent call.
        bindCourseXuanjiEvent();
        bindBuyEvent();
        bindPaySuccessEvent();
        bindVipBuyEvent();
    }

    /**
     * Any VipBuyEvent posted on the bus opens the HuiyuanBuyDialog with request code 103. The
     * main-thread scheduler is passed because the handler builds a dialog and changes views.
     */
    private void bindVipBuyEvent() {
        add(RxBus.getDefault().register(VipBuyEvent.class, new Consumer<VipBuyEvent>() {
            @Override
            public void accept(VipBuyEvent vipBuyEvent) throws Exception {
                // 购买会员
                new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                    @Override
                    public void payResult(int id, String name) {
                        // After payment, the btnVipTv area is hidden and the divider shown,
                        // followed by the success dialog.
                        findViewById(R.id.btnVipTv).setVisibility(View.GONE);
                        findViewById(R.id.divider).setVisibility(View.VISIBLE);
                        createSuccessDialog().show();
                    }
                }).request(103).show();
            }
        }, AndroidSchedulers.mainThread()));
    }

    /**
     * Only a PaySuccessEvent whose result code equals 2 reloads the course details; any other code
     * is ignored.
     */
    private void bindPaySuccessEvent() {
        add(RxBus.getDefault().register(PaySuccessEvent.class, new Consumer<PaySuccessEvent>() {
            @Override
            public void accept(PaySuccessEvent event) throws Exception {
                if (event.getResultCode() == 2) {
                    getCourseDetail();
                }
            }
        }, AndroidSchedulers.mainThread()));
    }

    private void bindBuyEvent() {
        // Every String posted on the bus triggers buyCourse, whatever its content. Unlike the two
        // handlers above, no scheduler argument is passed here.
        add(RxBus.getDefault().register(String.class, new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                buyCourse();
            }
        }));
    }

    /**
     * Opens the purchase screen only after LoginUtils.checkLogin returns true; otherwise nothing
     * happens here.
     */
    private void buyCourse() {
        if (LoginUtils.checkLogin(mContext)) {
            // courseId + "" turns the int into a String extra, for example 42 becomes "42", with a
            // fixed title extra.
            startActivity(new Intent(mContext, CarDetailActivity.class).putExtra("KEY_ID", courseId + "")
                    .putExtra("title", "材料云课堂"));
        }
    }

    /**
     * Handles an episode chosen from the episode fragment: the current playback is stopped, the
     * chosen video path is loaded and started, and the screen is marked as driven by the episode
     * list.
     */
    private void bindCourseXuanjiEvent() {
        add(RxBus.getDefault().register(CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo.class,
                new Consumer<CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo>() {
            @Override
            public void accept(CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo courseVideo) throws Exception {
                if (videoplayer != null) {
                    // Releasing first stops whatever was playing before the new source is set.
                    videoplayer.release();
                }
                videoplayer.setUp(courseVideo.getVideo_path(), 0, "");
                videoplayer.startVideo();
                // From now on beginPlay and the tvBuy play branch no longer broadcast the preview
                // video's id.
                ifFromXuanjiFragmentClick = true;
            }
        }));
    }

    private void bindVideoEvent(){
        add(RxBus.getDefault().register(VideoDetailBean.VideoEntity.class, new Consumer<VideoDetailBean.VideoEntity>() {
            @Override
            public void accept(VideoDetailBean.VideoEntity videoEntity) throws Exception {
                if (videoplayer != null){
                    videoplayer.release();
                    if (mDetailBean.getJumpDic() != null) {
                        // 有广告时先播放广告
                        disposableThis.clear();
                        if (mDetailBean.getAd_type() == 0) {
                            // 图片
                            timeClockTv.setVisibility(View.VISIBLE);
                            adIv.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(mDetailBean.getJumpDic().getImg_url(), adIv);
                            Observable.interval(0, 1, TimeUnit.SECONDS).take(mDetailBean.getAd_duration()).map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(Long aLong) throws Exception {
                                            return mDetailBean.getAd_duration() - aLong - 2;
                                        }
                                    }
                            ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            disposableThis.add(d);
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            timeClockTv.setText(aLong + "s " + "开通会员免广告");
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
                                            videoplayer.setUp("https://media.w3.org/2010/05/sintel/trailer.mp4", 0, "");
                                            ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
                                            videoplayer.startVideo();
                                        }
                                    });
                        } else {
                            // 视频
                            adVideo.setVisibility(View.VISIBLE);
                            timeClockTv.setVisibility(View.VISIBLE);
                            Observable.interval(0, 1, TimeUnit.SECONDS).take(mDetailBean.getAd_duration()).map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(Long aLong) throws Exception {

                                            return mDetailBean.getAd_duration() - aLong - 2;
                                        }
                                    }
                            ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            disposableThis.add(d);
                                            videoplayer.setUp(mDetailBean.getJumpDic().getImg_url(), 1, "");
                                            videoplayer.startVideo();
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            timeClockTv.setText(aLong + "s " + "开通会员免广告");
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
                                            videoplayer.release();
                                            videoplayer.setUp("https://media.w3.org/2010/05/sintel/trailer.mp4", 0, "");
                                            ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
                                            videoplayer.startVideo();
                                        }
                                    });
                        }
                    } else {
                        videoplayer.setUp("https://media.w3.org/2010/05/sintel/trailer.mp4", 0, "");
                        ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
                        videoplayer.startVideo();
                    }

                }

            }
        }, AndroidSchedulers.mainThread(),BackpressureStrategy.DROP));
    }

    @Override
    protected void initData() {
        // Loads the course details; every detail-dependent view is filled once the response
        // arrives.
        getCourseDetail();
    }


    @Override
    protected void onClickEvent(View v) {
        // Dispatches each registered click by view id; ids with no case are ignored.
        new HashMap<>();
        switch (v.getId()) {
            case R.id.backIvCurrent:
                finish();
                break;
            case R.id.tvBuy:
                // The button's text selects the action. "免费,可直接播放" plays the video, "购买会员" opens
                // the HuiyuanBuyDialog, and any other text, such as a price, starts the course
                // purchase.
                if (this.tvBuy.getText().toString().equals("免费,可直接播放")) {
                    //播放视频
                    if (!TextUtils.isEmpty(videoplayer.url)) {
                        // 非选集点击时，通知预览视频开始播放
                        if (!ifFromXuanjiFragmentClick && previewCourseVideo != null) {
                            RxBus.getDefault().post(new PlayCourseVideoEvent(previewCourseVideo.getId()));
                        }
                        videoplayer.startVideo();
                    } else {
                        showToast("当前暂无课程可播放");
                    }
                } else if (this.tvBuy.getText().toString().equals("购买会员")) {
                    // 购买会员
                    new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                        @Override
                        public void payResult(int id, String name) {
                            findViewById(R.id.btnVipTv).setVisibility(View.GONE);
                            findViewById(R.id.divider).setVisibility(View.VISIBLE);
                            createSuccessDialog().show();
                        }
                    }).request(103).show();
                } else {
                    // 购买课程
                    buyCourse();
                }
                break;
            // These four ids share one path: the HuiyuanBuyDialog with request code 103, then the
            // same post-payment view changes as the bus handler.
            case R.id.tvVipFreeSee:
            case R.id.btnVipTv:
            case R.id.timeClockTv:
            case R.id.tvJoinVip:
                // 购买会员
                new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                    @Override
                    public void payResult(int id, String name) {
                        findViewById(R.id.btnVipTv).setVisibility(View.GONE);
                        findViewById(R.id.divider).setVisibility(View.VISIBLE);
                        createSuccessDialog().show();
                    }
                }).request(103).show();
                break;
            case R.id.llShare:
            case R.id.rightIvCurrent:
                // The click is ignored until the course details have loaded, because the share
                // needs the course id.
                if (courseDetailBean == null) {
                    break;
                }
                HashMap<String,Object> params = new HashMap<>();
                params.put("id",courseDetailBean.getId());
                params.put("type",5);
                // Shares the list link with the course id and a type of 5.
                ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK,params);
                break;
            case R.id.llVipYouhuiJia:
                // 开通会员
                if (LoginUtils.checkLogin(mContext)) {
                    // After a successful payment, user info is reloaded so the price view can
                    // switch to the VIP price.
                    new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                        @Override
                        public void payResult(int id, String name) {
                            loadUserInfo();
                        }
                    }).request(18).show();
                }
                break;
            case R.id.adIv:
            case R.id.adVideo:
                // 点击广告跳转
                if (mDetailBean != null) {
                    AppUtils.doPageJump(mContext, mDetailBean.getJumpDic());
                }
                break;
            case R.id.llYaoqingLijian:// 邀请好友送会员
                // The invite web page opens only for a logged-in user; LoginUtils.checkLogin
                // decides.
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "邀请好友送会员"));
                }
                break;
            case R.id.llShoucang:
            case R.id.rightLeftIvCurrent:
                // 收藏此课程
                shoucangCourse();
                break;
            case R.id.llBuyZixun:
                // 购买咨询
                getBuyZixunInfo();
                break;
            case R.id.llCourseQuan:
                // 课程券
                showCourseQuanDilaog();
                break;
            case R.id.tvCall:
                // 拨打电话
                if (!TextUtils.isEmpty(telNumber)) {
                    // When CALL_PHONE is not granted, this click only asks for it with request
                    // code 99; the dial intent is started on a later click once permission is
                    // granted.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CailiaoDaxueCourseDetailActivity1.this,
                                new String[]{Manifest.permission.CALL_PHONE}, 99);
                    } else {
                        // ACTION_DIAL opens the dialer with the number filled in, e.g. "tel:" plus
                        // the stored mobile; the user still confirms the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showShort(mContext, "暂无客服联系方式");
                }
                break;
            case R.id.tvSendToWx:
                // 发送到微信
                HomeBanner banner = new HomeBanner();
                banner.setImg_url(StringUtil.addPrestrIf(wxPic));
                ShareUtils.getInstance(mContext).startShare("Wechat", banner);
                break;
            case R.id.imgClose:
                if (dialogKefu != null && dialogKefu.isShowing()) {
                    dialogKefu.dismiss();
                }
                break;
            case R.id.ll_qq_ad:
                // qq
                share(ShareUtils.PATFORM_QQ);
                reportOperationData(3);
                // ifShare is set only after share() has read courseDetailBean, so onResume can
                // rely on the details being loaded.
                if (share_price == 0) ifShare = true;
                dismissDialog();
                break;
            case R.id.ll_weixin:
                // 微信好友
                share(ShareUtils.PATFORM_WEIXING);
                reportOperationData(3);
                if (share_price == 0) ifShare = true;
                dismissDialog();
                break;
            case R.id.ll_wx_moment:
                // 微信朋友圈
                share(ShareUtils.PATFORM_WEIXINGFRENT);
                reportOperationData(3);
                if (share_price == 0) ifShare = true;
                dismissDialog();
                break;
            case R.id.sina:
                // 新浪微博
                share(ShareUtils.PATFORM_SINAWEIBO);
                reportOperationData(3);
                if (share_price == 0) ifShare = true;
                dismissDialog();
                break;
            case R.id.tvVipTequan:
                // 会员特权
                if (LoginUtils.checkLogin(mContext)) {
                    loadVipTequanUrl();
                }
                break;
            case R.id.tvCancel:
                // Closes the coupon dialog only when it exists and is showing, so a stale click
                // does nothing.
                if (dialogCourseQuan != null && dialogCourseQuan.isShowing()) {
                    dialogCourseQuan.dismiss();// 关闭
                }
        }
    }

    /**
     * Requests the VIP privileges page and opens it in a web view. The URL is read from the raw
     * JSON object, not from the typed list, and a failed request is ignored.
     */
    private void loadVipTequanUrl(){
        RequestJavaBean<BaseResult<ArrayList<QuanyiBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_QUANYI, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<QuanyiBean>>>() {
                }.getType());
        HttpServer.getInstance().addRequest(mContext,0, requestJavaBean, new RequestListener<BaseResult<ArrayList<QuanyiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QuanyiBean>>> response) {
                // optString returns an empty string when "url" is absent, and addPrestrIf is then
                // applied to that value.
                String url = response.get().getJsonObject().optString("url");
                mContext.startActivity(new Intent(mContext, CommonLinkUrlWebViewActivity.class).putExtra("banner",new HomeBanner(0,0, StringUtil.addPrestrIf(url))));
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QuanyiBean>>> response) {

            }
        },true,true);
    }

    /**
     * 触发分享
     *
     * @param type
     */
    private void share(String type) {
        // Rebuilt on each call. courseDetailBean must be non-null, since its id is used as the
        // "category" value.
        shareParams = new HashMap<>();
        shareParams.put("channel", "材料大学详情");
        shareParams.put("category", courseDetailBean.getId());
        // ShareUtils builds the share URL for the chosen platform from the list link and these
        // parameters.
        ShareUtils.getInstance(this).getShareUrl(type, UrlConstants.SHARE_LIST_LINK, shareParams);
    }

    /**
     * 展示分享提示弹窗
     */
    private void showFocusePop() {
        mPopupWindow = new PopupWindow(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_course_share, null);
        TextView tvshare_zhuan = (TextView) inflate.findViewById(R.id.titleTv);
        tvshare_zhuan.setText(mShare_zhuan);
        mPopupWindow.setContentView(inflate);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.showAsDropDown(llShare);
    }

    Disposable mDisposable;

    /**
     * 展示分享提示弹窗，计时结束后关闭
     */
    private void showPop() {
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 4 - aLong - 1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        add(mDisposable);
                        if (!isFinishing()) {
                            showFocusePop();// 展示弹窗
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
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
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        if (!isFinishing()) {
                            dissmissShouchangPop();// 关闭弹窗
                        }
                    }
                });
    }

    /**
     * 销毁PopupWindow
     */
    private void dissmissShouchangPop() {
        // Safe to call before any popup exists; onStop relies on this.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 显示客服弹窗
     */
    private void showKefuDilaog(QiyehaoKefuBean customerEntity) {
        // Creates a new customer-service dialog on each call and stores the phone number and QR
        // image in fields, so the tvCall and tvSendToWx clicks in onClickEvent can read them
        // later.
        View showView = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_kefu, null);
        TextView tvMobile;
        dialogKefu = new Dialog(mContext, R.style.CustomDialog);
        dialogKefu.setContentView(showView);
        tvMobile = (TextView) showView.findViewById(R.id.tvMobile);
        TextView tvCall = (TextView) showView.findViewById(R.id.tvCall);// 拨打电话
        TextView tvSendToWx = (TextView) showView.findViewById(R.id.tvSendToWx);// 发送到微信
        ImageView imgWx = (ImageView) showView.findViewById(R.id.imgWx);
        // Overwrites any number from an earlier dialog, so the call button always uses the latest
        // response.
        telNumber = customerEntity.getMobile();
        wxPic = customerEntity.getQr_img();// 微信图片
        // Without a QR image, the send-to-WeChat button gets no listener and does nothing when
        // tapped.
        if (!TextUtils.isEmpty(wxPic)) {// 有图片再给发送到微信按钮注册监听
            tvSendToWx.setOnClickListener(this);
        }
        Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
        // A long press offers to save the QR image only when one exists; otherwise it shows a
        // toast. Returning true consumes the long press.
        imgWx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(wxPic)) {
                    new ActionSheetDialog(mContext)
                            .builder()
                            .setTitle("客服微信")
                            .addSheetItem("保存图片到本地", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            savePic();
                                        }
                                    })
                            .create().show();
                } else {
                    ToastUtil.showShort(mContext, "暂无图片");
                }
                return true;
            }
        });
        ImageView imgClose = (ImageView) showView.findViewById(R.id.imgClose);
        tvCall.setOnClickListener(this);// 拨打电话绑定监听事件
        imgClose.setOnClickListener(this);// 关闭按钮绑定监听事件
        Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
        // Shows "暂无" in place of an empty or null number; the raw number is kept in telNumber.
        tvMobile.setText(TextUtils.isEmpty(telNumber) ? "暂无" : telNumber);
        dialogKefu.show();
    }

    private void savePic() {
        // Downloads the QR image through a NoHttp image request on the shared queue, then writes
        // it into filePath.
        Request<Bitmap> request = NoHttp.createImageRequest(StringUtil.addPrestrIf(wxPic));
        RequestQueue requestQueue = NoHttp.getRequestQueueInstance();
        requestQueue.add(0, request, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                Bitmap result = response.get();
                FileOutputStream fos = null;
                try {
                    // The name is the current millisecond time plus ".jpg", so two saves in
                    // separate milliseconds never share a file.
                    fos = new FileOutputStream(new File(filePath + System.currentTimeMillis() + ".jpg"));
                    // Quality 100 is the highest JPEG setting that Bitmap.compress accepts.
                    result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast("图片保存成功！");
            }

            @Override
            public void onFailed(int what, Response<Bitmap> response) {
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 使用优惠券的弹窗
     */
    private void showCourseQuanDilaog() {
        // Builds a new coupon dialog on each call, with a fresh CouponAdapter bound to its list
        // view.
        View courseQuanShowView = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_quan, null);
        dialogCourseQuan = new Dialog(mContext, R.style.CustomDialog);
        dialogCourseQuan.setContentView(courseQuanShowView);

        TextView tvCancel = (TextView) courseQuanShowView.findViewById(R.id.tvCancel);
        ListView lvCoupon = (ListView) courseQuanShowView.findViewById(R.id.quanListView);
        couponAdapter = new CouponAdapter(this);
        lvCoupon.setAdapter(couponAdapter);

        // The cancel button routes through onClickEvent, whose tvCancel case dismisses
        // dialogCourseQuan.
        tvCancel.setOnClickListener(this);
        Window window = dialogCourseQuan.getWindow();
        // Anchors the dialog at the bottom of the screen, with full screen width and height
        // wrapping its content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialogCourseQuan.show();
    }


    /**
     * Builds a new payment-success dialog on each call; the caller shows it. Touching outside does
     * not close it, so the user has to use the close icon or the image.
     */
    private Dialog createSuccessDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the image closes the dialog and opens the invite web page, but only when
        // LoginUtils.checkLogin passes.
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("title", "邀请好友送会员");
                    mContext.startActivity(intent);
                }
            }
        });
        return dialog;
    }

    private void loadVideoDetail(int videoId) {
        RequestJavaBean<BaseResult<VideoDetailBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_VIDEO_DETAIL, RequestMethod.POST,
                new TypeToken<BaseResult<VideoDetailBean>>() {
                }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<VideoDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<VideoDetailBean>> response) {
                BaseResult<VideoDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    mDetailBean = baseResult.getDs();
                    mDetailBean.setAd_duration(mDetailBean.getAd_duration() + 2);
                    //封装页面信息
                    bindView();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<VideoDetailBean>> response) {

            }
        }, true, true);
    }

    private void bindView(){
        if (mDetailBean.getVideo_list() !=null && mDetailBean.getVideo_list().size()>0){
            videoplayer.setUp(mDetailBean.getVideo_list().get(0).getVideo_path(), 1, "");
            ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
        }
        ((TextView)findViewById(R.id.clickTv)).setText(mDetailBean.getClick()+"");
        ((TextView)findViewById(R.id.collectTv)).setText(mDetailBean.getCollection()+"");
        videoplayer.setBeginPlayListener(new JCVideoPlayer.BeginPlayListener() {
            @Override
            public void beginPlay() {
                if (mDetailBean.getJumpDic() != null) {
                    // 有广告时先播放广告
                    disposableThis.clear();
                    if (mDetailBean.getAd_type() == 0) {
                        // 图片
                        timeClockTv.setVisibility(View.VISIBLE);
                        adIv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(mDetailBean.getJumpDic().getImg_url(), adIv);
                        Observable.interval(0, 1, TimeUnit.SECONDS).take(mDetailBean.getAd_duration()).map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        return mDetailBean.getAd_duration() - aLong - 2;
                                    }
                                }
                        ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposableThis.add(d);
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        timeClockTv.setText(aLong + "s " + "开通会员免广告");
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
                                        videoplayer.startVideo();
                                    }
                                });
                    } else {
                        // 视频
                        adVideo.setVisibility(View.VISIBLE);
                        timeClockTv.setVisibility(View.VISIBLE);
                        Observable.interval(0, 1, TimeUnit.SECONDS).take(mDetailBean.getAd_duration()).map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        return mDetailBean.getAd_duration() - aLong - 2;
                                    }
                                }
                        ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposableThis.add(d);
                                        videoplayer.release();
                                        videoplayer.setUp(mDetailBean.getJumpDic().getImg_url(), 1, "");
                                        videoplayer.startVideo();
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        timeClockTv.setText(aLong + "s " + "开通会员免广告");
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
                                        if (mDetailBean.getVideo_list() !=null && mDetailBean.getVideo_list().size()>0){
                                            videoplayer.setUp(mDetailBean.getVideo_list().get(0).getVideo_path(), 1, "");
                                            ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
                                            videoplayer.startVideo();
                                        }
                                    }
                                });
                    }
                } else {
                    videoplayer.startVideo();
                }
            }
        });
    }

    /**
     * 展示分享弹窗
     */
    private void showShareDialog() {
        dialogShare = new Dialog(mContext, R.style.CustomDialog);
        View shareView = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_share_hongbao, null);
        shareView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShare.dismiss();
            }
        });
        shareView.findViewById(R.id.ll_qq_ad).setOnClickListener(this);
        shareView.findViewById(R.id.ll_weixin).setOnClickListener(this);
        shareView.findViewById(R.id.ll_wx_moment).setOnClickListener(this);
        shareView.findViewById(R.id.sina).setOnClickListener(this);
        dialogShare.setContentView(shareView);
        dialogShare.setCanceledOnTouchOutside(true);
        Window window = dialogShare.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialogShare.show();
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetail() {
        // Posts the course id as an encrypted map. Only status 1 with a non-null payload stores
        // courseDetailBean and refreshes the screen; failures are ignored, so the views keep their
        // layout defaults.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", courseId);
        RequestJavaBean<BaseResult<CailiaoDaxueCourseDetailBean>> request = new RequestJavaBean<>(UrlConstants.CAILIAODAXUE_COURSE_DETAIL, RequestMethod.POST,
                new TypeToken<BaseResult<CailiaoDaxueCourseDetailBean>>() {
                }.getType());
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<CailiaoDaxueCourseDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<CailiaoDaxueCourseDetailBean>> response) {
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
     * 上报操作
     *
     * @param type 操作类型 2 收藏  3 转发
     */
    private void reportOperationData(int type) {
        // Posts the course id, video id and operation type to the report endpoint; onClickEvent
        // calls it with type 3 from each share-platform case.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", courseId);
        map.put("video_id", videoId);
        map.put("type", type);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.REPORT_COURSE_VIDEO_OPERATION_DATA, RequestMethod.POST,
                new TypeToken<BaseResult>() {
                }.getType());
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {// 操作成功
                    if (courseDetailBean.getIs_collection() == 0) {
                        rightLeftIvCurrent.setImageResource(R.drawable.xin_red);
                        llShoucang.setBackgroundResource(R.drawable.bg_round_yellow_stroken_5);
                        tvShoucang.setText("已收藏");
                        tvShoucang.setTextColor(Color.parseColor("#FF7322"));
                        imgShoucang.setImageResource(R.drawable.shoucang_yellow);
                        courseDetailBean.setIs_collection(1);
                    } else if (courseDetailBean.getIs_collection() == 1) {
                        rightLeftIvCurrent.setImageResource(R.drawable.xin_white);
                        llShoucang.setBackgroundResource(R.drawable.bg_round_blue_5_1);
                        tvShoucang.setText("收藏到我的学习中心");
                        tvShoucang.setTextColor(Color.parseColor("#FFFFFF"));
                        imgShoucang.setImageResource(R.drawable.shoucang_white);
                        courseDetailBean.setIs_collection(0);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }

        }, true, false);
    }

    /**
     * 收藏
     */
    private void shoucangCourse() {
        // Sends operation type 2 for this course. After success it flips the local is_collection
        // between 0 and 1 and restyles both the top heart icon and the bottom favorite button.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", courseId);
        map.put("video_id", videoId);
        map.put("type", 2);// 类型 2 收藏
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.REPORT_COURSE_VIDEO_OPERATION_DATA, RequestMethod.POST,
                new TypeToken<BaseResult>() {
                }.getType());
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // The details are checked because the favorite buttons can be tapped before the
                // detail response arrives.
                if (baseResult.getStatus() == 1 && courseDetailBean != null) {// 操作成功
                    // is_collection values other than 0 or 1 match neither branch and leave the
                    // look unchanged.
                    if (courseDetailBean.getIs_collection() == 0) {// 未收藏
                        rightLeftIvCurrent.setImageResource(R.drawable.xin_red);
                        llShoucang.setBackgroundResource(R.drawable.bg_round_yellow_stroken_5);
                        tvShoucang.setText("已收藏");
                        tvShoucang.setTextColor(Color.parseColor("#FF7322"));
                        imgShoucang.setImageResource(R.drawable.shoucang_yellow);
                        courseDetailBean.setIs_collection(1);
                    } else if (courseDetailBean.getIs_collection() == 1) {// 已收藏
                        rightLeftIvCurrent.setImageResource(R.drawable.xin_white);
                        llShoucang.setBackgroundResource(R.drawable.bg_round_blue_5_1);
                        tvShoucang.setText("收藏到我的学习中心");
                        tvShoucang.setTextColor(Color.parseColor("#FFFFFF"));
                        imgShoucang.setImageResource(R.drawable.shoucang_white);
                        courseDetailBean.setIs_collection(0);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }

        }, true, false);
    }

    /**
     * 更新课程详情
     */
    private void updateCourseDetail() {
        // The share note replaces the default text only for a priced course. For example, a price
        // of 0 keeps the default even when a note is present.
        if (courseDetailBean.getPrice() > 0 && !TextUtils.isEmpty(courseDetailBean.getShare_price_note())) {
            mShare_zhuan = "" + courseDetailBean.getShare_price_note();
        }
        tvYouHuiPrice1.setText("¥" + courseDetailBean.getPrice());
        // The description tab gets a relative page path, e.g. course_id=42 for course 42.
        courseJianjie.setContent("/app/university/course_description.aspx?course_id=" + courseId);
        xuanjiFragment.setCourseDetailBean(courseDetailBean);
        // Glide rejects loads tied to a destroyed activity, so the thumbnail load is skipped when
        // the response arrives after the screen is gone.
        if (!ViewUtil.isDestroy((Activity) mContext)) {
            Glide.with(mContext).load(StringUtil.addPrestrIf(courseDetailBean.getImg_url()))
                    .into(videoplayer.thumbImageView);
        }
        findViewById(R.id.tvVipFreeSee).setVisibility(View.GONE);
        // The first listed video becomes the preview and the player's initial source. With an
        // empty or null list, the player keeps its earlier url.
        if (courseDetailBean.getCourse_video_list() != null && courseDetailBean.getCourse_video_list().size() > 0) {
            previewCourseVideo = courseDetailBean.getCourse_video_list().get(0);
            videoplayer.setUp(previewCourseVideo.getVideo_path(), 0, "");
        }
        titleTv.setText(courseDetailBean.getTitle() + "");
        // No tags hides all three slots. Otherwise the tags are split on commas and at most the
        // first three are shown, e.g. "a,b,c,d" shows a, b and c.
        if (TextUtils.isEmpty(courseDetailBean.getTags())) {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag3.setVisibility(View.GONE);
        } else {
            tvTag1.setVisibility(View.VISIBLE);
            String[] split = courseDetailBean.getTags().split(",");
            // With one or two tags, the unused slots are not touched here and keep their layout
            // defaults.
            if (split.length == 1) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(split[0]);
            } else if (split.length == 2) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag1.setText(split[0]);
                tvTag2.setText(split[1]);
            } else if (split.length >= 3) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag1.setText(split[0]);
                tvTag2.setText(split[1]);
                tvTag3.setText(split[2]);
            }
        }
        tvStudyPersonCount.setText(courseDetailBean.getTotal_play() + "人");
        tvYouHuiPrice2.setText("¥ " + courseDetailBean.getVip_price_str());
        // The cast requires the coordinator layout's parent to be a FrameLayout; any other parent
        // would throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        // A share_relief of 0 hides the invite row and the share-relief price and gives a 48dp
        // bottom margin. Any other value shows both texts and uses 79dp, leaving room for the
        // taller bottom area.
        if (courseDetailBean.getShare_relief() == 0) {
            // 没有立减说明
            llYaoqingLijian.setVisibility(View.GONE);
            tvShareLijianPrice.setVisibility(View.GONE);
            layoutParams.bottomMargin = ScreenUtils.dpToPxInt(mContext, 48);
        } else {
            // 有立减说明
            llYaoqingLijian.setVisibility(View.VISIBLE);
            tvShareLijianPrice.setVisibility(View.VISIBLE);
            tvLijianPrice.setText("立减" + courseDetailBean.getInvite_price_str() + "元");
            tvShareLijianPrice.setText("分享立减" + courseDetailBean.getShare_price_str() + "元");
            layoutParams.bottomMargin = ScreenUtils.dpToPxInt(mContext, 79);
        }
        coordinatorLayout.setLayoutParams(layoutParams);
        // Sets the favorite look from the server state: 0 gives the white heart and blue button, 1
        // gives the red heart and yellow-outlined button; other values leave the layout defaults.
        if (courseDetailBean.getIs_collection() == 0) {
            rightLeftIvCurrent.setImageResource(R.drawable.xin_white);
            llShoucang.setBackgroundResource(R.drawable.bg_round_blue_5_1);
            tvShoucang.setText("收藏到我的学习中心");
            tvShoucang.setTextColor(Color.parseColor("#FFFFFF"));
            imgShoucang.setImageResource(R.drawable.shoucang_white);
        } else if (courseDetailBean.getIs_collection() == 1) {
            rightLeftIvCurrent.setImageResource(R.drawable.xin_red);
            llShoucang.setBackgroundResource(R.drawable.bg_round_yellow_stroken_5);
            tvShoucang.setText("已收藏");
            tvShoucang.setTextColor(Color.parseColor("#FF7322"));
            imgShoucang.setImageResource(R.drawable.shoucang_yellow);
        }
    }

    /**
     * 获取购买咨询信息
     */
    private void getBuyZixunInfo() {
        // Requests customer-service contact info without parameters. Only status 1 with a non-null
        // payload opens the dialog; failures are ignored.
        RequestJavaBean<BaseResult<QiyehaoKefuBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.CAILIAODAXUE_COURSE_CUSTOMER_SERVICE, RequestMethod.POST,
                new TypeToken<BaseResult<QiyehaoKefuBean>>() {
                }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<QiyehaoKefuBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<QiyehaoKefuBean>> response) {
                BaseResult<QiyehaoKefuBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    QiyehaoKefuBean customerEntity = baseResult.getDs();
                    if (customerEntity != null) {
                        showKefuDilaog(customerEntity);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<QiyehaoKefuBean>> response) {

            }
        }, true, false);
    }

    /**
     * 分享后回到页面时更新分享价格
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, but copies the price only once per share.
        if (ifShare) {
            // courseDetailBean is non-null here, because ifShare is only set after share() has
            // already read it.
            share_price = courseDetailBean.getShare_price();
            ifShare = false;
        }
    }

    /**
     * 关闭分享弹窗
     */
    private void dismissDialog() {
        // Dismisses only when the dialog exists and is showing, so the share cases can call it
        // unconditionally.
        if (dialogShare != null && dialogShare.isShowing()) {
            dialogShare.dismiss();
        }
    }

    /**
     * 初始化广告
     */
    private void initGuangGao() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("places", "115");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> request = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
                }.getType());
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> banners = baseResult.getDs();
                    if (banners != null && banners.size() > 0) {
                        ArrayList<HomeBanner> banner115List = new ArrayList<>();
                        new ArrayList<>();
                        for (HomeBanner banner : banners) {
                            if (banner.getPlace() == 115) {
                                banner115List.add(banner);
                            }
                        }
                        MZBannerView<HomeBanner> bannerView = (MZBannerView) findViewById(R.id.btnVipTv);
                        bannerView.setIndicatorVisible(false);
                        if (banner115List.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        bannerView.setPages(banner115List, new DefaultBannerHolderCreateor());
                        if (banners.size() > 1) {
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
     * 用户信息
     */
    protected void loadUserInfo() {
        // Requires a stored user and token, since both are read without null checks. On status 1
        // it saves the user, posts LoginStatusEvent(1), and updates the price for a loaded course:
        // group 2 shows the VIP price, group 1 the regular price, and other groups leave it
        // unchanged.
        HashMap<String,Object> map = new HashMap<>();
        map.put("action","get_user_info");
        map.put("user_id",AppApplication.getInstance().getUserInfo().getUser_id());
        map.put("token",AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST,
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // Saving before posting means subscribers to LoginStatusEvent read the
                    // refreshed user.
                    AppApplication.getInstance().saveUserInfo(baseResult.getDs());
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    if (courseDetailBean != null) {
                        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.getGroup_id() == 2) {
                            tvYouHuiPrice1.setText("¥" + courseDetailBean.getVip_price_str());
                        } else if (userInfo != null && userInfo.getGroup_id() == 1) {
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes every subscription still held, so no pending emission reaches views of
        // the destroyed screen.
        disposableThis.clear();
        disposableThis = null;
        if (videoplayer != null) {
            // releaseAllVideos is static and stops every player, not just this one; the field is
            // then cleared.
            JCVideoPlayerStandard.releaseAllVideos();
            videoplayer = null;
        }
    }

    /**
     * 监听回退按钮
     */
    @Override
    public void onBackPressed() {
        //返回键退出全屏
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen leaves the foreground; playback must
        // be started again on return.
        JCVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The share hint popup is dismissed whenever the screen stops, so it is not left attached
        // to a hidden activity.
        dissmissShouchangPop();// 关闭弹窗
    }
}
