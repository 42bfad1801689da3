/*
 * Item holder for RecyclerView that caches child views by id, so each lookup runs once per holder
 * across rebinds. Its setters all go through getView and return this, letting binding code chain
 * calls. Images load through Glide after StringUtil.addPrestrIf adjusts the URL. It also keeps a
 * CountDownTimer slot that it only stores and never starts or cancels.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 通用ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and kept for the holder's lifetime, so views are found once even when the
     * holder is rebound to many positions.
     */
    private SparseArray<View> mViews;
    private CountDownTimer countDownTimer;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 根据id获取控件，找到后缓存
     */
    public <T extends View> T getView(int viewId) {
        // A cached entry and an absent id both read as null, so an id missing from the layout is
        // searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseViewHolder setText(int viewId, String text, int textColor) {
        TextView tv = getView(viewId);
        tv.setText(text);
        tv.setTextColor(textColor);
        return this;
    }

    /**
     * 内容为空时显示“-”
     */
    public BaseViewHolder setTextReplaceByGang(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(TextUtils.isEmpty(text) ? "-" : text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView tv = getView(viewId);
        tv.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageUrl(Context context, int viewId, String url) {
        ImageView iv = getView(viewId);
        // Delegates to the ImageView overload after the cached lookup.
        return setImageUrl(context, iv, url);
    }

    public BaseViewHolder setImageUrl(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // that context is destroyed.
        Glide.with(context).load(StringUtil.addPrestrIf(url)).into(imageView);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * gone为true时隐藏（GONE），否则显示
     */
    public BaseViewHolder setGone(int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * visible为false时不可见但仍占位（INVISIBLE）
     */
    public BaseViewHolder setVisiable(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    public BaseViewHolder setSelect(int viewId, boolean select) {
        getView(viewId).setSelected(select);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Replacing the reference does not stop the previous timer; the caller must cancel it first.
     */
    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }
}
