/*
 * Shows every course grouped by category. initData requests the category list, and the reply
 * builds one tab and one CailiaoDaxueKechengFragment per category. An extra "全部" category with id
 * 0 is put in front. The tabs and pages exist only after a successful, non-empty reply; a failure
 * or an empty list leaves the pager empty. The right title button opens
 * CailiaoDaxueCourseListActivity.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueHomePageDataBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.CailiaoDaxueKechengFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CailiaoDaxueAllKecheng extends BaseActivity {
    /**
     * Assigned in initView and filled in the network callback, so they must be set before the
     * category reply arrives.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cailiao_daxue_all_kecheng);

    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("全部课程");
        // A tap on this button arrives in onClickEvent with the ll_right_share id.
        setRightButtonDrawable(R.drawable.icon_search_gray,"搜索");
         tabLayout = findViewById(R.id.tabLayout);
         viewPager = findViewById(R.id.viewPager);
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        loadCategory();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.ll_right_share) {
            startActivity(new Intent(mContext, CailiaoDaxueCourseListActivity.class));
        }
    }

    private void loadCategory() {
        RequestJavaBean<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>> requestBean = new RequestJavaBean<>(UrlConstants.GET_CAILIAO_DAXUE_CATEGORY, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        // The category request always sends a type of 1 in its encrypted parameters.
        params.put("type", 1);
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>> response) {
                BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>> bean = response.get();
                if (bean.getStatus() == 1) {
                    ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory> datas = bean.getDs();
                    // A null or empty list adds no tabs at all, not even the "全部" tab.
                    if(datas!=null&&datas.size()>0) {
                        // The synthetic category goes first with id 0. For example, three
                        // categories from the server give four tabs, and the first fragment is
                        // created with id 0.
                        CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory tempCategory = new CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory();
                        tempCategory.setId(0);
                        tempCategory.setTitle("全部");
                        datas.add(0,tempCategory);
                        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
                        for(CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory data:datas){
                            tabLayout.addTab(tabLayout.newTab().setText(data.getTitle()));
                            // Each fragment gets the category id, and the adapter title matches
                            // the tab text, because setupWithViewPager rebuilds the tabs from
                            // these titles.
                            adapter.addFragment(CailiaoDaxueKechengFragment.create(data.getId()), data.getTitle());
                        }
                        viewPager.setAdapter(adapter);
                        // The limit equals the page count, so with four pages every fragment stays
                        // loaded and switching tabs does not recreate them.
                        viewPager.setOffscreenPageLimit(datas.size());
                        tabLayout.setupWithViewPager(viewPager);
                    }
                }
            }

            // Failures are ignored, so the screen stays without tabs and shows no message.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>> response) {

            }
        },true,false);
    }
}
