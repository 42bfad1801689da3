/*
 * Shows a paged list of the user's inquiries in a pull-to-refresh RecyclerView, fetching product
 * or company inquiries depending on the "title" argument. initView builds the vlayout list and the
 * refresh and load-more listeners. initData creates the shared request map and starts the first
 * load, and both gestures reuse that map after rewriting its "pageindex". The callbacks replace
 * the rows on page 1 or append them on later pages, and turn load-more on or off by comparing the
 * row count with 20; mCurrentPageindex is shared state that the gestures advance and the failure
 * path winds back.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.XundanAdapter;
import cn.valnenia.youcai.bean.XundanBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateDelegeteAdapterUtil;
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

public class XundanFragment extends BaseFragment {
    /**
     * Read from the "title" argument; only the two literal values tested in getXundanList lead to
     * a request, and any other value, including null, sends nothing.
     */
    private String mTitle;//产品询单|企业询单

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private StateDelegeteAdapterUtil stateDelegeteAdapterUtil;

    /**
     * 1-based page number sent as "pageindex"; for example, after a failed page 3 it is back at 2,
     * and the next load-more asks for 3 again.
     */
    private int mCurrentPageindex = 1;
    private XundanAdapter xundanAdapter;
    /**
     * Created only in initData, but both gesture listeners write into it, so a gesture before
     * initData would dereference null.
     */
    private HashMap<String, Object> mParams;


    @Override
    protected int setContentResId() {
        return R.layout.fragment_xundan;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        mTitle = getString("title");
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that onSucceed clears the adapter instead of
                // appending.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getXundanList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; onFailed steps it back if the request
                // fails.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getXundanList();
            }
        });

        recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled holders of view type 0, the same count as one page of rows.
        viewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        // 10dp in pixels, used as the gap between rows and as the top, left and right margins; the
        // bottom margin is three times that, e.g. 30px and 90px on a density-3 screen.
        int paddingPx = ScreenUtil.dpToPxInt(mContext, 10.0F);
        LinearLayoutHelper helper = new LinearLayoutHelper(paddingPx);
        helper.setMarginTop(paddingPx);
        helper.setMarginLeft(paddingPx);
        helper.setMarginRight(paddingPx);
        helper.setMarginBottom(paddingPx * 3);
        xundanAdapter = new XundanAdapter(mContext, helper, mTitle);
        delegateAdapter.addAdapter(xundanAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // Wraps the same delegate adapter and list adapter so that the loading, empty and error
        // states can replace the list content.
        stateDelegeteAdapterUtil = StateDelegeteAdapterUtil.newInstace(mContext, delegateAdapter, xundanAdapter);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 20 must match the threshold in onSucceed, otherwise a full page would be read
        // as the last one.
        mParams.put("pagesize", 20);
        stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_LOADDING);
        getXundanList();
    }

    private void getXundanList() {
        // Picks the endpoint by exact title; for any other title no request is made, so a started
        // refresh or load-more indicator is never finished.
        if ("产品询单".equals(mTitle)) {
            getXundan("http://m.app.example/service/api.ashx?action=get_my_fabu_product_consult");
        } else if ("企业询单".equals(mTitle)) {
            getXundan("http://m.app.example/service/api.ashx?action=get_my_fabu_company_zixun");
        }
    }

    private void getXundan(String url) {
        // The anonymous TypeToken subclass keeps the full generic type, so the response is parsed
        // into BaseResult<ArrayList<XundanBean>>.
        RequestJavaBean<BaseResult<ArrayList<XundanBean>>> javaBean
                = new RequestJavaBean<>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<XundanBean>>>() {
        }.getType());
        javaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<XundanBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<XundanBean>>> response) {
                // Both indicators are stopped whichever gesture started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<XundanBean>> result = response.get();
                // Any other status leaves the rows, the state and the page index unchanged.
                if (result.getStatus() == 1) {
                    ArrayList<XundanBean> ds = result.getDs();
                    // Page 1, from the first load or a refresh, replaces the contents: the state
                    // switches to empty or default, and the old rows are cleared before the new
                    // ones are added.
                    if (mCurrentPageindex == 1) {
                        if (ds.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        xundanAdapter.clear();
                    }
                    xundanAdapter.addData(ds);
                    // A short page marks the end: 15 rows turn load-more off, while exactly 20
                    // keep it on, and the next, possibly empty, page turns it off.
                    if (ds.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<XundanBean>>> response) {
                // A response code of 0 is treated as no connection and any other code as a server
                // error; the error state is set for a failure on any page, not only the first.
                if (response.responseCode() == 0) {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Undoes the increment from onLoadmore so the failed page is requested again next
                // time; page 1 stays at 1.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }
}
