/*
 * Lists the detail records for one item in pages of 40, with the category and item id read from
 * the launching intent. The category also picks the title. Tapping a record's follow-status view
 * opens a three-choice sheet. Each choice stores its code in kehuGenjinStatus and calls
 * reviseKehuGenjinStatus, which posts it and, on success, marks the matching record in the
 * adapter. Paging follows the same pattern as the other list screens: initData fills mParams, and
 * the refresh and load-more gestures only change pageindex.
 */
package com.solbevel.youcai.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.classic.common.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.solbevel.youcai.adapter.QiyeVisitRecordDetailInfoAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QiyeVisitRecordDetailInfoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class HuokeArticleHaibaoWenkuDetailActivity extends BaseActivity {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefresh;
    private int mCurrentPageindex = 1;
    private QiyeVisitRecordDetailInfoAdapter huokeArticleAdapter;
    private HashMap<String, Object> mParams;
    private int categoryId;//0文章,1海报,2文库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huoke_article_data);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        // Read here, before initData, because initData copies it into the request; a missing extra
        // gives 0. A value outside 0 to 2 matches no branch and leaves the title unset.
        categoryId = getIntent().getIntExtra("category", 0);
        if (categoryId == 0){
            setTitleText("营销文章数据");
        } else if (categoryId == 1){
            setTitleText("营销海报数据");
        } else if (categoryId == 2){
            setTitleText("电子文库数据");
        }

        multipleStatusView = findViewById(R.id.multipleStatusView);
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 1 dp gap below every row, which acts as a divider.
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1);
            }
        });

        huokeArticleAdapter = new QiyeVisitRecordDetailInfoAdapter(mContext);
        huokeArticleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<QiyeVisitRecordDetailInfoBean>() {

            @Override
            public void onChildViewClick(View childView, QiyeVisitRecordDetailInfoBean bean) {
                // Only the follow-status child reacts; clicks on other child views do nothing.
                if (childView.getId() == R.id.tvFollowStatus) {
                    new ActionSheetDialog(mContext).builder()
                            .addSheetItem("未跟进", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The code goes into the shared field before the request is
                                    // built, because reviseKehuGenjinStatus reads it from there,
                                    // not from a parameter.
                                    kehuGenjinStatus = 0;
                                    reviseKehuGenjinStatus(bean);
                                }
                            })
                            .addSheetItem("跟进中", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Picking this item sends status 1.
                                    kehuGenjinStatus = 1;
                                    reviseKehuGenjinStatus(bean);
                                }
                            })
                            .addSheetItem("已成交", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Picking this item sends status 2.
                                    kehuGenjinStatus = 2;
                                    reviseKehuGenjinStatus(bean);
                                }
                            }).create().show();
                }
            }
        });
        rv.setAdapter(huokeArticleAdapter);

        smartRefresh = findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener((this::onRefresh));
        smartRefresh.setOnLoadmoreListener(this::onLoad);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Going back to 1 makes onSucceed clear the adapter and re-evaluate the empty view.
        mCurrentPageindex = 1;
        mParams.put("pageindex", mCurrentPageindex);
        loadDatas();
    }

    private void onLoad(RefreshLayout refreshlayout) {
        // Advanced before the request. onFailed does not step it back.
        mCurrentPageindex++;
        mParams.put("pageindex", mCurrentPageindex);
        loadDatas();
    }

    @Override
    protected void bindEvent() {
        initData();
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("category_id", categoryId);
        // The record list is scoped to this id; without the extra it falls back to 0.
        mParams.put("id", getIntent().getIntExtra("KEY_ID", 0));

        loadDatas();
    }

    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<QiyeVisitRecordDetailInfoBean>>> request = new RequestJavaBean<BaseResult<ArrayList<QiyeVisitRecordDetailInfoBean>>>(UrlConstants.GET_MY_HUOKE_DETAIL_DATA_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<QiyeVisitRecordDetailInfoBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<QiyeVisitRecordDetailInfoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QiyeVisitRecordDetailInfoBean>>> response) {
                BaseResult<ArrayList<QiyeVisitRecordDetailInfoBean>> data = response.get();
                if (data.getStatus() == 1) {
                    // Only a first-page response can switch to the empty view or clear existing
                    // rows.
                    if (mCurrentPageindex == 1) {
                        if (data.getDs().size() == 0) {
                            multipleStatusView.showEmpty();
                        } else {
                            multipleStatusView.showContent();
                        }
                        huokeArticleAdapter.clear();
                    }
                    huokeArticleAdapter.addData(data.getDs());
                    // Fewer than 40 rows, for example 12, marks the last page and disables
                    // load-more; exactly 40 keeps it on.
                    if (data.getDs().size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                }
                // Both indicators are finished on every response, whatever the status.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QiyeVisitRecordDetailInfoBean>>> response) {
                // Only stops the indicators; the list and the page index are left as they are.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }


    /**
     * Set by the action-sheet item just before each update request; holds 0, 1 or 2 depending on
     * the item tapped.
     */
    private int kehuGenjinStatus;

    private void reviseKehuGenjinStatus(QiyeVisitRecordDetailInfoBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("status", kehuGenjinStatus);
        // Sends the record's own source with the new status, alongside its id.
        params.put("customer_source", bean.getSource());
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.REVISE_KEHU_GENJIN_STATUS_DATA_LIST, RequestMethod.POST,
                new TypeToken<BaseResult>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult data = response.get();
                // The update leaves the list alone unless the status is 1.
                if (data.getStatus() == 1) {
                    for (int i = 0; i < huokeArticleAdapter.getDatas().size(); i++) {
                        // Searches the adapter's rows for the updated record's id and stops at the
                        // first match.
                        if (bean.getId() == huokeArticleAdapter.getDatas().get(i).getId()) {
                            // Sets has_mark to 1 whichever of the three statuses was chosen. The
                            // chosen code itself is not stored on the row.
                            huokeArticleAdapter.getDatas().get(i).setHas_mark(1);
                            // Redraws the whole list rather than only the changed row.
                            huokeArticleAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {
    }
}
