/*
 * Shows a scrollable list of macro-economic items for one day picked in a seven-column calendar
 * grid, and lets the user add or remove phone calendar reminders for those items. initView builds
 * both lists and their listeners. initData creates the shared request parameters and runs the
 * first load. The calendar click, pull-to-refresh, load-more and toogleCalendar paths all write
 * "day" and "pageindex" into mParams and call loadDatas, which posts them and fills the list.
 * Calendar reminders are matched by a title built from time period plus name, in add, delete and
 * existence checks alike.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CalendarAdapter;
import cn.valnenia.youcai.adapter.HongguanAdapter;
import cn.valnenia.youcai.bean.CalendarBean;
import cn.valnenia.youcai.bean.HongguanBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.CalendarUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.ToastUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.CalendarScheduleUtil;
import com.solbevel.youcai.utils.PermissionUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CaijingHongguanFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private HongguanAdapter mAdapter;
    private CalendarAdapter calendarAdapter;
    /**
     * Request parameters shared by every load. The map is created only in initData, so every path
     * that writes to it depends on initData having run.
     */
    private HashMap<String ,Object> mParams;
    /**
     * Page number sent as "pageindex". When it is 1, loadDatas replaces the list and shows the
     * empty state for no data; any other value appends.
     */
    private int mCurrentPage = 1;
    public static CaijingHongguanFragment create(){
        CaijingHongguanFragment fragment = new CaijingHongguanFragment() ;
        return fragment ;
    }
    @Override
    protected int setContentResId() {
        return R.layout.fragment_caijing_hongguan;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        smartRefreshLayout = mView.findViewById(R.id.smartRefresh) ;
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1 ;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentPage++ ;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        //hongguan
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // The 2 is the divider height handed to vlayout's LinearLayoutHelper.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        mAdapter = new HongguanAdapter(mContext ,linearLayoutHelper);
        mAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<HongguanBean>() {
            @Override
            public boolean onClick(View view, BaseViewHolder holder, HongguanBean item) {
                // The reminder is toggled only after calendar permission is granted; if it is
                // refused, nothing changes.
                if(view.getId() == R.id.bellIv){
                    PermissionUtil.with(mContext).rationale("需要读写日历权限，才能操作日程管理")
                            .permission(Permission.Group.CALENDAR).start(new OnPermissionResult() {
                        @Override
                        public void succeed() {
                            doCalendarJihua(item);
                        }
                    });
                }
                return false;
            }
        }, R.id.bellIv);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<HongguanBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, HongguanBean item) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "宏观日历")
                        .putExtra("KEY_ID", item.getID()));
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);

        RecyclerView calendarRecyclerView = mView.findViewById(R.id.calendarRecyclerView);
        VirtualLayoutManager vl2 = new VirtualLayoutManager(mContext);
        calendarRecyclerView.setLayoutManager(vl2);
        DelegateAdapter calendarAdapter1 = new DelegateAdapter(vl2);
        // Ten dp is converted to pixels once and used as the gap between calendar cells.
        int margin = ScreenUtil.dpToPxInt(mContext, 10);
        // Seven columns lay the day cells out one week per row. With auto-expand off, a short last
        // row keeps cells at column width instead of stretching them.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(7);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setGap(margin);
        gridLayoutHelper.setAutoExpand(false);
        calendarAdapter = new CalendarAdapter(mContext , gridLayoutHelper);
        calendarAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CalendarBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, CalendarBean item) {
                // Disabled cells ignore taps, so the selection and the "day" parameter stay as
                // they were.
                if(item.isDisable()){
                    return ;
                }
               // The previous cell is unchecked and redrawn before the new one is checked, so only
               // one cell shows as selected. The current bean is replaced last, which keeps the
               // old one reachable for unchecking.
               calendarAdapter.getCurrentCalendarBean().setChecked(false);
               calendarAdapter.update(calendarAdapter.getCurrentCalendarBean());
               item.setChecked(true);
               calendarAdapter.update(item);
               calendarAdapter.setCurrentCalendarBean(item);
               // Year, month and day are joined with "-" just as the bean returns them. The same
               // format is built in initData and toogleCalendar.
               mParams.put("day" , calendarAdapter.getCurrentCalendarBean().getYear() + "-" +  calendarAdapter.getCurrentCalendarBean().getMonth()  +
                       "-" +  calendarAdapter.getCurrentCalendarBean().getDay());
               // A new day starts again at page 1, so the next result replaces the list instead of
               // being appended.
               mCurrentPage = 1 ;
               mParams.put("pageindex", mCurrentPage);
               loadDatas();
            }
        });
        Calendar calendar = Calendar.getInstance();
        int year = CalendarUtil.getYear(calendar);
        int month = CalendarUtil.getMonth(calendar);
        int day = CalendarUtil.getDay(calendar);
        // The month passed here is one more than CalendarUtil.getMonth returns. toogleCalendar
        // passes its month through unchanged, so callers must give it the value toogle expects.
        calendarAdapter.toogle(year , month + 1, day);

        calendarAdapter1.addAdapter(calendarAdapter);
        calendarRecyclerView.setAdapter(calendarAdapter1);
    }

    /**
     * Flips the reminder state of one item. Removal deletes the calendar event whose title is time
     * period plus name. Adding builds a date from the currently selected calendar day and the
     * item's publish time. The item's flag changes and its row is redrawn only if the calendar
     * call reports success; otherwise a toast is shown.
     */
    private void doCalendarJihua(HongguanBean item) {
        if(item.isCalendarJihua()){
            if(CalendarScheduleUtil.deleteCalendarEvent(mContext, item.getTimePeriod() + item.getName())){
                item.setCalendarJihua(false);
                mAdapter.update(item);
            }else{
                ToastUtil.showShort(mContext, "无法删除该日程提醒~");
            }
        }else{
            // getFullDate must produce text in this exact pattern. Otherwise parse throws, the
            // exception is caught below, and the item stays unmarked with no toast.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = format.parse(calendarAdapter.getCurrentCalendarBean().getFullDate(item.getPublishTime()));
                // The title must match the one used by deleteCalendarEvent and exists, or the
                // reminder can no longer be found or removed. The parsed time is passed twice, as
                // both start and end.
                if(CalendarScheduleUtil.addCalendarEvent(mContext , item.getTimePeriod() + item.getName(), item.getCountry() + " 宏观指数提醒",
                        date.getTime() , date.getTime() , 1)){
                    item.setCalendarJihua(true);
                    mAdapter.update(item);
                } else {
                    ToastUtil.showShort(mContext, "无法添加到日程提醒~");
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // calendarAdapter is set in initView, so this method needs initView to have run first.
        // "pageindex" is not set here, so the first request sends only "day", while mCurrentPage
        // is still 1 and the result replaces the list.
        mParams = new HashMap<String ,Object>();
        mParams.put("day" , calendarAdapter.getCurrentCalendarBean().getYear() + "-" + calendarAdapter.getCurrentCalendarBean().getMonth()  +
                "-" +  calendarAdapter.getCurrentCalendarBean().getDay());
        loadDatas();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Switches the layout to loading, then posts mParams as they stand at call time. The response
     * is read as a BaseResult whose getDs holds the page of items.
     */
    private void loadDatas(){
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RequestJavaBean<BaseResult<ArrayList<HongguanBean>>> requestJavaBean = new RequestJavaBean<>("http://m.host.example/service/ycIndexApi.ashx?action=GetMacroDataWithDay",
                RequestMethod.POST,new TypeToken<BaseResult<ArrayList<HongguanBean>>>() {
        }.getType());
        requestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HongguanBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HongguanBean>>> response) {
                // The refresh and load-more spinners are stopped on both success and failure. A
                // status other than 1 leaves the list untouched.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<HongguanBean>> baseResult = response.get() ;
                if(baseResult.getStatus() == 1){
                    ArrayList<HongguanBean> datas = baseResult.getDs();
                    if(datas != null && datas.size() > 0){
                        // Saved reminders are looked up only when calendar permission is already
                        // held. Without it every item keeps its default flag and the bells show as
                        // unset.
                        if(AndPermission.hasPermissions(mContext, Permission.Group.CALENDAR)){
                            for(HongguanBean itemBean : datas){
                                if(CalendarScheduleUtil.exists(mContext, itemBean.getTimePeriod() + itemBean.getName())){
                                    itemBean.setCalendarJihua(true);
                                }
                            }
                        }
                        stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    }else{
                        stateLayout.setState(mCurrentPage == 1 ? StateLayout.LAYOUT_EMPTY : StateLayout.LAYOUT_DEFAULT);
                    }
                    // Page 1 replaces the whole list; later pages are appended. A null or
                    // empty page 1 result clears it.
                    if(mCurrentPage == 1){
                        mAdapter.clear();
                    }
                    mAdapter.addData(datas);
                }else{
                    // On a status other than 1, any rows already shown stay visible. Only a list
                    // with no items switches to the empty state.
                    stateLayout.setState(mAdapter.getItemCount() > 0 ? StateLayout.LAYOUT_DEFAULT : StateLayout.LAYOUT_EMPTY);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HongguanBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed request follows the same rule as a bad status: existing rows stay, and
                // a list with no items shows the empty state.
                stateLayout.setState(mAdapter.getItemCount() > 0 ? StateLayout.LAYOUT_DEFAULT : StateLayout.LAYOUT_EMPTY);
            }
        },true , false);
    }

    /**
     * Lets outside code select a date and reload its first page. It uses the same "day" format and
     * page reset as a calendar tap, and needs both initView and initData to have run.
     */
    public void toogleCalendar(int year, int month, int day) {
        calendarAdapter.toogle(year, month, day);
        mParams.put("day" , calendarAdapter.getCurrentCalendarBean().getYear() + "-" +  calendarAdapter.getCurrentCalendarBean().getMonth()  +
                "-" +  calendarAdapter.getCurrentCalendarBean().getDay());
        mCurrentPage = 1 ;
        mParams.put("pageindex", mCurrentPage);
        loadDatas();
    }
}
