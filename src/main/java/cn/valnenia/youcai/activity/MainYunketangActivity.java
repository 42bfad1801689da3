/*
 * Hosts the cloud classroom screen, binding three tab buttons to classes in one content container.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.TabYoucaiYunketangFragment;
import cn.valnenia.youcai.util.TabFragmentUtil;

import com.solbevel.youcai.activity.TabYuangongStudyFragment;
import com.solbevel.youcai.activity.YunHistoryVideoListActivity;

// 云课堂
public class MainYunketangActivity extends BaseActivity {

    @Override
    protected int setContentResId() {
        return R.layout.activity_main_yunketang;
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
        // The util stays local, and unlike some sibling screens no keyPosition extra is read, so
        // the intent does not choose the starting tab. The third tab binds
        // YunHistoryVideoListActivity rather than a class from the fragment package.
        TabFragmentUtil tabFragmentUtil = new TabFragmentUtil(this).bindContainer(R.id.content_container)
                .bindTab(R.id.tabOneBtn, TabYoucaiYunketangFragment.class, true)// 首页
                .bindTab(R.id.tabTwoBtn, TabYuangongStudyFragment.class)// 授课
                .bindTab(R.id.tabThreeBtn, YunHistoryVideoListActivity.class);// 历史
    }


    /**
     * 父类处理简单事件点击
     */
    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();

    }
}
