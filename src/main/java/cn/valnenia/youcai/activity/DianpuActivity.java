/*
 * Lists all shops in five swipeable tabs, each a DianpuFragment built with a numeric category, and
 * opens the tab matching the intent's "category" extra.
 */
package cn.valnenia.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.fragment.DianpuFragment;

import com.flyco.tablayout.SlidingTabLayout;

public class DianpuActivity extends com.solbevel.youcai.base.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu);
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

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("全部店铺");
        SlidingTabLayout tabLayout = ((SlidingTabLayout) findViewById(R.id.tabLayout));
        ViewPager viewPager = ((ViewPager) findViewById(R.id.viewPager));

        // Tab positions are not in numeric order: positions 0 to 4 hold categories 2, 1, 4, 3 and
        // 5, and the selection below mirrors this.
        CommonViewPagerFragmentAdapter viewPagerAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(DianpuFragment.create(2), "原材料");
        viewPagerAdapter.addFragment(DianpuFragment.create(1), "新材料");
        viewPagerAdapter.addFragment(DianpuFragment.create(4), "材料加工");
        viewPagerAdapter.addFragment(DianpuFragment.create(3), "仪器设备");
        viewPagerAdapter.addFragment(DianpuFragment.create(5), "试剂耗材");
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Selects the position of the fragment built with the same number. For example, category 4
        // selects position 2. A value of 0, a missing extra or any value outside 1 to 5 leaves the
        // first tab showing.
        int intExtra = getIntent().getIntExtra("category", 0);
        if(intExtra==1){
            viewPager.setCurrentItem(1);
        }else if(intExtra==2){
            viewPager.setCurrentItem(0);
        }
        else if(intExtra==3){
            viewPager.setCurrentItem(3);
        }
        else if(intExtra==4){
            viewPager.setCurrentItem(2);
        }
        else if(intExtra==5){
            viewPager.setCurrentItem(4);
        }

    }
}
