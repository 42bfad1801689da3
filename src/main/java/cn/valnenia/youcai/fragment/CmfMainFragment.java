/*
 * Hosts five library pages in a swipeable pager linked to a sliding tab strip, and opens at the
 * page whose index is passed as "keyPosition". toTab lets other code switch pages later, and the
 * back icon closes the whole host activity.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

public class CmfMainFragment extends BaseFragment {

    private ViewPager viewPager;
    @Override
    protected int setContentResId() {
        return R.layout.fragment_cmf_main;
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        CommonViewPagerFragmentAdapter commonViewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
commonViewPagerFragmentAdapter.addFragment(new CmfFragment(),"CMF库");
        // Two CailiaoKuFragment pages differ only in how they are built: one through create(1) and
        // one through the default constructor.
        commonViewPagerFragmentAdapter.addFragment(CailiaoKuFragment.create(1),"可持续材料");
        commonViewPagerFragmentAdapter.addFragment(new CailiaoKuFragment(),"材料库");
        commonViewPagerFragmentAdapter.addFragment(new CmfGongyiFragment(),"工艺库");
        commonViewPagerFragmentAdapter.addFragment(new AnliFragment(),"案例库");
        viewPager.setAdapter(commonViewPagerFragmentAdapter);

        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        tabLayout.setViewPager(viewPager);

        // Zero-based index into the order added above, e.g. 3 opens "工艺库".
        int position = getInt("keyPosition");
        viewPager.setCurrentItem(position);


    }

    @Override
    public void toTab(int i) {
        viewPager.setCurrentItem(i);
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.backCurrentIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void initData() {

    }
}
