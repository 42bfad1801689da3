/*
 * Tabbed statistics page for the user's electronic business card, built from three
 * QiyeVisitCishuFragment tabs labelled visit count, forwarded and number dialled. Every tab gets
 * the intent's keyType, and its own code of 5, 6 or 7. The bottom buttons open
 * MingpianEditActivity to edit the card, or share it through ShareUtils with the logged-in user's
 * id and type 3.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.adapter.QiyeVisitRecordInfoAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.QiyeVisitCishuFragment;
import com.solbevel.youcai.utils.ShareUtils;

import java.util.HashMap;

public class DianziMingpianVisitActivity extends BaseActivity {
    private SmartRefreshLayout smartRefresh;
    private QiyeVisitRecordInfoAdapter mAdapter;
    private HashMap<String, Object> mParams;
    private int mCurrentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianzi_mingpian_visit);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("电子名片访问");
        // Defaults to 0 when the extra is missing, and is shared by all three tabs.
        int keyType = getIntent().getIntExtra("keyType", 0);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // The codes 5, 6 and 7 are passed as they are and are the only thing that tells the three
        // tabs apart.
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 5), "访问次数");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 6), "被转发");
        adapter.addFragment(QiyeVisitCishuFragment.create(keyType, 7), "拨打号码");
        viewPager.setAdapter(adapter);
        // Called after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Both buttons send their clicks to onClickEvent, which handles them by view id.
        findViewById(R.id.editMingpianBtn).setOnClickListener(this);
        findViewById(R.id.shareMingpianBtn).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.editMingpianBtn:
                startActivity(new Intent(mContext, MingpianEditActivity.class));
                break;
            case R.id.shareMingpianBtn:
                // A new map is built on each tap, so nothing from an earlier share carries over.
                HashMap<String, Object> params = new HashMap<>();
                // Reads the user id from the logged-in user's info in AppApplication; type 3 is
                // sent with SHARE_YOUCAI_LIST_LINK.
                params.put("id", AppApplication.getInstance().getUserInfo().getUser_id());
                params.put("type", 3);
                ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, params);
                break;
        }
    }
}
