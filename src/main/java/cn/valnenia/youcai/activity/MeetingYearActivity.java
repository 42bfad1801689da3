/*
 * Shows one year's events as a two-column grid grouped by month, with a time line drawn down the
 * left side. initData builds the shared mParams (year from the intent or the current year,
 * category, page size 40) and loads page 1; pull-to-refresh resets the page to 1, load-more
 * advances it, and each path calls loadDatas. A successful first page clears the adapter and the
 * grouping state, and every page is then fed through analysisList, which pads months to even
 * counts and flags each month's first row. TimeLineDecoration reads the month stored in each
 * CornersView's tag to reserve label space and draw the line, dot and month label. lastMonth and
 * init persist between pages, so a month that spans two pages stays one group.
 */
package cn.valnenia.youcai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.CornersView;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MeetingYearActivity extends com.solbevel.youcai.base.BaseActivity {
    private HomeMeetingAdapter homeMeetingAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page sent as "pageindex". It starts at 1, is reset to 1 on refresh, and is stepped back when
     * a later page fails, so the next load-more asks for the same page again.
     */
    private int mCurrentPageindex = 1;
    /**
     * Month of the last item added to the adapter. 0 means nothing has been added since the last
     * reset, so the first item never triggers padding.
     */
    private int lastMonth;
    private HashMap<String, Object> mParams;
    private StateLayout stateLayout;
    /**
     * True after a month's first item was flagged as header, telling analysisList to flag the next
     * item too, so both cells of the month's first row get the header.
     */
    private boolean init;
    private boolean first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_year);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("全年排期");
        setRightButtonDrawable(R.drawable.icon_share, "分享");
        stateLayout = findViewById(R.id.stateLayout);
        // The loading state stays up until the first page arrives and onSucceed switches it to
        // empty or default.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager);
        // 10dp in pixels, used as the grid gap, the top and right padding, and (times three) the
        // bottom margin.
        final int space = ScreenUtil.dpToPxInt(mContext,10);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setGap(space);
        gridLayoutHelper.setPaddingTop(space);
        gridLayoutHelper.setPaddingRight(space);
        gridLayoutHelper.setMarginBottom(space*3);
        // With auto-expand off, an odd last cell keeps its half width instead of stretching across
        // the row.
        gridLayoutHelper.setAutoExpand(false);
        // The wider 30dp left padding leaves a strip for the decoration, which draws the line at
        // 15dp and the month label starting at 30dp.
        gridLayoutHelper.setPaddingLeft(ScreenUtil.dpToPxInt(mContext,30));
        homeMeetingAdapter = new HomeMeetingAdapter(mContext, gridLayoutHelper);
        homeMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean meetingBean) {
                // Items with id 0 do not open a detail page.
                if(meetingBean.getId()!=0){
                    startActivity(new Intent(mContext,CommonWebViewActivity.class)
                            .putExtra("title","活动详情")
                            .putExtra("KEY_ID",meetingBean.getId())
                    );
                }
            }
        });
        adapter.addAdapter(homeMeetingAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new TimeLineDecoration(mContext));
    }

    @Override
    protected void initData() {
        int category = getIntent().getIntExtra("category",0);
        String year = getIntent().getStringExtra("KEY_YEAR");
        // With no year extra, the current calendar year is sent, as a string.
        if(StringUtil.isEmpty(year)){
            year = Calendar.getInstance().get(Calendar.YEAR)+"";
        }
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // 40 must match the threshold in onSucceed that decides whether more pages exist.
        mParams.put("pagesize", 40);
        mParams.put("year", year);
        mParams.put("category_id", category);
        mParams.put("sort_type", 1);
        loadDatas();
    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId()==R.id.ll_right_share){
            HashMap<String, Object> maps=new HashMap<>();
            maps.put("channel","全年排期");
            maps.put("category",getIntent().getIntExtra("category",0));
            ShareUtils.getInstance(mContext).shareListCommon(maps);
        }
    }

    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<MeetingBean>>>("http://m.app-server.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        requestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                // Both indicators are stopped before the status is checked, so whichever one
                // started this request ends, whatever the result.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> list = result.getDs();
                    if (mCurrentPageindex == 1) {
                        if(list.size()==0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        homeMeetingAdapter.clear();
                        // Resetting lastMonth and init makes the refreshed list start a new month
                        // group instead of continuing from the old data.
                        lastMonth = 0;
                        init = false;
                    }
                    analysisList(list);
                    // Fewer than 40 items, the page size, is taken as the last page and turns load-more off.
                    if (list.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex == 1 && homeMeetingAdapter.getDatas().size() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (mCurrentPageindex == 1) {
                    if (homeMeetingAdapter.getDatas().size() == 0) {
                        stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                    }
                } else {
                    // Undoing the increment makes the next load-more retry the failed page.
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Appends items and inserts filler so that each month starts on a new row of the two-column
     * grid. Example with months 3, 4, 4 on a fresh list: the 3 is flagged as header and init
     * becomes true; at the first 4 the count is 1 (odd), so a filler with month 3 is added; init
     * flags that 4, and the month change flags it again and sets init; the second 4 is flagged
     * through init. The result is 3, filler, then 4 and 4, both flagged.
     */
    private void analysisList(ArrayList<MeetingBean> list) {
        if (list != null && list.size() > 0) {
            for (MeetingBean meetingBean : list) {
                // pad the previous month to an even count so a new month starts on a fresh row
                if(lastMonth!=0&&lastMonth!=meetingBean.getMonth()){
                    int count = homeMeetingAdapter.getDatas().size();
                    if(count%2==1){
                        homeMeetingAdapter.addDataOnly(new MeetingBean().setMonth(lastMonth));
                    }
                }
                // Flags the second item after a month change, the right-hand cell of the first
                // row.
                if(init){
                    meetingBean.setMonthHeader(true);
                    init=false;
                }
                // On a month change, the item is flagged if init is false. A true init here has
                // just been cleared above, so in practice each month's first item is flagged and
                // init is set for the next item.
                if (lastMonth != meetingBean.getMonth()) {
                    if(!init){
                        meetingBean.setMonthHeader(true);
                        init=true;
                    }else{
                        init=false;
                    }
                } else {
                    init=false;
                }
                homeMeetingAdapter.addDataOnly(meetingBean);
                lastMonth = meetingBean.getMonth();
            }
            // A single refresh after the whole batch, because addDataOnly adds items without
            // notifying.
            homeMeetingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws the time line with month dots and labels over the grid, and reserves 40dp above cells
     * whose tag holds a positive month.
     */
    private class TimeLineDecoration extends RecyclerView.ItemDecoration {
        private Paint mPaint, circlePaint, textPaint;

        public TimeLineDecoration(Context context) {
            super();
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
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // Only the currently attached children are visited, so each frame draws just the
            // visible part of the line.
            int count = parent.getChildCount();
            int index=0;
            View mView;
            for (int i = 0; i <count; i++) {
                mView = parent.getChildAt(i);
                // Views other than CornersView are skipped and not counted in index, so index
                // follows grid cells only.
                if(!(mView instanceof CornersView)){
                    continue;
                }
                // the time line is drawn once per row, at the left column
                if (index%2==0){
                    // The line runs at x = 15dp, from 20dp above the cell top (the dot's centre)
                    // down to the cell's bottom.
                    float center = ScreenUtil.dpToPx(mContext, 15);
                    float startY = mView.getTop() - ScreenUtil.dpToPx(mContext, 20);
                    float stopY = mView.getBottom();
                    c.drawLine(center, startY, center, stopY, mPaint);
                    // The tag is read as an int month. A positive value marks a row that gets a
                    // dot and a label.
                    int month = (int) mView.getTag();
                    if (month > 0) {
                        float textY = mView.getTop() - ScreenUtil.dpToPx(mContext, 20);
                        if(index!=0){
                            // For any drawn row but the first, a segment from 50dp to 20dp above
                            // the top bridges the 40dp label offset and the 10dp gap to the row
                            // above.
                            c.drawLine(center, mView.getTop() - ScreenUtil.dpToPx(mContext, 40) - ScreenUtil.dpToPx(mContext, 10), center, mView.getTop() - ScreenUtil.dpToPx(mContext, 20), mPaint);
                        }
                        // A faint 6dp halo is drawn first, then an opaque 4dp dot on top. Alpha is
                        // reset to 255 so the halo setting does not carry into the next draw.
                        circlePaint.setAlpha(40);
                        c.drawCircle(center, textY, ScreenUtil.dpToPx(mContext, 6), circlePaint);
                        circlePaint.setAlpha(255);
                        c.drawCircle(center, textY, ScreenUtil.dpToPxInt(mContext, 4), circlePaint);
                        // The label, e.g. "5月" for month 5, starts at x = 30dp with its baseline
                        // 5dp below the dot's centre.
                        c.drawText(month + "月", ScreenUtil.dpToPx(mContext, 30), textY + ScreenUtil.dpToPx(mContext, 5), textPaint);
                    }
                }
                index++;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Cells with a positive month get a 40dp top offset for the label. Every other
            // CornersView gets zero offsets on all sides.
            if (view instanceof CornersView) {
                int month = (int) view.getTag();
                if (month > 0) {
                    outRect.top = ScreenUtil.dpToPxInt(mContext, 40);
                }else{
                    outRect.setEmpty();
                }
            }
        }
    }
}
