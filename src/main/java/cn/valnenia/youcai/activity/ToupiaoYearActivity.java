/*
 * Shows one year's schedule of vote entries, taking the year from the "KEY_YEAR" intent extra and
 * requesting 40 entries per page. Refresh and load-more share one page index in mParams, and
 * loadDatas either replaces or appends rows and steps the page back on failure. Before each page
 * reaches the adapter, analysisList flags the first entry of every new month as a header, and
 * lastMonth is carried across pages and reset on page 1. TimeLineDecoration then reads each
 * LinearLayout row's integer tag, where a positive value marks a header row. For those rows it
 * adds space above and draws a vertical timeline with a dot and a month label.
 */
package cn.valnenia.youcai.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.ToupiaoAdapter;
import cn.valnenia.youcai.bean.ToupiaoBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全年排期
 */
public class ToupiaoYearActivity extends com.solbevel.youcai.base.BaseActivity {

    private ToupiaoAdapter toupiaoAdapter;
    /**
     * Month of the last entry processed, 0 before any; carried between pages so a month that
     * continues onto the next page gets no second header.
     */
    private int lastMonth;
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private int mCurrentPageindex = 1;
    private HashMap<String, Object> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_year);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("全年排期");
        setRightButtonDrawable(R.drawable.icon_share, "分享");
        stateLayout = findViewById(R.id.stateLayout);
        // Starts in the loading state; only a successful first-page response switches it to empty
        // or content.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });
        // Refresh resets to page 1, which clears the adapter and lastMonth in the response
        // handler.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request and stepped back in the callbacks if the request
                // fails.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Rows are 10dp apart with a 30dp left padding, which leaves room for the timeline drawn
        // at 15dp and for month labels that start at 30dp.
        int dpInt10 = ScreenUtil.dpToPxInt(mContext, 10);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(dpInt10);
        linearLayoutHelper.setBgColor(0xFFFFFFFF);
        linearLayoutHelper.setPaddingTop(dpInt10);
        linearLayoutHelper.setPaddingRight(dpInt10);
        linearLayoutHelper.setMarginBottom(dpInt10 * 3);
        linearLayoutHelper.setPaddingLeft(ScreenUtil.dpToPxInt(mContext, 30));
        toupiaoAdapter = new ToupiaoAdapter(mContext, linearLayoutHelper);
        delegateAdapter.addAdapter(toupiaoAdapter);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addItemDecoration(new TimeLineDecoration(mContext));
    }

    @Override
    protected void initData() {
        // A missing extra leaves year null, and that null is put into the request as is.
        String year = getIntent().getStringExtra("KEY_YEAR");

        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("year", year);
        mParams.put("sort_type", 1);
        loadDatas();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_right_share:
                HashMap<String, Object> shareParams = new HashMap<>();
                shareParams.put("channel", "全年投票");
                ShareUtils.getInstance(mContext).shareListCommon(shareParams);
                break;
        }
    }

    /**
     * Unlike an encrypted body, the parameters are added here as plain request params.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<ToupiaoBean>>> requestJavaBean = new RequestJavaBean<>("http://m.example-host.example/service/api.ashx?action=get_vote_entry", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ToupiaoBean>>>() {
        }.getType());
        requestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ToupiaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ToupiaoBean>>> response) {
                // Spinners are finished before the result is parsed, so they stop whatever the
                // status.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<ToupiaoBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<ToupiaoBean> values = result.getDs();
                    // Only the first page sets the empty or content state, clears old rows and
                    // resets lastMonth to 0 so the first entry always starts a month header.
                    if (mCurrentPageindex == 1) {
                        if (values.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        toupiaoAdapter.clear();
                        lastMonth = 0;
                    }
                    // Runs before addData so the header flags are already on the beans when the
                    // adapter receives them.
                    analysisList(values);
                    toupiaoAdapter.addData(values);
                    // Fewer than 40 entries means no further page, matching the page size sent in
                    // initData.
                    if (values.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ToupiaoBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }

    /**
     * Flags an entry when its month differs from the previous one; months 3, 3, 4 with lastMonth 0
     * flag the first and third entries and leave lastMonth at 4. A following page starting with
     * month 4 then gets no header there. The method only sets flags to true, and does nothing for
     * a null or empty list.
     */
    private void analysisList(ArrayList<ToupiaoBean> values) {
        if (values != null) {
            if (values.size() > 0) {
                for (ToupiaoBean item : values) {
                    if (lastMonth != item.getMonth()) {
                        item.setMonthHeader(true);
                    }
                    lastMonth = item.getMonth();
                }
            }
        }
    }

    /**
     * Draws the year timeline over the list and reserves space above month-header rows, reading
     * the month from each LinearLayout row's integer tag.
     */
    private class TimeLineDecoration extends RecyclerView.ItemDecoration {

        private Paint mPaint;

        private Paint circlePaint;
        private Paint textPaint;

        /**
         * The paints are built once and reused on every draw pass: a 1dp grey line, a green fill
         * for the dots and bold 15sp text for the labels.
         */
        public TimeLineDecoration(Context context) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(ScreenUtil.dpToPx(mContext, 1));
            mPaint.setColor(Color.parseColor("#D8D8D8"));

            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(Color.parseColor("#05D157"));

            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.parseColor("#333333"));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(ScreenUtil.sp2PxInt(mContext, 15));
            textPaint.setFakeBoldText(true);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (view instanceof LinearLayout) {
                int tag = (int) view.getTag();
                if (tag > 0) {
                    outRect.top = ScreenUtil.dpToPxInt(mContext, 40);
                } else {
                    outRect.setEmpty();
                }
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childCount = parent.getChildCount();
            int count = 0;
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                if (view instanceof LinearLayout) {
                    float center = ScreenUtil.dpToPx(mContext, 15);
                    c.drawLine(center, view.getTop() - ScreenUtil.dpToPx(mContext, 20),
                            center, view.getBottom(), mPaint);
                    int month = (int) view.getTag();
                    if (month > 0) {
                        // On a header row the dot sits 20dp above the row's top, inside the 40dp
                        // gap reserved by getItemOffsets.
                        float tagTop = view.getTop() - ScreenUtil.dpToPx(mContext, 20);
                        // For a header row that is not the first visible one, a connector from
                        // 50dp to 20dp above the top joins it to the previous row's line; at top
                        // 200px it spans y = 150 to 180.
                        if (count != 0) {
                            c.drawLine(center, view.getTop() - ScreenUtil.dpToPx(mContext, 40) - ScreenUtil.dpToPx(mContext, 10),
                                    center, view.getTop() - ScreenUtil.dpToPx(mContext, 20), mPaint);
                        }

                        // A faint 6dp halo is drawn first and the alpha is then restored to 255
                        // for the solid 4dp dot, because the same paint is reused for every row.
                        circlePaint.setAlpha(40);
                        c.drawCircle(center, tagTop, ScreenUtil.dpToPx(mContext, 6), circlePaint);
                        circlePaint.setAlpha(255);
                        c.drawCircle(center, tagTop, ScreenUtil.dpToPxInt(mContext, 4), circlePaint);

                        // The label is drawn at x = 30dp, with its baseline 5dp below the dot's
                        // centre.
                        c.drawText(month + "月", ScreenUtil.dpToPx(mContext, 30), tagTop + ScreenUtil.dpToPx(mContext, 5), textPaint);
                    }
                    count++;
                }
            }
        }
    }
}
