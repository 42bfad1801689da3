/*
 * Builds a single scrolling list from stacked vlayout sub-adapters: a search/banner header, a
 * titled strip of featured members, and a titled, paged list of recommended contact groups.
 * initView wires the adapters and the pull-to-refresh and load-more listeners, and initData
 * creates the shared request parameters and starts the three requests. Refresh and load-more
 * rewrite the page index in mParams and reload both lists, so those listeners need initData to
 * have created mParams first. An "UPDATE_UI" broadcast and the banner request both write into the
 * one header item and redraw it.
 */
package cn.valnenia.youcai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.SearchItemAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.ContactListActivity;
import com.solbevel.youcai.activity.DakaAllActivity;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.adapter.DakaAdapter;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class DisContactFragment extends BaseFragment {
    /**
     * Holds exactly one BannerContainerBean, at index 0; upDateNewCount and loadAd both reach it
     * with get(0), so that item must be added before either runs.
     */
    private SearchItemAdapter searchItemAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Featured-member section; each non-empty response replaces its contents through changeData
     * rather than appending.
     */
    private DakaAdapter adapterDaka;
    /**
     * Recommended contact groups; pages accumulate here until a request for page 1 clears it.
     */
    private ContactGroupAdapter adapterTuijian;
    /**
     * Request parameters for the contact-group list, shared by every loadContact call; only the
     * "pageindex" entry changes after initData.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page counter; loadContact's success handler reads it to choose between replacing
     * and appending.
     */
    private int currentPageIndex = 1;

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes loadContact's success handler clear the groups before
                // adding, so a refresh replaces the list instead of extending it.
                currentPageIndex = 1;
                mParams.put("pageindex", currentPageIndex);
                loadDakaList();
                loadContact();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves to the next page, e.g. from 1 to 2, and the groups returned for page 2 are
                // appended. loadDakaList uses its own fixed parameters, so it fetches the same
                // first page again.
                currentPageIndex++;
                mParams.put("pageindex", currentPageIndex);
                loadDakaList();
                loadContact();
            }
        });

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        DelegateAdapter adapter = new DelegateAdapter(manager);
        searchItemAdapter = new SearchItemAdapter(mContext);
        // One empty container stands for the whole header; its banners and message count are
        // filled in later.
        BannerContainerBean bean = new BannerContainerBean();
        searchItemAdapter.addData(bean);
        // Runs after addData so get(0) inside upDateNewCount finds the header item.
        upDateNewCount();
        adapter.addAdapter(searchItemAdapter);


        LinearLayoutHelper titleHelper1 = new LinearLayoutHelper();
        titleHelper1.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        titleHelper1.setBgColor(Color.WHITE);
        TitleDelegeterAdapter titleAdapter1 = new TitleDelegeterAdapter(mContext, titleHelper1);
        titleAdapter1.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View view, Object data) {
                // Only a click on the "more" child opens the full featured list; clicks on other
                // children of the title row do nothing.
                if (view.getId() == R.id.moreLl) {
                    startActivity(new Intent(mContext, DakaAllActivity.class));
                }
            }
        });

        titleAdapter1.addData(new TitleBean("大咖都在这", "", "更多大咖", true));
        adapter.addAdapter(titleAdapter1);

        // The integer passed to LinearLayoutHelper sets the spacing between rows, here 2.
        LinearLayoutHelper helper1 = new LinearLayoutHelper(2);
        adapterDaka = new DakaAdapter(mContext, helper1);
        adapter.addAdapter(adapterDaka);


        LinearLayoutHelper titleHelper2 = new LinearLayoutHelper();
        titleHelper2.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        titleHelper2.setBgColor(Color.WHITE);
        TitleDelegeterAdapter titleAdapter2 = new TitleDelegeterAdapter(mContext, titleHelper2);
        titleAdapter2.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View view, Object data) {
                if (view.getId() == R.id.moreLl) {
                    // Opens the contact list with keyType 3, the same number initData sends as
                    // list_type.
                    startActivity(new Intent(mContext, ContactListActivity.class).putExtra("keyType", 3));
                }
            }
        });

        titleAdapter2.addData(new TitleBean("推荐通讯录", "", "更多", true));
        adapter.addAdapter(titleAdapter2);

        LinearLayoutHelper helper2 = new LinearLayoutHelper(2);
        adapterTuijian = new ContactGroupAdapter(mContext, ContactGroupAdapter.LAYOUT_RECOMMEND, helper2);
        adapter.addAdapter(adapterTuijian);
        // Sub-adapters appear in the order they were added: header, first title, featured members,
        // second title, recommended groups.
        recyclerView.setAdapter(adapter);

    }


    /**
     * Kept in a field so onDetach can unregister the same instance that bindEvent registered.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void bindEvent() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                upDateNewCount();
            }
        };
        // Any "UPDATE_UI" broadcast received by this context refreshes the header's message count.
        mContext.registerReceiver(broadcastReceiver, new IntentFilter("UPDATE_UI"));
    }

    /**
     * Copies the current user's switch_apply_count into the header item and redraws. With no user
     * info, the count on screen stays as it was.
     */
    private void upDateNewCount() {
        UserInfo info = AppApplication.getInstance().getUserInfo();
        if (info != null) {
            int switch_apply_count = info.getSwitch_apply_count();
            searchItemAdapter.getDatas().get(0).setMessageCount(switch_apply_count);
            searchItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in bindEvent.
        mContext.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void initData() {
        // pagesize 40 here is the same number loadContact compares the page size against to decide
        // whether more pages exist.
        mParams = new HashMap<String, Object>();
        mParams.put("list_type", 3);
        mParams.put("pagesize", 40);
        mParams.put("pageindex", currentPageIndex);
        loadDakaList();
        loadContact();
        // Banners are requested only here; refresh and load-more do not reload them.
        loadAd();

    }

    /**
     * Fetches banners for place 22. On status 1 they replace the header's banner list. A failure
     * or any other status leaves the earlier banners in place.
     */
    private void loadAd() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", 22);
        CommonApi.getBanner(mContext, params, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = result.getDs();
                    searchItemAdapter.getDatas().get(0).setBannerBeans(ds);
                    searchItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * POSTs mParams, added through addEncryptMap, to the contact-list URL and parses the reply as
     * a BaseResult of ContactGroupBean lists.
     */
    private void loadContact() {
        RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>> request = new RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>>(UrlConstants.CONTACT_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this.mContext, 0, request, new RequestListener<BaseResult<ArrayList<ContactGroupBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                BaseResult<ArrayList<ContactGroupBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<ContactGroupBean> ds = result.getDs();
                    // Page 1 clears the old groups first, so a refresh replaces them instead of
                    // adding duplicates.
                    if (currentPageIndex == 1) {
                        adapterTuijian.clear();
                    }
                    adapterTuijian.addData(ds);
                    // A page shorter than pagesize is read as the last one. For example, 25 groups
                    // turn load-more off, while 40 groups leave it on. A null list takes the else
                    // branch.
                    if (ds != null && ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                // Runs whatever the status, so the refresh or load-more indicator that started the
                // request is stopped.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                // On failure only the indicators stop; the list and currentPageIndex stay as they
                // are.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * Requests page 1 of the featured list with page size 3, independent of mParams and
     * currentPageIndex.
     */
    private void loadDakaList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pagesize", 3);
        params.put("pageindex", 1);
        RequestJavaBean<BaseResult<ArrayList<GroupMemberBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<GroupMemberBean>>>(UrlConstants.DAKA_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<GroupMemberBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                BaseResult<ArrayList<GroupMemberBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<GroupMemberBean> ds = result.getDs();
                    // A null or empty result keeps the previously shown featured members.
                    if (ds != null && ds.size() > 0) {
                        adapterDaka.changeData(ds);

                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {

            }
        }, true, false);
    }

    @Override
    protected int setContentResId() {
        // Layout inflated for this fragment; initView looks up smartRefreshLayout and recyclerView
        // in it.
        return R.layout.fragment_dis_contact;
    }


    @Override
    protected void onClickEvent(View v) {

    }

}
