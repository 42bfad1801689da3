/*
 * Shows one year's live-stream items as a two-column grid with a month timeline drawn at its left,
 * loading pages of 40 through YunketangApi.getLiveOnline. initData builds the shared request map
 * (pageindex, pagesize, sort_type, year) and loads page 1; pull-to-refresh, load-more and
 * changeYear edit pageindex or year in that same map before calling loadDatas. Each successful
 * page passes through analysisList, which adds filler items and header flags so that every month
 * starts on a new row. TimeLineDecoration then reads each cell's tag as a month to add top space
 * and draw the line, dot and label.
 */
package cn.valnenia.youcai.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.ZhiboAdapter;
import cn.valnenia.youcai.bean.LiveOnlineBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.CornersView;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.api.YunketangApi;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhiboYearFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page number sent as pageindex; load-more raises it, and a failed later page lowers
     * it back.
     */
    private int mCurrentPageindex = 1;
    private ZhiboAdapter zhiboAdapter;
    private HashMap<String, Object> mParams;
    private boolean first;
    /**
     * Month of the last item added to the adapter; 0 means there is no previous month, so no
     * filler is added before the first item.
     */
    private int lastMonth;
    /**
     * True right after a month's first item was flagged as header, so that the next item, the
     * right cell of the same row, is flagged too.
     */
    private boolean init;

    @Override
    protected int setContentResId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Stays in the loading state until the first page answers; loadDatas then switches it to
        // default, empty or network error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which makes the success callback clear the adapter
                // before it adds the new items.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index moves forward first; if the request fails, onFailed steps it back so
                // the next load-more asks for the same page again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        int gap = ScreenUtil.dpToPxInt(mContext, 10);
        // Two columns with 10dp gaps; the 30dp left padding leaves room for the timeline line
        // drawn at 15dp and the month label drawn from 30dp.
        final GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setGap(gap);
        layoutHelper.setPaddingTop(gap);
        layoutHelper.setPaddingRight(gap);
        layoutHelper.setMarginBottom(gap * 3);
        // Keeps a lone cell at one column's width instead of stretching it across the row.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setPaddingLeft(ScreenUtil.dpToPxInt(mContext, 30));


        zhiboAdapter = new ZhiboAdapter(mContext, layoutHelper);
        zhiboAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<LiveOnlineBean>() {
            @Override
            public void onItemClick(View view, LiveOnlineBean liveOnlineBean) {
                // Platforms 1 and 3 only show a notice dialog; any other platform opens the item's
                // link_url through AppUtils.doPageJump.
                if (liveOnlineBean.getPlatform() == 1) {  //视频号
                    showShipingHaoDialog();
                } else if (liveOnlineBean.getPlatform() == 3) {
                    showYcShipingHaoDialog();
                } else {
                    HomeBanner homeBanner = new HomeBanner(19,
                            0, liveOnlineBean.getLink_url());
                    AppUtils.doPageJump(mContext, homeBanner);
                }
            }
        });
        delegateAdapter.addAdapter(zhiboAdapter);

        recyclerView.setAdapter(delegateAdapter);

        // Adds the month spacing and draws the timeline over the grid; it depends on each cell
        // being a CornersView whose tag holds an int month.
        recyclerView.addItemDecoration(new TimeLineDecoration(mContext));
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        // Shared request parameters; refresh, load-more and changeYear edit pageindex and year in
        // this map in place, so they must not run before initData.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("sort_type", 1);


        // The year comes from the fragment arguments under KEY_YEAR and is sent as given.
        String year = getArguments().getString("KEY_YEAR");
        mParams.put("year", year);
        loadDatas();
    }

    private void loadDatas() {
        YunketangApi.getLiveOnline(mContext, mParams, new RequestListener<BaseResult<ArrayList<LiveOnlineBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<LiveOnlineBean>>> response) {
                // Both spinners are stopped on every answer, because the same callback serves the
                // first load, refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<LiveOnlineBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<LiveOnlineBean> datas = baseResult.getDs();
                    // Page 1 replaces the list. The adapter and the month tracking are reset only
                    // here, after the answer arrives, so the old items stay on screen while a
                    // refresh or changeYear is loading.
                    if (mCurrentPageindex == 1) {
                        if (datas.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        zhiboAdapter.clear();
                        // a fresh list starts without a previous month
                        lastMonth = 0;
                        // Also clears the pending second-header flag, so the new first item starts
                        // a fresh row.
                        init = false;
                    }
                    analysisList(datas);

                    // Load-more stays on only while a page brings at least 20 items: with pagesize
                    // 40, a page of 25 keeps it on and a page of 15 turns it off.
                    if (datas.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex == 1) {
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<LiveOnlineBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Undoes the load-more increment so a retry asks for the failed page again, e.g.
                // page 3 fails, the index goes back to 2, and the next load-more asks for 3 again.
                // On page 1 the error layout is shown instead.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Appends one page to the adapter so that every month's items start on a new grid row, then
     * refreshes the list once.
     */
    private void analysisList(ArrayList<LiveOnlineBean> datas) {
        if (null != datas && datas.size() > 0) {
            for (LiveOnlineBean bean : datas) {
                // When the month changes and the adapter holds an odd count, the previous month
                // ends in a left cell, so an empty filler item carrying that month fills the right
                // cell. Example: months 3,3,3 then 2 give counts 1,2,3; before the 2 a filler for
                // month 3 makes 4, so month 2 starts at a left cell.
                if (lastMonth != 0 && lastMonth != bean.getMonth() && zhiboAdapter.getDatas().size() % 2 == 1) {
                    LiveOnlineBean liveOnlineBean = new LiveOnlineBean().setMonth(lastMonth);
                    zhiboAdapter.addDataOnly(liveOnlineBean);
                }
                // The item after a month's first item also gets the header flag, so both cells of
                // the month's first row are flagged; init is cleared here so the check below can
                // react to a month change.
                if (init) {
                    bean.setMonthHeader(true);
                    init = false;
                }
                // A month change flags this item as header and sets init for its neighbour;
                // otherwise init is cleared. With months 3,3,3, the first two items are headers
                // and the third is not.
                if (lastMonth != bean.getMonth() && !init) {
                    bean.setMonthHeader(true);
                    init = true;
                } else {
                    init = false;
                }

                zhiboAdapter.addDataOnly(bean);

                lastMonth = bean.getMonth();
            }

            // The adapter is refreshed once, after all items and fillers of the page have been
            // added.
            zhiboAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads another year from page 1 with the loading state shown; the old items stay until the
     * first page's success callback clears them. It needs the mParams that initData creates.
     */
    public void changeYear(String year) {
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        mCurrentPageindex = 1;
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("year", year);
        loadDatas();
    }

    /**
     * Draws a vertical timeline down the left padding, with a dot and a month label above each
     * month's first row.
     */
    private class TimeLineDecoration extends RecyclerView.ItemDecoration {
        private Paint mPaint;
        private Paint circlePaint;
        private Paint textPaint;


        public TimeLineDecoration(Context context) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            // Paint for the 1dp grey timeline; circlePaint and textPaint draw the green dot and
            // the bold month label.
            mPaint.setStrokeWidth(ScreenUtil.dpToPx(mContext, 1));
            mPaint.setColor(Color.parseColor("#D8D8D8"));

            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.FILL);//实心
            circlePaint.setColor(Color.parseColor("#05D157"));


            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL);//实心
            textPaint.setColor(Color.parseColor("#333333"));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(ScreenUtil.sp2PxInt(mContext, 15));
            textPaint.setFakeBoldText(true);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only CornersView cells get offsets: a positive int tag, read as the month, adds 40dp
            // above the cell for the dot and label, and any other tag leaves no offset.
            if (view instanceof CornersView) {
                if ((int) (view.getTag()) > 0) {
                    outRect.top = ScreenUtil.dpToPxInt(mContext, 40);
                } else {
                    outRect.setEmpty();
                }
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // 本方法在绘制item之后调用
            int childCount = parent.getChildCount();
            // Counts only CornersView children, so the parity test below picks every second cell
            // among the visible ones, starting with the first.
            int temp = 0;
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                if (view instanceof CornersView) {
                    if (temp % 2 == 0) {
                        float itemLeft = ScreenUtil.dpToPx(mContext, 15);
                        // The line runs at x = 15dp from 20dp above the cell, the dot's centre,
                        // down to the cell's bottom.
                        c.drawLine(itemLeft,
                                view.getTop() - ScreenUtil.dpToPx(mContext, 20),
                                itemLeft,
                                view.getBottom(), mPaint);

                        int month = (int) view.getTag();
                        if (month > 0) {
                            float circleY = view.getTop() - ScreenUtil.dpToPx(mContext, 20);
                            // Every cell but the first visible one also draws the segment from
                            // 50dp to 20dp above its top, joining the line across the 40dp header
                            // space and the 10dp gap to the row above.
                            if (temp != 0) {
                                c.drawLine(itemLeft,
                                        view.getTop() - ScreenUtil.dpToPx(mContext, 40) - ScreenUtil.dpToPx(mContext, 10),
                                        itemLeft,
                                        view.getTop() - ScreenUtil.dpToPx(mContext, 20), mPaint);
                            }

                            // A faint 6dp halo is drawn first; the alpha is then set back to full
                            // for the solid 4dp dot, so the paint is at full alpha for the next
                            // cell.
                            circlePaint.setAlpha(40);
                            c.drawCircle(itemLeft, circleY, ScreenUtil.dpToPx(mContext, 6), circlePaint);
                            circlePaint.setAlpha(255);
                            c.drawCircle(itemLeft, circleY, ScreenUtil.dpToPxInt(mContext, 4), circlePaint);
                            // The label starts at 30dp, right of the dot, with its baseline 5dp
                            // below the dot's centre; month 3 is drawn as "3月".
                            c.drawText(month + "月", ScreenUtil.dpToPx(mContext, 30), circleY + ScreenUtil.dpToPx(mContext, 5), textPaint);
                        }
                    }
                    temp++;
                }
            }
        }
    }

    /**
     * Shows a notice dialog that only its confirm button closes, four fifths of the screen wide,
     * e.g. 864px on a 1080px screen.
     */
    private void showShipingHaoDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_shipinghao);
        dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Same as showShipingHaoDialog, but with the dialog_ycshipinghao layout.
     */
    private void showYcShipingHaoDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_ycshipinghao);
        dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
