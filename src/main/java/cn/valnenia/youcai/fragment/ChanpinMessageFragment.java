/*
 * Shows a paged list of product inquiry records fetched from the server, with pull-to-refresh,
 * load-more and a dial action on each row. Page state lives in mCurrentPageindex and is copied
 * into the shared mParams map before every loadData call. Refresh resets the page to 1, load-more
 * advances it, and the response handler rolls it back when a later page fails. The StateLayout
 * starts in its loading state and is switched to empty, default or network-error by the response.
 * The list sits in a single adapter inside a vlayout DelegateAdapter.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.XundanChanpingAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.XunwenChanpinBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ChanpinMessageFragment extends BaseFragment {

    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts at 1 because loadData treats page 1 as a fresh list that replaces the current rows.
     */
    private int mCurrentPageindex = 1;
    /**
     * Created in initData, so both listeners below depend on initData having run before a gesture
     * fires.
     */
    private HashMap<String, Object> mParams;
    private XundanChanpingAdapter mAdapter;

    @Override
    protected int setContentResId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager manager=new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        //设置适配器，传入VirtualLayoutManager对象
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);
        mAdapter = new XundanChanpingAdapter(mContext);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<XunwenChanpinBean>() {
            @Override
            public void onChildViewClick(View childView, XunwenChanpinBean data) {
                // Only the callLl child reacts; clicks on other child views are ignored.
                if (childView.getId() == R.id.callLl) {
                    // ACTION_DIAL opens the dialer with the number filled in, so the user still
                    // has to confirm the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + data.getMobile()));
                    startActivity(phoneIntent);
                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The 40 here must match the size check in onSucceed, which uses a short page to detect
        // the end of the list.
        mParams.put("pagesize", 40);
        loadData();
    }

    private void loadData() {
        // The TypeToken carries the full generic type so the response can be parsed into
        // BaseResult of an ArrayList of beans.
        RequestJavaBean<BaseResult<ArrayList<XunwenChanpinBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_XUNDAN_CHANPING, RequestMethod.POST,new TypeToken<BaseResult<ArrayList<XunwenChanpinBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<XunwenChanpinBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<XunwenChanpinBean>>> response) {
                BaseResult<ArrayList<XunwenChanpinBean>> result = response.get();
                ArrayList<XunwenChanpinBean> datas = result.getDs();
                if (result.getStatus() == 1) {
                    // A first-page result replaces the list instead of appending, and decides
                    // between the empty and default states.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if (datas.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }

                    mAdapter.addData(datas);

                    // A page shorter than the page size is taken as the last one. For example,
                    // page 3 returning 12 rows turns load-more off, while a full 40 keeps it on.
                    if (datas.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both finish calls run because the handler does not track whether a refresh or a
                // load-more started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<XunwenChanpinBean>>> response) {
                // Same rollback as on a bad status, so a failed load-more can be retried for the
                // same page.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // The error state is set even when only a later page failed, which replaces the
                // list already on screen.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View view) {

    }
}
