/*
 * Switches fragments for a tab bar: each bound view id maps to a Fragment class and an optional
 * argument holder, and a click on such a view may first ask a TabClick callback, then moves the
 * selected state and swaps fragments in one transaction. A tab's fragment is created by reflection
 * on its first selection and tagged with the view id as text; later selections find it by that
 * tag, show it and, for a BaseFragment, call onRefresh with the stored arguments. The previous
 * fragment is hidden, not removed. bindContainer must come before any bindTab with isDef true,
 * since that click runs at once.
 */
package cn.valnenia.youcai.util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.valnenia.youcai.bean.Bundle;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.yanzhenjie.nohttp.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabFragmentUtil implements View.OnClickListener {

    /**
     * Tag of the shown fragment, the tab's view id as decimal text; null until the first tab is
     * shown.
     */
    private String              currentFragmentTag = null;
    /**
     * Raw classes instantiated with newInstance, so each needs an accessible no-argument
     * constructor.
     */
    private Map<Integer, Class> mIdAndClasses;
    private Map<Integer, Bundle> mIdAndBundles;
    private int                 mContainer;
    private FragmentActivity mActivity;
    /**
     * A second click on this view is ignored, so reselecting the shown tab neither reloads nor
     * refreshes it.
     */
    private View mSelectedBottomItem;
    /**
     * Ids in bind order, indexed by performClickByPosition; binding an id twice appends it twice
     * while the maps just overwrite.
     */
    private List<Integer>       mIdList;
    private TabClick            onTabClickLisener;

    /**
     * 初始化工具类
     */
    public TabFragmentUtil(FragmentActivity activity) {
        mActivity = activity;
        mIdAndClasses = new HashMap<>();
        mIdAndBundles = new HashMap<>();
        mIdList = new ArrayList<>();
    }

    /**
     * 为FragmentTab绑定容器Id，用来放置TabFragment
     */
    public TabFragmentUtil bindContainer(int id) {
        mContainer = id;
        return this;
    }


    /**
     * 为FragmentTab绑定View和fragment,没有参数
     *
     * @param id    tab的id
     * @param clazz fragment的class
     * @return
     */
    public TabFragmentUtil bindTab(int id, Class clazz) {
        return bindTab(id, clazz, false);
    }

    /**
     * 为FragmentTab绑定View和fragment并选择默认的Fragment,没有参数
     *
     * @param id
     * @param clazz
     * @param isDef 是设置成默认Fragment
     * @return
     */
    public TabFragmentUtil bindTab(int id, Class clazz, boolean isDef) {
        return bindTab(id, clazz, null, isDef);
    }

    /**
     * 为FragmentTab绑定View和fragment,有参数
     *
     * @param id
     * @param clazz
     * @param b     给fragment设置参数
     * @return
     */
    public TabFragmentUtil bindTab(int id, Class clazz, Bundle b) {
        return bindTab(id, clazz, b, false);
    }

    /**
     * 为tab绑定参数
     *
     * @param id
     * @param b
     * @return
     */
    public TabFragmentUtil bindBundle(int id, Bundle b) {
        // An existing fragment sees a replaced holder only through onRefresh on its next
        // selection, as arguments are set once at creation.
        mIdAndBundles.put(id, b);
        return this;
    }

    /**
     * 为FragmentTab绑定View和fragment
     *
     * @param id
     * @param clazz
     * @param b     给fragment设置参数
     * @param isDef 是设置Fragment
     * @return
     */
    public TabFragmentUtil bindTab(int id, Class clazz, Bundle b, boolean isDef) {
        // The view must be in the activity's current layout, or findViewById returns null and this
        // throws.
        mActivity.findViewById(id).setOnClickListener(this);
        mIdList.add(id);
        mIdAndClasses.put(id, clazz);
        mIdAndBundles.put(id, b);
        if (isDef) {
            // performClick calls onClick synchronously, so the default fragment is added during
            // this call.
            mActivity.findViewById(id).performClick();
        }
        return this;
    }

    /**
     * performClick以模拟点击的效果
     */
    public TabFragmentUtil performClickByViewId(int id) {
        mActivity.findViewById(id).performClick();
        return this;
    }

    public TabFragmentUtil performClickByPosition(int position) {
        // A position outside the bound list throws IndexOutOfBoundsException.
        mActivity.findViewById(mIdList.get(position)).performClick();
        return this;
    }

    @Override
    public void onClick(View v) {
        //点击事件先经过判断,true，转换Fragment，false，不转换Fragment
        if (onTabClickLisener != null) {
            // A false answer leaves both selection and fragments unchanged.
            if (onTabClickLisener.tabClick(v)) {
                if (onSelectedChange(v)) {
                    changeFragmentState(v);
                }
            }
        } else {
            if (onSelectedChange(v)) {
                changeFragmentState(v);
            }
        }
    }

    /**
     * 判断是否选中状态是否变化
     *
     * @param v 当前点击后的选中状态
     * @return 如果状态有变化返回true，反之返回false
     */
    private boolean onSelectedChange(View v) {
        /**
         * 确保点击位置不变是不切换Fragment
         */
        if (v == mSelectedBottomItem) {
            return false;
        }
        if (null != mSelectedBottomItem) {
            mSelectedBottomItem.setSelected(false);
        }
        v.setSelected(true);
        mSelectedBottomItem = v;
        return true;
    }

    /**
     * 切换Fragment
     *
     * @param v 当前点击后的选中状态
     */
    private void changeFragmentState(View v) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        // The hide queued here is committed together with the show or add in showTabFragment.
        FragmentTransaction transaction = fm.beginTransaction();
        //隐藏当前显示的Fragment
        hideFragmentByTag(transaction, currentFragmentTag);
        //显示点击的fragmentd
        showTabFragment(transaction, v);
    }

    /**
     * 显示clikedView对应的TabFragment,有则直接show，否则创建
     *
     * @param ft         FragmentTransaction
     * @param clickedTab 被点击的Tab，以此判断显示哪个Fragment
     */
    private void showTabFragment(FragmentTransaction ft, View clickedTab) {
        String previousTag = currentFragmentTag;
        // Set before the lookup so a new fragment is added under this tag; previousTag keeps the
        // old one for rollback.
        currentFragmentTag = clickedTab.getId() + "";//将当前的tag置为即将操作的fragment的Tag。
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
        if (null != fragment) {
            ft.show(fragment).commit();

            //刷新fragment里的数据
            if (fragment instanceof BaseFragment) {
                // The wrapper's android.os.Bundle, or null when none is bound, is passed on each
                // reselection.
                Bundle bundle = mIdAndBundles.get(clickedTab.getId());
                android.os.Bundle mBundle = null;
                if (bundle != null) {
                    mBundle = bundle.getBundle();
                }
                ((BaseFragment) fragment).onRefresh(mBundle);
            }
        } else {
            // An unbound id gives a null class and a NullPointerException, and instantiation can
            // fail too; both reach the catch.
            try {
                //通过反射获取Fragment实例
                Fragment fm = (Fragment) mIdAndClasses.get(clickedTab.getId()).newInstance();
                //添加数据
                Bundle b = mIdAndBundles.get(clickedTab.getId());
                if (b != null) {
                    Logger.e("vvvv " + b.toString());
                    fm.setArguments(b.getBundle());
                }
                ft.add(mContainer, fm, currentFragmentTag).show(fm).commit();
            } catch (Exception e) {
                e.printStackTrace();
                //恢复之前的选中状态和tag
                currentFragmentTag = previousTag;
                clickedTab.setSelected(false);
                mSelectedBottomItem = previousTag == null ? null : mActivity.findViewById(Integer.parseInt(previousTag));
                if (null != mSelectedBottomItem) {
                    mSelectedBottomItem.setSelected(true);
                }
            }
        }
    }

    /**
     * 隐藏某一个Fragment
     */
    private void hideFragmentByTag(FragmentTransaction ft, String hiddenFragmentTag) {

        if (null != hiddenFragmentTag) {
            Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(hiddenFragmentTag);
            if (null != fragment && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * 获得当前显示的Fragment
     *
     * @return
     */
    public Fragment getCurrentFragment() {
        // Null before any tab has been shown.
        return mActivity.getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
    }

    public void setOnTabClickLisener(TabClick onTabClickLisener) {
        this.onTabClickLisener = onTabClickLisener;
    }

    /**
     * 点击事件先经过判断
     */
    public interface TabClick {
        /**
         * Return true to let the click switch tabs, false to swallow it.
         */
        boolean tabClick(View v);
    }
}
