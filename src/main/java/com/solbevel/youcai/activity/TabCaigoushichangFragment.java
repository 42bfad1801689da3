/*
 * Shows a title bar and two GongyingXinxiFragment pages, configured from three integer arguments.
 * keyType picks the title and whether the right button gets text, KEY_ID is passed to both pages,
 * and keyPosition selects the first visible page. The adapter and pager are kept in fields so
 * onRefresh can forward a refresh to whichever page is showing.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.fragment.TabXuqiuManagerFragment;
import cn.valnenia.youcai.wiget.TitleBarView2;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.GongyingXinxiFragment;

public class TabCaigoushichangFragment extends BaseFragment {
    private CommonViewPagerFragmentAdapter adapter;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        setPaddingSmart();
        TitleBarView2 titleBarView = (TitleBarView2) mView.findViewById(R.id.titleBarView);
        int keyType = getInt("keyType");
        // With keyType 0 the bar gets one title plus the right button's text and icon; any other
        // value sets only the other title. The click action below is set in both cases.
        if(keyType==0){
            titleBarView.setTitleText("供需对接室");
            titleBarView.setRightBtnTextAndDrawable("我的管理",R.drawable.c_guanli);
        }else {
            titleBarView.setTitleText("供需发布");
        }
        titleBarView.setAction(new TitleBarView2.Action() {
            @Override
            public void onRightBtnClick(View view) {
                // Opens the generic fragment host with TabXuqiuManagerFragment as the class to
                // show, passed under KEY_CLASS_PATH.
                startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", TabXuqiuManagerFragment.class));
            }
        });
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        int postId = getInt("KEY_ID");
        adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        // Both pages share postId and keyType and differ only in the first argument: 2 for the
        // first tab and 1 for the second.
        adapter.addFragment(GongyingXinxiFragment.create(2,postId,keyType),"供应信息");
        adapter.addFragment(GongyingXinxiFragment.create(1,postId,keyType),"采购信息");
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // keyPosition 0 opens the first tab and 1 the second.
        viewPager.setCurrentItem(getInt("keyPosition"));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // viewPager is null until initView has run, so an earlier refresh does nothing. The cast
        // holds because only GongyingXinxiFragment pages are added.
        if(viewPager!=null){
            ((GongyingXinxiFragment)adapter.getItem(viewPager.getCurrentItem())).onRefresh();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {
        view.getId();
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_caigou_shichang;
    }

}
