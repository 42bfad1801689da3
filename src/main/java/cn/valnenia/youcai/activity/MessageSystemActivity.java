/*
 * Shows the user's messages in pages of 20, with pull-to-refresh and load-more. initData starts at
 * page 1 and calls loadMessageData, which posts the shared mParams; page 1 replaces the adapter's
 * contents and later pages are appended. Refresh resets the page to 1 and load-more advances it,
 * and both are undone for pages after the first when a request fails or returns a non-success
 * status. Tapping a message's detail view marks it read, lowers the stored unread count, and jumps
 * to the target given by the message.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.MessageCenterAdapter;
import cn.valnenia.youcai.bean.NewMessage;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageSystemActivity extends BaseActivity {
    private SmartRefreshLayout smartRefresh;
    private MessageCenterAdapter mAdapter;
    /**
     * Page being requested. The handlers in loadMessageData read it to choose between replacing
     * and appending.
     */
    private int mCurrentIndex;
    private HashMap<String, Object> mParams;

    @Override
    protected int setContentResId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                loadMessageData();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex);
                loadMessageData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new MessageCenterAdapter(mContext);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<NewMessage>() {
            @Override
            public void onChildViewClick(View childView, NewMessage mData) {
                switch (childView.getId()) {
                    case R.id.detailTv:
                        // Only an unread message changes its flag and the stored count, so tapping
                        // the same message again does not lower the count twice.
                        if (mData.getIs_read() == 0) {
                            mData.setIs_read(1);
                            mAdapter.notifyDataSetChanged();
                            updateUserNewMessageCount();
                        }
                        // The jump runs whether or not the message was already read.
                        AppUtils.doPageJump(mContext, mData.getJumpDic());
                        break;
                }
            }
        });
        adapter.addAdapter(mAdapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Lowers the saved user's unread-message count by one and saves it. Nothing happens when no
     * user is stored, and the count never goes below zero.
     */
    public static void updateUserNewMessageCount() {
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getNew_message() > 0) {
            userInfo.setNew_message(userInfo.getNew_message() - 1);
            AppApplication.getInstance().saveUserInfo(userInfo);
        }
    }

    @Override
    protected void initEvent() {
        ((TitleBarView) findViewById(R.id.titleBarView)).setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                MessageSystemActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        mCurrentIndex = 1;
        mParams = new HashMap<>();
        mParams.put("pageindex", String.valueOf(mCurrentIndex));
        mParams.put("pagesize", 20);
        loadMessageData();
    }

    private void loadMessageData() {
        RequestJavaBean<BaseResult<ArrayList<NewMessage>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<NewMessage>>>("http://m.app-server.example/service/userApi.ashx?action=GetMyMessage", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<NewMessage>>>() {
        }.getType());
        requestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<NewMessage>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<NewMessage>>> response) {
                BaseResult<ArrayList<NewMessage>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<NewMessage> list = result.getDs();
                    // A first-page response replaces the list, so a refresh does not duplicate
                    // items.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                    // Fewer than 20 items, the page size, means there are no more pages. A null
                    // list leaves load-more enabled.
                    if (list != null && list.size() < 20) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadmore();
                } else {
                    // Stepping back keeps the page in step with what is shown, so the next
                    // load-more asks for the same page again. Page 1 is never stepped below 1.
                    if (mCurrentIndex > 1) {
                        mCurrentIndex--;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<NewMessage>>> response) {
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
