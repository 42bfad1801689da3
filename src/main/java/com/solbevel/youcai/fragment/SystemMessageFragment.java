/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, and all of it shares
 * mCurrentIndex and mParams. bindEvent calls initData, which creates the parameter map with page 1
 * and a page size of 40 and runs the first load. The refresh and load-more listeners set in
 * initView write the page index into that map, so they depend on initData having run. A response
 * for page 1 replaces the list and picks the empty or content view, while later pages append. A
 * page shorter than 40 turns load-more off, and a failed or rejected load-more request moves the
 * page index back.
 */
package com.solbevel.youcai.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.MessageSystemActivity;

import com.classic.common.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.MessageCenterAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import cn.valnenia.youcai.bean.NewMessage;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统消息列表
 */
public class SystemMessageFragment extends BaseFragment {

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefresh;

    /**
     * Page currently requested; it is 1 for the first page and after a refresh.
     */
    private int mCurrentIndex;
    private HashMap<String, Object> mParams;
    private MessageCenterAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_center, container, false);
    }

    @Override
    protected void initView(View fragmentView) {
        this.smartRefresh = (SmartRefreshLayout) fragmentView.findViewById(R.id.smartRefresh);
        this.multipleStatusView = (MultipleStatusView) fragmentView.findViewById(R.id.multipleStatusView);

        this.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler clear the adapter before adding
                // the new data instead of appending to it.
                mCurrentIndex = 1;
                mParams.put("pageindex",mCurrentIndex);
                loadMessageData();
            }
        });
        this.smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is made; both failure paths step it
                // back, so the next load-more asks for the same page again.
                mCurrentIndex ++;
                mParams.put("pageindex",mCurrentIndex);
                loadMessageData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, including the first, gets a 10dp gap above it.
                outRect.top = ScreenUtils.dpToPxInt(mContext, 10.0F);
            }
        });
        this.mAdapter = new MessageCenterAdapter(mContext);
        this.mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<NewMessage>() {
            @Override
            public void onChildViewClick(View childView, NewMessage mData) {
                // As MessageSystemActivity: an unread message is marked read and the count lowered once.
                if (mData.getIs_read() == 0) {
                    mData.setIs_read(1);
                    mAdapter.notifyDataSetChanged();
                    MessageSystemActivity.updateUserNewMessageCount();
                }
                // The jump runs for read and unread messages alike, after any change to the read
                // state.
                AppUtils.doPageJump(mContext, mData.getJumpDic());
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void bindEvent(View fragmentView) {
        // The first load happens here, through initData.
        initData();
    }

    @Override
    protected void initData() {
        this.mCurrentIndex = 1;
        this.mParams = new HashMap<>();
        this.mParams.put("pageindex",String.valueOf(mCurrentIndex));
        // This 40 must match the size check in the success handler, which treats any shorter page
        // as the last one.
        this.mParams.put("pagesize",40);
        loadMessageData();
    }

    private void loadMessageData(){
        RequestJavaBean<BaseResult<ArrayList<NewMessage>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.MESSAGE_CENTER_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<NewMessage>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(this.mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<NewMessage>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<NewMessage>>> response) {
                BaseResult<ArrayList<NewMessage>> result = response.get();
                if(result.getStatus() == 1){
                    ArrayList<NewMessage> messages = result.getDs();
                    // Only page 1 chooses between the empty and content views and clears old rows,
                    // so a refresh replaces the list while later pages append to it.
                    if(mCurrentIndex == 1){
                        if(messages == null || messages.size() == 0){
                            multipleStatusView.showEmpty();
                        }else{
                            multipleStatusView.showContent();
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(messages);
                    // Example: a page of 40 rows keeps load-more on and a page of 12 turns it off;
                    // a null list also leaves it on.
                    if(messages != null && messages.size() < 40){
                        smartRefresh.setEnableLoadmore(false);
                    }else{
                        smartRefresh.setEnableLoadmore(true);
                    }
                    // Both indicators are stopped on every outcome, since the same handler serves
                    // refresh and load-more.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadmore();
                } else {
                    // A status other than 1 is handled like a failure: the list is kept and a
                    // load-more page is stepped back, while page 1 stays at 1.
                    if (mCurrentIndex > 1) {
                        mCurrentIndex--;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<NewMessage>>> response) {
                // On failure the indicators stop and a load-more page is stepped back. The list
                // shown is left as it was.
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }

}
