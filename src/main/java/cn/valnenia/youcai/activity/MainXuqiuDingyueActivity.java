/*
 * Runs the demand subscription screen with two tabs in one container. initEvent builds the util
 * and opens the tab named by keyPosition. When the activity is brought back with a new intent,
 * onNewIntent reuses that same field, so initEvent must have run before it.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.Bundle;
import cn.valnenia.youcai.fragment.TabXuqiuManagerFragment;
import cn.valnenia.youcai.util.TabFragmentUtil;

/**
 * 需求订阅 主页面
 */

public class MainXuqiuDingyueActivity extends BaseActivity {

    private TabFragmentUtil tabFragmentUtil;

    @Override
    protected int setContentResId() {
        return R.layout.activity_main_xuqiu;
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
        tabFragmentUtil = new TabFragmentUtil(this).bindContainer(R.id.content_container)
                .bindTab(R.id.tabThreeBtn, TabXuqiuGuangchangFragment.class)// 需求广场
                .bindTab(R.id.tabFourBtn, TabXuqiuManagerFragment.class, new Bundle().putString("title", "我的管理"));// 我的管理

        int keyPosition = getIntent().getIntExtra("keyPosition", 0);
        tabFragmentUtil.performClickByPosition(keyPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before the reads below; otherwise getIntent would still return the
        // original launch intent and its old keyPosition.
        setIntent(intent);
        //需求广场详情中点击行业 返回  需求订阅模块 并模拟点击第三个底部按钮 同时传入该行业
        int keyPosition = getIntent().getIntExtra("keyPosition", 0);
        // Only for position 2 does bindBundle give tabThreeBtn a fresh bundle, with a fixed title
        // and the industry extra. That extra is null if the intent lacks it. For other positions,
        // the tab keeps whatever was bound before.
        if (keyPosition == 2) {
            tabFragmentUtil.bindBundle(R.id.tabThreeBtn, new Bundle()
                    .putString("title", "材料需求")
                    .putString("KEY_HANGYE", getIntent().getStringExtra("KEY_HANGYE")));
        }
        tabFragmentUtil.performClickByPosition(keyPosition);
    }

    /**
     * 父类处理简单事件点击
     */
    @Override
    protected void onClickEvent(View v) {

    }

}
