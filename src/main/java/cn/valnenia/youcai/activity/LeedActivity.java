/*
 * Shows a swipeable guide before the main screen. The stored boolean "KEY_APP_TYPE_YOUCAI"
 * (default true) picks four or six pictures, one inflated page view is made per picture, and a
 * ViewPager adapter serves these views. The skip text or the start button on the last page stores
 * a shown flag, opens one of two MainActivity classes and finishes. The back key is consumed, so
 * the guide is left only through those two controls.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import java.util.ArrayList;

public class LeedActivity extends BaseActivity {
    private ViewPager viewPager;
    private ArrayList<View> pages = new ArrayList<>();
    /**
     * Parallel to pages: the view at index i shows drawables[i].
     */
    private int[] drawables;

    @Override
    protected int setContentResId() {
        setWindowStyle(true, false, false);
        return R.layout.activity_leed;
    }

    @Override
    protected void initView() {
        if (SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true)) {
            drawables = new int[]{R.drawable.splash1,
                    R.drawable.splash2, R.drawable.splash3, R.drawable.splash4};
        } else {
            drawables = new int[]{R.drawable.s_qy_1,
                    R.drawable.s_qy_2, R.drawable.s_qy_3, R.drawable.s_qy_4, R.drawable.s_qy_5,
                    R.drawable.s_qy_6};
        }

        // One view per picture with no parent, so each is attached only when the adapter adds it.
        for (int i = 0; i < drawables.length; i++) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.item_splash, null);

            pages.add(view);
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyPaterAdapter());
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.jumpToTv).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.jumpToTv) {
            // The flag is read again at click time to choose which main screen to open.
            if (SharedPreferencedUtils.getBoolean(LeedActivity.this.mContext, "KEY_APP_TYPE_YOUCAI", true)) {
                jumpToYoucaiZhongduan();
            } else {
                jumpToYoucaiQiyeBan();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true swallows the back key so the guide cannot be dismissed that way.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyPaterAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached but kept in pages, so instantiateItem can add the same view
            // again later.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            ImageView ivPage = (ImageView) view.findViewById(R.id.iv_page);
            ivPage.setImageResource(drawables[position]);
            // The button is hidden first and shown only on the last page, e.g. position 3 of 4
            // pages.
            view.findViewById(R.id.startBtnIv).setVisibility(View.GONE);
            if (position == pages.size() - 1) {
                view.findViewById(R.id.startBtnIv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.startBtnIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SharedPreferencedUtils.getBoolean(LeedActivity.this.mContext, "KEY_APP_TYPE_YOUCAI", true)) {
                            jumpToYoucaiZhongduan();
                        } else {
                            jumpToYoucaiQiyeBan();
                        }
                    }
                });
            }

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity test works because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }

    /**
     * Marks the second guide set as shown and opens the other package's MainActivity.
     */
    private void jumpToYoucaiQiyeBan() {
        SharedPreferencedUtils.setBoolean(mContext, "KEY_HAS_SHOW_LEED_QY", true);
        startActivity(new Intent(mContext, com.solbevel.youcai.activity.MainActivity.class));
        finish();
    }

    /**
     * Marks the first guide set as shown and opens this package's MainActivity.
     */
    private void jumpToYoucaiZhongduan() {
        SharedPreferencedUtils.setBoolean(mContext, "KEY_HAS_SHOW_LEED_ZD", true);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void initData() {

    }
}
