/*
 * Hosts a tabbed discovery screen with seven pages. initView builds the page fragments, registers
 * them with a CommonViewPagerFragmentAdapter on the child fragment manager, and binds the
 * TabLayout to the ViewPager so the tabs follow the adapter's page titles. bindEvent routes the
 * search and add icons to this fragment's onClick. A search tap opens the full-stack search with a
 * fade transition, and an add tap opens the add-friend category screen after a login check. Both
 * views are looked up in initView, so nothing may touch the pager or tabs before it runs.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.FullStackSearchActivity;

import com.google.android.material.tabs.TabLayout;
import com.solbevel.youcai.activity.ContactAddFriendCategoryActivity;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.LoginUtils;

public class Discover2Fragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = Discover2Fragment.class.getSimpleName();

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Each page fragment is held in a field for the lifetime of this fragment.
     * KehuRecommend2Fragment and MaybeInterestFragment are each instantiated twice, told apart
     * only by the argument given to create.
     */
    private ActiveBangdanFragment activeBangdanFragment;
    private CailiaoQiyeMainFragment cailiaoQiyeFragment;
    private PingpaiZhongduanFragment pingpaiZhongduanFragment;
    private KehuRecommend2Fragment kehuRecommendFragment;
    private KehuRecommend2Fragment qiyeRecommendFragment;
    private RenmaiRecommendFragment1 renmaiRecommendFragment;
    private MaybeInterestFragment maybeKnowFragment;
    private MaybeInterestFragment maybeInterestFragment;
    private ActiveTxlFragment activeTxlFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // passing the container still lets the root's layout params resolve.
        View view = inflater.inflate(R.layout.fragment_discover2, container,false);
        return view;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("活跃用户"));
        tabLayout.addTab(tabLayout.newTab().setText("材料企业"));
        tabLayout.addTab(tabLayout.newTab().setText("品牌终端"));
        tabLayout.addTab(tabLayout.newTab().setText("客户推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("企业推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("新用户"));
        tabLayout.addTab(tabLayout.newTab().setText("活跃通讯录"));
        // The child fragment manager makes the pages owned by this fragment, so they are saved and
        // restored with it rather than with the host activity.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        activeBangdanFragment = new ActiveBangdanFragment();
        cailiaoQiyeFragment  = new CailiaoQiyeMainFragment();
        pingpaiZhongduanFragment  = new PingpaiZhongduanFragment();
        // Both recommendation pages use the same class and differ only by the value passed to
        // create (1 here, 2 below).
        kehuRecommendFragment = KehuRecommend2Fragment.create(1);
        qiyeRecommendFragment = KehuRecommend2Fragment.create(2);
        renmaiRecommendFragment = new RenmaiRecommendFragment1();
        maybeKnowFragment = MaybeInterestFragment.create(2);
        maybeInterestFragment = MaybeInterestFragment.create(1);
        activeTxlFragment = new ActiveTxlFragment();
        // The order of addFragment calls fixes each page's index and title, from 0 for 活跃用户 to 6
        // for 活跃通讯录.
        adapter.addFragment(activeBangdanFragment,"活跃用户");
        adapter.addFragment(cailiaoQiyeFragment,"材料企业");
        adapter.addFragment(pingpaiZhongduanFragment,"品牌终端");
        adapter.addFragment(kehuRecommendFragment,"客户推荐");
        adapter.addFragment(qiyeRecommendFragment,"企业推荐");
        adapter.addFragment(renmaiRecommendFragment,"新用户");
        adapter.addFragment(activeTxlFragment,"活跃通讯录");
        viewPager.setAdapter(adapter);
        // Seven pages are added, so a limit of 6 keeps every other page retained from any
        // position. For example, on page 0, pages 1 to 6 are all within range, so switching tabs
        // never recreates a page.
        viewPager.setOffscreenPageLimit(6);
        // setupWithViewPager clears the tab strip, rebuilds it from the adapter's page titles and
        // keeps tab selection and swiping in sync in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    public int getUnreadMsgCountTotal() {
        int unreadMsgCount = 0;
        return unreadMsgCount;
    }

    @Override
    protected void bindEvent(View view) {
        // Both icons share this fragment as listener; onClick tells them apart by view id.
        view.findViewById(R.id.searchIv).setOnClickListener(this);
        view.findViewById(R.id.addIv).setOnClickListener(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addIv:
                // Only the add action is gated by login; search opens without it.
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, ContactAddFriendCategoryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.searchIv:
                Intent intent = new Intent(mContext, FullStackSearchActivity.class);
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
        }
    }




    private void showVipBuyDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_kaitong_vip_new, null);
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        ImageView imgClose = contentView.findViewById(R.id.imgClose);
        ImageView imgKaitongVip = contentView.findViewById(R.id.imgKaitongVip);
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
                    HomeBanner data = new HomeBanner(35, 1);
                    AppUtils.doPageJump(mContext, data);
                }
            }
        });
        dialog.show();
    }
}
