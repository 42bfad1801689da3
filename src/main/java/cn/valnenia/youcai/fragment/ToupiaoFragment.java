/*
 * Shows a paged list of vote entries for one year and month in a single linear section of a
 * vlayout DelegateAdapter. create stores the year and month as fragment arguments, and initData
 * copies them with page index 1 and page size 40 into mParams, the one map every load reuses.
 * Refresh resets the page index to 1 and load-more advances it, each writing the new index into
 * mParams before calling loadList. loadList's callback replaces the list only for page 1, sets the
 * empty or content state, and turns load-more off once a page returns fewer than 40 items.
 */
package cn.valnenia.youcai.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.ToupiaoAdapter;
import cn.valnenia.youcai.bean.ToupiaoBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 投票页面
 */

public class ToupiaoFragment extends BaseFragment {
    private ToupiaoAdapter toupiaoAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    /**
     * One-based index of the page last requested; a failed load-more steps it back so the next
     * attempt asks for the same page again.
     */
    private int mCurrentPageindex=1;
    /**
     * Built in initData; the refresh and load-more listeners write into it, so they depend on
     * initData having run first.
     */
    private HashMap<String,Object> mParams;
    /**
     * Missing arguments are read as 0 by initData.
     */
    public static ToupiaoFragment create(int year,int month){
        ToupiaoFragment toupiaoFragment=new ToupiaoFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("KEY_YEAR",year);
        bundle.putInt("KEY_MONTH",month);
        toupiaoFragment.setArguments(bundle);
        return toupiaoFragment;
    }
    @Override
    protected int setContentResId() {
        return R.layout.fragment_toupiao;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout=mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPageindex=1;
                mParams.put("pageindex",mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentPageindex++;
                mParams.put("pageindex",mCurrentPageindex);
                loadList();
            }
        });

        RecyclerView recyclerView=mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager=new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        int itemMarginHorizotal= ScreenUtil.dpToPxInt(mContext,10f);
        // The constructor argument sets a 10 dp gap between entries, and the same 10 dp is used
        // for the section's top margin and padding.
        LinearLayoutHelper bannerTopHelper=new LinearLayoutHelper(itemMarginHorizotal);
        bannerTopHelper.setMarginTop(itemMarginHorizotal);
        bannerTopHelper.setPadding(itemMarginHorizotal,itemMarginHorizotal,itemMarginHorizotal,itemMarginHorizotal);
        bannerTopHelper.setBgColor(Color.WHITE);
        toupiaoAdapter=new ToupiaoAdapter(mContext,bannerTopHelper);
        delegateAdapter.addAdapter(toupiaoAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void initData() {
        mParams=new HashMap<>();
        mParams.put("pageindex",mCurrentPageindex);
        // This 40 has to match the 40 in loadList's last-page check, or load-more would stop early
        // or never stop.
        mParams.put("pagesize",40);
        Bundle bundle=getArguments();
        // Without arguments, no year or month keys are sent at all.
        if(bundle!=null){
            int year=bundle.getInt("KEY_YEAR", 0);
            mParams.put("year",year);
            int month=bundle.getInt("KEY_MONTH", 0);
            mParams.put("month",month);
        }
        loadList();
    }

    private void loadList(){
        RequestJavaBean<BaseResult<ArrayList<ToupiaoBean>>> request=new RequestJavaBean<BaseResult<ArrayList<ToupiaoBean>>>("http://m.app-host.example/service/api.ashx?action=get_vote_entry", RequestMethod.POST,new TypeToken<BaseResult<ArrayList<ToupiaoBean>>>(){}.getType());
        request.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<ToupiaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ToupiaoBean>>> response) {
                // Both spinners are finished whichever action started the load, so neither stays
                // spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<ToupiaoBean>> baseResult = response.get();
                int status = baseResult.getStatus();
                if (status == 1) {
                    ArrayList<ToupiaoBean> items=baseResult.getDs();
                    // Page 1 replaces the list and chooses the empty or content state; later pages
                    // only append.
                    if(mCurrentPageindex==1){
                        toupiaoAdapter.clear();
                        if(items.size()==0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            //有数据
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    toupiaoAdapter.addData(items);
                    // A short page means no further data: 40 items keep load-more on, 12 turn it
                    // off; a full final page leaves it on, and the empty page fetched after it
                    // turns it off.
                    if(items.size()<40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ToupiaoBean>>> response) {
                // A failed request stops the spinners and steps a load-more page index back. A
                // failed first page shows the network error.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if(mCurrentPageindex>1){
                    mCurrentPageindex--;
                }else{
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        },true,false);
    }
}
