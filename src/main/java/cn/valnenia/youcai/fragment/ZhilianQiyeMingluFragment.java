/*
 * Shows a paged company list for one chain id and on-the-market flag, filtered by a row of
 * second-level tags. initData fills a shared request map and fetches the tags first. When the tags
 * arrive, a synthetic "all" tag is put in front and page 1 of the list is requested.
 * Pull-to-refresh, load-more, tag clicks and onRefresh(channel) all change that same map and
 * currentPageIndex, then call getQiyeminglu. Its callback replaces the list on page 1 and appends
 * on later pages, and turns load-more off once a page comes back short.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.SecondTagAdapter;
import cn.valnenia.youcai.adapter.ZhilianCompanyAdapter;
import cn.valnenia.youcai.api.ZhilianApi;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhilianQiyeMingluFragment extends BaseFragment {

    /**
     * Stores the chain id under "channel" and the flag under "KEY_ON_THE_MARKET"; initData reads
     * both back with getInt under the same keys.
     */
    public static ZhilianQiyeMingluFragment create(int chain_id, int on_the_markets) {
        ZhilianQiyeMingluFragment zhilianQiyeMingluFragment = new ZhilianQiyeMingluFragment();
        zhilianQiyeMingluFragment.setParams("channel", chain_id);
        zhilianQiyeMingluFragment.setParams("KEY_ON_THE_MARKET", on_the_markets);
        return zhilianQiyeMingluFragment;
    }

    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One map is reused by every list request, and each trigger overwrites keys in place, so a key
     * such as chain_tag_id keeps its last value until something replaces it.
     */
    private HashMap<String, Object> mParams;
    private int mChainId;
    private SecondTagAdapter secondTagAdapter;
    /**
     * Remembers the checked tag so the next tag click can uncheck it.
     */
    private SortItem currentSortItem;
    /**
     * 1-based page number, copied into "pageindex" before each request; onFailed moves it back
     * after a failed load-more.
     */
    private int currentPageIndex = 1;
    private ZhilianCompanyAdapter mAdapter;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_zhilian_qiye;
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", currentPageIndex);
        // Page size 40 must match the 40 threshold in getQiyeminglu that decides whether more
        // pages exist.
        mParams.put("pagesize", 40);
        mChainId = getInt("channel");
        mParams.put("chain_id", mChainId);
        mParams.put("on_the_market", getInt("KEY_ON_THE_MARKET"));
        // The list is not requested here; it is requested only after the tags load, because that
        // step sets chain_tag_id.
        getSecondTags();
    }

    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);

        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success callback clear the adapter instead of
                // appending.
                currentPageIndex = 1;
                mParams.put("pageindex", currentPageIndex);
                getQiyeminglu();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves to the next page, e.g. from 2 to 3; if that request fails, onFailed moves
                // it back to 2 so a retry asks for page 3 again.
                currentPageIndex++;
                mParams.put("pageindex", currentPageIndex);
                getQiyeminglu();
            }
        });

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // 10dp gap between items plus a 10dp top margin, converted to pixels for this screen.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10));
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new ZhilianCompanyAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CompanyQiyeBean>() {
            @Override
            public void onClick(View view, BaseViewHolder baseViewHolder, CompanyQiyeBean bean) {
                // The detail screen opens only when checkLogin returns true, and receives the
                // company id under "KEY_ID".
                if (LoginUtils.checkLogin(mContext))
                    startActivity(new Intent(mContext, EnterpriseDetailActivityForClg.class).putExtra("KEY_ID", bean.getCompany_id()));

            }
        });
        delegateAdapter.addAdapter(mAdapter);

        recyclerView.setAdapter(delegateAdapter);

        RecyclerView tagRecyclerView = (RecyclerView) mView.findViewById(R.id.tagRecyclerView);
        VirtualLayoutManager virtualLayoutManagerHorizontal = new VirtualLayoutManager(mContext, LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(virtualLayoutManagerHorizontal);
        DelegateAdapter delegateAdapterHorizontal = new DelegateAdapter(virtualLayoutManagerHorizontal);
        LinearLayoutHelper linearLayoutHelperHorizontal = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10));
        secondTagAdapter = new SecondTagAdapter(mContext, linearLayoutHelperHorizontal);
        secondTagAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onClick(View view, BaseViewHolder baseViewHolder, SortItem bean) {
                // Unchecks and redraws the previous tag before checking the new one, so only one
                // tag shows as checked; clicking the same tag again ends with it checked and
                // reloads page 1.
                if (currentSortItem != null) {
                    currentSortItem.setChecked(false);
                    secondTagAdapter.update(currentSortItem);
                }
                bean.setChecked(true);
                secondTagAdapter.update(bean);
                currentSortItem = bean;
                // refresh
                currentPageIndex = 1;
                // Replaces the tag filter and resets to page 1, so the new results replace the
                // list rather than being added to it.
                mParams.put("chain_tag_id", bean.getId());
                mParams.put("pageindex", currentPageIndex);
                getQiyeminglu();
            }
        });
        delegateAdapterHorizontal.addAdapter(secondTagAdapter);
        tagRecyclerView.setAdapter(delegateAdapterHorizontal);
    }

    @Override
    public void onRefresh(int channel_id) {
        // Switching chains resets paging, shows the loading state and reloads the tags, and the
        // tag callback then reloads the list. Until that succeeds, mParams still holds the old
        // chain_tag_id.
        mChainId = channel_id;
        currentPageIndex = 1;
        mParams.put("pageindex", currentPageIndex);
        mParams.put("chain_id", mChainId);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        getSecondTags();
    }

    /**
     * Asks for the second-level tags of mChainId. onFailed is empty, so after a failure the state
     * layout stays as it was, for example loading after onRefresh.
     */
    private void getSecondTags() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mChainId);
        ZhilianApi.getSecondLevelTags(mContext, map, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<SortItem> sortItems = baseResult.getDs();
                    // A null tag list stops here, and no list request is made.
                    if (sortItems != null) {
                        // Puts a checked tag with id 0 at the front and makes it current, so the
                        // first list request sends chain_tag_id 0.
                        SortItem one = new SortItem(0, "全部").setChecked(true);
                        sortItems.add(0, one);
                        currentSortItem = sortItems.get(0);
                        secondTagAdapter.clear();
                        secondTagAdapter.addData(sortItems);

                        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                        // refresh
                        currentPageIndex = 1;
                        mParams.put("chain_tag_id", currentSortItem.getId());
                        mParams.put("pageindex", currentPageIndex);
                        getQiyeminglu();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, false);
    }

    private void getQiyeminglu() {
        ZhilianApi.getQiyeList(mContext, mParams, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                // Both finish calls run because the request may have come from pull-to-refresh,
                // load-more or a tag click.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<CompanyQiyeBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<CompanyQiyeBean> companys = baseResult.getDs();
                    // Only page 1 chooses between the empty and default states and clears the old
                    // items; later pages append.
                    if (currentPageIndex == 1) {
                        if (companys.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(companys);

                    // A short page means the end: 40 items leave load-more on, 39 turn it off. If
                    // the total is an exact multiple of 40, the next load returns 0 items and
                    // turns it off then.
                    if (companys.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                // Page 1 is never moved back, so a failed refresh keeps page 1.
                if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
