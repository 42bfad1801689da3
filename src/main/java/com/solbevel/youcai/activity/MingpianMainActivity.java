/*
 * Switches between three pages from a bottom bar, with one tab view per page: item_one opens the
 * card wall, item_two the card holder and item_three the user's own card. Each page fragment is
 * created on the first click of its tab and added under that tab's view id as its tag. Later
 * clicks hide every fragment and show the one found by that tag, so a page keeps its state between
 * switches. mSelectedItem records the current tab, and repeated clicks on it are ignored. The
 * pages that extend BaseNewFragment get a back listener that closes this activity.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.base.BaseNewFragment;
import com.solbevel.youcai.fragment.MingpianJiaFragment;
import com.solbevel.youcai.fragment.RelationShipCardFragment;
import com.solbevel.youcai.fragment.RelationShipMineCardFragment;
import com.solbevel.youcai.listener.OnBackListener;

/**
 * 名片：底部切换名片墙、名片夹和我的名片，各页自带返回键
 */
public class MingpianMainActivity extends BaseActivity {
    /**
     * The tab clicked last, kept selected. It is null until the first click, so nothing needs
     * deselecting then.
     */
    private View mSelectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingpian_main);
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.white);
        setTitleBarVisiable(false);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.item_one).setOnClickListener(this);
        findViewById(R.id.item_two).setOnClickListener(this);
        findViewById(R.id.item_three).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first page is opened by simulating a click on item_one. That sends the start through
        // the same path as a user's click, which creates the page and marks the tab as selected.
        findViewById(R.id.item_one).performClick();
    }

    @Override
    protected void onClickEvent(View v) {
        // 再次点击当前页不切换
        if (v == mSelectedItem) {
            return;
        }
        if (mSelectedItem != null) {
            mSelectedItem.setSelected(false);
        }
        v.setSelected(true);
        mSelectedItem = v;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every fragment the manager holds is hidden, so after the commit only the chosen page is
        // visible.
        for (Fragment fragment : fm.getFragments()) {
            ft.hide(fragment);
        }
        // The tag is the tab's view id as text; for example, a tab id of 42 gives the tag "42".
        // The same tab always finds its own fragment again.
        String tag = String.valueOf(v.getId());
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            ft.show(fragment);
        } else {
            switch (v.getId()) {
                case R.id.item_one:
                    fragment = new RelationShipCardFragment();
                    break;
                case R.id.item_two:
                    fragment = new MingpianJiaFragment();
                    break;
                // item_three, and any other view passed here, opens the own-card page.
                default:
                    fragment = new RelationShipMineCardFragment();
                    break;
            }
            if (fragment instanceof BaseNewFragment) {
                ((BaseNewFragment) fragment).setBackListener(new OnBackListener() {
                    @Override
                    public void back() {
                        finish();
                    }
                });
            }
            ft.add(R.id.content_container, fragment, tag);
        }
        ft.commit();
    }
}
