/*
 * Fills a single block that links to the full project list, lets a logged-in user open the publish
 * screen, and holds a tab strip over a pager of three MyProjectFragment pages. Each bind builds a
 * fresh pager adapter on the FragmentManager given to the constructor. It then links the tabs to
 * the pager, so the tab titles come from the page titles added there.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.activity.ProjectActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.fragment.MyProjectFragment;
import com.solbevel.youcai.utils.LoginUtils;

public class ProjectAdapter extends BaseDelegateAdapter<Object> {

    private ViewPager viewPager;
    /**
     * Tab titles in page order. Each title's index becomes its fragment's "meetingId" argument:
     * "0", "1" and "2" in that order, so reordering this array changes which page gets which id.
     */
    private String[] projects = new String[]{"明星项目", "早期项目", "成长期项目"};
    private TabLayout tabLayout;
    private FragmentManager fragmentManager;

    public ProjectAdapter(Context mContext, int mViewType, FragmentManager fragmentManager) {
        super(mContext, mViewType);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_fabu_project;
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {

        holder.setOnClickListener(R.id.tvAll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ProjectActivity.class));
            }
        });

        holder.setOnClickListener(R.id.rlFabuRongziDemand, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless LoginUtils.checkLogin returns true.
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, FabuActivity.class);
                    intent.putExtra("item", 160527010);
                    mContext.startActivity(intent);
                }
            }
        });

        // These fields are overwritten on every bind, so they always refer to the views of the
        // last bound row.
        tabLayout = (TabLayout) holder.itemView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) holder.itemView.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(fragmentManager);
        for (int i = 0; i < projects.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(projects[i]));
            MyProjectFragment fragment = new MyProjectFragment();
            Bundle bundle = new Bundle();
            // The loop index is turned into text, so the third page gets "2".
            bundle.putString("meetingId", "" + i);
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, projects[i]);
        }

        viewPager.setAdapter(adapter);
        // The limit equals the page count, which is three, so every page stays alive and swiping
        // never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(projects.length);
        tabLayout.setupWithViewPager(viewPager);
    }
}
