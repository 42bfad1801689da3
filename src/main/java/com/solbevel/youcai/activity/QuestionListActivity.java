/*
 * Hosts three tabs of question lists in a ViewPager and a "提问" title button that opens
 * PublishQuestionActivity. initViewPager builds one fragment per title, using
 * QuestionRewardFragment twice with a "type" argument of 0 or 1, and hands them to the pager
 * adapter before attaching it. A page listener keeps type in step with the selected tab, and the
 * publish button passes it on as keyType.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.QuestionParkFragment;
import com.solbevel.youcai.fragment.QuestionRewardFragment;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class QuestionListActivity extends BaseActivity {

    private SlidingTabLayout indicator;
    private ViewPager viewPager;
    private String[] titles;
    private QuestionPagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments;
    /**
     * Starts at 0 for the first tab and is 1 only while the last tab is selected.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
    }

    @Override
    protected void initView() {
        setTitleText("问答广场");
        setRightButtonText("提问");
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);
        initViewPager();
    }

    private void initViewPager() {
        // The titles are both the tab labels and the keys the loop below matches on, so renaming
        // one means changing both places.
        titles = new String[]{"问答广场", "悬赏问答", "问股"};
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // A title that matches none of the branches leaves fragment null, and the null is
            // still added to the list.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // The first tab's fragment gets no arguments; only the two reward-style tabs carry a
            // "type".
            if ("问答广场".equals(titles[i])) {
                fragment = new QuestionParkFragment();
            } else if ("悬赏问答".equals(titles[i])) {
                fragment = new QuestionRewardFragment();
                bundle.putInt("type", 0);
                fragment.setArguments(bundle);
            } else if ("问股".equals(titles[i])) {
                fragment = new QuestionRewardFragment();
                bundle.putInt("type", 1);
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
        pagerAdapter.chageDataSet(fragments);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three titles, position 2 gives type 1, while positions 0 and 1 give 0, so
                // the reward tab also publishes with type 0.
                if (position == titles.length - 1) {
                    type = 1;
                } else {
                    type = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nav_right_text:
                // Only a logged-in user reaches PublishQuestionActivity.
                if (LoginUtils.checkLogin(this)) {
                    Intent intent = new Intent(this, PublishQuestionActivity.class);
                    intent.putExtra("keyType", type);
                    // Request code 1000; onActivityResult here only calls super, so the result
                    // changes nothing on this screen.
                    startActivityForResult(intent, 1000);
                }
                break;
        }
    }

    /**
     * getCount uses titles.length, so the fragment list must hold at least as many entries as
     * there are titles.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Appends to the list rather than replacing it; it runs before setAdapter, so no change
         * notification is needed.
         */
        public void chageDataSet(ArrayList<Fragment> data) {
            fragments.addAll(data);
        }
    }
}
