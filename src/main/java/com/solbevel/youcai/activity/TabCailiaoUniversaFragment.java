/*
 * Shows the course home screen. A check on "universityHome" decides how the screen loads. On next
 * or needVip, initData fills the shared mParams map and starts the banner, category, industry and
 * course-list requests. On needFeipei it only shows the no-permission state. The pop-menu,
 * pull-to-refresh and load-more listeners all write the page number and filters into mParams and
 * then call loadDatas. They depend on initData having created that map first. loadDatas records a
 * sequence number and the page for each request, so a late reply is dropped and a page-1 reply
 * replaces the rows instead of appending to them.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.FragmentToActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.adapter.CailiaoDaxueHotCourseAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueHomePageDataBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.PopMenuView;
import com.solbevel.youcai.view.RoundedImageView;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class TabCailiaoUniversaFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    /**
     * Holds the course-list request parameters: list_type, category_id, pageindex, pagesize, and
     * tag once an industry is picked. The same map is sent on every loadDatas call, so a chosen
     * category or tag stays in effect through refreshes and load-more until another menu pick
     * overwrites it.
     */
    private HashMap<String, Object> mParams;
    /**
     * The current page, starting at 1. Every caller writes it into mParams under "pageindex"
     * before calling loadDatas, and a failed load-more steps it back. Because of this, the field
     * and the map entry can briefly differ.
     */
    private int mCurrentPageindex = 1;
    /**
     * Counts loadDatas calls so that only the reply to the latest request updates the list.
     */
    private int mRequestSeq = 0;
    private ImageView vipBannerIv;
    private CailiaoDaxueHotCourseAdapter hotCourseAdapter;
    private PopMenuView popLayout;

    @Override
    protected void initView() {
        StatusBarUtil.setPaddingSmart(mContext, mView.findViewById(R.id.headerRl));
        // Decides which header banner is visible: the rotating ad banner when access is granted,
        // or the membership image when a VIP is needed. needFeipei changes neither view.
        PermissionCheckUtil.checkPermission("universityHome", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                mView.findViewById(R.id.vipBannerIv).setVisibility(View.GONE);
                mView.findViewById(R.id.bannerTop).setVisibility(View.VISIBLE);
            }

            @Override
            public void needVip() {
                mView.findViewById(R.id.vipBannerIv).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.bannerTop).setVisibility(View.GONE);
                mView.findViewById(R.id.vipBannerIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the membership web page only when isLogin passes for this context.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "云课堂会员页"));
                        }
                    }
                });
            }

            @Override
            public void needFeipei() {

            }
        });
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // The loading state stays until loadDatas gets a reply, which sets it to empty, default or
        // network error. needFeipei in initData replaces it with the no-permission state.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        popLayout = (PopMenuView) mView.findViewById(R.id.popLayout);
        // These two titles also act as the keys in setMenuItemStyle, setMenuItemData and the click
        // listener below, so every use must match them exactly.
        popLayout.setMenuItemTitle("分类", "行业");
        popLayout.setMenuItemStyle("分类", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popLayout.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem sortItem) {
                // A category pick resets to page 1 and replaces only category_id. A previously
                // chosen tag stays in mParams, so both filters apply together.
                if ("分类".equals(title)) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("category_id", sortItem.getId());
                    loadDatas();
                } else if ("行业".equals(title)) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("tag", sortItem.getValue());
                    loadDatas();
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 1dp gap below every row, including the last one.
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1);
            }
        });
        // The adapter starts with no rows. loadDatas fills it later by clearing it for page 1 and
        // appending for later pages.
        hotCourseAdapter = new CailiaoDaxueHotCourseAdapter(mContext, null);
        hotCourseAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>() {
            @Override
            public void onItemClick(View itemView, CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse bean) {
                // The permission check runs again on every tap, so a change in access is picked up
                // without rebuilding the screen. needFeipei ignores the tap.
                PermissionCheckUtil.checkPermission("universityHome", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class).putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "云课堂会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        recyclerView.setAdapter(hotCourseAdapter);
        smartRefresh = (SmartRefreshLayout) mView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 but keeps any category or tag filter already in
                // mParams.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The page number is bumped before the request. loadDatas reads this field when
                // the request is sent to decide between clearing and appending.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.llMyStudyCenter).setOnClickListener(this);
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
        mView.findViewById(R.id.rightBtnSearch).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // category_id 0 is the starting filter. pagesize 40 must stay equal to the 40 that
        // loadDatas uses to detect the last page.
        mParams.put("list_type", 0);
        mParams.put("category_id", 0);
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        // next and needVip run the same loading sequence. The four requests are queued
        // independently, so their replies may arrive in any order.
        PermissionCheckUtil.checkPermission("universityHome", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                initProfileView();
                initBanner(2, false);
                loadCategory();
                loadHangye();
                loadDatas();
            }

            @Override
            public void needVip() {
                initProfileView();
                initBanner(2, false);
                loadCategory();
                loadHangye();
                loadDatas();
            }

            @Override
            public void needFeipei() {
                // No request is sent in this case, so the list, menus and banner stay empty.
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }
        });
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_cailiao_universa_1;
    }

    @Override
    protected void onClickEvent(View v) {
        // Handles the three views registered in bindEvent.
        switch (v.getId()) {
            case R.id.llMyStudyCenter:
                if (LoginUtils.checkLogin(mContext)) {
                    // Opens TabMyStudyCenterFragment inside FragmentToActivity by passing its
                    // class name as "keyType", but only when the login check passes.
                    startActivity(new Intent(mContext, FragmentToActivity.class).putExtra("keyType", TabMyStudyCenterFragment.class.getName()));
                }
                break;
            case R.id.backBtnCurrent:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.rightBtnSearch:
                // Search goes through the same permission gate as a course tap and opens the
                // course list screen.
                PermissionCheckUtil.checkPermission("universityHome", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CailiaoDaxueCourseListActivity.class));
                    }

                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "云课堂会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
                break;
        }
    }

    /**
     * Requests the ads for slot "place" and shows them in bannerTop, with showProgress passed as
     * the last request flag. Only a status-1 reply with at least one ad builds the banner. Any
     * other reply, or a failure, leaves the banner as it was laid out.
     */
    private void initBanner(int place, boolean showProgress) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", place);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> tBaseResult = response.get();
                if (tBaseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> adList = tBaseResult.getDs();
                    if (adList != null && adList.size() > 0) {
                        AutoViewPager bannerView = mView.findViewById(R.id.bannerTop);
                        // Sets the banner's aspect ratio to 351 by 140.
                        bannerView.setRate(351, 140);
                        bannerView.init(new AutoBannerAdapter(mContext, adList, 6), 5000);
                        // A single ad is shown but not rotated.
                        if (adList.size() > 1) {
                            bannerView.start();
                        }
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, false, showProgress);
    }

    /**
     * Fetches the course categories and turns each one into a SortItem, storing its numeric id as
     * a string. Example: a category with id 7 becomes id "7". A "全部" item is put first. An empty
     * or null list, a non-1 status or a failure leaves the "分类" menu without data.
     */
    private void loadCategory() {
        RequestJavaBean<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_CAILIAO_DAXUE_CATEGORY, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>> response) {
                BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>> tBaseResult = response.get();
                if (tBaseResult.getStatus() == 1) {
                    ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory> mData = tBaseResult.getDs();
                    if (mData != null) {
                        if (mData.size() > 0) {
                            ArrayList<SortItem> sortItems = new ArrayList<>();
                            for (CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory item : mData) {
                                SortItem sortItem = new SortItem();
                                sortItem.setId("" + item.getId());
                                sortItem.setItem(item.getTitle());
                                sortItems.add(sortItem);
                            }
                            sortItems.add(0, new SortItem("全部", ""));
                            popLayout.setMenuItemData("分类", sortItems);
                        }
                    }
                }


            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueCategory>>> response) {

            }
        }, true, false);
    }

    /**
     * Sends a course-list request with the current contents of mParams. Refresh, load-more, menu
     * picks and initData all go through this method.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.CALIAODAXUE_COURSE_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        final int requestSeq = ++mRequestSeq;
        final int requestPage = mCurrentPageindex;
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>> response) {
                // A reply from an older request is ignored. Example: a refresh sent as request 3
                // followed by a category pick sent as request 4 means request 3's reply is
                // dropped, even if it arrives last.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>> tBaseResult = response.get();
                // With any other status, the rows, the state layout and the load-more setting stay
                // unchanged. The refresh indicators are still closed below.
                if (tBaseResult.getStatus() == 1) {
                    ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse> data = tBaseResult.getDs();
                    // Decided by the page sent with this request. Example: a refresh sets it to 1, so
                    // the old rows are cleared before the new ones are added.
                    if (requestPage == 1) {
                        hotCourseAdapter.clear();
                        if (data == null || data.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    hotCourseAdapter.addData(data);
                    if (data != null) {
                        // A short page means there is nothing more to load. Example: 40 rows keep
                        // load-more on, then a page of 12 turns it off until a later full page
                        // turns it back on. A null list leaves the setting as it was.
                        if (data.size() < 40) {
                            smartRefresh.setEnableLoadmore(false);
                        } else {
                            smartRefresh.setEnableLoadmore(true);
                        }
                    }
                }
                // Both indicators are closed because this one callback serves refresh and
                // load-more alike.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>> response) {
                // A stale failure is also ignored, so it cannot roll back the page number of a
                // newer request or show an error over its results.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A failed load-more keeps the loaded rows and steps the page back for a retry.
                if (requestPage > 1) {
                    mCurrentPageindex--;
                } else {
                    // A first-page failure shows the network error state but leaves any rows
                    // already in the adapter untouched.
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }

    /**
     * Fetches the industry options with fixed id and add_type values. The returned list itself
     * gets "全部" inserted at the front before it is handed to the "行业" menu. Unlike loadCategory,
     * an empty list still fills the menu, with just "全部" in it. Only a null list, a non-1 status
     * or a failure leaves the menu without data.
     */
    private void loadHangye() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", 1892);
        params.put("add_type", 1);
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_MINGPIAN_SAIXUAN, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> tBaseResult = response.get();
                if (tBaseResult.getStatus() == 1 && tBaseResult.getDs() != null) {
                    tBaseResult.getDs().add(0, new SortItem("全部", ""));
                    popLayout.setMenuItemData("行业", tBaseResult.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void initProfileView() {
        // When the user is not logged in, the name and avatar views keep whatever the layout
        // shows.
        if (AppApplication.getInstance().isLogin()) {
            UserInfo userInfo = AppApplication.getInstance().getUserInfo();
            TextView nameTv = mView.findViewById(R.id.tv_name);
            nameTv.setText(userInfo.getNick_name());
            RoundedImageView img = mView.findViewById(R.id.iv_header);
            // The default icon is shown while the avatar loads and also if loading fails.
            Glide.with(mContext).load(StringUtil.addPrestrIf(userInfo.getAvatar())).apply(RequestOptions.placeholderOf(R.drawable.icon_default).error(R.drawable.icon_default)).into(img);
        }
    }
}
