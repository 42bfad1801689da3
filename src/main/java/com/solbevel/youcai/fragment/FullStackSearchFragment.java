/*
 * Shows the search results for one category, with the category picked by the "title" argument and
 * the search text taken from "keyContent". initView must run first: it creates mParams and Gson,
 * picks the endpoint, the list adapter, the adapter family flag and the item-click navigation, and
 * wires paging. initData then adds paging fields and starts the first load, or shows a placeholder
 * when there is no keyword. loadList posts mParams to the chosen URL and decodes the "ds" field
 * into the bean type matching the same title, replacing the list on page 1 and appending on later
 * pages. refresh lets the host restart the search with new text, and mRequestSeq makes only the
 * newest response count.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.DianpuAdapter;
import cn.valnenia.youcai.adapter.HomeAnliAdapter;
import cn.valnenia.youcai.adapter.HomeCMFAdapter;
import cn.valnenia.youcai.adapter.ShangpingAdapter;
import cn.valnenia.youcai.bean.AnliBean;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.bean.DianpuBean;
import cn.valnenia.youcai.bean.ShangpingBean;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;
import com.solbevel.youcai.adapter.CailiaoDaxueHotCourseAdapter;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.adapter.DeviceAdapter;
import com.solbevel.youcai.adapter.EnterpriseAdapterForClg;
import com.solbevel.youcai.adapter.EnterpriseAdapterForDeviceAndTest;
import com.solbevel.youcai.adapter.IndustrialParkAdapter;
import com.solbevel.youcai.adapter.NewsAdapterDelegate;
import com.solbevel.youcai.adapter.ProfessorRcAdapter;
import com.solbevel.youcai.adapter.TechnologySolutionGridAdapter;
import com.solbevel.youcai.adapter.YanbaoyoucaiAdapter;
import com.solbevel.youcai.base.BaseFragment;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CailiaoDaxueHomePageDataBean;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.bean.IndustrialPark;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.bean.Professor;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that holds one result list, owned by a host that calls refresh when the search text
 * changes; both switches on mTitle must cover the same set of titles.
 */
public class FullStackSearchFragment extends BaseFragment {

    /**
     * Shows the loading, empty, default or placeholder views around the list, driven by loadList,
     * initData and refresh.
     */
    private StateLayout stateLayout;
    /**
     * Gives pull-to-refresh and load-more; both indicators are stopped after every handled
     * response.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Request body shared by every load: pagesize, pageindex, keyword and, for the material
     * titles, category fields; it is changed in place between requests.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page number; value 1 means the next response replaces the list and sets the state
     * view, larger values append.
     */
    private int mCurrentIndex = 1;
    /**
     * mTitle selects the category in both switches, mKeyword is the text to highlight, and mUrl is
     * the endpoint posted to by loadList.
     */
    private String mTitle, mKeyword, mUrl;
    /**
     * List adapter used when adapterType is 0; all categories except the shop and product ones use
     * it.
     */
    private BaseDelegateAdapter mAdapter;
    private Gson mGson;
    /**
     * List adapter used when adapterType is 1, filled by the shop and product categories.
     */
    private BaseVlayoutAdapter mVlayoutAdapter;
    /**
     * Holds exactly one of the two adapters, added at the end of initView.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * 0 selects mAdapter and 1 selects mVlayoutAdapter in every place that touches the list.
     */
    private int adapterType;
    /**
     * Increases with every request sent by loadList. Only the response to the latest request is
     * applied.
     */
    private int mRequestSeq;

    /**
     * Public no-argument constructor so the system can re-create the fragment; state comes from
     * the arguments Bundle.
     */
    public FullStackSearchFragment() {
    }

    /**
     * Builds the fragment with its category title and search text stored as arguments, so they
     * survive re-creation and are read back in initView and initData.
     */
    public static Fragment create(String title,String keyContent) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("keyContent", keyContent);
        FullStackSearchFragment fragment = new FullStackSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view does not take layout parameters from the
        // container.
        return inflater.inflate(R.layout.fragment_fullstack_search_qy,null);
    }

    @Override
    protected void initView(View view) {
        stateLayout = view.findViewById(R.id.stateLayout);
        mGson = new Gson();
        mParams = new HashMap<String, Object>();
        // Arguments are optional here; without them mTitle stays null, and the switch below needs
        // a title to run.
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString("title");
            mKeyword = args.getString("keyContent");
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is turned off, so the refresh listener below only runs if refresh is
        // enabled again; load-more stays available.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response replace the current list instead of
                // appending.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Advances to the next page before the request; if that request fails or returns a
                // non-1 status, loadList steps the number back.
                mCurrentIndex++;
                mParams.put("pageindex", "" + mCurrentIndex);
                loadList();
            }
        });
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);
        // Adds 10 dp above every item in the list, whatever its category.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = ScreenUtils.dpToPxInt(mContext, 10);
            }
        });
        // vlayout wiring: the DelegateAdapter draws each child adapter with its own layout helper
        // inside one RecyclerView.
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        delegateAdapter = new DelegateAdapter(manager);
        int gap = ScreenUtil.dpToPxInt(mContext, 10);
        int margin = ScreenUtil.dpToPxInt(mContext, 15);
        // Two-column grid used by the material, CMF, process and case categories; with a 10 dp gap
        // each category gets 15 dp side margins, 10 dp on top and 30 dp at the bottom.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(gap);
        gridLayoutHelper.setMarginLeft(margin);
        gridLayoutHelper.setMarginRight(margin);
        gridLayoutHelper.setMarginTop(gap);
        gridLayoutHelper.setMarginBottom(gap * 3);
        // Without auto expand, a lone item in the last row keeps one column's width instead of
        // stretching across both.
        gridLayoutHelper.setAutoExpand(false);
        // Each case sets the adapter family, the endpoint and the adapter, plus any click
        // navigation; the titles must match those in loadList, which picks the bean type to
        // decode.
        switch (mTitle){
            case "找研报":
                adapterType = 0;
                mUrl = UrlConstants.YOUCAI_YANBAO_LIST;
                GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
                layoutHelper.setBgColor(Color.WHITE);
                layoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
                layoutHelper.setGap(ScreenUtil.dpToPxInt(mContext, 10));
                mAdapter = new YanbaoyoucaiAdapter(mContext,layoutHelper);
                // Gives the adapter the search text to highlight in its items; refresh updates it
                // when the text changes.
                mAdapter.setHighLightText(mKeyword);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
                    @Override
                    public void onItemClick(View view, YanbaoyoucaiBean data) {
                        // Opens the detail web page for the tapped report, passing its id as
                        // KEY_ID.
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title",getString(R.string.youcai_yanbao_detail)).putExtra("KEY_ID", data.getId()));
                    }
                });
                break;
            case "找企业":
                adapterType = 0;
                mUrl = UrlConstants.GET_CLG_COMPANY_LIST;
                // Single-column list with a 2 dp divider height, placed 10 dp below what is above
                // it.
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 2));
                linearLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
                mAdapter = new EnterpriseAdapterForClg(mContext,linearLayoutHelper);
                mAdapter.setHighLightText(mKeyword);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CompanyQiyeBean>() {
                    @Override
                    public void onItemClick(View view, CompanyQiyeBean data) {
                        // The detail page opens only once the login check passes.
                        if (LoginUtils.checkLogin(mContext)){
                            startActivity(new Intent(mContext, EnterpriseDetailActivityForClg.class).putExtra("KEY_ID", data.getCompany_id()));
                        }
                    }
                });
                break;
            case "找产业园":
                adapterType = 0;
                mUrl = UrlConstants.INDUSTRIAL_PARK_URL;
                mAdapter = new IndustrialParkAdapter(mContext);
                mAdapter.setHighLightText(mKeyword);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<IndustrialPark>() {
                    @Override
                    public void onItemClick(View view, IndustrialPark data) {
                        // Permission result decides the route: needVip opens the membership page
                        // only for a logged-in user, next opens the detail page, and needFeipei
                        // does nothing.
                        PermissionCheckUtil.checkPermission("chanyeyuanlist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","大数据会员页"));
                                }
                            }

                            @Override
                            public void next() {
                                Intent intent=new Intent(mContext, CommonWebViewActivity.class);
                                intent.putExtra("id",""+data.getId());
                                intent.putExtra("title","产业园详情");
                                startActivity(intent);
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            case "找课程":
                adapterType = 0;
                mUrl = UrlConstants.CALIAODAXUE_COURSE_LIST;
                // No layout helper is passed; the adapter decides its own layout.
                mAdapter = new CailiaoDaxueHotCourseAdapter(mContext, null);
                mAdapter.setHighLightText(mKeyword);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>() {
                    @Override
                    public void onItemClick(View view, CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse data) {
                        PermissionCheckUtil.checkPermission("universityHome", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","云课堂会员页"));
                                }
                            }

                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class).putExtra("KEY_ID", data.getId()));
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            case "找专家":
                adapterType = 0;
                mUrl = UrlConstants.PROFESSOR_LIST_URL;
                // No click listener is set here, so taps are handled only by whatever the adapter
                // does itself.
                mAdapter = new ProfessorRcAdapter(mContext);
                mAdapter.setHighLightText(mKeyword);
                break;
            case "找技术":
                adapterType = 0;
                mUrl = UrlConstants.SOLUTION_LIST_URL;
                mAdapter = new TechnologySolutionGridAdapter(mContext, null);
                mAdapter.setHighLightText(mKeyword);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<TechnologySolution>() {
                    @Override
                    public void onItemClick(View view, TechnologySolution data) {
                        // Login is checked first, and the permission check runs only when it
                        // passes.
                        if (LoginUtils.checkLogin(getActivity())) {
                            PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
                                @Override
                                public void needVip() {
                                    if (AppApplication.getInstance().isLogin(mContext)) {
                                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","研发助手会员页"));
                                    }
                                }

                                @Override
                                public void next() {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","方案详细").putExtra("KEY_ID", data.getId()));
                                }

                                @Override
                                public void needFeipei() {

                                }
                            });
                        }
                    }
                });
                break;
            case "找测试服务":
                adapterType = 0;
                // The test-service category uses its own endpoint, while the test-institution
                // category below shares the company endpoint with the enterprise category.
                mUrl = UrlConstants.GET_XIANGMU_OR_XUQIU_LIST;
                LinearLayoutHelper layoutHelper1 = new LinearLayoutHelper(2);
                layoutHelper1.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
                mAdapter = new DeviceAdapter(mContext,layoutHelper1);
                mAdapter.setHighLightText(mKeyword);
                break;
            case "找测试机构":
                adapterType = 0;
                mUrl = UrlConstants.GET_CLG_COMPANY_LIST;
                mAdapter = new EnterpriseAdapterForDeviceAndTest(mContext);
                mAdapter.setHighLightText(mKeyword);
                break;
            case "找通讯录":
                adapterType = 0;
                mUrl = UrlConstants.CONTACT_LIST;
                LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper(2);
                // The contact adapter is built in its search-list layout mode.
                mAdapter = new ContactGroupAdapter(mContext,ContactGroupAdapter.LAYOUT_SEARCH_LIST,layoutHelper2);
                mAdapter.setHighLightText(mKeyword);
                break;
            case "找新闻":
                adapterType = 0;
                mUrl = UrlConstants.NEWS_LIST_URL;
                mAdapter = new NewsAdapterDelegate(mContext, new LinearLayoutHelper(2));
                mAdapter.setHighLightText(mKeyword);
                break;
            case "找店铺":
                // The shop and product categories use the other adapter family, so adapterType 1
                // routes every list call to mVlayoutAdapter.
                adapterType = 1;
                mUrl = UrlConstants.GET_DIANPU_LIST;
                mVlayoutAdapter = new DianpuAdapter(mContext);
                mVlayoutAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<DianpuBean>() {
                    @Override
                    public void onClick(View view, BaseViewHolder holder, DianpuBean data) {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            // A shop detail opens only for a logged-in user; the product category
                            // below opens its detail without that check.
                            startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "店铺详情").putExtra("KEY_ID", data.getId()));
                        }
                    }
                });
                break;
            case "找商品":
                adapterType = 1;
                mUrl = UrlConstants.GET_SHANGPING_LIST;
                mVlayoutAdapter = new ShangpingAdapter(mContext);
                mVlayoutAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<ShangpingBean>() {
                    @Override
                    public void onClick(View view, BaseViewHolder holder, ShangpingBean data) {
                        startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "店铺商品详情").putExtra("KEY_ID", data.getId()));
                    }
                });
                // Child clicks are registered for the shop row only; tapping it opens the shop
                // page using the product's shop id instead of the product id.
                mVlayoutAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<ShangpingBean>() {
                    @Override
                    public boolean onClick(View view, BaseViewHolder holder, ShangpingBean data) {
                        if(view.getId() == R.id.shopLl) {
                            startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "店铺详情").putExtra("KEY_ID", data.getShop_id()));
                        }
                        return false;
                    }
                }, R.id.shopLl);
                break;
            case "找CMF":
                adapterType = 0;
                // The CMF, sustainable material, material and process categories post to the same
                // endpoint and differ only in the extra fields they put in mParams.
                mUrl = "http://m.newmat.example/service/api.ashx?action=get_clg_materials_list";
                // Category field stays in mParams for the fragment's lifetime, so every page
                // request carries it.
                mParams.put("mat_category", 1);
                mAdapter = new HomeCMFAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                    @Override
                    public void onItemClick(View view, CMFBean data) {
                        PermissionCheckUtil.checkPermission("t_cmflingyu", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                                }
                            }

                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "材料详情").putExtra("KEY_ID", data.getId()));
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            case "找可持续材料":
                mUrl = "http://m.newmat.example/service/api.ashx?action=get_clg_materials_list";
                adapterType = 0;
                mParams.put("list_type", 2);  //可持续材料
                // Sets the list type and category fields that tell this category apart on the
                // shared endpoint.
                mParams.put("mat_category", -1);
                mAdapter = new HomeCMFAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                    @Override
                    public void onItemClick(View view, CMFBean data) {
                        PermissionCheckUtil.checkPermission("t_cmflingyu", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                                }
                            }

                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "材料详情").putExtra("KEY_ID", data.getId()));
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            case "找材料":
                mUrl = "http://m.newmat.example/service/api.ashx?action=get_clg_materials_list";
                adapterType = 0;
                // Same endpoint as the CMF category but with category -1 and a different
                // permission key for opening a detail.
                mParams.put("mat_category", -1);
                mAdapter = new HomeCMFAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                    @Override
                    public void onItemClick(View view, CMFBean data) {
                        PermissionCheckUtil.checkPermission("t_materiallist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                                }
                            }

                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "材料详情").putExtra("KEY_ID", data.getId()));
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            case "找工艺":
                mUrl = "http://m.newmat.example/service/api.ashx?action=get_clg_materials_list";
                adapterType = 0;
                // Same endpoint with category 2, guarded by its own permission key.
                mParams.put("mat_category", 2);
                mAdapter = new HomeCMFAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                    @Override
                    public void onItemClick(View view, CMFBean data) {
                        PermissionCheckUtil.checkPermission("t_craftlist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                                }
                            }

                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "材料详情").putExtra("KEY_ID", data.getId()));
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            case "找案例":
                // The case list has its own endpoint and adapter and does not get highlight text.
                mUrl = "http://m.newmat.example/service/api.ashx?action=get_anli_list";
                adapterType = 0;
                mAdapter = new HomeAnliAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<AnliBean>() {
                    @Override
                    public void onItemClick(View view, AnliBean data) {
                        PermissionCheckUtil.checkPermission("t_anlilist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                                }
                            }

                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "案例详情").putExtra("KEY_ID", data.getId()));
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
        }
        // Only the adapter chosen above is attached, so the list always shows a single category.
        if(adapterType == 0){
            delegateAdapter.addAdapter(mAdapter);
        }else {
            delegateAdapter.addAdapter(mVlayoutAdapter);
        }
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // Every page asks for 40 items; pageindex starts at 1 so the first response replaces the
        // list.
        mParams.put("pagesize", 40);
        mParams.put("pageindex", mCurrentIndex);
        Bundle args = getArguments();
        if (args != null) {
            String keyword = args.getString("keyContent");
            // Loads only when there is search text; with an empty or missing keyword the
            // placeholder search layout is shown and no request is sent.
            if (!StringUtil.isEmpty(keyword)) {
                mParams.put("keyword", keyword);
                loadList();
            }else {
                stateLayout.setStateLayout(R.layout.default_search);
            }
        }
    }

    private void loadList() {
        // The full-screen loading state is shown only for page 1, so a load-more keeps the
        // existing items visible.
        if (mCurrentIndex == 1){
            stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        }
        // Each call takes a new number, and the callbacks drop their response when a later call
        // has already started, so quick keyword changes cannot mix results.
        final int requestSeq = ++mRequestSeq;
        RequestJavaBean rb = new RequestJavaBean<>(mUrl, RequestMethod.POST, BaseResult.class);
        // The request is built from the current mParams, so the page and keyword set just before
        // this call are the ones posted.
        rb.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, rb, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                // A stale response is dropped without touching the indicators, because the newer
                // request will stop them.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                BaseResult result = response.get();
                // When status is not 1, the list and state are left as they were. A load-more page
                // index is stepped back and the indicators below are stopped.
                if (result.getStatus() == 1) {
                    // Bean type for Gson, chosen by the same title as the adapter; the enterprise
                    // and test-institution categories decode the same company bean because they
                    // share an endpoint.
                    Type type = null;
                    switch (mTitle) {
                        case "找研报":
                            type = new TypeToken<ArrayList<YanbaoyoucaiBean>>() {
                            }.getType();
                            break;
                        case "找企业":
                            type = new TypeToken<ArrayList<CompanyQiyeBean>>() {
                            }.getType();
                            break;
                        case "找产业园":
                            type = new TypeToken<ArrayList<IndustrialPark>>() {
                            }.getType();
                            break;
                        case "找课程":
                            type = new TypeToken<ArrayList<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse>>() {
                            }.getType();
                            break;
                        case "找专家":
                            type = new TypeToken<ArrayList<Professor>>() {
                            }.getType();
                            break;
                        case "找技术":
                            type = new TypeToken<ArrayList<TechnologySolution>>() {
                            }.getType();
                            break;
                        case "找测试服务":
                            type = new TypeToken<ArrayList<ShebeiOrXuqiuBean>>() {
                            }.getType();
                            break;
                        case "找测试机构":
                            type = new TypeToken<ArrayList<CompanyQiyeBean>>() {
                            }.getType();
                            break;
                        case "找店铺":
                            type = new TypeToken<ArrayList<DianpuBean>>() {
                            }.getType();
                            break;
                        case "找商品":
                            type = new TypeToken<ArrayList<ShangpingBean>>() {
                            }.getType();
                            break;
                        case "找通讯录":
                            type = new TypeToken<ArrayList<ContactGroupBean>>() {
                            }.getType();
                            break;
                        case "找新闻":
                            type = new TypeToken<ArrayList<News>>() {
                            }.getType();
                            break;
                        case "找CMF":
                            type = new TypeToken<ArrayList<CMFBean>>() {
                            }.getType();
                            break;
                        case "找可持续材料":
                            type = new TypeToken<ArrayList<CMFBean>>() {
                            }.getType();
                            break;
                        case "找材料":
                            type = new TypeToken<ArrayList<CMFBean>>() {
                            }.getType();
                            break;
                        case "找工艺":
                            type = new TypeToken<ArrayList<CMFBean>>() {
                            }.getType();
                            break;
                        case "找案例":
                            type = new TypeToken<ArrayList<AnliBean>>() {
                            }.getType();
                            break;
                    }
                    // The "ds" field is read as a string and parsed as a JSON array of the chosen
                    // bean type.
                    ArrayList datas = mGson.fromJson(result.getJsonObject().optString("ds"), type);
                    // On page 1 the old items are cleared and the state view follows the result:
                    // empty for zero items, default otherwise.
                    if(mCurrentIndex == 1){
                        if(adapterType == 0){
                            mAdapter.clear();
                        }else {
                            mVlayoutAdapter.clear();
                        }
                        if(datas.size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    // New items are appended to whichever adapter is active; for example page 1
                    // with 40 items leaves 40, and a page 2 with 15 items brings the list to 55.
                    if(adapterType == 0){
                        mAdapter.addData(datas);
                    }else {
                        mVlayoutAdapter.addData(datas);
                    }
                } else if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                // A failure stops the indicators and keeps the list and the state. A failed
                // load-more steps mCurrentIndex back, so the next one asks for the same page again.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Page 1 is never stepped below 1, so a failed first load retries page 1.
                if (mCurrentIndex > 1) mCurrentIndex--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void bindEvent(View view) {

    }

    /**
     * Restarts the search from page 1 with new text, or with empty text clears the list and shows
     * the placeholder.
     */
    public void refresh(String keyword) {
        try {
            if(!StringUtil.isEmpty(keyword)){
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                mParams.put("keyword", keyword);
                mKeyword = keyword;
                // The CMF and case adapters never get highlight text, matching initView, where
                // they are created without it.
                if (adapterType == 0 && !(mAdapter instanceof HomeCMFAdapter) && !(mAdapter instanceof HomeAnliAdapter)) {
                    mAdapter.setHighLightText(mKeyword);
                }
                loadList();
            }else {
                // Empty text clears the active adapter and redraws it; no request is sent.
                if(adapterType == 0){
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }else {
                    mVlayoutAdapter.clear();
                    mVlayoutAdapter.notifyDataSetChanged();
                }
                stateLayout.setStateLayout(R.layout.default_search);
            }
        }catch (Exception e){
            // Any exception, such as the one raised when this runs before initView has created
            // mParams, is printed and not passed on.
            e.printStackTrace();
        }
    }
}
