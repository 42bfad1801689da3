package com.solbevel.youcai.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solbevel.youcai.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses inflate their own layout in onCreateView. initView and bindEvent run once the view
 * exists; initData runs at once, or, when setLazyMode returns true, the first time the fragment
 * is visible to the user.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View mView;
    private boolean isViewCreated;
    private boolean isDataLoaded;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        initView(view);
        bindEvent(view);
        isViewCreated = true;
        if (setLazyMode()) {
            lazyLoad();
        } else {
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (setLazyMode()) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (setLazyMode()) {
            lazyLoad();
        }
    }

    /**
     * Loads once: only after the view exists and while the fragment is the visible page.
     */
    private void lazyLoad() {
        if (isViewCreated && !isDataLoaded && getUserVisibleHint() && isResumed()) {
            isDataLoaded = true;
            initData();
        }
    }

    /**
     * true defers initData until the fragment is first shown.
     */
    public boolean setLazyMode() {
        return false;
    }

    protected abstract void initView(View view);

    protected abstract void bindEvent(View view);

    protected abstract void initData();

    public void onRefresh() {
    }

    public void onRefresh(Bundle bundle) {
    }

    public void onRefresh(OnRefreshListener onRefreshListener) {
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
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
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!mDisposable.isDisposed()) {
            mDisposable.clear();
        }
    }
}
