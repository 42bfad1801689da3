/*
 * Keeps pages in two parallel lists, fragments and titles, which only addFragment appends to, so
 * index i holds page i and its tab label; getItem, getCount and getPageTitle read them by
 * position.
 */
package cn.valnenia.youcai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager whose pages are fragments, each added with its tab title.
 */
public class CommonViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public CommonViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow in step, which keeps every title aligned with its fragment; a null title is
     * stored and later returned as is.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
