/*
 * Hosts two list fragments in one container, switched by tab. initView hides the slider tabs, sets
 * the title from the "showPage" extra and, 50 ms later, selects tab 1 for "技术需求" or tab 0 for
 * anything else. onTabItemClick records currentType and current, copies the "item" and "value"
 * extras, and then hides every visible fragment before showing or adding the chosen one in the
 * same transaction. currentType picks the share channel and search type, and current is passed to
 * FabuActivity.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.TechnologyDemandFragment;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PopMenuUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.SliderTabView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class TechnologyServiceActivity extends BaseActivity implements SliderTabView.SliderOnItemClick {

    /**
     * The two tab codes stored in currentType; currentType is also sent as the "type" extra to the
     * search screen.
     */
    public static int FANGAN = 160527006;//技术方案
    public static int XUNQIU = 160527007;//技术需求
    private SliderTabView sliderTabView;
    /**
     * Set to 160527013 or 160527014 by onTabItemClick and sent as the "item" extra to
     * FabuActivity; it is 0 before any tab is chosen.
     */
    private int current;//发布类型
    /**
     * Holds FANGAN or XUNQIU after a tab click and 0 before one.
     */
    private int currentType;//入口类型
    /**
     * lingyuItem and lingyuValue are copied from the intent on every tab click and are passed to a
     * fragment only when both are non-empty.
     */
    private String lingyuItem;
    private String lingyuValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_service);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        sliderTabView = setTabTitles(this, "技术方案", "技术需求");
        // The tab bar is hidden, yet tabs are still switched in code through setCurrentItem.
        sliderTabView.setVisibility(View.GONE);
        final String showPage = getIntent().getStringExtra("showPage");
        setTitleText(showPage);

        sliderTabView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any other showPage, including null, selects tab 0.
                if ("技术需求".equals(showPage)) {
                    sliderTabView.setCurrentItem(1);
                } else {
                    sliderTabView.setCurrentItem(0);
                }
            }
        }, 50);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

        switch (view.getId()) {
            case R.id.ll_right_share:
                HashMap<String, Object> paramsMap = new HashMap<>();
                // Only XUNQIU maps to the demand channel; every other value, including 0, shares
                // the solution channel.
                paramsMap.put("channel", currentType == XUNQIU ? "技术需求" : "技术方案");
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, paramsMap);
                break;
        }

    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {
    }

    /**
     * Menu callbacks: search forwards currentType, publish opens FabuActivity only after
     * LoginUtils.checkLogin passes, and share does nothing when currentType is neither code.
     */
    class MyMeunuListen implements PopMenuUtils.MenuSelectListen {

        @Override
        public void search() {
            Intent intent = new Intent(TechnologyServiceActivity.this, TechnologServiceSearchActivity.class);
            intent.putExtra("type", currentType);
            startActivity(intent);
            // Applied right after startActivity so the search screen slides in from the bottom.
            overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
        }

        @Override
        public void publish() {
            if (LoginUtils.checkLogin(TechnologyServiceActivity.this)) {
                Intent intent = new Intent(TechnologyServiceActivity.this, FabuActivity.class);
                intent.putExtra("item", current);
                startActivity(intent);
            }
        }

        @Override
        public void share() {
            if (currentType == FANGAN) {
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("channel", "技术方案");
                ShareUtils.getInstance(TechnologyServiceActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, paramsMap);
            } else if (currentType == XUNQIU) {
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("channel", "技术需求");
                ShareUtils.getInstance(TechnologyServiceActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, paramsMap);
            }

        }
    }

    /**
     * Hiding and then showing in one transaction leaves only the chosen fragment visible.
     */
    private void showTechnologyDemandFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideAllFragment(ft);
        initOrShowTechnologyDemandFragmentByTag(ft);
    }

    private void initOrShowTechnologyDemandFragmentByTag(FragmentTransaction ft) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TechnologyDemandFragment");
        // An existing fragment is reused as is, so arguments set when it was first created are
        // never updated.
        if (fragment != null) {
            ft.show(fragment).commit();
        } else {
            fragment = new TechnologyDemandFragment();
            // Without both values the fragment is added with no arguments at all.
            if (!StringUtil.isEmpty(lingyuItem) && !StringUtil.isEmpty(lingyuValue)) {
                Bundle bundle = new Bundle();
                bundle.putString("item", lingyuItem);
                bundle.putString("value", lingyuValue);
                fragment.setArguments(bundle);
            }
            ft.add(R.id.technology_service_container_frame, fragment, "TechnologyDemandFragment").commit();
        }
    }

    private void showTechnologySolutionFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideAllFragment(ft);
        initOrShowTechnologySolutionFragmentByTag(ft);
    }

    /**
     * When a fragment with the "TechnologySolutionActivity" tag already exists, it is shown and
     * committed in the caller's transaction.
     */
    private void initOrShowTechnologySolutionFragmentByTag(FragmentTransaction ft) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TechnologySolutionActivity");
        if (fragment != null) {
            ft.show(fragment).commit();
        } else {
            Bundle bundle = new Bundle();
            if (!StringUtil.isEmpty(lingyuItem) && !StringUtil.isEmpty(lingyuValue)) {
                bundle.putString("item", lingyuItem);
                bundle.putString("value", lingyuValue);
            }
            bundle.putString("category", getIntent().getStringExtra("category"));
            fragment.setArguments(bundle);
            ft.add(R.id.technology_service_container_frame, fragment, "TechnologySolutionActivity").commit();
        }
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        hideFragmentByTag(transaction, "TechnologySolutionActivity");
        hideFragmentByTag(transaction, "TechnologyDemandFragment");
    }

    /**
     * Hides the tagged fragment only if it exists and is not already hidden.
     */
    private void hideFragmentByTag(FragmentTransaction transaction, String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            if (!fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
    }

    @Override
    public void onTabItemClick(String item) {
        // The extras are re-read on every click, so both fragments see the same values.
        lingyuItem = getIntent().getStringExtra("item");
        lingyuValue = getIntent().getStringExtra("value");
        if ("技术方案".equals(item)) {
            currentType = FANGAN;
            current = 160527013;
            showTechnologySolutionFragment();
        } else if ("技术需求".equals(item)) {
            currentType = XUNQIU;
            current = 160527014;
            showTechnologyDemandFragment();
        }
    }


}
