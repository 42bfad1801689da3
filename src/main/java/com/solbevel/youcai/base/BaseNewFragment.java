/*
 * Inflates the layout id from setContentResId. Once the view exists, it sets mContext and mView,
 * then runs initView, bindEvent and initData in that order. Views that subclasses give this
 * fragment as their click listener reach onClickEvent. The back and update listeners are only
 * stored here for subclasses to use, and disposables passed to add are cleared in onDestroy.
 */
package com.solbevel.youcai.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solbevel.youcai.listener.OnBackListener;
import com.solbevel.youcai.listener.OnUpdateListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Tab page of the company edition's main screen: the layout comes from setContentResId, and the
 * hosting activity hands in the back and update listeners.
 */
public abstract class BaseNewFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    protected View mView;
    protected OnBackListener backListener;
    protected OnUpdateListener onUpdateListener;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setContentResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext stays null until this point, so subclass code must not use it before
        // onViewCreated.
        mContext = getActivity();
        mView = view;
        // bindEvent and initData run after initView, so they can rely on whatever initView set up.
        initView();
        bindEvent();
        initData();
    }

    protected abstract int setContentResId();

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    protected abstract void onClickEvent(View v);

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    public void setBackListener(OnBackListener backListener) {
        // Either listener stays null if the host never sets it, so subclasses must check before
        // calling it.
        this.backListener = backListener;
    }

    public OnUpdateListener getOnUpdateListener() {
        return onUpdateListener;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * 添加RxJava2中的Disposable, 在页面销毁时自动取消订阅
     */
    protected void add(Disposable disposable) {
        if (disposable != null) {
            mDisposable.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every added Disposable but leaves the container open, so isDisposed stays
        // false and add keeps working.
        if (!mDisposable.isDisposed()) {
            mDisposable.clear();
        }
    }
}
