/*
 * Shows news columns as stacked sections in one RecyclerView, starting in a loading state until
 * the column list arrives. Each successful load empties the DelegateAdapter and rebuilds it: the
 * search row first, then, for every column, an optional auto-scrolling banner block and an
 * optional titled news block. Pull-to-refresh repeats the same request and rebuild, so the
 * sections always mirror the latest response.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.YoucaiNewsListActivity;
import cn.valnenia.youcai.adapter.AutoBannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.SearchItemSingleAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.bean.YcLanmuBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.NewsAdapterDelegate;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class DisNewsFragment extends BaseFragment {
    /**
     * Rebuilt on each successful load; it holds no sub-adapters until the first response arrives.
     */
    private DelegateAdapter delegateAdapter;
    private SearchItemSingleAdapter searchItemAdapter;
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // Stays in the loading state until a response reaches onSucceed.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reruns the full request; the success handler rebuilds every section
                // rather than merging.
                loadLanmuData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        delegateAdapter = new DelegateAdapter(manager, false);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        int margin = ScreenUtil.dpToPxInt(mContext, 15);
        // 15dp padding on the left, top and right, and none at the bottom, so the search row sits
        // directly above the first section.
        helper.setPadding(margin,margin,margin,0);
        searchItemAdapter = new SearchItemSingleAdapter(mContext, helper);
        // One placeholder item makes the search row render exactly once.
        searchItemAdapter.addData(new Object());
        // Set here while empty; sections are added to this same adapter later, in loadLanmuData.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        loadLanmuData();
    }

    private void loadLanmuData() {
        // Sent with no parameters; the column list does not depend on any state in this fragment.
        RequestJavaBean<BaseResult<ArrayList<YcLanmuBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<YcLanmuBean>>>(UrlConstants.YC_LANMU, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YcLanmuBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<YcLanmuBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YcLanmuBean>>> response) {
                // Called before the status check, so the indicator stops and the loading state
                // ends even when status is not 1.
                smartRefreshLayout.finishRefresh();
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                BaseResult<ArrayList<YcLanmuBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<YcLanmuBean> ds = result.getDs();
                    // Clearing first and re-adding the search row keeps it at the top and stops
                    // each refresh from appending a second copy of every section.
                    delegateAdapter.clear();
                    delegateAdapter.addAdapter(searchItemAdapter);
                    int margin = ScreenUtil.dpToPxInt(mContext, 15);
                    // For each column, an empty or null ad list skips the banner block, and an
                    // empty or null news list skips both the title and the news rows.
                    for (final YcLanmuBean lanmuBean : ds) {
                        if (lanmuBean.getList_ad() != null && lanmuBean.getList_ad().size() > 0) {
                            LinearLayoutHelper helper = new LinearLayoutHelper();
                            helper.setBgColor(Color.WHITE);
                            helper.setPadding(margin,margin,margin,margin);
                            AutoBannerDelegateAdapter delegateAdapter1 = new AutoBannerDelegateAdapter(mContext, helper);
                            delegateAdapter1.setRate(345, 100);
                            delegateAdapter1.addData(new AutoBannerBean(lanmuBean.getList_ad()));
                            delegateAdapter.addAdapter(delegateAdapter1);
                        }
                        if (lanmuBean.getList_news() != null && lanmuBean.getList_news().size() > 0) {
                            LinearLayoutHelper titleHelper1 = new LinearLayoutHelper();
                            titleHelper1.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
                            titleHelper1.setBgColor(Color.WHITE);
                            TitleDelegeterAdapter titleAdapter1 = new TitleDelegeterAdapter(mContext, titleHelper1);
                            titleAdapter1.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
                                @Override
                                public void onChildViewClick(View view, Object data) {
                                    // lanmuBean is final and captured per loop pass, so each
                                    // "more" opens the news list for its own column id, with
                                    // has_yc_news_tab set to 1.
                                    if (view.getId() == R.id.moreLl) {
                                        startActivity(new Intent(mContext, YoucaiNewsListActivity.class).putExtra("yc_news_tab",lanmuBean.getId()).putExtra("has_yc_news_tab",1));
                                    }
                                }
                            });

                            titleAdapter1.addData(new TitleBean(lanmuBean.getTitle(), "", "更多", true));
                            delegateAdapter.addAdapter(titleAdapter1);

                            LinearLayoutHelper helper1 = new LinearLayoutHelper(2);
                            NewsAdapterDelegate adapter = new NewsAdapterDelegate(mContext, helper1);
                            adapter.addData(lanmuBean.getList_news());
                            delegateAdapter.addAdapter(adapter);
                        }
                    }
                }


            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YcLanmuBean>>> response) {
                // On failure only the refresh indicator stops; the state layout and current
                // sections stay as they were.
                smartRefreshLayout.finishRefresh();

            }
        }, true, false);
    }


    @Override
    protected int setContentResId() {
        return R.layout.fragment_dis_new;
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
