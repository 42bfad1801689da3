/*
 * Serves one full-size, centre-cropped ImageView per item of mDatas as a ViewPager page and leaves
 * loading the image to the subclass's loadImage. The ImageView itself is the page key, so
 * isViewFromObject compares identity and destroyItem removes it from the container. Taps report
 * the page's position and item to the listener from setListener. When radius is above 0 each image
 * is clipped to rounded corners.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 图片轮播的适配器基类：每页一张图片，由子类loadImage加载；radius大于0时图片按圆角裁剪
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * 图片圆角（px），0为直角
     */
    protected int radius;
    private OnAutoViewPagerItemClickListener<T> listener;

    public BaseViewPagerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    public void setListener(OnAutoViewPagerItemClickListener<T> listener) {
        this.listener = listener;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no items.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (radius > 0) {
            // The outline is built from the view's size whenever it is requested, so the rounding
            // follows the laid-out size.
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            imageView.setClipToOutline(true);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is fixed when the page is created; the item is read from mDatas at
                    // click time.
                    listener.onItemClick(position, mDatas.get(position));
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The subclass receives the view after it is already in the container, along with its
        // position and item.
        loadImage(imageView, position, mDatas.get(position));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so identity is the match.
        return view == object;
    }

    public abstract void loadImage(ImageView imageView, int position, T item);

    public interface OnAutoViewPagerItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
