/*
 * Backs an androidx ViewPager with a list of ready-made views that the caller fills with addView.
 * The pager attaches and detaches those same View objects, and each View serves as its own page
 * key. Titles are kept in a separate list. getPageTitle looks a title up by position on that list
 * alone and returns empty text past its end.
 */
package cn.valnenia.youcai.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class CommonViewPagerViewAdapter extends PagerAdapter {
    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public void addView(View view) {
        views.add(view);
    }

    public void addView(View view, String title) {
        views.add(view);
        titles.add(title);
    }

    public void clear() {
        views.clear();
        titles.clear();
    }

    public View getView(int position) {
        // A position past the last view returns null; a negative position reaches views.get and
        // throws.
        if (views != null && views.size() - 1 >= position) {
            return views.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The View is added to the pager's container and returned as the page key. destroyItem
        // removes it by that key, so the same View can be added again when the page comes back.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
