/*
 * Hosts a bottom tab bar whose buttons swap fragments inside R.id.content_container. It binds two
 * tabs, for the raw material encyclopedia and research report purchases, and the launching intent
 * picks which one opens first.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.YcBaikeFragment;
import cn.valnenia.youcai.util.TabFragmentUtil;

import com.solbevel.youcai.activity.TabYanbaoWodeFragment;

public class MainBigDataActivity extends BaseActivity {


    @Override
    protected int setContentResId() {
        return R.layout.activity_main_bigdata;
    }


    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initEvent() {
        // The util lives only in this local, so no later callback can rebind or switch its tabs.
        // Only tabOneBtn and tabFourBtn are wired.
        TabFragmentUtil tabFragmentUtil = new TabFragmentUtil(this).bindContainer(R.id.content_container)
                .bindTab(R.id.tabOneBtn, YcBaikeFragment.class) // 原材料百科
                .bindTab(R.id.tabFourBtn, TabYanbaoWodeFragment.class);// 研报购买查询
        // If the intent has no keyPosition extra, getIntExtra returns 0.
        int keyPosition = getIntent().getIntExtra("keyPosition", 0);
        tabFragmentUtil.performClickByPosition(keyPosition);
    }

    /**
     * 父类处理简单事件点击
     */
    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();

    }
}
