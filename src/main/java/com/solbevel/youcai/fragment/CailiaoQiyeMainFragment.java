/*
 * Hosts three company lists in one container and switches between them with three tab buttons,
 * showing one list at a time. initView finds or creates the child CailiaoQiyeFragments with
 * list_type 8, 9 and 7 under the tags today, week and month, adds any that are new, and shows the
 * today list. bindEvent then wires each button to take over the activated state and show its own
 * list while hiding the other two. It depends on the fields that initView sets.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseFragment;

public class CailiaoQiyeMainFragment extends BaseFragment {
    /**
     * currentButton is the one tab drawn as activated; each click clears it before moving it to
     * the new tab.
     */
    private TextView currentButton, todayBangdanTv, weekBangdanTv, monthBangdanTv;
    private CailiaoQiyeFragment todayFragment, weekFragment, monthFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cailiao_main,  null);
    }

    @Override
    protected void initView(View view) {
        todayBangdanTv = view.findViewById(R.id.todayBangdanTv);
        weekBangdanTv = view.findViewById(R.id.weekBangdanTv);
        monthBangdanTv = view.findViewById(R.id.monthBangdanTv);

        todayBangdanTv.setActivated(true);
        currentButton = todayBangdanTv;

        // Look up by tag first, because after recreation the child fragment manager may already
        // hold these fragments, and adding new ones would stack duplicates in contentFl.
        todayFragment = (CailiaoQiyeFragment) getChildFragmentManager().findFragmentByTag("today");
        weekFragment = (CailiaoQiyeFragment) getChildFragmentManager().findFragmentByTag("week");
        monthFragment = (CailiaoQiyeFragment) getChildFragmentManager().findFragmentByTag("month");
        boolean needTodayAdd = todayFragment == null, needWeekAdd = weekFragment == null, needMonthAdd = monthFragment == null;
        if (needTodayAdd) todayFragment = CailiaoQiyeFragment.create(8);
        if (needWeekAdd) weekFragment = CailiaoQiyeFragment.create(9);
        if (needMonthAdd) monthFragment = CailiaoQiyeFragment.create(7);

        // All three lists are added to the same container and kept alive; tabs switch by hiding
        // and showing, not by replacing, so each list keeps its loaded pages.
        if (needMonthAdd) getChildFragmentManager().beginTransaction().add(R.id.contentFl, monthFragment, "month").commit();
        if (needWeekAdd) getChildFragmentManager().beginTransaction().add(R.id.contentFl, weekFragment, "week").commit();
        if (needTodayAdd) getChildFragmentManager().beginTransaction().add(R.id.contentFl, todayFragment, "today").commit();

        // Startup shows the today list to match todayBangdanTv being activated above.
        getChildFragmentManager().beginTransaction().hide(monthFragment).hide(weekFragment).show(todayFragment).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent(View view) {
        todayBangdanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler follows the same order: it deactivates the old tab, then records
                // and activates the new one, and finally hides the other two lists and shows its
                // own.
                currentButton.setActivated(false);
                currentButton = todayBangdanTv;
                currentButton.setActivated(true);
                getChildFragmentManager().beginTransaction().hide(monthFragment).hide(weekFragment).show(todayFragment).commit();
            }
        });

        weekBangdanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentButton.setActivated(false);
                currentButton = weekBangdanTv;
                currentButton.setActivated(true);
                getChildFragmentManager().beginTransaction().hide(monthFragment).hide(todayFragment).show(weekFragment).commit();
            }
        });

        monthBangdanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentButton.setActivated(false);
                currentButton = monthBangdanTv;
                currentButton.setActivated(true);
                getChildFragmentManager().beginTransaction().hide(weekFragment).hide(todayFragment).show(monthFragment).commit();
            }
        });
    }
}
