/*
 * Hosts the procurement assistant screen: three tabs sharing R.id.content_container, plus a click
 * handler that opens the inquiry record screen. Its base class supplies bindEvent, which is left
 * empty here, so the tabs are built in initView and the util is kept in a field.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.GongyinglianWebViewFragment;
import cn.valnenia.youcai.fragment.TabCaigouGuanjiaHomeFragment;
import cn.valnenia.youcai.util.TabFragmentUtil;

// 原材料采购管家
public class MainCaigouguanjiaActivity extends com.solbevel.youcai.base.BaseActivity {

    private TabFragmentUtil tabFragmentUtil;


    /**
     * This class extends com.solbevel.youcai.base.BaseActivity, not the local BaseActivity. Its
     * layout is set here in onCreate rather than returned from setContentResId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_caigou);
    }

    @Override
    protected void initView() {
        setTitleBarVisiable(false);
        // Only the home tab passes the extra true argument to bindTab; the other two use the
        // two-argument form.
        tabFragmentUtil = new TabFragmentUtil(this).bindContainer(R.id.content_container)
                .bindTab(R.id.tabOneBtn, TabCaigouGuanjiaHomeFragment.class, true) // 采购管家首页
                .bindTab(R.id.tabTwoBtn, GongyinglianWebViewFragment.class)//供应链整合服务
                .bindTab(R.id.tabThreeBtn, CaigouGuangjiaFragment.class);// 客服帮手
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * 父类处理简单事件点击
     */
    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        // Only ll_right_share is handled. Clicks from any other view fall through the switch and
        // do nothing. The Intent is built from the base class's mContext.
        switch (id) {
            case R.id.ll_right_share:
                startActivity(new Intent(mContext, XunjiaActivity.class));// 询价记录
                break;
        }
    }
}
