/*
 * Hosts seven tabbed child fragments in a ViewPager under a SlidingTabLayout, and keeps a badge on
 * the contact tab (index 5) in step with the user's switch_apply_count. The badge is set once
 * after the tabs are bound and again on every "UPDATE_UI" broadcast, through a receiver registered
 * in bindEvent and unregistered in onDetach.
 */
package cn.valnenia.youcai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.util.StatusBarUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.fragment.Discover2Fragment;
import com.solbevel.youcai.fragment.NewFragment;

public class DiscoverNewFragment extends BaseFragment {
    public static final String TAG = "DiscoverNewFragment";
    private SlidingTabLayout tabLayout;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void initView() {
        StatusBarUtil.setPaddingSmart(mContext, mView.findViewById(R.id.paddingFl));
        tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter  adapter=new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        DisNewsFragment news=new DisNewsFragment();
        Bundle bundle=new Bundle();
        // Forwards this fragment's "keyType" argument to the hot-news tab.
        bundle.putInt("keyType",getInt( "keyType"));
        news.setArguments(bundle);
        // Tab order fixes the indices: the contact tab added below is index 5, which
        // upDateNewCount targets.
        adapter.addFragment(new Discover2Fragment(),"发现人脉");
        adapter.addFragment(NewFragment.create(137, 151,""),"头条");
        adapter.addFragment(NewFragment.create(138, 152,""),"VIP");
        adapter.addFragment(NewFragment.create(139, 153,""), "数据");
        adapter.addFragment(news,"热点新闻");
        adapter.addFragment(new DisContactFragment(),"通讯录");
        adapter.addFragment(new CalendarToupiaoFragment(),"投票评选");
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Called after setViewPager so the tab at index 5 already exists when the badge is shown.
        upDateNewCount();
    }

    @Override
    protected void bindEvent() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                upDateNewCount();
            }
        };
        mContext.registerReceiver(broadcastReceiver, new IntentFilter("UPDATE_UI"));
    }

    private void upDateNewCount() {
        UserInfo info = AppApplication.getInstance().getUserInfo();
        if (info != null) {
            int switch_apply_count = info.getSwitch_apply_count();
            // Puts the count on tab 5, the contact tab, then offsets the badge by 20 and 0 through
            // setMsgMargin.
            tabLayout.showMsg(5, switch_apply_count);
            tabLayout.setMsgMargin(5, 20, 0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the receiver registered in bindEvent.
        mContext.unregisterReceiver(broadcastReceiver);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected int setContentResId() {
        return R.layout.fragment_discover_new;
    }

    @Override
    protected void onClickEvent(View v) {

    }

}
