/*
 * Shows, for one course, up to two recommended sections: topic groups and contact groups. Each is
 * fetched with its own POST request, and both are stacked into a single vlayout RecyclerView.
 * initView shows the loading state and installs an empty DelegateAdapter, and initData reads the
 * course id and starts loadTopicGroup. Both callbacks of that request chain into loadTongxunlu, so
 * the two requests run one after the other and the group section always lands above the contact
 * section. Each request that returns status 1 with a non-empty list appends a title adapter plus a
 * list adapter and sets its flag. The second request's callbacks then read both flags to pick the
 * empty or default state.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonFragment1Activity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solbevel.youcai.activity.ContactListActivity;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.adapter.TopicGroupAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.bean.TopicGroupBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.WeiboDiscoverFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CailiaoDaxueTuijianFragment extends BaseFragment {

    /**
     * Sent as rec_by_mu_course in both requests; it stays 0 when the fragment has no arguments.
     */
    private int courseId;
    private StateLayout stateLayout;
    /**
     * Sub-adapters are shown in the order addAdapter is called, so the chained request order fixes
     * the section order.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Set by the first request before loadTongxunlu is called, so the second request's callbacks
     * see its final value.
     */
    private boolean xiaozuListNotEmpty;
    private boolean tongxunluNotEmpty;

    /**
     * Stores the id under "KEY_ID", the same key initData reads back.
     */
    public static CailiaoDaxueTuijianFragment create(int courseId) {
        CailiaoDaxueTuijianFragment fragment = new CailiaoDaxueTuijianFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected void initView() {
        SmartRefreshLayout smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh and load-more are both disabled, so the page loads only once, from
        // initData.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state stays visible until one of loadTongxunlu's callbacks replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        final com.alibaba.android.vlayout.VirtualLayoutManager virtualLayoutManager = new com.alibaba.android.vlayout.VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // The DelegateAdapter shares the VirtualLayoutManager, and each sub-adapter supplies its
        // own LayoutHelper for its block of rows.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("KEY_ID");
        }
        // Only the first request is started here; the contact request is started from its
        // callbacks.
        loadTopicGroup();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void loadTopicGroup() {
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed into BaseResult of a TopicGroupBean list.
        RequestJavaBean<BaseResult<ArrayList<TopicGroupBean>>> request = new RequestJavaBean<>(UrlConstants.GET_XIAOZU_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TopicGroupBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        // Asks for page 1 with at most 3 recommended groups for this course; list_type 0 and
        // isRecommend 1 are sent as given.
        map.put("list_type", 0);
        map.put("isRecommend", 1);
        map.put("pageindex", 1);
        map.put("pagesize", 3);
        map.put("rec_by_mu_course", courseId);
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<TopicGroupBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TopicGroupBean>>> response) {
                BaseResult<ArrayList<TopicGroupBean>> result = response.get();
                // Any status other than 1, or a null or empty list, adds no section, but the chain
                // still continues below.
                if (result.getStatus() == 1) {
                    ArrayList<TopicGroupBean> topicGroupBeanArrayList = result.getDs();
                    if (topicGroupBeanArrayList != null && topicGroupBeanArrayList.size() > 0) {
                        xiaozuListNotEmpty = true;

                        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                        layoutHelper.setBgColor(Color.WHITE);
                        HomeCailiaoduanTitleAdapter homeCailiaoduanTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext, layoutHelper);
                        // A single title row whose right-hand text is the "more" entry handled by
                        // the click listener.
                        homeCailiaoduanTitleAdapter.addData(new HomeCailiaoduanTitleBean(0, "推荐小组", "", "更多"));
                        homeCailiaoduanTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
                            @Override
                            public void onChildViewClick(View view, Object obj) {
                                // Only a click on the right-hand text view opens the full list;
                                // other child clicks are ignored.
                                if (view.getId() == R.id.rightTextTv) {
                                    // 更多
                                    startActivity(new Intent(mContext, CommonFragment1Activity.class).putExtra("KEY_CLASS_PATH", WeiboDiscoverFragment.class));
                                }
                            }
                        });
                        // The title is added before the list, so the header sits directly above
                        // its three or fewer items.
                        delegateAdapter.addAdapter(homeCailiaoduanTitleAdapter);
                        TopicGroupAdapter topicGroupAdapter = new TopicGroupAdapter(mContext);
                        topicGroupAdapter.addData(topicGroupBeanArrayList);
                        delegateAdapter.addAdapter(topicGroupAdapter);
                    }
                }
                // Called after every success, so the contact section and the final state update
                // happen whatever this response held.
                loadTongxunlu();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TopicGroupBean>>> response) {
                // Failure chains on too; without this call the loading state would never be
                // cleared.
                loadTongxunlu();
            }
        }, true, false);
    }

    private void loadTongxunlu() {
        HashMap<String, Object> map = new HashMap<>();
        // Same course and page size as the group request, but with list_type 3 and no isRecommend
        // field.
        map.put("rec_by_mu_course", courseId);
        map.put("list_type", 3);
        map.put("pagesize", 3);
        map.put("pageindex", 1);
        RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>> request = new RequestJavaBean<>(UrlConstants.CONTACT_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
        }.getType());
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<ContactGroupBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                BaseResult<ArrayList<ContactGroupBean>> result = response.get();
                // As in the group request, a non-1 status or an empty list leaves
                // tongxunluNotEmpty false and adds nothing.
                if (result.getStatus() == 1) {
                    ArrayList<ContactGroupBean> contactGroupBeanList = result.getDs();
                    if (contactGroupBeanList != null && contactGroupBeanList.size() > 0) {
                        tongxunluNotEmpty = true;

                        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                        layoutHelper.setBgColor(Color.WHITE);
                        HomeCailiaoduanTitleAdapter homeCailiaoduanTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext, layoutHelper);
                        homeCailiaoduanTitleAdapter.addData(new HomeCailiaoduanTitleBean(0, "推荐通讯录", "", "更多"));
                        homeCailiaoduanTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
                            @Override
                            public void onChildViewClick(View view, Object obj) {
                                if (view.getId() == R.id.rightTextTv) {
                                    // 更多
                                    startActivity(new Intent(mContext, ContactListActivity.class).putExtra("keyType", 0));
                                }
                            }
                        });
                        delegateAdapter.addAdapter(homeCailiaoduanTitleAdapter);
                        // The LAYOUT_RECOMMEND variant is the one used for this recommendation
                        // block.
                        ContactGroupAdapter contactGroupAdapter = new ContactGroupAdapter(mContext, ContactGroupAdapter.LAYOUT_RECOMMEND);
                        contactGroupAdapter.addData(contactGroupBeanList);
                        delegateAdapter.addAdapter(contactGroupAdapter);
                    }
                }
                // Empty is shown only when neither section was added. For example, if groups
                // returned 2 items and contacts returned none, the groups flag is true and the
                // default state shows the group section alone.
                if (!xiaozuListNotEmpty && !tongxunluNotEmpty) {
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                // On failure tongxunluNotEmpty is still false, so the state depends only on
                // whether the group section was added.
                if (!xiaozuListNotEmpty && !tongxunluNotEmpty) {
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                }
            }
        }, true, false);
    }
}
