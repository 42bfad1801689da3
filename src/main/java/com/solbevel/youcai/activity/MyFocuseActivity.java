/*
 * Shows the user's favourites as nine tabbed pages, one fragment per category with a Chinese tab
 * label. The tab/pager base class hands its adapter to addFragments, which fills it. The title is
 * set before the base initView call.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.solbevel.youcai.base.BaseTabViewPagerActivity;
import com.solbevel.youcai.fragment.MyFocuseNewsFragment;
import com.solbevel.youcai.fragment.MyFocuseNewProductFragment;
import com.solbevel.youcai.fragment.MyFocuseIndustryResearchFragment;
import com.solbevel.youcai.fragment.MyFocuseInvestorFragment;
import com.solbevel.youcai.fragment.MyFocuseProfessorFragment;
import com.solbevel.youcai.fragment.MyFocuseTechFanganFragment;
import com.solbevel.youcai.fragment.MyFocuseTechXuqiuFragment;
import com.solbevel.youcai.fragment.MyFocuseRencaiFragment;
import com.solbevel.youcai.fragment.MyFocuseZhaopingFragment;

/**
 * 我的收藏：各类收藏各占一页
 */
public class MyFocuseActivity extends BaseTabViewPagerActivity {

    @Override
    protected void initView() {
        setTitleText("我的收藏");
        super.initView();
    }

    @Override
    protected void addFragments(CommonViewPagerFragmentAdapter adapter) {
        adapter.addFragment(new MyFocuseNewsFragment(), "资讯");
        adapter.addFragment(new MyFocuseNewProductFragment(), "新品");
        adapter.addFragment(new MyFocuseIndustryResearchFragment(), "研报");
        adapter.addFragment(new MyFocuseInvestorFragment(), "投资人");
        adapter.addFragment(new MyFocuseProfessorFragment(), "专家");
        adapter.addFragment(new MyFocuseTechFanganFragment(), "技术方案");
        adapter.addFragment(new MyFocuseTechXuqiuFragment(), "技术需求");
        adapter.addFragment(new MyFocuseRencaiFragment(), "人才");
        adapter.addFragment(new MyFocuseZhaopingFragment(), "招聘");
    }
}
