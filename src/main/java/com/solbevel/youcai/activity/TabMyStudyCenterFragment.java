/*
 * Shows the signed-in user's course list, loaded page by page into one list, with pull-to-refresh
 * and load-more. initData builds the shared request map mParams, and the refresh and load-more
 * listeners set up in initView then rewrite its "pageindex" before each call to loadDatas.
 * loadDatas posts that map and, on reply, either replaces the list (page 1) or appends to it, and
 * switches the state layout between loading, empty, content and network-error views. Tapping a
 * course goes through a permission check first, so it opens the course detail screen, a member
 * page, or nothing.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.CailiaoDaxueHotCourseAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueHomePageDataBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人中心，我的学习
 */
public class TabMyStudyCenterFragment extends BaseFragment {

    /**
     * Starts on the loading view and is moved to the empty, content or network-error view once the
     * first page answers.
     */
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;

    private CailiaoDaxueHotCourseAdapter hotCourseAdapter;
    private HashMap<String, Object> mParams;
    /**
     * One-based number of the page last requested; it is also copied into mParams under
     * "pageindex".
     */
    private int mCurrentPageindex = 1;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_wode_xuexi;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setPaddingSmart(mContext, mView.findViewById(R.id.headerRl));

        stateLayout = mView.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Leaves a 1 dp gap under every row, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1f);
            }
        });
        hotCourseAdapter = new CailiaoDaxueHotCourseAdapter(mContext, null);
        hotCourseAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>() {
            @Override
            public void onItemClick(View view, CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse bean) {
                // needVip opens the member web page only when the user is logged in, needFeipei
                // does nothing, and next opens the detail screen for this course under the extra
                // "KEY_ID".
                PermissionCheckUtil.checkPermission("universityHome", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title", "云课堂会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class)
                                .putExtra("KEY_ID", bean.getId()));
                    }
                });
            }
        });
        recyclerView.setAdapter(hotCourseAdapter);

        smartRefresh = mView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always goes back to page 1, so loadDatas clears the adapter before
                // adding the new rows. mParams is created in initData, so this listener depends on
                // initData having run.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. The response handlers lower it
                // again when that page fails, so the next load-more asks for the same page.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 matches the threshold in loadDatas that decides whether another page may
        // exist.
        mParams.put("pagesize", 40);
        // The list type is fixed at 4 and no other code here changes it, so every request asks for
        // the same kind of list.
        mParams.put("list_type", 4);
        loadDatas();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.backBtnCurrent) {
            getActivity().finish();
        }
    }

    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.CALIAODAXUE_COURSE_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>> response) {
                BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>> ret = response.get();
                if (ret.getStatus() == 1) {
                    ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse> ds = ret.getDs();
                    // Only the first page decides between the empty and content views and wipes
                    // the old rows. Later pages simply append.
                    if (mCurrentPageindex == 1) {
                        if (ds == null || ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        hotCourseAdapter.clear();
                    }
                    hotCourseAdapter.addData(ds);
                    if (ds != null) {
                        // A short page is taken as the last one. With 40 rows load-more stays on;
                        // with 23 it is turned off. When ds is null this setting is left as it
                        // was.
                        if (ds.size() < 40) {
                            smartRefresh.setEnableLoadmore(false);
                        } else {
                            smartRefresh.setEnableLoadmore(true);
                        }
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                // Both finish calls run whichever gesture started the request, so the refresh or
                // load-more spinner always stops.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>> response) {
                // Same step-back as for a bad status. Here the network-error view is shown even
                // when earlier pages are already on screen.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

}
