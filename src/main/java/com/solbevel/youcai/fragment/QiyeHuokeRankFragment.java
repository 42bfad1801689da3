/*
 * Displays a horizontal ranking list of QiyeHuokeRankBean entries loaded once from
 * GET_QIYE_HUOKE_RANK. Instances come from create, which stores keyType in the arguments, and
 * initData sends that value as time_type. A non-empty response fills the adapter, an empty or null
 * list switches stateLayout to its empty state, and failures change nothing.
 */
package com.solbevel.youcai.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.QiyeHuokeRankAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QiyeHuokeRankBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyeHuokeRankFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private QiyeHuokeRankAdapter mAdapter;
    private HashMap<String, Object> mParams;
    private StateLayout stateLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiye_huoke_rank, container, false);
    }

    @Override
    protected void initView(View rootView) {
        stateLayout = rootView.findViewById(R.id.stateLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 10 dp gap to the right of every item, including the last one.
                outRect.right=ScreenUtils.dpToPxInt(mContext,10f);
            }
        });
        mAdapter = new QiyeHuokeRankAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    protected void initData() {
        mParams = new HashMap<>();
        Bundle arguments = getArguments();
        if(arguments!=null){
            // getInt returns 0 when the key is missing, so an instance built without create
            // requests time_type 0.
            int intType = arguments.getInt("keyType");
            mParams.put("time_type", intType);
        }
        loadDatas();
    }
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<QiyeHuokeRankBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_QIYE_HUOKE_RANK, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<QiyeHuokeRankBean>>>() {
        }.getType());
        // The request carries only time_type, or nothing when no arguments were set.
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<QiyeHuokeRankBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QiyeHuokeRankBean>>> response) {
                BaseResult<ArrayList<QiyeHuokeRankBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<QiyeHuokeRankBean> ds=result.getDs();
                   // With status 1, a null or empty list shows the empty state; other statuses
                   // leave the view as it was.
                   if(ds!=null&&ds.size()>0) {
                       mAdapter.changeData(ds);
                   }else{
                       stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                   }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QiyeHuokeRankBean>>> response) {

            }
        }, true, false);
    }

    /**
     * 按时间类型创建榜单页
     * @param keyType
     * @return
     */
    public static Fragment create(int keyType) {
        // Packs keyType into the arguments, which the framework keeps across fragment recreation,
        // so initData can read it.
        QiyeHuokeRankFragment fragment=new QiyeHuokeRankFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("keyType", keyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent(View view) {
    }
}
