/*
 * Shows either today's registered users or today's active users, depending on the keyType extra: 0
 * gives the registration view and any other value gives the activity view. initView reads the
 * extras, sets the title and count text, and builds three tabs, each holding a FriendFragment that
 * gets a period code plus the same mode. initData then checks login and VIP level, picks the list
 * URL and request parameters, and loads a banner whose ad place depends on the mode, so it relies
 * on mType being set by initView. A VIP purchase dialog appears on entry for users who are not
 * logged in or have no VIP level, and again from the open-VIP row.
 */
package com.solbevel.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.base.DefaultBannerHolderCreateor;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.FriendFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 今日注册
 */

public class RegisterTodayActivity extends BaseActivity {
    private ViewPager viewPager;
    /**
     * Count passed in by the caller through keyCount, defaulting to 0; it is only displayed, never
     * computed here.
     */
    private int count;
    /**
     * Display mode taken from keyType: 0 is registrations, and every other value is treated as
     * activity.
     */
    private int mType;
    private HashMap<String, Object> mParams;
    private String mUrl;
    private TabLayout tabLayout;
    private MZBannerView<HomeBanner> banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_today);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);

        mType = getIntent().getIntExtra("keyType", 0);//0今日注册，1今日活跃
        count = getIntent().getIntExtra("keyCount", 0);

        banner = findViewById(R.id.banner);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter commonViewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // Tabs are in today, week, month order, but the fragments get period codes 0, 2, 1, so the
        // second tab gets code 2 and the third gets code 1.
        if (mType == 0) {
            setTitleText("今日注册");
            ((TextView) findViewById(R.id.totalCountTv)).setText("今日已注册" + count + "人");
            tabLayout.addTab(tabLayout.newTab().setText("今日注册"));
            tabLayout.addTab(tabLayout.newTab().setText("本周注册"));
            tabLayout.addTab(tabLayout.newTab().setText("本月注册"));
            commonViewPagerFragmentAdapter.addFragment(FriendFragment.create(0, mType), "今日注册");
            commonViewPagerFragmentAdapter.addFragment(FriendFragment.create(2, mType), "本周注册");
            commonViewPagerFragmentAdapter.addFragment(FriendFragment.create(1, mType), "本月注册");
        } else {
            setTitleText("今日活跃");
            ((TextView) findViewById(R.id.totalCountTv)).setText("今日活跃" + count + "人");
            tabLayout.addTab(tabLayout.newTab().setText("今日活跃"));
            tabLayout.addTab(tabLayout.newTab().setText("本周活跃"));
            tabLayout.addTab(tabLayout.newTab().setText("本月活跃"));
            commonViewPagerFragmentAdapter.addFragment(FriendFragment.create(0, mType), "今日活跃");
            commonViewPagerFragmentAdapter.addFragment(FriendFragment.create(2, mType), "本周活跃");
            commonViewPagerFragmentAdapter.addFragment(FriendFragment.create(1, mType), "本月活跃");
        }
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter's
        // pages, so tab labels come from the titles given to addFragment.
        viewPager.setAdapter(commonViewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.showMobileTv).setOnClickListener(this);
        findViewById(R.id.searchEt).setOnClickListener(this);
        findViewById(R.id.llKaitongVip).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Defaults to the youcai app type when the flag was never stored.
        boolean isYoucai = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
        YoucaiUserPermissionBean youcaiUserPermissionBean = AppApplication.getInstance().getVipType(isYoucai);

        // Because of short-circuit evaluation, a logged-out user gets the dialog without the VIP
        // level being read; otherwise a level of 0 or below shows it. The rest of the screen still
        // loads behind the dialog either way.
        if (!AppApplication.getInstance().isLogin() || youcaiUserPermissionBean.getYc_vip_level() <= 0) {
            showVipBuyDialog();
        }

        // Request state for loadGroupFriend: the first page, time_type 0, and an endpoint chosen
        // by mode.
        mParams = new HashMap<>();
        mParams.put("pageindex", 1);
        mParams.put("time_type", 0);
        if (mType == 0) {//0今日注册，1今日活跃
            mUrl = UrlConstants.GET_REGISTER_TODAY;
        } else {
            mUrl = UrlConstants.GET_HUOYUE_TODAY;
        }
        initGuangGao();
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.llKaitongVip) {
            showVipBuyDialog();

        } else if (id == R.id.searchEt) {
            startActivity(new Intent(mContext, SearchPepolActivity.class));

        } else if (id == R.id.showMobileTv) {
            startActivity(new Intent(mContext, ContactAddMobileActivity.class));

        }
    }

    /**
     * Posts mParams to mUrl and, on status 1, rewrites the header with the same text initView set,
     * using the count from the intent rather than anything in the response.
     */
    private void loadGroupFriend() {
        RequestJavaBean<BaseResult<ArrayList<GroupMemberBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<GroupMemberBean>>>(mUrl, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<GroupMemberBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                BaseResult<ArrayList<GroupMemberBean>> result = response.get();
                if (result.getStatus() == 1) {
                    result.getTotal();
                    if (mType == 0) {//0今日注册，1今日活跃
                        ((TextView) findViewById(R.id.totalCountTv)).setText("今日已注册" + count + "人");
                    } else {
                        ((TextView) findViewById(R.id.totalCountTv)).setText("今日活跃" + count + "人");
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {

            }
        }, true, false);
    }


    /**
     * The ad place is picked by mode, the same 0-versus-other split used for the title and list
     * URL.
     */
    private void initGuangGao() {
        HashMap<String, Object> param = new HashMap<>();
        if (mType == 0) {//0今日注册，1今日活跃
            param.put("places", "62");
        } else {
            param.put("places", "63");
        }

        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());

        requestJavaBean.addEncryptMap(param);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> arrayList = result.getDs();
                    // A null or empty list leaves the banner without pages, while a single item is
                    // shown statically with no indicator or autoplay. Two or more items rotate
                    // every 4000 ms with a right-aligned indicator.
                    if (arrayList != null && arrayList.size() > 0) {
                        banner.setPages(arrayList, new DefaultBannerHolderCreateor());
                        if (arrayList.size() > 1) {
                            banner.setDelayedTime(4000);
                            banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
                            banner.setIndicatorVisible(true);
                            banner.start();
                        }
                    }
                }
            }

            // Failures are ignored and the banner stays as it was.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    /**
     * Builds a new dialog on each call from its own inflated layout, and touches outside it do not
     * close it. The close image only dismisses it, while the buy image dismisses it and then opens
     * HuiyuanBuyActivity only if LoginUtils.checkLogin returns true.
     */
    private void showVipBuyDialog() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_kaitong_vip_new, null);
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);

        ImageView imgClose = inflate.findViewById(R.id.imgClose);
        ImageView imgKaitongVip = inflate.findViewById(R.id.imgKaitongVip);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        imgKaitongVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, HuiyuanBuyActivity.class));
                }
            }
        });

        // Showing a dialog tied to a destroyed activity's window fails, so the dialog is skipped
        // when this runs after destruction.
        if (!isDestroyed()) {
            dialog.show();
        }
    }
}
