/*
 * Gives each fragment a fixed lifecycle: onCreateView inflates setContentResId, then onViewCreated
 * stores the activity as mContext and the view as mView before calling initView, bindEvent and
 * initData in that order. The chained setParams overloads collect arguments into a private Bundle,
 * which compelete publishes; the getters fall back to getArguments. Clicks on views that use this
 * fragment as their listener go to onClickEvent.
 */
package cn.valnenia.youcai.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    protected View mView;
    private Bundle mBundle;
    private ProgressDialog progressDialog;

    /**
     * Copies only Integer, String and Boolean values; any other type, such as a Long, is skipped
     * without error. Keys already in the bundle are overwritten.
     */
    public BaseFragment setParams(HashMap<String,Object> params){
        if (mBundle == null){
            mBundle = new Bundle();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer){
                mBundle.putInt(entry.getKey(), (Integer) value);
            }else if (value instanceof String){
                mBundle.putString(entry.getKey(), (String) value);
            }else if (value instanceof Boolean){
                mBundle.putBoolean(entry.getKey(), (Boolean) value);
            }
        }
        return this;
    }

    public BaseFragment setParams(String key,String value){
        if (mBundle == null){
            mBundle = new Bundle();
        }
        mBundle.putString(key,value);
        return this;
    }

    public BaseFragment setParams(String key,int value){
        if (mBundle == null){
            mBundle = new Bundle();
        }
        mBundle.putInt(key,value);
        return this;
    }

    public BaseFragment setParams(String key,Boolean value){
        if (mBundle == null){
            mBundle = new Bundle();
        }
        mBundle.putBoolean(key,value);
        return this;
    }

    /**
     * The setParams overloads only fill mBundle. Without this call setArguments is never set, so
     * the values live only in this instance and are absent from a fragment the system recreates.
     */
    @Deprecated
    public BaseFragment compelete(){
        setArguments(mBundle);
        return this;
    }

    /**
     * The first call with no bundle caches getArguments; after that, mBundle is read even if the
     * arguments change later. A missing bundle or key yields "".
     */
    protected String getString(String key){
        if (mBundle == null){
            mBundle = getArguments();
        }

        if (mBundle != null){
            return mBundle.getString(key,"");
        }
        return "";
    }

    /**
     * Same lookup as getString, returning 0 for a missing bundle or key.
     */
    protected int getInt(String key){
        if (mBundle == null){
            mBundle = getArguments();
        }

        if (mBundle != null){
            return mBundle.getInt(key,0);
        }

        return 0;
    }

    protected boolean getBoolean(String key,boolean defaultValue){
        if (mBundle == null){
            mBundle = getArguments();
        }

        if (mBundle != null){
            return mBundle.getBoolean(key,defaultValue);
        }

        return defaultValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setContentResId(),container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is assigned only here, so showProgressDialog and setPaddingSmart need to run
        // after onViewCreated.
        mContext = getActivity();
        mView = view;
        initView();
        bindEvent();
        initData();
    }

    protected abstract int setContentResId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindEvent();

    protected abstract void onClickEvent(View v);

    public void onRefresh(){}

    public void onRefresh(Bundle bundle){}

    public void onRefresh(int id){}

    public void onRefresh(String index){}

    public void toTab(int tab) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void setPaddingSmart() {
        StatusBarUtil.setPaddingSmart(mContext, mView);
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    /**
     * Builds the dialog once on first use and reuses it; back cancels it but a touch outside does
     * not.
     */
    protected void showProgressDialog(){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("请稍等...");
        }
        progressDialog.show();
    }

    protected void dismissProgressDialog(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }
}
