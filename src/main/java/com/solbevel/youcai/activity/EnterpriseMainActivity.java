/*
 * Hosts the enterprise edition's four bottom tabs, each backed by one fragment placed in the
 * content container and found again by its class's simple name as tag. A tap on an item goes
 * through OnBottomItemClick, which ignores re-taps on the selected item and otherwise calls
 * changeFragmentState. That method opens one transaction, queues hides for every tab fragment,
 * then shows or creates the chosen one and commits. initPage picks the starting tab from the
 * keyPosition extra, both at start-up and in onNewIntent. The isHomePage and isFromOther flags
 * decide whether back, from the key or from a fragment's BackListen, returns to the home tab or
 * closes the activity.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.base.BaseNewFragment;
import com.solbevel.youcai.fragment.EnterpriseHomeFragment;
import com.solbevel.youcai.fragment.EnterpriseMineFragment;
import com.solbevel.youcai.fragment.EnterpriseMingluFragment;
import com.solbevel.youcai.fragment.RelationShipShangjiFragment;
import com.solbevel.youcai.listener.OnBackListener;
import com.solbevel.youcai.listener.OnUpdateListener;

/**
 * 企业版首页
 */
public class EnterpriseMainActivity extends BaseActivity {
private View item_one;
private View item_two;
private View item_three;
private View item_four;
private FragmentTransaction mFt;
private EnterpriseHomeFragment enterpriseHomeFragment;
private RelationShipShangjiFragment relationShipShangjiFragment;
private EnterpriseMingluFragment enterpriseMingluFragment;
private EnterpriseMineFragment enterpriseMineFragment;
/**
 * True while the home tab is showing; changeFragmentState sets it on every tab switch.
 */
public boolean isHomePage = true;
/**
 * True when the current tab was opened through the keyPosition extra rather than by a tap; back
 * then leaves the activity instead of returning home.
 */
public boolean isFromOther = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_enterprise);
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.white);
        setTitleBarVisiable(false);
        initBottomBarItem();

    }

    /**
     * 初始化底部菜单栏
     */
    private void initBottomBarItem() {
        OnBottomItemClick itemClick = new OnBottomItemClick();
        item_one = findViewById(R.id.item_one);
        item_two = findViewById(R.id.item_two);
        item_three = findViewById(R.id.item_three);
        item_four = findViewById(R.id.item_four);
        item_one.setOnClickListener(itemClick);
        item_two.setOnClickListener(itemClick);
        item_three.setOnClickListener(itemClick);
        item_four.setOnClickListener(itemClick);

        initPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initPage reads the new keyPosition rather than the
        // one the activity was first launched with.
        setIntent(intent);
        initPage();
    }

    private void initPage() {
        Intent intent = getIntent();
        // A missing extra gives 0, the home tab. Values outside 0 to 3 match no case and leave the
        // current tab as it is. If the requested item is already selected, onSelectedChange
        // ignores its click, but the flag is still written.
        int keyPosition = intent.getIntExtra("keyPosition", 0);
        switch (keyPosition) {
            case 0:
                item_one.performClick();
                isFromOther = false;
                break;

            case 1:
                item_two.performClick();
                // This is set after performClick on purpose: the click runs changeFragmentState,
                // which clears isFromOther, so this assignment is the one that survives. With
                // keyPosition 2, item_three is shown and back then finishes the activity.
                isFromOther = true;
                break;
            case 2:
                item_three.performClick();
                isFromOther = true;
                break;
            case 3:
                item_four.performClick();
                isFromOther = true;
                break;
        }
    }

    /**
     * 底部菜单栏Item的点击监听
     */
    private class OnBottomItemClick implements View.OnClickListener {
        /**
         * One listener instance serves all four items, so this field holds the single selected
         * item. It is null until the first click.
         */
        private View mSelectedBottomItem;

        @Override
        public void onClick(View v) {
            if (onSelectedChange(v)) {
                changeFragmentState(v);
            }
        }

        /**
         * 底部菜单Item的选中状态变化处理
         */
        private boolean onSelectedChange(View selectedItem) {
            // A second tap on the tab already shown returns false, so no transaction is started.
            if (selectedItem == mSelectedBottomItem) {
                return false;
            }
            if (mSelectedBottomItem != null) {
                mSelectedBottomItem.setSelected(false);
            }
            selectedItem.setSelected(true);
            mSelectedBottomItem = selectedItem;
            return true;
        }
    }

    /**
     * 切换时Fragment的创建和切换
     */
    public void changeFragmentState(View v) {
        // Each switch uses one transaction. hideAllFragment queues hides into mFt and
        // showTabFragment commits it, so mFt must exist before both, and the hide and the show
        // land together.
        mFt = getSupportFragmentManager().beginTransaction();
        hideAllFragment();
        switch (v.getId()) {
            case R.id.item_one:
                isHomePage = true;
                isFromOther = false;
                enterpriseHomeFragment = (EnterpriseHomeFragment) showTabFragment(EnterpriseHomeFragment.class);
                break;
            case R.id.item_two:
                isHomePage = false;
                isFromOther = false;
                relationShipShangjiFragment = (RelationShipShangjiFragment) showTabFragment(RelationShipShangjiFragment.class);
                break;
            case R.id.item_three:
                isHomePage = false;
                isFromOther = false;
                enterpriseMingluFragment = (EnterpriseMingluFragment) showTabFragment(EnterpriseMingluFragment.class);
                break;
            case R.id.item_four:
                isHomePage = false;
                isFromOther = false;
                enterpriseMineFragment = (EnterpriseMineFragment) showTabFragment(EnterpriseMineFragment.class);
                // The fragment is reused once it has been added, so a listener is attached only
                // the first time; the attached listener ignores the data.
                if (enterpriseMineFragment.getOnUpdateListener() == null) {
                    enterpriseMineFragment.setOnUpdateListener(new OnUpdateListener() {
                        @Override
                        public void update(Object data) {
                        }
                    });
                }
                break;
        }
    }


    /**
     * Fragment的显示
     */
    private <T> BaseNewFragment showTabFragment(Class<T> clss) {
        // The lookup uses the simple class name, the same tag used in add below and the names
        // listed in hideAllFragment. A fragment found here keeps its state and only needs to be
        // shown.
        BaseNewFragment fragment = (BaseNewFragment) getSupportFragmentManager().findFragmentByTag(clss.getSimpleName());
        if (fragment != null) {
            mFt.show(fragment).commit();
            return fragment;
        } else {
            try {
                fragment = (BaseNewFragment) clss.newInstance();
                // New fragments get a BackListen, so their own back action follows the same
                // home-or-finish rule as the back key.
                fragment.setBackListener(new BackListen());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFt.add(R.id.content_container, fragment, clss.getSimpleName()).commit();
            return fragment;
        }
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideAllFragment() {
        // This must list the same classes that changeFragmentState can show; a tab missing here
        // would stay visible under the next one.
        final String[] TABS = {
                EnterpriseHomeFragment.class.getSimpleName(),
                RelationShipShangjiFragment.class.getSimpleName(),
                EnterpriseMingluFragment.class.getSimpleName(),
                EnterpriseMineFragment.class.getSimpleName()};
        FragmentManager fm = getSupportFragmentManager();
        for (int index = 0; index < TABS.length; ++index) {
            Fragment fragment = fm.findFragmentByTag(TABS[index]);
            // Tabs never opened have no fragment yet and are skipped; fragments already hidden
            // need no further hide.
            if (null != fragment && !fragment.isHidden()) {
                mFt.hide(fragment);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Back on a non-home tab that the user reached by tapping jumps to the home tab and
        // consumes the key; otherwise the base class handles it.
        if( keyCode == KeyEvent.KEYCODE_BACK && !isHomePage && !isFromOther)
        {
            item_one.performClick();
            isHomePage = true;
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    public class BackListen implements OnBackListener {
        @Override
        public void back() {
            // Same condition as onKeyDown: return to the home tab if the user tapped over to this
            // one, otherwise close the activity.
            if (!isHomePage && !isFromOther) {
                item_one.performClick();
            } else {
                finish();
            }
        }
    }
}
