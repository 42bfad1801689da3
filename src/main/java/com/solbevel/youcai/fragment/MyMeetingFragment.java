/*
 * Shows a paged list of investment meetings fetched by POST from the meeting list endpoint.
 * Pull-to-refresh reloads page 1, and load-more fetches the next page of 40. create() stores two
 * ints in the arguments, and initData copies them into the shared request map as type and mytype,
 * along with the paging keys, before the first load. The listeners and loadDatas share
 * mCurrentPage and mParams: the listeners set pageindex, and loadDatas sends the map while its
 * callbacks clear the list, append to it or step the page back. Tapping a row opens the web view
 * detail screen, and tapping its right button picks a screen by the item's button type.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.MeetingSignUpActivity;
import com.solbevel.youcai.activity.SignUpFeedbackActivity;
import com.solbevel.youcai.activity.TicketOrderActivity;
import com.solbevel.youcai.adapter.MeetingAdapterDelegate;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.InvestmentMeeting;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMeetingFragment extends BaseFragment {

    /**
     * 1-based page number sent as pageindex. It is moved before each request and moved back when a
     * later page fails, so after a request it points at the last page that loaded.
     */
    private int mCurrentPage = 1;

    /**
     * Request body shared by every load. It is created in initData, and after that only its
     * pageindex entry is changed, by the two listeners.
     */
    private HashMap<String,Object> mParams;

    private SmartRefreshLayout smartRefreshLayout;

    private MeetingAdapterDelegate mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the XML root's layout_* attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_my_meeting,null);
        return view;
    }

    @Override
    protected void initView(View view) {

        smartRefreshLayout = view.findViewById(R.id.smartRefresh);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. loadDatas sees page 1 and clears the adapter before
                // adding the reply, so the list is replaced rather than appended to.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter advances before the request is sent. If the request fails or returns
                // a non-1 status, the callbacks step it back: a failed load of page 3 returns the
                // counter to 2, so the next load-more asks for page 3 again.
                mCurrentPage++;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 20 scrapped views of view type 0 instead of RecyclerView's
        // default of 5.
        viewPool.setMaxRecycledViews(0, 20);

        DelegateAdapter delegatePlus = new DelegateAdapter(layoutManager, true);
        // Puts a 10dp gap between rows and a further 10dp margin above the first row, both
        // converted to pixels for the current screen.
        LinearLayoutHelper helper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10.0F));
        helper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10.0F));
        mAdapter = new MeetingAdapterDelegate(mContext,helper);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<InvestmentMeeting>() {
            @Override
            public void onItemClick(View itemView, InvestmentMeeting item) {
                // A plain row tap opens the detail page with item.getId() passed as is under
                // KEY_ID. The right button passes the same id converted to a String.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title","活动详情")
                        .putExtra("KEY_ID",item.getId()));
            }
        });
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<InvestmentMeeting>() {
            @Override
            public void onChildViewClick(View childView, InvestmentMeeting item) {
                // Only the right button view is handled, so clicks on other child views do
                // nothing. Button type 1 opens ticket ordering, 2 and 3 both open the sign-up
                // feedback screen, 4 opens meeting sign-up, and any other value does nothing.
                if (childView.getId() == R.id.rightBtnTv){
                    if (item.getRight_btn_type() == 1){
                        Intent intent = new Intent(mContext,TicketOrderActivity.class);
                        intent.putExtra("KEY_ID",item.getId()+"");
                        startActivity(intent);
                    }else if (item.getRight_btn_type() == 2){
                        startActivity(new Intent(mContext, SignUpFeedbackActivity.class).putExtra("KEY_ID",item.getId()+""));
                    }else if (item.getRight_btn_type() == 3){
                        startActivity(new Intent(mContext, SignUpFeedbackActivity.class).putExtra("KEY_ID",item.getId()+""));
                    }else if (item.getRight_btn_type() == 4){
                        Intent intent = new Intent(mContext,MeetingSignUpActivity.class);
                        intent.putExtra("KEY_ID",item.getId()+"");
                        startActivity(intent);
                    }
                }
            }
        });
        delegatePlus.addAdapter(mAdapter);
        recyclerView.setAdapter(delegatePlus);
    }


    @Override
    protected void initData() {
        // pagesize 40 must match the 40 that loadDatas compares against to decide whether another
        // page may exist.
        mParams = new HashMap<>();
        mParams.put("pageindex",mCurrentPage);
        mParams.put("pagesize",40);
        Bundle bundle = getArguments();
        if (bundle != null){
            // The keys match those written by create(). getInt returns 0 for a key that is absent.
            int keyType = bundle.getInt("keyType");
            int key_mytype = bundle.getInt("KEY_MYTYPE");
            mParams.put("type",keyType);
            mParams.put("mytype",key_mytype);
        }
        loadDatas();
    }

    private void loadDatas() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // reply into BaseResult<ArrayList<InvestmentMeeting>>.
        TypeToken<BaseResult<ArrayList<InvestmentMeeting>>> typeToken = new TypeToken<BaseResult<ArrayList<InvestmentMeeting>>>() {};
        RequestJavaBean<BaseResult<ArrayList<InvestmentMeeting>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.INVESTMENT_MEETING_URL, RequestMethod.POST,typeToken.getType());
        // The whole current map goes into the request, including whatever pageindex the calling
        // listener just set.
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext,0,requestJavaBean,new RequestListener<BaseResult<ArrayList<InvestmentMeeting>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<InvestmentMeeting>>> response) {
                BaseResult<ArrayList<InvestmentMeeting>> baseResult = response.get();
                // Only status 1 counts as success. Any other status is treated like a failure for
                // paging: a later page's counter is stepped back, while page 1 stays put.
                if (baseResult.getStatus()==1){
                    ArrayList<InvestmentMeeting> datas = baseResult.getDs();
                    if (mCurrentPage == 1){
                        mAdapter.clear();
                    }
                    mAdapter.addData(datas);
                    // A short page means the end has been reached. With pagesize 40, a reply of 25
                    // items turns load-more off, while exactly 40 items keeps it on because
                    // another page may exist.
                    if (datas.size() < 40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPage > 1){
                    mCurrentPage--;
                }
                // Both indicators are finished on every outcome, so whichever gesture started this
                // request stops spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<InvestmentMeeting>>> response) {
                if (mCurrentPage > 1){
                    mCurrentPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        },true,false);
    }

    @Override
    protected void bindEvent(View view) {

    }

    /**
     *
     * @param keyType 作为请求参数 type 传递
     * @param mineType 作为请求参数 mytype 传递
     */
    public static MyMeetingFragment create(int keyType,int mineType){
        MyMeetingFragment fragment = new MyMeetingFragment();
        Bundle bundle = new Bundle();
        // These keys are read back by initData when it builds the request map.
        bundle.putInt("keyType",keyType);
        bundle.putInt("KEY_MYTYPE",mineType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
