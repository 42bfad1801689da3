/*
 * Sets up the R&D assistant screen: four tabs in one container. Two of them reuse
 * CommonWebViewFragment and differ only in the title passed through their bundles.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.Bundle;
import cn.valnenia.youcai.fragment.CommonWebViewFragment;
import cn.valnenia.youcai.fragment.TabYanfaGuanliFragment;
import cn.valnenia.youcai.fragment.TabYanfaHomeFragment;
import cn.valnenia.youcai.util.TabFragmentUtil;

// 研发助手
public class MainYanfazhushouActivity extends BaseActivity {

    @Override
    protected int setContentResId() {
        return R.layout.activity_main_yanfazhushou;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, false, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // No keyPosition is read here, so the launching intent cannot choose the starting tab, and
        // the util lives only inside this method.
        TabFragmentUtil tabFragmentUtil = new TabFragmentUtil(this).bindContainer(R.id.content_container)
                .bindTab(R.id.tabOneBtn, TabYanfaHomeFragment.class, true)// 首页
                .bindTab(R.id.tabTwoBtn, CommonWebViewFragment.class,
                        new Bundle().putString("title", "发布需求").putBoolean("KEY_SHOW_TITLE", true))// 需求
                .bindTab(R.id.tabThreeBtn, CommonWebViewFragment.class,
                        new Bundle().putString("title", "专家入驻").putBoolean("KEY_SHOW_TITLE", true))// 专家入驻
                .bindTab(R.id.tabFourBtn, TabYanfaGuanliFragment.class);// 管理
    }


    /**
     * 父类处理简单事件点击
     */
    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();

    }
}
