/*
 * Shows the detail page of one contact group, whose ID comes from the "KEY_ID" intent extra.
 * initData starts three separate requests: the recent-join log that feeds the scrolling marquee,
 * the group detail, and the ads. The detail response is stored in detailBean, and every click
 * handled in onClickEvent depends on it; until it arrives, a tap only shows a retry toast.
 * loadGroupDetail's type argument picks either the first full build of the header and member tab
 * (0) or a light refresh (1). Later reloads come from the broadcast receiver, from activity
 * results and from the VIP purchase callback.
 */
package com.solbevel.youcai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.adapter.CommonViewPagerViewAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupDetailBean;
import com.solbevel.youcai.bean.GroupMemberDetailBean;
import com.solbevel.youcai.bean.GroupRecoderBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.ContactMemberFragment;
import com.solbevel.youcai.fragment.GroupJoinedDongtaiFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ImageLoadOption;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PermissionUtil;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.solbevel.youcai.view.MarqueeView;
import com.solbevel.youcai.view.MarqueeViewNew;
import com.solbevel.youcai.view.RoundedImageView;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/***
 * 通讯录加入详情
 */
public class ContactGroupJionedDetailActivity extends BaseActivity {


    /**
     * Request code for the group manager screen. On RESULT_OK, onActivityResult broadcasts
     * "refresh_data" and closes this page.
     */
    private final int DELETE_GROUP = 100;

    private final int REQUEST_VIDEO_PERMISSION = 111;


    /**
     * Visible while the group's has_share flag is not 1. Both initToolLayout and refreshUi toggle
     * it, so the first build and later reloads set it the same way.
     */
    private TextView protectTv;
    /**
     * Action sheet for publishing. showSheetDialog builds it on first use and reuses it after
     * that. The local variables named dialog in other methods shadow this field and do not touch
     * it.
     */
    private Dialog dialog;
    /**
     * Created and registered in onCreate and unregistered in onDestroy. Those two calls must stay
     * paired.
     */
    private RefreshReciver refreshReciver;
    private GroupJoinedDongtaiFragment groupJoinedDongtaiFragment;
    private ViewPager viewpager;
    private TextView chatMessageCountTv;

    /**
     * Marquee of recent join records. onResume starts its loop and onPause stops it, and
     * getRecoderLast also starts it once data is loaded.
     */
    private MarqueeViewNew<GroupRecoderBean> switcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_jion_detail);
        refreshReciver = new RefreshReciver();
        // Both actions end in loadGroupDetail(1). One is a page-specific update signal and the
        // other is sent after a successful share, so the join or share state shown here is
        // refreshed.
        IntentFilter intentFilter = new IntentFilter("UPDATE_CONTACTGROUPJIONE_DDETAILACTIVITY");
        intentFilter.addAction("KEY_SHARE_SUCCESS");
        registerReceiver(refreshReciver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate. Without it, Android reports a
        // leaked receiver when the activity is destroyed.
        unregisterReceiver(refreshReciver);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        // Right-side toolbar buttons: share and help. The manager button is added later by
        // loadGroupDetail, and only when the user has joined.
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");
        setRightButtonLeftDrawable(R.drawable.icon_question_black, "帮助");
        protectTv = (TextView) findViewById(R.id.protectTv);
        chatMessageCountTv = findViewById(R.id.chatMessageCountTv);
        switcher = (MarqueeViewNew<GroupRecoderBean>) findViewById(R.id.switcher);
        // The marquee scrolls rows upward using item_group_recoder as the row layout. For each
        // record, the listener below fills that row's text and click target.
        switcher.setAnimalOritation(MarqueeView.BOTTOM_TO_TOP);
        switcher.addView(R.layout.item_group_recoder);
        switcher.setUpDateViewListener(new MarqueeViewNew.UpDateViewListener<GroupRecoderBean>() {
            @Override
            public void upDataView(View view, final GroupRecoderBean bean) {
                TextView joinTipTv = view.findViewById(R.id.joinTipTv);
                // The row text is company, position and name joined by single spaces. For example,
                // company "A", position "Manager" and name "B" give "A Manager B".
                joinTipTv.setText(bean.getCompany() + " " + bean.getZhiwei() + " " + bean.getName());
                joinTipTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the member's detail with their user_id, from-type 0 and this
                        // group's ID. Because it reads only the record and the intent, it works
                        // before detailBean has loaded.
                        startActivity(new Intent(mContext, GroupMemberDetailActivity.class).putExtra("KEY_ID", bean.getUser_id()).putExtra("KEY_FROM_TYPE", 0).putExtra("keygroupid", getIntent().getStringExtra("KEY_ID")));
                    }
                });
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Each ID registered here has a matching case in onClickEvent. All of those cases are
        // reached only once detailBean is non-null.
        findViewById(R.id.rl_chat).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_publish).setOnClickListener(this);
        findViewById(R.id.rl_create).setOnClickListener(this);
        findViewById(R.id.joinTv).setOnClickListener(this);
        findViewById(R.id.rl_join).setOnClickListener(this);

        findViewById(R.id.leftIv).setOnClickListener(this);
        findViewById(R.id.rightIv).setOnClickListener(this);
        findViewById(R.id.dataLl).setOnClickListener(this);
        findViewById(R.id.jiesuoTv).setOnClickListener(this);

        //通道推荐分类
        findViewById(R.id.recommendXiaozhuTv).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four recommendation shortcuts forward this group's ID as "rec_by_group_id".
                // Unlike the views above, they read only the intent, so they respond even before
                // the detail loads.
                mContext.startActivity(new Intent(mContext, TopicGroupListActivity.class).putExtra("rec_by_group_id", getIntent().getStringExtra("KEY_ID")));
            }
        });
        findViewById(R.id.recommendMingluTv).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact list opens with keyType 0 and category 1, filtered by the
                // recommending group.
                startActivity(new Intent(mContext, ContactListActivity.class).putExtra("keyType", 0).putExtra("category", 1).putExtra("rec_by_group_id", getIntent().getStringExtra("KEY_ID")));
            }
        });
        findViewById(R.id.recommendMeeting).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MeetingListActivity.class).putExtra("rec_by_group_id", getIntent().getStringExtra("KEY_ID")));
            }
        });
        findViewById(R.id.recommendYanbao).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, YanbaoListActivity.class).putExtra("rec_by_group_id", getIntent().getStringExtra("KEY_ID")));
            }
        });

    }


    @Override
    protected void initData() {
        // The three requests run independently and may finish in any order. Only
        // loadGroupDetail(0) builds the header and member tab, and the ad dialog and marquee do
        // not wait for it.
        getRecoderLast();
        loadGroupDetail(0);
        initAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loop is restarted on every resume and stopped on every pause, so the marquee does
        // not animate while the page is hidden. The null check protects the loop calls if switcher
        // has not been assigned yet.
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

    /***
     * 滚动条消息
     */
    private void getRecoderLast() {
        // Posts the group ID to the join-log endpoint. When the status is 1 and the list is
        // non-empty, it loads the records into the marquee with a 4000 ms interval and starts
        // looping.
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.GET_GROUP_JOIN_LOG, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<GroupRecoderBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", getIntent().getStringExtra("KEY_ID"));
        requestBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<ArrayList<GroupRecoderBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<GroupRecoderBean>>> response) {
                BaseResult<ArrayList<GroupRecoderBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<GroupRecoderBean> dataList = baseResult.getDs();
                    // A null or empty list leaves the marquee with no data and not looping.
                    if (dataList != null && dataList.size() > 0) {
                        switcher.upDataListAndView(dataList, 4000);
                        switcher.startLooping();
                    }
                }
            }

            // A failure is ignored, so the marquee area simply stays empty.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<GroupRecoderBean>>> response) {

            }
        }, true, false);
    }

    /***
     * 广告，位置87的以弹窗展示
     */
    private void initAd() {

        // Requests ad places 87 and 52 in one call. Only entries whose place is 87 are used here,
        // and they feed both the pop-up and the top banner after it is dismissed.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("places", "87,52");
        map.put("group_id", getIntent().getStringExtra("KEY_ID"));

        final RequestJavaBean baseBean = new RequestJavaBean(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        baseBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, baseBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> loadResult) {
                BaseResult<ArrayList<HomeBanner>> baseResult = loadResult.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = baseResult.getDs();
                    ArrayList<HomeBanner> banners87 = new ArrayList<>();
                    // Keeps place-87 entries in their original order. For example, places [87, 52,
                    // 87] give a two-item list, and the pop-up then has two pages and two dots.
                    for (HomeBanner bean : ds) {
                        if (bean.getPlace() == 87) {
                            banners87.add(bean);
                        }
                    }
                    // With no place-87 ad, no dialog opens, so the top banner is never set up
                    // either.
                    if (banners87.size() > 0) {
                        showHomeDialog(banners87);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /***
     * 弹窗
     * @param list
     */
    private void showHomeDialog(final ArrayList<HomeBanner> list) {
        // A null or empty list means there is nothing to page through, so neither the dialog nor
        // the banner is created.
        if (list == null || list.size() <= 0) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_group, null);
        // A local dialog that is separate from the sheet field. Each call to initAd can create a
        // new one, for example after share taps.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setContentView(view);
        // Outside taps do not close it. Dismissing it, through the close icon or back, is what
        // triggers the banner setup below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // After dismissal, the same ad list goes into the page's top banner with a 375:65
                // aspect ratio and a 5000 ms auto-scroll period. After 400 ms, the banner is made
                // visible and shaken to draw attention.
                final AutoViewPager bannerTop = findViewById(R.id.bannerTop);
                bannerTop.setRate(375, 65);
                bannerTop.init(new AutoBannerAdapter(mContext, list, true, getIntent().getStringExtra("KEY_ID")), 5000L);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bannerTop.setVisibility(View.VISIBLE);
                        // Horizontal shake from +10 to -10 px. Each pass lasts 16 ms, with 30
                        // repeats in reverse mode, so 31 passes take about 496 ms in total.
                        TranslateAnimation animation = new TranslateAnimation(10, -10, 0, 0);
                        animation.setInterpolator(new OvershootInterpolator());
                        animation.setDuration(16);
                        animation.setRepeatCount(30);
                        animation.setRepeatMode(Animation.REVERSE);
                        bannerTop.startAnimation(animation);
                    }
                }, 400);
            }
        });
        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        final LinearLayout ll_indicator = view.findViewById(R.id.ll_indicator);
        final TextView goToTv = view.findViewById(R.id.goToTv);
        final TextView nextToTv = view.findViewById(R.id.nextToTv);
        final ImageView closeIv = view.findViewById(R.id.btn_close);

        // Each banner gets one page (a rounded image) and one indicator dot, added in the same
        // loop. Because of that, dot index i always matches page index i.
        CommonViewPagerViewAdapter viewPagerViewAdapter = new CommonViewPagerViewAdapter();
        final float radius = ScreenUtils.dpToPx(mContext, 10);
        int pointHw = ScreenUtils.dpToPxInt(mContext, 6);
        int margin = ScreenUtils.dpToPxInt(mContext, 8);
        for (final HomeBanner banner : list) {
            RoundedImageView riv = new RoundedImageView(mContext);
            // Only the top two corners are rounded, by 10 dp, so the image sits flush against the
            // buttons below it.
            riv.setCornerRadius(radius, radius, 0, 0);
            viewPagerViewAdapter.addView(riv);
            ImageLoader.getInstance().displayImage(banner.getImg_url(), riv);
            // Tapping the image sends the ad report before the page jump, the same order used by
            // the go button.
            riv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportAction(banner);
                    AppUtils.doPageJump(mContext, banner);
                }
            });
            View point = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointHw, pointHw);
            params.leftMargin = margin;
            point.setLayoutParams(params);
            // The selector drawable shows the enabled state as the active dot. All dots start
            // disabled.
            point.setBackgroundResource(R.drawable.bg_oval_green_selector);
            point.setEnabled(false);
            ll_indicator.addView(point);
        }
        if (ll_indicator.getChildCount() > 0) {
            // Enables the first dot to match the pager's initial page 0.
            ll_indicator.getChildAt(0).setEnabled(true);
        }
        if (list != null && list.size() == 1) {
            // With a single ad, the "next" button and the dots serve no purpose, so they are
            // hidden.
            nextToTv.setVisibility(View.GONE);
            ll_indicator.setVisibility(View.GONE);
        }
        viewPager.setAdapter(viewPagerViewAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every dot, then enables the one at the selected position. This relies on
                // dots and pages sharing indices.
                for (int index = 0; index < ll_indicator.getChildCount(); index++) {
                    ll_indicator.getChildAt(index).setEnabled(false);
                }
                ll_indicator.getChildAt(position).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        goToTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                reportAction(list.get(viewPager.getCurrentItem()));
                // Reports and jumps for the ad on the current page. The pager position doubles as
                // the list index because pages were added in list order.
                AppUtils.doPageJump(mContext, list.get(viewPager.getCurrentItem()));
            }
        });
        nextToTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances one page, and from the last page wraps back to the first. For example,
                // with 3 ads: 0 → 1 → 2 → 0.
                if (viewPager.getCurrentItem() != viewPagerViewAdapter.getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The ad response can arrive after the activity has finished. Showing a dialog on a
        // destroyed activity would throw a window token error, so it is skipped then.
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /***
     * 数据上报
     * @param bean
     */
    private void reportAction(HomeBanner bean) {


        // Sends a statistics request with the group ID and the ad ID. Both callbacks are empty, so
        // neither the result nor a failure changes the page.
        RequestJavaBean baseBean = new RequestJavaBean(UrlConstants.TONGJITONGXULU, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("group_id", getIntent().getStringExtra("KEY_ID"));
        map.put("ad_id", bean.getId());
        baseBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, baseBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> loadResult) {
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {
        // Every case below may read detailBean. Until the first detail response succeeds, any
        // click in this method just shows the retry toast.
        if (detailBean != null) {
            switch (v.getId()) {
                case R.id.rl_chat:
                    Intent intent = new Intent(this, GroupChatActivity.class);
                    intent.putExtra("KEY_ID", detailBean.getChatroom());
                    intent.putExtra("title", detailBean.getTitle());
                    intent.putExtra("KEY_AVATAR", detailBean.getImg_url());
                    intent.putExtra("keygroupid", detailBean.getId());
                    startActivity(intent);
                    break;
                case R.id.rl_share:
                    // When the group has the QR flag set to 1, the share button opens a web page.
                    // Otherwise it re-requests ads, which can show the place-87 pop-up again, and
                    // opens the common share list with this group as the category.
                    if (detailBean.getHas_weixin_qr() == 1) {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "通讯录微信群").putExtra("KEY_ID", detailBean.getId()));

                    } else {
                        initAd();
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("channel", "通讯录");
                        map.put("category", detailBean.getId());
                        ShareUtils.getInstance(ContactGroupJionedDetailActivity.this).shareListCommon(map);
                    }
                    break;
                // The ll_right_share and rl_join IDs share the same branch: re-request ads, then
                // open the share list.
                case R.id.ll_right_share:
                case R.id.rl_join:
                    initAd();
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("channel", "通讯录");
                    map.put("category", detailBean.getId());
                    ShareUtils.getInstance(ContactGroupJionedDetailActivity.this).shareListCommon(map);
                    break;
                case R.id.rl_publish:
                    showSheetDialog();
                    break;
                case R.id.rl_create:
                    startActivity(new Intent(this, ContactCreateActivity.class).putExtra("keyType", 2));
                    break;
                case R.id.nav_right_button_left:
                    // Opens the introduction web page for this group's ID.
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "通讯录介绍").putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                    break;
                case R.id.nav_right_button_left2:
                    // Opens the manager screen. A RESULT_OK from it under DELETE_GROUP broadcasts
                    // "refresh_data" and finishes this page.
                    startActivityForResult(new Intent(this, ContactGroupManagerNewActivity.class).putExtra("keygroupid", detailBean.getId()), DELETE_GROUP);
                    break;
                // Joining requires login. If sharing is required first, it shows a toast and opens
                // the share list, and the share-success broadcast later reloads the detail.
                // Otherwise it goes either to the VIP dialog or to the join form.
                case R.id.joinTv:
                    if (LoginUtils.checkLogin(mContext)) {
                        if (detailBean == null) {
                            return;
                        }
                        if (detailBean.getNeed_share_to_join() == 1) {
                            showToast("必须分享后才能加入通讯录！");
                            HashMap<String, Object> requestMap = new HashMap<String, Object>();
                            requestMap.put("channel", "通讯录");
                            requestMap.put("category", detailBean.getId());
                            ShareUtils.getInstance(mContext).shareListCommon(requestMap);
                        } else {
                            //体验VIP
                            if (detailBean.getPop_vip() == 1) {
                                // The purchase dialog is built with argument 15. A status of 0 in
                                // its callback reloads user info without the success dialog, which
                                // in turn reloads the group detail with type 1.
                                new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                                    @Override
                                    public void payResult(int status, String msg) {
                                        if (status == 0) {
                                            loadUserInfo(false);
                                        }
                                    }
                                }).request(15).show();
                            } else {
                                // On RESULT_OK, request code 300 makes onActivityResult reload the
                                // detail with type 1, so the join layout switches without
                                // rebuilding the member tab.
                                startActivityForResult(new Intent(this, ContactGroupOptionFillActivity.class).putExtra("KEY_ID", detailBean.getId()), 300);
                            }
                        }
                    }

                    break;
                case R.id.dataLl:
                    if (detailBean != null) {
                        startActivity(new Intent(mContext, GroupMemberListDataActivity.class).putExtra("KEY_ID", detailBean.getId()));
                    }
                    break;
                case R.id.rightIv:
                case R.id.jiesuoTv:
                    // Both IDs open the same invite web page for this group.
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "通讯录邀请有礼").putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                    break;
                case R.id.leftIv:
                    startActivity(new Intent(mContext, MingpianMainActivity.class));
                    break;
                default:
                    break;
            }
        } else {
            showToast("请稍后重试！");
        }
    }

    /**
     * Reads the current user's ID and token from the application object, so it expects a logged-in
     * user with both present. On status 1 it saves the fresh user info, posts a
     * LoginStatusEvent(1) and reloads the group detail with type 1. It shows the success dialog
     * only when tipSuccess is true.
     */
    protected void loadUserInfo(final boolean tipSuccess) {
        HashMap<String, Object> selectRequestMap = new HashMap<>();
        selectRequestMap.put("action", "get_user_info");
        selectRequestMap.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        selectRequestMap.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean selectRequestBean = new RequestJavaBean(UrlConstants.USER_API_URL, RequestMethod.POST,
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        selectRequestBean.addEncryptMap(selectRequestMap);
        HttpServer.getInstance().addRequest(mContext, 0, selectRequestBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> result) {
                BaseResult<UserInfo> baseResult = result.get();
                if (baseResult.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(baseResult.getDs());
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    loadGroupDetail(1);
                    if (tipSuccess) {
                        createSuccessDialog().show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }

    /**
     * Builds a full-width, centred dialog but does not show it; the caller does. Tapping the image
     * closes it and, for a logged-in user, opens the invite-friends page.
     */
    private Dialog createSuccessDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();

        // The width must be set on the window attributes after setContentView; otherwise the
        // dialog takes its style's default width.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
//设置显示位置
        window.setAttributes(wl);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the login check, so a user who is not logged in still
                // loses the dialog.
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("title", "邀请好友送会员");
                    mContext.startActivity(intent);
                }
            }
        });
        return dialog;
    }

    private void showSheetDialog() {
        if (dialog == null) {
            // Created only on the first call, with three options: article, photo and video. Later
            // calls reuse the same dialog and listeners, which read detailBean at click time.
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_weibo_publish, null);
            // 获取自定义Dialog布局中的控件
            view.findViewById(R.id.rl_acticle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Request code 1000 is shared by all three publish paths. On RESULT_OK,
                    // onActivityResult broadcasts "refresh_detail".
                    startActivityForResult(new Intent(ContactGroupJionedDetailActivity.this, WeiboEditActivity.class).putExtra("KEY_ID", detailBean.getId()), 1000);
                }
            });
            view.findViewById(R.id.rl_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the explanation dialog in startChoosePic
                    // appears.
                    dialog.dismiss();
                    //权限
                    startChoosePic();
                }
            });
            view.findViewById(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Requests storage, camera and audio permissions together. The sheet is
                    // dismissed and recording starts only after all are granted; a refusal leaves
                    // the sheet open.
                    PermissionUtil.with(mContext).rationale("需要权限才能正常使用该功能").permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO").start(new OnPermissionResult() {
                        @Override
                        public void succeed() {
                            dialog.dismiss();
                            startActivityForResult(new Intent(ContactGroupJionedDetailActivity.this, VideoRecordActivity.class).putExtra("KEY_ID", detailBean.getId()), 1000);
                        }
                    });
                }
            });
            dialog.setContentView(view);
            // A minimum width equal to the display width, plus bottom-left gravity with zero
            // offsets, pins the sheet full-width to the bottom edge.
            view.setMinimumWidth(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());

            Window window = dialog.getWindow();
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = 0;
            //设置显示位置
            window.setAttributes(wl);
        }
        dialog.show();
    }

    private void startChoosePic() {
        // An explanation dialog comes first, and only its positive button opens the album.
        // Dismissing it another way opens nothing.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setMessage("需要相册、相机和存储权限用以选择和拍摄图片做头像。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The album allows up to 9 images, has 2 columns and includes the camera entry.
                // The chosen files go to the editor as "keyImgList" under the shared publish
                // request code 1000.
                ImageMultipleWrapper albumWrapper = Album.image(mContext).multipleChoice().camera(true).selectCount(9).columnCount(2);
                albumWrapper.onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        Intent intent = new Intent(mContext, WeiboEditActivity.class);
                        intent.putExtra("KEY_ID", detailBean.getId());
                        intent.putExtra("title", "图片");
                        intent.putExtra("keyImgList", result);
                        startActivityForResult(intent, 1000);
                    }
                }).start();
            }
        }).create();
        alertDialog.show();
    }

    @Override
    public void onSucceed(int what, Response response) {
        // Other request ids routed to this activity are ignored.
        if (what == GET_CONTACT_INFO) {
            // Handles the member lookup started by getContactInfo. The "member" field arrives as a
            // JSON string and is parsed with Gson into the settings screen's bean. A JSONException
            // only prints a stack trace and opens nothing.
            BaseResult baseResult = (BaseResult) response.get();
            if (baseResult.getStatus() == 1) {
                try {
                    Gson gson = new Gson();
                    GroupMemberDetailBean bean = gson.fromJson(baseResult.getJsonObject().getString("member"), GroupMemberDetailBean.class);
                    startActivity(new Intent(this, GroupPersionalSettingActivity.class).putExtra("KEY_ID", detailBean.getId()).putExtra("keyBean", bean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
    }

    /**
     * Null until the first successful detail response, then replaced on every reload. A reload
     * with a null payload sets it back to null, which re-enables the retry toast.
     */
    private ContactGroupDetailBean detailBean;

    /**
     * type 0 means the first build of the header, member tab and optional coupon dialog. type 1
     * means a refresh of only the protection label and avatar. Any other value updates just the
     * join layout and the share text.
     */
    private void loadGroupDetail(final int type) {
        HashMap<String, Object> requestHashMap = new HashMap<>();
        requestHashMap.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.CONTACT_GROUP_DETAIL, RequestMethod.POST,
                new TypeToken<BaseResult<ContactGroupDetailBean>>() {
                }.getType());
        requestBean.addEncryptMap(requestHashMap);
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ContactGroupDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ContactGroupDetailBean>> result) {
                BaseResult<ContactGroupDetailBean> baseResult = result.get();
                if (baseResult.getStatus() == 1) {
                    detailBean = baseResult.getObj();
                    if (detailBean != null) {
                        // join_status 1 shows the joined layout and the manager button. 2 shows
                        // the pending layout with a status text. 0 or 3 shows the join button. Any
                        // other value leaves joinTv and rl_join as they were.
                        if (detailBean.getJoin_status() == 1) {
                            setRightButtonLeft2Drawable(R.drawable.icon_manager, "管理");
                            findViewById(R.id.joinedLl).setVisibility(View.VISIBLE);
                            findViewById(R.id.joiningLl).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.joinedLl).setVisibility(View.GONE);
                            findViewById(R.id.joiningLl).setVisibility(View.VISIBLE);
                            if (detailBean.getJoin_status() == 2) {
                                findViewById(R.id.joinTv).setVisibility(View.GONE);
                                findViewById(R.id.rl_join).setVisibility(View.VISIBLE);
                                findViewById(R.id.tv_maybe_tip).setVisibility(View.GONE);
                                if (detailBean.getShare_to_audit() == 1) {
                                    ((TextView) findViewById(R.id.tvShenheState)).setText("分享即可审核通过");
                                    // A pending join that can be approved by sharing prompts the
                                    // share dialog on every load, including each type 1 reload.
                                    showShareDialog();
                                } else {
                                    ((TextView) findViewById(R.id.tvShenheState)).setText("审核中");
                                }
                            } else if (detailBean.getJoin_status() == 0 || detailBean.getJoin_status() == 3) {
                                findViewById(R.id.joinTv).setVisibility(View.VISIBLE);
                                findViewById(R.id.rl_join).setVisibility(View.GONE);
                            }
                        }
                        // Reloads use type 1, so the single-fragment pager is built only once.
                        // Reloading with 0 would replace its adapter and re-show the coupon
                        // dialog.
                        if (type == 0) {
                            initToolLayout();
                            initViewPageToolbar();
                            if (detailBean.getPop_share() == 1) {
                                showYanbaoCouponDialog().show();
                            }
                        } else if (type == 1) {
                            refreshUi();
                        }
                        // rl_share is cast to a TextView. Its label switches between the
                        // group-chat invitation and the plain share text depending on the QR flag.
                        if (detailBean.getHas_weixin_qr() == 1) {
                            ((TextView) findViewById(R.id.rl_share)).setText("专属微信交流群，限时免费加入");
                        } else {
                            ((TextView) findViewById(R.id.rl_share)).setText("分享通讯录");
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {

            }
        }, true, true);
    }

    /***
     * 分享弹窗
     */
    private void showShareDialog() {
        // A centred dialog at 80% of the screen width. Share closes it and, if the detail has
        // loaded, opens the share list for this group. A successful share then triggers the
        // receiver's reload.
        final Dialog shareDialog = new Dialog(mContext, R.style.CustomDialog);
        shareDialog.setContentView(R.layout.dialog_share_moments);
        shareDialog.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                if (detailBean != null) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("channel", "通讯录");
                    map.put("category", detailBean.getId());
                    ShareUtils.getInstance(mContext).shareListCommon(map);
                }
            }
        });
        shareDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // For example, a 1080 px wide screen gives 864 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialog.getWindow().setAttributes(layoutParams);
        // Called from a network callback, so the activity may already be finishing. The destroyed
        // check keeps the dialog from attaching to a dead window.
        if (!shareDialog.isShowing() && !isDestroyed()) {
            shareDialog.show();
        }
    }

    /**
     * Built here and shown by loadGroupDetail when the pop_share flag is 1 on the first load. Its
     * share button closes it and opens the invite-friends page.
     */
    private Dialog showYanbaoCouponDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yanbao_coupon, null);
        ImageView closeIv = view.findViewById(R.id.imgClose);
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("title", "邀请好友送会员");
                mContext.startActivity(intent);
            }
        });
        return dialog;
    }

    private void refreshUi() {
        // Once the group has been shared, it hides the protection label and posts an update event
        // keyed by ContactMemberFragment's simple name, so the member list can reload with its new
        // access.
        if (detailBean.getHas_share() == 1) {
            protectTv.setVisibility(View.GONE);
            RxBus.getDefault().post(new UpDataPageEvent(ContactMemberFragment.class.getSimpleName()));
        } else {
            protectTv.setVisibility(View.VISIBLE);
        }
        // Reloads the avatar so a changed group image appears without rebuilding the header.
        ImageLoader.getInstance().displayImage(detailBean.getImg_url(), (RoundedImageView) findViewById(R.id.avatarIv), ImageLoadOption.getGroupDefaultIconOption());
    }

    /**
     * 展示类目tab
     */
    private void initViewPageToolbar() {

        //展示类目tab
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        // Builds a one-tab pager holding the member fragment. The bundle carries the group ID, the
        // whole detail bean, the share flag, the paging values and a join flag.
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to 5 pages on each side alive so tab switches do not recreate fragments; with
        // one tab this has no visible effect.
        viewpager.setOffscreenPageLimit(5);


        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        Bundle memberBundle = new Bundle();
        memberBundle.putString("KEY_ID", getIntent().getStringExtra("KEY_ID"));
        memberBundle.putSerializable("keyBean", detailBean);
        memberBundle.putInt("HAS_SHARE", detailBean.getHas_share());
        memberBundle.putInt("key_page", detailBean.getMax_page());
        memberBundle.putInt("KEY_PAGESIZE", detailBean.getPagesize());
        // The flag is inverted relative to join_status. For example, join_status 1 gives 0, while
        // 0, 2 or 3 give 1.
        memberBundle.putInt("KEY_JOIN_TYPE", detailBean.getJoin_status() == 1 ? 0 : 1);//0时加入成功
        ContactMemberFragment contactMemberFragment = new ContactMemberFragment();
        contactMemberFragment.setArguments(memberBundle);
        adapter.addFragment(contactMemberFragment, "成员");
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);

        // The tab strip's first child is cast to a LinearLayout holding the tab views. Middle
        // dividers with 12 dp vertical padding are drawn between the tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分割线的模式
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.layout_divider_vertical));//设置分割线的样式
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(mContext, 12));
    }

    /**
     * Inflates a custom tab view with the given title, and pre-selects it only when the title
     * matches the member tab's label.
     */
    private View getTabView(String title) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_custom_view, null);
        TextView tabText = v.findViewById(R.id.tabText);
        tabText.setText(title);
        if ("成员".equals(title)) {
            tabText.setSelected(true);
        }
        return v;

    }


    private void initToolLayout() {
        // Fills the header from detailBean. The numeric counts are turned into strings by
        // appending "", for example 5 → "5", because an int passed to setText would be read as a
        // resource ID.
        setTitleText(detailBean.getTitle());

        if (detailBean.getHas_share() == 1) {
            protectTv.setVisibility(View.GONE);
        } else {
            protectTv.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().displayImage(detailBean.getImg_url(), (RoundedImageView) findViewById(R.id.avatarIv), ImageLoadOption.getGroupDefaultIconOption());
        ((TextView) findViewById(R.id.titleTv)).setText(detailBean.getTitle());
        ((TextView) findViewById(R.id.tv_remark)).setText(detailBean.getRemark());
        ((TextView) findViewById(R.id.canSwitchCountTv)).setText(detailBean.getCan_switch_count() + "");
        ((TextView) findViewById(R.id.oneTv)).setText(detailBean.getToday_add_count() + "");
        ((TextView) findViewById(R.id.twoTv)).setText(detailBean.getWeek_add_count() + "");
        ((TextView) findViewById(R.id.threeTv)).setText(detailBean.getMonth_add_count() + "");
        ((TextView) findViewById(R.id.fourTv)).setText(detailBean.getToday_active_count() + "");


        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        // Sets the collapsing toolbar's title to the group title so it shows when the header is
        // collapsed.
        if (detailBean != null) {
            collapsingToolbarLayout.setTitle(detailBean.getTitle());
        }
    }

    /**
     * Requests the current member's record for this group with type 1. The activity itself is the
     * listener, and the GET_CONTACT_INFO code lets onSucceed tell this response apart.
     */
    private void getContactInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", detailBean.getId());
        map.put("type", 1);
        RequestJavaBean baseBean = new RequestJavaBean(UrlConstants.CONTACT_GROUP_MEMBER_DETAIL, RequestMethod.POST, BaseResult.class);
        baseBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(ContactGroupJionedDetailActivity.this, GET_CONTACT_INFO, baseBean, ContactGroupJionedDetailActivity.this, true, true);
    }

    /**
     * Request ID matched in onSucceed. Responses with any other ID are ignored there.
     */
    private final int GET_CONTACT_INFO = 11;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Cancelled results from the manager, publish or join screens
        // change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == DELETE_GROUP) {
                // The broadcast lets other screens refresh after the group is managed or deleted,
                // and this page then finishes.
                sendBroadcast(new Intent("refresh_data"));
                finish();
            } else if (requestCode == 1000) {
                sendBroadcast(new Intent("refresh_detail"));
            } else if (requestCode == 300) {
                loadGroupDetail(1);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An inner class so that onReceive can call loadGroupDetail on this activity. Both registered
     * actions lead to the same type 1 reload.
     */
    class RefreshReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("UPDATE_CONTACTGROUPJIONE_DDETAILACTIVITY".equals(intent.getAction())) {
                loadGroupDetail(1);
            } else {
                if ("KEY_SHARE_SUCCESS".equals(intent.getAction())) {
                    loadGroupDetail(1);
                }
            }
        }
    }
}
