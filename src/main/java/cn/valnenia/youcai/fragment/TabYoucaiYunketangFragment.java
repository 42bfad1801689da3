/*
 * Builds one scrolling tab from a vlayout DelegateAdapter that stacks section adapters: a top
 * banner, a four-column icon grid, a titled two-column live-stream grid, and then one title plus
 * course-grid pair for each group the home-data request returns. initView creates and registers
 * the fixed adapters. initData fires two independent banner requests and the live-stream request,
 * whose success and failure both chain into getOrtherList, so the group sections are built only
 * after the live list has been tried. getOrtherList rebuilds the DelegateAdapter's sub-adapter
 * list from scratch, which is why the fixed adapters are kept in fields. Pull-to-refresh reruns
 * only that live-then-groups chain, and the loading state set in initView is cleared only by
 * getOrtherList's callbacks.
 */
package cn.valnenia.youcai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.CourseAdapter;
import cn.valnenia.youcai.adapter.ModuleHomeBannerAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.adapter.ZhiboAdapter;
import cn.valnenia.youcai.bean.LiveOnlineBean;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.bean.YunketangHome;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.activity.CailiaoDaxueCourseListActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.api.YunketangApi;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DaxueCourseBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新尤才-云课堂tab
 */

public class TabYoucaiYunketangFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Root adapter of the RecyclerView; the order of addAdapter calls on it is the on-screen order
     * of sections, and getOrtherList clears and refills it.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * The fixed section adapters are kept so getOrtherList can re-add them after clearing
     * delegateAdapter, and so the banner and live callbacks can fill them whenever their requests
     * return.
     */
    private BannerDelegateAdapter bannerTopAdapter;
    private ModuleHomeBannerAdapter moduleAdapter;
    private TitleDelegeterAdapter zhiboTitleAdapter;
    private ZhiboAdapter zhiboAdapter;
    @Override
    protected int setContentResId() {
        return R.layout.fragment_youcai_yunketang;
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state stays until a getOrtherList request finishes, whatever the banner
        // requests do meanwhile.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        // A refresh reloads the live list and, through it, the grouped sections; the top banner
        // and icon grid are not requested again.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getJinqiZhibo();
            }
        });
        RecyclerView recyclerView=mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager=new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // Converted once and shared: 15 dp is used for outer padding and the icon grid's vertical
        // gap, 8 dp for the live grid's gap.
        int itemMarginHorizotal= ScreenUtil.dpToPxInt(mContext,15f);
        int itemMarginVertical=ScreenUtil.dpToPxInt(mContext,8f);
        LinearLayoutHelper bannerTopHelper=new LinearLayoutHelper();
        bannerTopHelper.setBgColor(Color.WHITE);
        bannerTopHelper.setPaddingLeft(itemMarginHorizotal);
        bannerTopHelper.setPaddingTop(itemMarginHorizotal);
        bannerTopHelper.setPaddingRight(itemMarginHorizotal);
        bannerTopAdapter = new BannerDelegateAdapter(mContext,bannerTopHelper);
        bannerTopAdapter.setRate(350, 140);
        delegateAdapter.addAdapter(bannerTopAdapter);

        // Four icons per row; setAutoExpand(false) keeps the items of a short last row at column
        // width instead of stretching them across the row.
        GridLayoutHelper moduleHelper=new GridLayoutHelper(4);
        moduleHelper.setBgColor(Color.WHITE);
        moduleHelper.setPadding(itemMarginHorizotal,itemMarginHorizotal,itemMarginHorizotal,itemMarginHorizotal);
        moduleHelper.setVGap(itemMarginHorizotal);
        moduleHelper.setAutoExpand(false);
        moduleAdapter=new ModuleHomeBannerAdapter(mContext,moduleHelper);
        moduleAdapter.setIconSize(30);
        moduleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<HomeBanner>() {
            @Override
            public void onItemClick(View view, HomeBanner data) {
                // Navigation is left to AppUtils.doPageJump, which receives the tapped HomeBanner
                // as it came from the banner request.
                AppUtils.doPageJump(mContext,data);
            }
        });
        delegateAdapter.addAdapter(moduleAdapter);

        LinearLayoutHelper zhiboTitleHelper=new LinearLayoutHelper();
        zhiboTitleHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext,10f));
        zhiboTitleHelper.setBgColor(Color.WHITE);
        zhiboTitleAdapter=new TitleDelegeterAdapter(mContext,zhiboTitleHelper);
        zhiboTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean>() {
            @Override
            public void onChildViewClick(View childView, TitleBean data) {
                // Only the title row's more area reacts; clicks on any other child view are
                // ignored.
                if(childView.getId()==R.id.moreLl){
                    startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","近期直播"));
                }
            }
        });
        // The live title row is filled once here with fixed text and is never refreshed; whether
        // it appears after a reload is decided in getOrtherList.
        TitleBean titleZhiboBean=new TitleBean("近期直播","","查看全部",true);
        zhiboTitleAdapter.addData(titleZhiboBean);
        delegateAdapter.addAdapter(zhiboTitleAdapter);

        // Two columns with an 8 dp gap and no top padding, so the grid sits directly under its
        // title row.
        GridLayoutHelper zhiboHelper=new GridLayoutHelper(2);
        zhiboHelper.setBgColor(Color.WHITE);
        zhiboHelper.setPadding(itemMarginHorizotal,0,itemMarginHorizotal,itemMarginHorizotal);
        zhiboHelper.setAutoExpand(false);
        zhiboHelper.setGap(itemMarginVertical);
        zhiboAdapter=new ZhiboAdapter(mContext,zhiboHelper);
        zhiboAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<LiveOnlineBean>() {
            @Override
            public void onItemClick(View view, final LiveOnlineBean data) {
                // The branch follows the item's platform code: codes 1 and 3 each open a fixed
                // dialog, and any other code is wrapped in a HomeBanner carrying the item's link
                // and passed to doPageJump.
                if(data.getPlatform()==1){
                    showShipingHaoDialog();
                }else if(data.getPlatform()==3){//有才视频号
                    showYcShipingHaoDialog();
                }else {
                    HomeBanner homeBanner=new HomeBanner(19,0,data.getLink_url());
                    AppUtils.doPageJump(mContext,homeBanner);
                }
            }
        });
        delegateAdapter.addAdapter(zhiboAdapter);

        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
        mView.findViewById(R.id.rightBtnSearch).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        int id = view.getId();
        // The back button closes the host activity, and the search button opens the course list
        // screen.
        if (id == R.id.backBtnCurrent) {
            getActivity().finish();
        }else if(id==R.id.rightBtnSearch){
            startActivity(new Intent(mContext,CailiaoDaxueCourseListActivity.class));
        }
    }

    @Override
    protected void initData() {
        // Call order here does not decide the order on screen, which comes only from the
        // addAdapter order; the banner replies may arrive before or after the group rebuild.
        getTopBanner("2");
        getModuleBanner("25");
        getJinqiZhibo();
    }
    
    /**
     * 获取其它列表
     */
    private void getOrtherList() {
        // Posts to the home-data endpoint with no parameters; Gson parses the body through the
        // TypeToken into a BaseResult wrapping a list of YunketangHome groups.
        RequestJavaBean<BaseResult<ArrayList<YunketangHome>>> request=new RequestJavaBean<BaseResult<ArrayList<YunketangHome>>>("http://m.app-host.example/service/universityApi.ashx?action=GetYcHomeData", RequestMethod.POST,new TypeToken<BaseResult<ArrayList<YunketangHome>>>(){}.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<YunketangHome>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YunketangHome>>> response) {
                // The spinner and loading state are cleared before the status is checked, so a
                // non-1 status or an empty list still ends the loading view and keeps the current
                // sections.
                smartRefreshLayout.finishRefresh();
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                BaseResult<ArrayList<YunketangHome>> baseResult=response.get();
                int status=baseResult.getStatus();
                if(status==1){
                    ArrayList<YunketangHome> list=baseResult.getDs();
                    // A missing or empty list leaves every existing section in place; only a
                    // non-empty list triggers the rebuild below.
                    if(list!=null&&list.size()>0) {
                        // clear() removes every sub-adapter, including group sections from an
                        // earlier refresh, so the fixed ones are re-added in their original order;
                        // without the clear, each refresh would append another copy of every
                        // group.
                        delegateAdapter.clear();
                        delegateAdapter.addAdapter(bannerTopAdapter);
                        delegateAdapter.addAdapter(moduleAdapter);
                        // The live title and grid are re-added only when the live adapter holds
                        // items, so with no live data the whole live section, title included,
                        // disappears.
                        if(zhiboAdapter!=null&&zhiboAdapter.getDatas().size()>0) {
                            delegateAdapter.addAdapter(zhiboTitleAdapter);
                            delegateAdapter.addAdapter(zhiboAdapter);
                        }
                        for (YunketangHome item:list) {
                            // Groups whose course list is null or empty get neither a title row
                            // nor a grid.
                            if(item.getList()!=null&&item.getList().size()>0){
                                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10f));
                                linearLayoutHelper.setBgColor(Color.WHITE);
                                // A new title and course adapter pair is made for each group; they
                                // are held only by delegateAdapter and are discarded on the next
                                // clear.
                                final TitleDelegeterAdapter titleAdapter = new TitleDelegeterAdapter(mContext, linearLayoutHelper);
                                titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean<HomeBanner>>() {
                                    @Override
                                    public void onChildViewClick(View childView, TitleBean<HomeBanner> data) {
                                        if (childView.getId() == R.id.moreLl) {
                                            // The more area navigates to the HomeBanner that the
                                            // group's more_jump value supplied as the title's obj.
                                            AppUtils.doPageJump(mContext,data.getObj());
                                        }
                                    }
                                });
                                TitleBean<HomeBanner> titleBean = new TitleBean(item.getTitle(), "", "查看全部", true).setObj(item.getMore_jump());
                                titleAdapter.addData(titleBean);
                                delegateAdapter.addAdapter(titleAdapter);

                                // Same 15 dp and 8 dp sizes as the live grid, so every two-column
                                // section lines up.
                                int itemMarginHorizotal = ScreenUtil.dpToPxInt(mContext, 15f);
                                int itemMarginVertical = ScreenUtil.dpToPxInt(mContext, 8f);
                                GridLayoutHelper courseListhelper = new GridLayoutHelper(2);
                                courseListhelper.setBgColor(Color.WHITE);
                                courseListhelper.setPadding(itemMarginHorizotal, 0, itemMarginHorizotal, itemMarginHorizotal);
                                courseListhelper.setAutoExpand(false);
                                courseListhelper.setGap(itemMarginVertical);
                                CourseAdapter courseAdapter = new CourseAdapter(mContext, courseListhelper);
                                courseAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<DaxueCourseBean>() {
                                    @Override
                                    public void onItemClick(View view, DaxueCourseBean data) {
                                        // The detail screen receives the tapped course's id under
                                        // KEY_ID.
                                        startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class).putExtra("KEY_ID", data.getId()));
                                    }
                                });
                                courseAdapter.addData(item.getList());
                                delegateAdapter.addAdapter(courseAdapter);
                            }
                        }
                        // A single notifyDataSetChanged after the whole rebuild redraws all
                        // sections at once.
                        delegateAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YunketangHome>>> response) {
                // On failure the sections stay as they were; only the spinner and loading state
                // are cleared.
                smartRefreshLayout.finishRefresh();
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
            }
        }, true, false);
    }

    /**
     * 获取近期直播
     */
    private void getJinqiZhibo() {
        // Asks for page 1 with four items and list_type 1, which fills two rows of the two-column
        // live grid.
        HashMap<String,Object> params=new HashMap<>();
        params.put("pagesize",4);
        params.put("pageindex",1);
        params.put("list_type",1);
        YunketangApi.getLiveOnline(mContext, params, new RequestListener<BaseResult<ArrayList<LiveOnlineBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<LiveOnlineBean>>> response) {
                BaseResult<ArrayList<LiveOnlineBean>> baseResult=response.get();
                int status=baseResult.getStatus();
                if(status==1){
                    ArrayList<LiveOnlineBean> list=baseResult.getDs();
                    // An empty or non-1 result keeps whatever the live adapter already shows, and
                    // getOrtherList then uses that size to decide whether the live section is
                    // shown.
                    if(list!=null&&list.size()>0) {
                        zhiboAdapter.changeData(list);
                    }
                }
                // getOrtherList runs after this reply rather than in parallel because it reads the
                // live adapter's size; running it earlier could drop a live section that is about
                // to arrive.
                getOrtherList();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<LiveOnlineBean>>> response) {
                // The grouped sections still load on failure, using whatever live items were held
                // before.
                getOrtherList();
            }
        });
    }

    //显示视频号
    private void showShipingHaoDialog(){
        // A new dialog is made on every tap; outside touches do not close it, so only the confirm
        // button or the back key does.
        final Dialog dialog=new Dialog(mContext,R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_shipinghao);
        dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is four fifths of the screen in integer pixels, e.g. a 1080 px screen gives
        // 1080 * 4 / 5 = 864 px; the height wraps the layout.
        lp.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    //显示有才视频号
    private void showYcShipingHaoDialog(){
        // Same steps as showShipingHaoDialog, differing only in the dialog_ycshipinghao layout.
        final Dialog dialog=new Dialog(mContext,R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_ycshipinghao);
        dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }
    /**
     * 获取图标模块广告
     * @param bannerId
     */
    private void getModuleBanner(String bannerId) {
        // On status 1 the returned list is appended to the icon grid; failures and other statuses
        // leave the grid unchanged, and nothing requests it again.
        CommonApi.getBanner(mContext, bannerId, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                int status = baseResult.getStatus();
                if (status == 1) {
                    final ArrayList<HomeBanner> homeBannerList = baseResult.getDs();
                    moduleAdapter.addData(homeBannerList);

                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }
    /**
     * 获取顶部的Banner广告
     * @param bannerId
     */
    private void getTopBanner(String bannerId) {
        CommonApi.getBanner(mContext, bannerId, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                int status = baseResult.getStatus();
                if (status == 1) {
                    final ArrayList<HomeBanner> homeBannerList = baseResult.getDs();
                    // The whole list is wrapped in one BannerContainerBean, so the banner section
                    // holds a single item containing every banner rather than one item per banner.
                    bannerTopAdapter.addData(new BannerContainerBean(homeBannerList));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

}
