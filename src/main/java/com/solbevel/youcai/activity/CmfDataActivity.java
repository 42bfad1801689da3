package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.CmfMainFragment;

import com.solbevel.youcai.base.BaseActivity;

/**
 * CMF库 / 材料库. Hosts CmfMainFragment, which draws its own tool bar and closes this screen from
 * its back button.
 */
public class CmfDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initView() {
        // The fragment pads its own bar below the status bar, so the content starts at the top.
        setTitleBarVisiable(false);
        setStatusAndNavBarColor(R.color.transparent);
        CmfMainFragment fragment = new CmfMainFragment();
        fragment.setArguments(getIntent().getExtras());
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
