/*
 * Hosts a single fragment in R.id.content of activity_fragment_container. showFragment swaps in
 * whatever fragment it is given, and the empty bindEvent, initData and onClickEvent leave
 * subclasses to override only what they use.
 */
package com.solbevel.youcai.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.R;

/**
 * 只放一个 Fragment 的页面（activity_fragment_container）：子类在 initView 里设标题，用 showFragment 放入内容
 */
public abstract class BaseFragmentContainerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must be set before showFragment runs, because the transaction targets
        // R.id.content inside it.
        setContentView(R.layout.activity_fragment_container);
    }

    protected void showFragment(Fragment fragment) {
        // replace swaps out any fragment already in the container instead of stacking a new one on
        // top. commit is applied asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
