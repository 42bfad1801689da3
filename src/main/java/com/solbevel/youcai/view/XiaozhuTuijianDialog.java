/*
 * Shows topic groups as a three-column grid of checkable items and hands the selection back
 * through ResusltCallBack. build must be called first: it inflates the layout, wires the cancel
 * and confirm buttons and starts the list request. The dialog shows itself only when that request
 * returns status 1 with a non-empty list, with every group pre-checked. Confirm passes the
 * adapter's result to the callback and dismisses, while cancel only dismisses.
 */
package com.solbevel.youcai.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.XiaozhuTuijianAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.endlessrecyclerview.GridSpacingItemDecoration;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class XiaozhuTuijianDialog extends Dialog {

    private Context mContext;
    private ResusltCallBack mCcallBack;

    /**
     * Uses the CustomDialog theme.
     */
    public XiaozhuTuijianDialog(Context context) {
        this(context,R.style.CustomDialog);
    }

    public XiaozhuTuijianDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }


    private RecyclerView recyclerView;
    private XiaozhuTuijianAdapter xiaozhuTuijianAdapter;
    /**
     * mContext is cast to Activity here and in the response handler, so the dialog needs an
     * Activity context or a ClassCastException is thrown. The request is skipped when the Activity
     * is already finishing, and in that case the dialog never appears.
     */
    public XiaozhuTuijianDialog build(ResusltCallBack mCcallBack) {
        this.mCcallBack = mCcallBack;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_xiaozhu_tuijian, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dpToPxInt(mContext,10), true));
        xiaozhuTuijianAdapter = new XiaozhuTuijianAdapter(mContext);
        recyclerView.setAdapter(xiaozhuTuijianAdapter);
        View cancelIV = rootView.findViewById(R.id.cancelIV);
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View comfirmTv = rootView.findViewById(R.id.comfirmTv);
        comfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; without one, confirm just closes the dialog.
                if(mCcallBack!=null){
                    mCcallBack.result(xiaozhuTuijianAdapter.getResult());
                }
                dismiss();
            }
        });
        setContentView(rootView);
        if(mContext!=null&&!((Activity)mContext).isFinishing()){
            loadXiaozhu();
        }
        return this;
    }

    @Override
    public void show() {
        // The window gravity, padding and size are reapplied after super.show() each time the
        // dialog appears.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dpToPxInt(mContext,20);
        window.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The 20dp decor padding keeps the full-width dialog off the screen edges.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Requests the groups with is_interest set to 1 through addEncryptMap. A response that arrives
     * after the Activity is finishing is ignored; a failure, a status other than 1 or an empty
     * list leaves the dialog unshown.
     */
    private void loadXiaozhu() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("is_interest", 1);
        RequestJavaBean<BaseResult<ArrayList<TopicGroupBean>>> requestBean = new RequestJavaBean<>(UrlConstants.GET_XIAOZU_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TopicGroupBean>>>() {}.getType());
        requestBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(mContext,0,requestBean,new RequestListener<BaseResult<ArrayList<TopicGroupBean>>>(){
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TopicGroupBean>>> response) {
                if(mContext==null||((Activity)mContext).isFinishing()){
                    return;
                }
                BaseResult<ArrayList<TopicGroupBean>> baseResult = response.get();
                if(baseResult.getStatus()==1){
                    ArrayList<TopicGroupBean> ds = baseResult.getDs();
                    if(ds!=null&&ds.size()>0){
                        // Stores the time of the last non-empty load under KEY_TIPIC_GROUP_TIME.
                        PreferencesUtils.putLong(mContext,"KEY_TIPIC_GROUP_TIME",System.currentTimeMillis());
                        for(TopicGroupBean topicGroupBean : ds){
                            // Every group is marked checked before it reaches the adapter.
                            topicGroupBean.setChecked(true);
                        }
                        // Clearing first keeps a second successful load from adding a duplicate
                        // copy of the list.
                        xiaozhuTuijianAdapter.clear();
                        xiaozhuTuijianAdapter.addData(ds);
                        show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TopicGroupBean>>> response) {
            }
        },true,false);
    }

    /**
     * Receives the adapter's result list when confirm is pressed.
     */
    public interface ResusltCallBack {
        void result(ArrayList<TopicGroupBean> ds);
    }
}
