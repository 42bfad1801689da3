/*
 * Shows a form's detail screen. loadBiaodanDetail posts the KEY_ID extra, fills the title and
 * three count views, and builds the header row from the returned app column list plus two fixed
 * columns. It passes the column lists to BiaodanFeedBackAdapter, then calls loadList. loadList
 * posts mParams and pages feedback rows into the adapter, 40 per page. The refresh and load-more
 * listeners share mCurrentPageindex with loadList. A failure in either request switches the
 * StateLayout to its network error state.
 */
package cn.valnenia.youcai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BiaodanFeedBackAdapter;
import cn.valnenia.youcai.bean.BiaodanDetailBean;
import cn.valnenia.youcai.bean.BiaodanFeedBackBean;
import cn.valnenia.youcai.bean.TableHeadBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 表单详情
 */
public class BiaodanDetailActivity extends com.solbevel.youcai.base.BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * List request body holding pageindex, pagesize and form_id. It is built in initData, and the
     * listeners overwrite pageindex before each loadList.
     */
    private HashMap<String, Object> mParams;
    private BiaodanFeedBackAdapter mAdapter;
    /**
     * 1-based page number; loadList treats page 1 as a fresh load.
     */
    private int mCurrentPageindex = 1;
    private StateLayout stateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biaodan_detail);

    }

    @Override
    protected void initView() {
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // 加载中
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes loadList clear the adapter, so a refresh replaces the
                // rows rather than appending.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index is advanced before the request, for example from 2 to 3, so the
                // response is appended as the next page.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // A DelegateAdapter on a VirtualLayoutManager, wrapping the single feedback adapter.
        DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager);
        mAdapter = new BiaodanFeedBackAdapter(mContext);
        adapter.addAdapter(mAdapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The detail request is asynchronous. Its success path calls loadList, which depends on
        // the mParams built just below.
        loadBiaodanDetail();
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size of 40 matches the list.size() < 40 check in loadList.
        mParams.put("pagesize", 40);
        // A missing extra yields id 0.
        int id = getIntent().getIntExtra("KEY_ID", 0);
        mParams.put("form_id", id);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void loadBiaodanDetail() {
        RequestJavaBean<BaseResult<BiaodanDetailBean>> request = new RequestJavaBean<BaseResult<BiaodanDetailBean>>(UrlConstants.GET_BIAODAN_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<BiaodanDetailBean>>() {
        }.getType());
        int id = getIntent().getIntExtra("KEY_ID", 0);
        request.add("id", id);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<BiaodanDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<BiaodanDetailBean>> response) {
                BaseResult<BiaodanDetailBean> baseResult = response.get();
                // Only status 1 fills the screen; any other status leaves the loading state
                // showing.
                if (baseResult.getStatus() == 1) {
                    BiaodanDetailBean biaodanDetailBean = baseResult.getDs();

                    setTitleText(biaodanDetailBean.getTitle());
                    ((TextView) findViewById(R.id.liulanCount)).setText(biaodanDetailBean.getClick() + "");
                    ((TextView) findViewById(R.id.yiduCount)).setText(biaodanDetailBean.getFeedback_count() + "");
                    ((TextView) findViewById(R.id.weiduCount)).setText(biaodanDetailBean.getNo_read_count() + "");

                    ArrayList<TableHeadBean> columnList = biaodanDetailBean.getList_column_app();
                    LinearLayout tableHeadLl = (LinearLayout) findViewById(R.id.tableHeadLl);
                    // With a null or empty column list, no data columns are added and
                    // setColumnList is not called.
                    if (columnList != null && columnList.size() > 0) {
                        for (TableHeadBean bean : columnList) {
                            TextView textView = new TextView(mContext);
                            textView.setLines(1);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            // Width 0 with weight 1 gives each column an equal share of the row.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.weight = 1;
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            textView.setLayoutParams(params);
                            textView.setText(bean.getValue());
                            textView.setTextColor(Color.parseColor("#999999"));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            tableHeadLl.addView(textView);
                        }
                        mAdapter.setColumnList(columnList);
                    }

                    // A fixed text column added after the data columns, with the same equal weight
                    // and a grey background.
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    textView.setLayoutParams(params);
                    textView.setText("提交时间");
                    textView.setLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    tableHeadLl.addView(textView);

                    TextView textViewStatus = new TextView(mContext);
                    // The last header cell is a fixed 40dp, right-aligned column with no weight.
                    LinearLayout.LayoutParams paramsStatus = new LinearLayout.LayoutParams(ScreenUtil.dpToPxInt(mContext, 40), ViewGroup.LayoutParams.MATCH_PARENT);
                    textViewStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    textViewStatus.setLayoutParams(paramsStatus);
                    textViewStatus.setText("操作");
                    textViewStatus.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    textViewStatus.setTextColor(Color.parseColor("#999999"));
                    textViewStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    tableHeadLl.addView(textViewStatus);

                    // The adapter gets both the app column list and the full column list, set
                    // separately.
                    mAdapter.setAllColumnList(biaodanDetailBean.getList_column_all());

                    // Chaining the list load here builds the header columns before any rows
                    // arrive.
                    loadList();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<BiaodanDetailBean>> response) {
                // 加载失败
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<BiaodanFeedBackBean>>> request = new RequestJavaBean<BaseResult<ArrayList<BiaodanFeedBackBean>>>(UrlConstants.GET_FANKUILIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<BiaodanFeedBackBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<BiaodanFeedBackBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<BiaodanFeedBackBean>>> response) {
                // Both finish calls run, so whichever gesture started this load is ended.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<BiaodanFeedBackBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<BiaodanFeedBackBean> list = baseResult.getDs();
                    // Only page 1 decides between the empty and default states and clears old
                    // rows; later pages just append.
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            // 无数据
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                    // A short page ends paging. For example, 25 rows disables load-more, while a
                    // full 40 keeps it enabled for the next page.
                    if (list.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<BiaodanFeedBackBean>>> response) {
                // Both spinners are stopped on failure too, so the refresh layout does not stay
                // stuck.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // 加载失败
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }
}
