/*
 * Shows a paged list of test devices fetched by POST, with pull-to-refresh, load-more and keyword
 * search. All three set the shared page index in mParams before calling loadList, whose callbacks
 * replace or append rows and roll the index back when a request fails. The listeners set in
 * initView write into mParams, which only initData creates, so they rely on initData having run
 * before any user refresh or search. An optional banner is added to the same delegate adapter when
 * the banner check reports one. Item clicks pass through a permission check before opening a web
 * detail page.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.TestDeviceAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.bean.TestDeviceBean;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 测试设备列表
 */
public class TestDeviceActivity extends com.solbevel.youcai.base.BaseActivity {

    /**
     * Both the refresh and the load-more spinner are finished on every response path, success or
     * failure, so neither stays spinning.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private TestDeviceAdapter mAdapter;
    /**
     * Request body shared by every loadList call and changed in place; a search keyword stays in
     * it for later refreshes and load-mores.
     */
    private HashMap<String, Object> mParams;
    /**
     * 1-based page number, advanced before a request is sent and stepped back if that request does
     * not succeed.
     */
    private int mCurrentPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_device_new);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        setTitleText("找设备");

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so the response handler clears the adapter before adding rows;
                // any stored keyword is kept.
                mCurrentPageIndex = 1;
                mParams.put("pageindex", mCurrentPageIndex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request: from page 2 to 3, and if the request fails the
                // callbacks return it to 2, so the next load-more asks for page 3 again.
                mCurrentPageIndex++;
                mParams.put("pageindex", mCurrentPageIndex);
                loadList();
            }
        });

        ClearSearchEditText clearSearch = findViewById(R.id.clearSearch);
        clearSearch.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                // A new keyword restarts at page 1 so earlier results are cleared instead of mixed
                // with the new ones.
                mCurrentPageIndex = 1;
                mParams.put("pageindex", mCurrentPageIndex);
                mParams.put("keyword", key);
                loadList();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // Final because the banner callback below adds to it later.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(manager);

        // The banner adapter is added only when this callback fires, so its place among the
        // delegate's adapters follows the order of this call and the addAdapter call for the
        // device list.
        PermissionCheckUtil.checkBanner("devicelist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String imgurl) {
                int dpInt10 = ScreenUtil.dpToPxInt(mContext, 10);
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setBgColor(0xFFFFFFFF);
                linearLayoutHelper.setPadding(dpInt10, dpInt10, dpInt10, dpInt10);
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, imgurl, 4, linearLayoutHelper));
            }
        });

        // The constructor argument sets the spacing between rows of the device list.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new TestDeviceAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<TestDeviceBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, TestDeviceBean data) {
                // needVip opens the membership web page only for a logged-in user, needFeipei does
                // nothing, and next opens the detail page with the clicked item's id.
                PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        //已登录时跳转到h5会员页
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "测试设备详情")
                                .putExtra("KEY_ID", data.getId()));
                    }
                });

            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // The page size of 40 must match the 40 that loadList uses to decide whether another page
        // exists.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageIndex);
        mParams.put("pagesize", 40);
        loadList();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_right_share:
                HashMap<String, Object> shareParams = new HashMap<>();
                shareParams.put("channel", "设备详情");
                ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK, shareParams);
                break;
        }
    }

    /**
     * Sends mParams encrypted and parses the reply as a status plus a list of devices.
     */
    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<TestDeviceBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_SHEBEI_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TestDeviceBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TestDeviceBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TestDeviceBean>>> response) {
                BaseResult<ArrayList<TestDeviceBean>> result = response.get();
                // Status 1 is success; on page 1 the old rows are cleared first, so refresh and
                // search replace the list while later pages append.
                if (result.getStatus() == 1) {
                    ArrayList<TestDeviceBean> values = result.getDs();
                    if (mCurrentPageIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(values);
                    // A short page means the last page: 40 rows keeps load-more on, 12 rows turns
                    // it off.
                    if (values.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageIndex > 1) {
                    mCurrentPageIndex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TestDeviceBean>>> response) {
                if (mCurrentPageIndex > 1) {
                    mCurrentPageIndex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }
}
