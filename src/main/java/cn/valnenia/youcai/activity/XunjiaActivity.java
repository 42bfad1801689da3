/*
 * Shows a list of inquiries under a top banner inside a single RecyclerView built from vlayout
 * adapters. Pull-to-refresh, load-more and keyword search all write to the shared mParams map and
 * mCurrentPageindex, then call getXunjiaList, which posts the whole map. The response handler
 * either replaces the rows (page 1) or appends them (later pages), and it turns load-more on or
 * off according to the page size. Tapping an item opens a web detail view, tapping its baomingTv
 * child opens the submit screen, and the right button opens the publish screen.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.CaigouXunjiaAdapter;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.api.CommonApi;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class XunjiaActivity extends com.solbevel.youcai.base.BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    private CaigouXunjiaAdapter xunjiaAdapter;
    private BannerDelegateAdapter bannerTopAdapter;

    /**
     * The last page requested, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails, so it matches the pages the adapter actually holds.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request parameters shared by every list call: pageindex, pagesize, type and an optional
     * keyword. getXunjiaList sends the whole map, so a keyword once set stays in effect for later
     * refreshes and load-mores.
     */
    private HashMap<String, Object> mParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunjia_new);
    }

    @Override
    protected void initView() {
        setTitleText("询价");
        setStatusAndNavBarColor(R.color.white);
        setRightButtonDrawable(R.drawable.icon_fabu_feiji, "发布询价");

        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // The loading state stays until a successful list response sets empty or default, or a
        // failure sets network error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response handler clear the adapter before adding
                // rows, so the list is replaced, not appended.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                getXunjiaList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, going from page 2 to 3: if the request fails or returns a status
                // other than 1, the handler sets the page back to 2.
                mCurrentPageindex++;
                mParams.put("pageindex",mCurrentPageindex);
                getXunjiaList();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // 15dp converted to pixels and used as padding on all four sides of the banner section.
        int padding = ScreenUtil.dpToPxInt(mContext,15);

        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        linearLayoutHelper2.setBgColor(Color.WHITE);
        linearLayoutHelper2.setPaddingLeft(padding);
        linearLayoutHelper2.setPaddingTop(padding);
        linearLayoutHelper2.setPaddingRight(padding);
        linearLayoutHelper2.setPaddingBottom(padding);
        bannerTopAdapter = new BannerDelegateAdapter(mContext,linearLayoutHelper2);
        bannerTopAdapter.setRate(345,138);
        delegateAdapter.addAdapter(bannerTopAdapter);

        // The int constructor argument sets a 10dp gap between inquiry rows.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext,10));
        xunjiaAdapter = new CaigouXunjiaAdapter(mContext, linearLayoutHelper);
        // Only taps on the row's baomingTv view trigger this. It opens CaigouSubmitActivity with
        // keyType 3 and the item's id as "KEY_ID".
        xunjiaAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CaigouXinxiBean>() {
            @Override
            public boolean onClick(View v, BaseViewHolder viewHolder, CaigouXinxiBean item) {
                startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType",3).putExtra("KEY_ID",item.getId()));
                return false;
            }
        },R.id.baomingTv);

        // A tap anywhere else on the row opens the detail web view for that item's id.
        xunjiaAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onClick(View v, BaseViewHolder viewHolder, CaigouXinxiBean item) {
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title",getString(R.string.youcai_xunjia_detail)).putExtra("KEY_ID",item.getId()));
            }
        });
        // Adapters are added in display order: banner first, then the list.
        delegateAdapter.addAdapter(xunjiaAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        ClearSearchEditText searchEt = findViewById(R.id.searchEt);
        // A search starts again at page 1 with the new keyword, so the page-1 branch of the
        // handler clears the old results.
        searchEt.setMode(ClearSearchEditText.MODE_SEARCH);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                mParams.put("keyword",key);
                getXunjiaList();
            }
        });
        // A keyword from the intent is only put into the field and into mParams, with no search
        // run here; it goes out with the next getXunjiaList call.
        String key = getIntent().getStringExtra("KEY_WORD");
        if (!StringUtil.isEmpty(key)){
            searchEt.setText(key);
            mParams.put("keyword",key);
        }
    }

    @Override
    protected void initData() {
        mParams.put("pageindex",mCurrentPageindex);
        // The page size of 40 must match the 40 in the short-page check in getXunjiaList, or
        // load-more would switch off too early or too late.
        mParams.put("pagesize", 40);
        mParams.put("type",4);
        getTopBanner();
        getXunjiaList();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.ll_right_share){
            startActivity(new Intent(mContext,PublishXunjiaActivity.class));
        }
    }

    private void getXunjiaList(){
        // The TypeToken keeps the full generic type so the response can be parsed as a list of
        // CaigouXinxiBean.
        Type type =new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST,type);
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                // Both indicators are stopped whichever gesture started the request, so neither
                // keeps spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<CaigouXinxiBean> ds = result.getDs();
                    // Only page 1 decides the empty or default state and clears old rows; later
                    // pages simply append.
                    if (mCurrentPageindex == 1){
                        if (ds.size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        xunjiaAdapter.clear();
                    }
                    xunjiaAdapter.addData(ds);
                    // a short page means there is nothing more to load
                    if (ds.size() < 40){
                        // For example, a page of 25 rows turns load-more off, and a later refresh
                        // that returns a full 40 turns it back on.
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1){
                    mCurrentPageindex--;
                }
            }
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // After rolling back the page, the network error state is set whichever page was
                // requested.
                if (mCurrentPageindex > 1){
                    mCurrentPageindex--;
                }
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        },true,false);
    }

    private void getTopBanner() {
        CommonApi.getBanner(mContext, "109", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                // Banners are replaced only when the list is non-empty, so an empty or failed
                // response leaves any current banners in place.
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = result.getDs();
                    if (ds != null && ds.size() > 0) {
                        bannerTopAdapter.clear();
                        bannerTopAdapter.addData(new BannerContainerBean(ds));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }
}
