/*
 * Shows one video's detail screen: a player with an episode chooser, an optional timed ad before
 * playback, a banner, and lists of related videos, contact groups and research reports. initData
 * starts the banner, detail and related-video requests. When the detail arrives, bindView fills
 * the views and installs the player's begin-play listener. Playback is started from two places,
 * that listener and the RxBus episode events handled in bindVideoEvent, and both run the same ad
 * gate: when the detail carries a jump target, a countdown in timeClockTv runs over an image or an
 * ad video before the episode starts. The running countdown sits in disposableThis and the step
 * that began it in adCountdown, so onPause can stop it and onResume can start it over.
 */
package com.solbevel.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.adapter.IndustryResearchAdapter;
import com.solbevel.youcai.adapter.VideoAdapter;
import com.solbevel.youcai.adapter.VideoChooseAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.DefaultBannerHolderCreateor;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.IndustryResearch;
import com.solbevel.youcai.bean.ShouchangStatuBean;
import com.solbevel.youcai.bean.VideoBean;
import com.solbevel.youcai.bean.VideoDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import com.solbevel.youcai.view.ActionSheetVideoDialog;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.solbevel.youcai.view.endlessrecyclerview.GridSpacingItemDecoration;
import com.solbevel.youcai.view.endlessrecyclerview.LinearRecyclerDivider;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class VideoDetailActivity extends BaseActivity {
    private MZBannerView<HomeBanner> banner;
    private TextView timeClockTv;
    private JCVideoPlayerStandard videoplayer;
    private VideoChooseAdapter videoChooseAdapter;
    /**
     * Null until loadVideoDetail succeeds. Its ad_duration holds the server value plus 2, and
     * every countdown's take and map arithmetic is built around that adjusted value. The episode
     * handler, bindView and most click cases read it, so each one either runs only after the
     * detail has loaded or checks for null first.
     */
    private VideoDetailBean mDetailBean;
    /**
     * Spin animation for the refresh icon. The change button starts it, and loadIntristingVideo
     * cancels it when the request ends, whether it succeeds, fails or returns a non-1 status.
     */
    private Animation refreshAnmation;
    private IndustryResearchAdapter yanbaoAdapterVip;
    private ContactGroupAdapter contactGroupAdapter;
    /**
     * Query for the related-video grid. initData builds it once and every page reuses it; only
     * pageindex is rewritten, by the change click, before each reload.
     */
    private HashMap<String, Object> paramsIntris;
    private VideoAdapter mVideoIntrisAdapter;
    /**
     * Page of related videos last asked for. It starts at 1, the change button raises it before
     * each request, and loadIntristingVideo sets it back to 1 when a page comes back with fewer
     * than 4 rows.
     */
    private int currentPageIntris = 1;

    private ImageView adIv;
    private FrameLayout adVideo;
    /**
     * Episode sheet, built on the first click of the intro row and reused after that, so it keeps
     * the episode list it was built with.
     */
    private ActionSheetVideoDialog videoDialog;
    /**
     * Holds the running ad countdown subscription. It is cleared before every new countdown so two
     * countdowns never race to start playback, and on pause so the episode never starts behind
     * another screen.
     */
    private CompositeDisposable disposableThis = new CompositeDisposable();
    /**
     * Starts the latest ad countdown again; onResume runs it when a pause stopped that countdown.
     */
    private Runnable adCountdown;

    /**
     * Only sets the layout. Every findViewById in this class reads from that layout, so it has to
     * be in place before the other setup methods run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
    }

    @Override
    protected void initView() {
        // Makes the bars transparent, pads the toolbar so it sits below the status bar, and turns
        // off dark status-bar mode.
        setStatusAndNavBarColor(R.color.transparent);
        StatusBarUtil.setPaddingSmart(mContext, findViewById(R.id.toolbarFl));
        StatusBarUtil.darkMode(VideoDetailActivity.this, false);
        adIv = (ImageView) findViewById(R.id.adIv);
        timeClockTv = (TextView) findViewById(R.id.timeClockTv);
        adVideo = (FrameLayout) findViewById(R.id.adVideo);
        refreshAnmation = AnimationUtils.loadAnimation(mContext, R.anim.rerota_restart);
        videoplayer = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        banner = (MZBannerView<HomeBanner>) findViewById(R.id.banner);
        // Users whose group_id is 2 never see the VIP button. When no one is logged in,
        // getUserInfo returns null, the check is skipped and the button stays visible.
        if (AppApplication.getInstance().getUserInfo() != null && AppApplication.getInstance().getUserInfo().getGroup_id() == 2) {
            findViewById(R.id.btnVipTv).setVisibility(View.GONE);
        }


        // Horizontal episode chooser. It stays empty until bindView adds the detail's video_list.
        // The RxBus handler accepts an episode only if it is already in this list.
        RecyclerView videoListRecycler = (RecyclerView) findViewById(R.id.videoListRecycler);
        videoListRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        videoChooseAdapter = new VideoChooseAdapter(mContext);
        videoListRecycler.setAdapter(videoChooseAdapter);


        // Two-column grid of related videos with 10 dp spacing. A tap opens another instance of
        // this screen for the tapped video's id, so these screens can stack on top of each other.
        RecyclerView intristRecycler = (RecyclerView) findViewById(R.id.intristRecycler);
        intristRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        intristRecycler.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dpToPxInt(mContext, 10.0f), true));
        mVideoIntrisAdapter = new VideoAdapter(mContext);
        mVideoIntrisAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<VideoBean>() {
            @Override
            public void onItemClick(View view, VideoBean videoBean) {
                startActivity(new Intent(mContext, VideoDetailActivity.class)
                        .putExtra("KEY_ID", videoBean.getId()));
            }
        });
        intristRecycler.setAdapter(mVideoIntrisAdapter);


        // Vertical list of recommended contact groups, filled once by bindView from the detail.
        RecyclerView txlRecycler = (RecyclerView) findViewById(R.id.recyclerTXL);
        txlRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        txlRecycler.addItemDecoration(new LinearRecyclerDivider(LinearLayoutManager.VERTICAL, 2));
        contactGroupAdapter = new ContactGroupAdapter(mContext, ContactGroupAdapter.LAYOUT_RECOMMEND);
        txlRecycler.setAdapter(contactGroupAdapter);


        // Vertical list of recommended research reports. A tap opens the web page screen with the
        // report id as a string and a fixed title.
        RecyclerView yanbaoRecycler = (RecyclerView) findViewById(R.id.recyclerYanbao);
        yanbaoRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        yanbaoRecycler.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, R.drawable.divider_gray_10));
        yanbaoAdapterVip = new IndustryResearchAdapter(mContext);
        yanbaoAdapterVip.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<IndustryResearch>() {
            @Override
            public void onItemClick(View view, IndustryResearch industryResearch) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("KEY_ID", industryResearch.getId() + "");
                intent.putExtra("title", "研报详情");
                startActivity(intent);
            }
        });
        yanbaoRecycler.setAdapter(yanbaoAdapterVip);
    }


    /**
     * Nulling videoplayer here is what the RxBus handler checks to ignore events that arrive late.
     * disposableThis is nulled as well, so no code may touch it after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposableThis.clear();
        disposableThis = null;
        // releaseAllVideos is static and stops whatever the player library holds, ad video or
        // episode alike.
        if (videoplayer != null) {
            JCVideoPlayerStandard.releaseAllVideos();
            videoplayer = null;
        }
    }

    /**
     * The player gets the first chance to handle back. The screen closes only when backPress
     * returns false.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback never continues in the background. After returning, the video has to be started
        // again; an ad countdown still running stops here and starts again in onResume.
        JCVideoPlayerStandard.releaseAllVideos();
        // An empty set means no countdown is running, because none was started or the last one
        // already completed or failed. In that case there is nothing to resume, so adCountdown is
        // dropped. Otherwise it is kept for onResume.
        if (disposableThis.size() == 0) {
            adCountdown = null;
        }
        // Disposing stops the interval, so neither onNext nor onComplete runs and no episode is
        // set up while the screen is paused.
        disposableThis.clear();
    }

    @Override
    protected void bindEvent() {
        // Every view here passes its clicks to onClickEvent. adIv, adVideo and timeClockTv are
        // fields assigned in initView, so initView has to run before this method.
        findViewById(R.id.backIvCurrent).setOnClickListener(this);
        findViewById(R.id.rightIvCurrent).setOnClickListener(this);
        findViewById(R.id.rightLeftIvCurrent).setOnClickListener(this);
        findViewById(R.id.imgShoucang).setOnClickListener(this);
        findViewById(R.id.btnVipTv).setOnClickListener(this);
        findViewById(R.id.changeRl).setOnClickListener(this);
        findViewById(R.id.moreVideo).setOnClickListener(this);
        findViewById(R.id.jianjieLl).setOnClickListener(this);
        findViewById(R.id.moreTXLTv).setOnClickListener(this);
        findViewById(R.id.moreYanbao).setOnClickListener(this);
        findViewById(R.id.imgShareWechat).setOnClickListener(this);
        findViewById(R.id.imgShareWechatMoment).setOnClickListener(this);
        findViewById(R.id.imgShareQQ).setOnClickListener(this);
        adIv.setOnClickListener(this);
        adVideo.setOnClickListener(this);
        timeClockTv.setOnClickListener(this);
        bindVideoEvent();
    }


    /**
     * Plays an episode picked elsewhere. The pick arrives on the bus as a VideoEntity and is
     * handled on the main thread; with the DROP strategy, events that come faster than they can be
     * handled are discarded. The subscription is passed to add.
     */
    private void bindVideoEvent() {
        add(RxBus.getDefault().register(VideoDetailBean.VideoEntity.class, new Consumer<VideoDetailBean.VideoEntity>() {
            @Override
            public void accept(final VideoDetailBean.VideoEntity videoEntity) {
                // videoplayer is null after onDestroy. This guard ignores events that arrive
                // afterwards, and episodes of another video screen (the bus reaches every one).
                if (videoplayer != null && videoChooseAdapter.getDatas().contains(videoEntity)) {
                    // Stops whatever the player holds, episode or ad video, before the new episode
                    // or ad takes its place.
                    videoplayer.release();
                    // Selection is matched by id. Entries with the picked id become selected and
                    // all others are cleared, so the row highlights one episode after
                    // notifyDataSetChanged.
                    for (VideoDetailBean.VideoEntity entity : videoChooseAdapter.getDatas()) {
                        entity.setSelected(false);
                        if (entity.getId().equals(videoEntity.getId())) {
                            entity.setSelected(true);
                        }
                    }
                    videoChooseAdapter.notifyDataSetChanged();
                    ((TextView) findViewById(R.id.titleTv)).setText(videoEntity.getTitle());
                    // A non-null jump target turns the ad on. Without one, the episode is set up
                    // and started at once.
                    if (mDetailBean.getJumpDic() != null) {
                        // Stops a countdown still running from an earlier pick. Its onComplete
                        // would otherwise start that earlier episode over this one.
                        disposableThis.clear();
                        // Running accept again repeats the whole pick: the membership check, the
                        // release, the selection and the ad. After a pause the ad therefore starts
                        // again at full length, not where it stopped.
                        adCountdown = () -> accept(videoEntity);
                        // Type 0 shows the jump target's image in adIv. Any other type plays the
                        // jump target's img_url as a video in the player itself.
                        if (mDetailBean.getAd_type() == 0) {
                            adIv.setVisibility(View.VISIBLE);
                            timeClockTv.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(mDetailBean.getJumpDic().getImg_url(), adIv);
                            // The countdown ticks once per second, with the first tick
                            // immediately. take(n) ends it after n ticks, so the last tick shows
                            // 0s.
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .take(mDetailBean.getAd_duration() - 1)
                                    .map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(Long aLong) throws Exception {
                                            // Converts the tick index into the seconds shown to
                                            // the user. With a server ad_duration of 5, the stored
                                            // value is 7: tick 0 shows 5s, tick 1 shows 4s, and so
                                            // on, for six ticks, down to 0s.
                                            return mDetailBean.getAd_duration() - aLong - 2;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        // Adding the disposable here lets a later pick, onPause or
                                        // onDestroy stop this countdown before it completes.
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            disposableThis.add(d);
                                        }

                                        @Override
                                        public void onNext(Long aLong) {
                                            // Shows the seconds left, followed by the membership
                                            // prompt. Tapping timeClockTv opens the membership
                                            // dialog.
                                            timeClockTv.setText(aLong + "s 开通会员免广告");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On error the countdown simply stops. The ad stays on
                                            // screen and the episode is not started.
                                            disposableThis.clear();
                                        }

                                        @Override
                                        public void onComplete() {
                                            // Clearing first leaves the set empty, which onPause
                                            // reads as no countdown running. The next pause then
                                            // drops adCountdown instead of replaying the ad.
                                            disposableThis.clear();
                                            adIv.setVisibility(View.GONE);
                                            timeClockTv.setText("");
                                            timeClockTv.setVisibility(View.GONE);
                                            // The episode is set up only now, after the image ad,
                                            // so the player never holds it while the ad is
                                            // showing.
                                            videoplayer.setUp(videoEntity.getVideo_path(), 0, "");
                                            ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
                                            videoplayer.startVideo();
                                        }
                                    });
                        } else {
                            // Video ad. The player itself shows the ad, so once the countdown ends
                            // the episode has to be set up in its place.
                            adVideo.setVisibility(View.VISIBLE);
                            timeClockTv.setVisibility(View.VISIBLE);
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .take(mDetailBean.getAd_duration() - 1)
                                    .map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(Long aLong) throws Exception {
                                            return mDetailBean.getAd_duration() - aLong - 2;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            disposableThis.add(d);
                                            // The ad video starts as soon as the countdown is
                                            // subscribed, so the ad and the first tick begin
                                            // together.
                                            videoplayer.setUp(mDetailBean.getJumpDic().getImg_url(), 1, "");
                                            videoplayer.startVideo();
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
                                            // Releasing drops the ad video before the picked
                                            // episode's path is set up.
                                            videoplayer.release();
                                            videoplayer.setUp(videoEntity.getVideo_path(), 0, "");
                                            ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
                                            videoplayer.startVideo();
                                        }
                                    });
                        }
                    } else {
                        // No ad: the picked episode is set up, given the detail's thumbnail and
                        // started right away.
                        videoplayer.setUp(videoEntity.getVideo_path(), 0, "");
                        ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
                        videoplayer.startVideo();
                    }
                }
            }
        }, AndroidSchedulers.mainThread(), BackpressureStrategy.DROP));
    }


    class PositionEvent {
        private int position;

        public PositionEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Builds the related-video query: page 1, page size 4, this video's id as with_id, and list
     * type 2. loadIntristingVideo compares against the same 4 to detect the last page. The three
     * requests each fill their own views.
     */
    @Override
    protected void initData() {
        paramsIntris = new HashMap<>();
        paramsIntris.put("pageindex", currentPageIntris);
        paramsIntris.put("pagesize", 4);
        paramsIntris.put("with_id", getIntent().getStringExtra("KEY_ID"));
        paramsIntris.put("list_type", 2);
        initGuangGao();
        loadVideoDetail();
        loadIntristingVideo();
    }


    /**
     * Replaces the grid with one page instead of appending to it, so each change click swaps the
     * whole set of related videos.
     */
    private void loadIntristingVideo() {
        RequestJavaBean request = new RequestJavaBean<BaseResult<ArrayList<VideoBean>>>(UrlConstants.GET_VIDEO_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<VideoBean>>>() {
        }.getType());
        request.addEncryptMap(paramsIntris);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<VideoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<VideoBean>>> response) {
                BaseResult<ArrayList<VideoBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<VideoBean> rows = baseResult.getDs();
                    // A short page counts as the last one, and the counter goes back to 1. Because
                    // the change click raises the counter before it requests, a final page of 3
                    // rows is followed by a request for page 2.
                    if (rows != null && rows.size() < 4) {
                        currentPageIntris = 1;
                    }
                    mVideoIntrisAdapter.clear();
                    mVideoIntrisAdapter.addData(rows);
                }
                // Runs on every success, including a non-1 status, so the refresh icon always
                // stops spinning.
                refreshAnmation.cancel();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<VideoBean>>> response) {
                refreshAnmation.cancel();
            }
        }, true, false);
    }


    /**
     * Fetches banner ads for a fixed place id. The banner is filled and started only when the list
     * is non-empty, and a failed request leaves it blank.
     */
    private void initGuangGao() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", "56");
        RequestJavaBean request = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    //广告
                    ArrayList<HomeBanner> datas = baseResult.getDs();
                    if (datas != null && datas.size() > 0) {
                        banner.setPages(datas, new DefaultBannerHolderCreateor());
                        banner.start();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Loads the detail for the id passed in KEY_ID. The header, the lists, the episode chooser and
     * the ad gate all wait for this request, and nothing retries it when it fails.
     */
    private void loadVideoDetail() {
        RequestJavaBean request = new RequestJavaBean<BaseResult<VideoDetailBean>>(UrlConstants.GET_VIDEO_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<VideoDetailBean>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<VideoDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<VideoDetailBean>> response) {
                BaseResult<VideoDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    mDetailBean = baseResult.getObj();
                    // Each countdown takes ad_duration - 1 ticks and shows ad_duration - index -
                    // 2. The +2 applied here, once on arrival, makes the first tick show the
                    // server value.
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
     * Requires mDetailBean to be set. It fills the header, the episode chooser and both
     * recommendation lists, and installs the listener that puts the ad in front of playback.
     */
    private void bindView() {
        // The player is prepared with the first episode and its thumbnail but is not started here.
        if (mDetailBean.getVideo_list() != null && mDetailBean.getVideo_list().size() > 0) {
            videoplayer.setUp(mDetailBean.getVideo_list().get(0).getVideo_path(), 1, "");
            ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
        }

        ((TextView) findViewById(R.id.titleTv)).setText(mDetailBean.getTitle());
        ((TextView) findViewById(R.id.clickTv)).setText(mDetailBean.getClick() + "");
        ((TextView) findViewById(R.id.collectTv)).setText(mDetailBean.getCollection() + "");

        ArrayList<VideoDetailBean.VideoEntity> videoEntities = mDetailBean.getVideo_list();
        if (videoEntities != null && videoEntities.size() > 0) {
            // Marks the first episode as selected, so the chooser highlights the episode the
            // player was just set up with.
            videoEntities.get(0).setSelected(true);
            videoChooseAdapter.addData(videoEntities);
        }
        // Recommendation lists are filled once from the detail and never reloaded on this screen.
        contactGroupAdapter.addData(mDetailBean.getRecormend_books());
        yanbaoAdapterVip.addData(mDetailBean.getRecormend_yanbao());
        // The player calls this listener. With a jump target, it shows the ad first and starts
        // playback when the countdown completes.
        videoplayer.setBeginPlayListener(new JCVideoPlayer.BeginPlayListener() {
            @Override
            public void beginPlay() {
                if (mDetailBean.getJumpDic() != null) {
                    // Same rule as the RxBus path: an earlier countdown is stopped, so only one
                    // onComplete can start the player.
                    disposableThis.clear();
                    // Here this refers to the listener, so onResume replays this same ad step from
                    // the start.
                    adCountdown = this::beginPlay;
                    if (mDetailBean.getAd_type() == 0) {
                        adIv.setVisibility(View.VISIBLE);
                        timeClockTv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(mDetailBean.getJumpDic().getImg_url(), adIv);
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                .take(mDetailBean.getAd_duration() - 1)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        return mDetailBean.getAd_duration() - aLong - 2;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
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
                                        // Image ad. The player still holds the source it had
                                        // before the ad, so it is started without a new setUp.
                                        videoplayer.startVideo();
                                    }
                                });
                    } else {
                        adVideo.setVisibility(View.VISIBLE);
                        timeClockTv.setVisibility(View.VISIBLE);
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                .take(mDetailBean.getAd_duration() - 1)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        return mDetailBean.getAd_duration() - aLong - 2;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposableThis.add(d);
                                        // The ad video replaces the prepared episode in the
                                        // player, so onComplete has to set an episode up again.
                                        videoplayer.release();
                                        videoplayer.setUp(mDetailBean.getJumpDic().getImg_url(), 1, "");
                                        videoplayer.startVideo();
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
                                        // After a video ad, the first episode of video_list is set
                                        // up again and started. With a null or empty list the
                                        // player stays released and nothing plays.
                                        if (mDetailBean.getVideo_list() != null && mDetailBean.getVideo_list().size() > 0) {
                                            videoplayer.setUp(mDetailBean.getVideo_list().get(0).getVideo_path(), 1, "");
                                            ImageLoader.getInstance().displayImage(mDetailBean.getImg_url(), videoplayer.thumbImageView);
                                            videoplayer.startVideo();
                                        }
                                    }
                                });
                    }
                } else {
                    // No jump target: playback starts right away.
                    videoplayer.startVideo();
                }
            }
        });

    }

    /**
     * Restarts, from its full length, a countdown that onPause interrupted. adCountdown is
     * non-null at this point only when a countdown was still running at the last pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adCountdown != null) {
            adCountdown.run();
        }
        // Favourite state is read again on every resume by a logged-in user, so the icons are
        // refreshed each time the screen comes back.
        if (AppApplication.getInstance().getUserInfo() != null) {
            getShouchangStatus();
        }
    }

    /**
     * Reads whether this video is a favourite. It sends the KEY_ID extra together with the same
     * favourite_type 2 that the add and remove requests send.
     */
    private void getShouchangStatus() {
        RequestJavaBean request = new RequestJavaBean<BaseResult<ShouchangStatuBean>>(UrlConstants.GET_SHOUCHANG_STATUS, RequestMethod.POST, new TypeToken<BaseResult<ShouchangStatuBean>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", getIntent().getStringExtra("KEY_ID"));
        params.put("favourite_type", 2);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ShouchangStatuBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ShouchangStatuBean>> response) {
                BaseResult<ShouchangStatuBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ShouchangStatuBean bean = baseResult.getDs();
                    // A reply that arrives before the detail is dropped, because the flag is kept
                    // in mDetailBean. bindView does not set these icons, so they keep their layout
                    // images until the next resume.
                    if (mDetailBean != null) {
                        mDetailBean.setIs_favourite(bean.getFavourite_status());
                        // A status of 1 means favourited and paints the filled icons. Any other
                        // value paints the outline icons.
                        if (bean.getFavourite_status() == 1) {
                            ((ImageView) findViewById(R.id.rightLeftIvCurrent)).setImageResource(R.drawable.xin_red);
                            ((ImageView) findViewById(R.id.imgShoucang)).setImageResource(R.drawable.icon_collect_pre);
                        } else {
                            ((ImageView) findViewById(R.id.rightLeftIvCurrent)).setImageResource(R.drawable.xin_white);
                            ((ImageView) findViewById(R.id.imgShoucang)).setImageResource(R.drawable.icon_collect);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ShouchangStatuBean>> response) {

            }
        }, true, true);
    }

    /**
     * Every request in this class passes its own listener, so these activity-wide callbacks have
     * nothing to handle.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }


    /**
     * One handler for every view registered in bindEvent, chosen by view id.
     */
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.backIvCurrent:
                finish();
                break;

            case R.id.moreVideo:
                startActivity(new Intent(mContext, VideoListActivity.class));
                break;

            // The VIP button and the countdown text both open the same membership purchase dialog.
            case R.id.btnVipTv:
            case R.id.timeClockTv:
                new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                    @Override
                    public void payResult(int code, String errorMsg) {
                        // After the callback, the VIP button stays hidden and the divider visible
                        // for the rest of this screen, and the success dialog is shown.
                        findViewById(R.id.btnVipTv).setVisibility(View.GONE);
                        findViewById(R.id.divider).setVisibility(View.VISIBLE);
                        Dialog dialog = createSuccessDialog();
                        dialog.show();
                    }
                }).request(11).show();
                break;

            // The top-bar share opens the common share list, with this screen's channel label and
            // the KEY_ID extra as category.
            case R.id.rightIvCurrent:
                HashMap<String, Object> shareParams = new HashMap<>();
                shareParams.put("channel", "视频详情");
                shareParams.put("category", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(mContext).shareListCommon(shareParams);
                break;

            case R.id.rightLeftIvCurrent:
            case R.id.imgShoucang:
                // Needs a login and a loaded detail. is_favourite decides which request is sent.
                // The flag changes only when the server confirms, so a second tap before the reply
                // sends the same request again.
                if (LoginUtils.checkLogin(mContext) && mDetailBean != null) {
                    if (mDetailBean.getIs_favourite() == 1) {
                        removeFocuse();
                    } else {
                        addFocuse();
                    }
                }
                break;
            // The three share buttons send the same channel and id and differ only in the platform
            // constant passed to getShareUrl.
            case R.id.imgShareWechat:
                HashMap<String, Object> shareParams3 = new HashMap<>();
                shareParams3.put("channel", "视频详情");
                shareParams3.put("category", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(mContext).getShareUrl(ShareUtils.PATFORM_WEIXING, UrlConstants.SHARE_LIST_LINK, shareParams3);
                break;

            case R.id.imgShareWechatMoment:
                HashMap<String, Object> shareParams4 = new HashMap<>();
                shareParams4.put("channel", "视频详情");
                shareParams4.put("category", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(mContext).getShareUrl(ShareUtils.PATFORM_WEIXINGFRENT, UrlConstants.SHARE_LIST_LINK, shareParams4);
                break;

            case R.id.imgShareQQ:
                HashMap<String, Object> shareParams5 = new HashMap<>();
                shareParams5.put("channel", "视频详情");
                shareParams5.put("category", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(mContext).getShareUrl(ShareUtils.PATFORM_QQ, UrlConstants.SHARE_LIST_LINK, shareParams5);
                break;

            // Moves to the next page of related videos. The refresh icon spins until the reply
            // arrives, and the grid is replaced when it does.
            case R.id.changeRl:
                findViewById(R.id.refreshIv).startAnimation(refreshAnmation);
                currentPageIntris++;
                paramsIntris.put("pageindex", currentPageIntris);
                loadIntristingVideo();
                break;

            // Both ad views open the loaded detail's jump target. Before the detail loads, a tap
            // does nothing.
            case R.id.adIv:
            case R.id.adVideo:
                if (mDetailBean != null) {
                    AppUtils.doPageJump(mContext, mDetailBean.getJumpDic());
                }

                break;


            // The sheet is built once from video_list and its disposable is handed to add. The
            // isDestroyed check keeps the dialog from being shown on a screen that is already
            // destroyed.
            case R.id.jianjieLl:
                if (mDetailBean != null) {
                    if (videoDialog == null) {
                        videoDialog = new ActionSheetVideoDialog(mContext).builder(mDetailBean.getVideo_list());
                        add(videoDialog.getDisposablevideo());
                    }
                    if (!isDestroyed()) {
                        videoDialog.show();
                    }
                }
                break;


            // Contact list of category 0, recommended for this video's id. It needs the loaded
            // detail.
            case R.id.moreTXLTv:
                if (mDetailBean != null) {
                    mContext.startActivity(new Intent(mContext, ContactListActivity.class)
                            .putExtra("category", 0)
                            .putExtra("rec_by_video_id", mDetailBean.getId()));
                }
                break;
            // Research report list recommended for this video's id. It also waits for the loaded
            // detail.
            case R.id.moreYanbao:
                if (mDetailBean != null) {
                    startActivity(new Intent(mContext, YanbaoListActivity.class)
                            .putExtra("rec_by_video_id", mDetailBean.getId()));
                }
                break;
        }
    }


    /**
     * Builds the payment success dialog but does not show it: centred, full width and wrapped to
     * its content height. Touching outside the dialog does not close it.
     */
    private Dialog createSuccessDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = (ImageView) dialogView.findViewById(R.id.closeIv);
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The close icon only dismisses the dialog.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The image closes the dialog and, for a logged-in user, opens the web screen with only a
        // title and no KEY_ID.
        dialogView.findViewById( R.id.img ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent( mContext, CommonWebViewActivity.class );
                    intent.putExtra( "title", "邀请好友送会员" );
                    mContext.startActivity( intent );
                }
            }
        } );
        return dialog;
    }


    /**
     * Adds the loaded video to favourites by its detail id. The caller has already checked that
     * mDetailBean is not null. The flag and both icons change only on a status-1 reply; a failure
     * changes nothing and shows nothing.
     */
    private void addFocuse() {
        RequestJavaBean request = new RequestJavaBean<BaseResult>(UrlConstants.FAVOUR_ADD, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", mDetailBean.getId());
        params.put("favourite_type", 2);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    mDetailBean.setIs_favourite(1);
                    ((ImageView) findViewById(R.id.rightLeftIvCurrent)).setImageResource(R.drawable.xin_red);
                    ((ImageView) findViewById(R.id.imgShoucang)).setImageResource(R.drawable.icon_collect_pre);
                    showToast("收藏成功！");
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Removes the loaded video from favourites, mirroring addFocuse: same parameters, and on a
     * status-1 reply the flag goes to 0 and both icons switch to their outline images.
     */
    private void removeFocuse() {
        RequestJavaBean request = new RequestJavaBean<BaseResult>(UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", mDetailBean.getId());
        params.put("favourite_type", 2);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    mDetailBean.setIs_favourite(0);
                    ((ImageView) findViewById(R.id.rightLeftIvCurrent)).setImageResource(R.drawable.xin_white);
                    ((ImageView) findViewById(R.id.imgShoucang)).setImageResource(R.drawable.icon_collect);
                    showToast("已取消收藏！");
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
