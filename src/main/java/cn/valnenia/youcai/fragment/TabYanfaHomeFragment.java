/*
 * Builds a scrolling screen with a header and five sections below it, all stacked by one vlayout
 * DelegateAdapter. Each section has a title row, a banner block and a short item list. initView
 * creates every sub-adapter in display order and keeps the banner and list adapters in fields.
 * initData then starts eleven independent network requests whose success callbacks push data into
 * those adapters, so initView must have run before any response arrives. Title rows open a full
 * list screen from their right-hand text, and item taps in three of the lists go through a
 * permission check before opening a web detail page. Failed responses, or responses whose status
 * is not 1, leave a section as it was.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.TestDeviceActivity;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.adapter.TestDeviceAdapter;
import cn.valnenia.youcai.adapter.YanfaTopAdapter;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.bean.TestDeviceBean;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FullStackSearchActivity;
import com.solbevel.youcai.activity.TabProfessorActivity;
import com.solbevel.youcai.activity.ZhuantiActivity;
import com.solbevel.youcai.adapter.EnterpriseAdapterForDeviceAndTest;
import com.solbevel.youcai.adapter.ProfessorRcAdapter;
import com.solbevel.youcai.adapter.TechnologySolutionGridAdapter;
import com.solbevel.youcai.api.CommonApi;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.Professor;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.TechnologySolutionActivity;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * Implements BaseFragment's hooks: setContentResId supplies the layout, initView builds the list,
 * bindEvent wires the header controls, and initData starts loading content.
 */
public class TabYanfaHomeFragment extends BaseFragment {


    /**
     * Parent adapter for the RecyclerView. It places its sub-adapters in the order they were
     * added, so the addAdapter calls in initView fix the order of sections on screen.
     */
    private DelegateAdapter delegateAdapter;

    //top
    private YanfaTopAdapter topAdapter;
    /**
     * List adapters for the five sections. They are fields so that the request callbacks in the
     * get...List helpers can fill them after initView has created them.
     */
    private ProfessorRcAdapter zhuanjiaAdapter;
    private TechnologySolutionGridAdapter jishuAdapter;
    private EnterpriseAdapterForDeviceAndTest ceshiAdapter;
    private TestDeviceAdapter shebeiAdapter;
    private TechnologySolutionGridAdapter gaoxiaoJishuAdapter;
    /**
     * Banner adapters, one per section. On success each receives a single BannerContainerBean that
     * wraps that section's banner list.
     */
    private BannerDelegateAdapter bannerZhuanjia;
    private BannerDelegateAdapter bannerJishu;
    private BannerDelegateAdapter bannerCeshi;
    private BannerDelegateAdapter bannerShebei;
    private BannerDelegateAdapter bannerGaoxiao;

    @Override
    protected void bindEvent() {
        // The back icon finishes the hosting activity.
        mView.findViewById(R.id.backCurrentIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        ClearSearchEditText clearSearch = mView.findViewById(R.id.clearSearch);
        // The field is put in click mode, and its jump listener below opens
        // FullStackSearchActivity; no search runs on this screen itself.
        clearSearch.setMode(ClearSearchEditText.MODE_CLICK);
        clearSearch.setOnclickJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, FullStackSearchActivity.class));
            }
        });
    }

    @Override
    protected int setContentResId() {
        // The layout must contain backCurrentIv, clearSearch and recyclerView, because bindEvent
        // and initView look these views up by id.
        return R.layout.fragment_yanfahome;
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        // The same VirtualLayoutManager instance is given to the DelegateAdapter below. Each
        // sub-adapter's LayoutHelper then decides how that adapter's rows are placed.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);

        // ScreenUtil converts 15 to pixels. The result is used as the left and right padding of
        // each of the five banner blocks.
        int pad = ScreenUtil.dpToPxInt(mContext, 15);
        //top---------------------------------
        topAdapter = new YanfaTopAdapter(mContext);
        // One placeholder item gives the header adapter a row to bind. Its banner content arrives
        // later through setBanners in getTopBanner.
        topAdapter.addData(new Object());
        delegateAdapter.addAdapter(topAdapter);

        //专家---------------------------------
        LinearLayoutHelper linearHelper = new LinearLayoutHelper();
        // 0xffffffff is opaque white in ARGB. Only this first title row is built with an explicit
        // helper; the other four titles use the adapter's one-argument constructor.
        linearHelper.setBgColor(0xffffffff);
        HomeCailiaoduanTitleAdapter titleAdapter = new HomeCailiaoduanTitleAdapter(mContext, linearHelper);
        // Each title adapter holds exactly one bean, so each contributes a single row to the list.
        titleAdapter.addData(new HomeCailiaoduanTitleBean(0, "专家", "", "更多"));
        titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object obj) {
                // Only taps on rightTextTv navigate. Any other child view the adapter reports is
                // ignored.
                if (childView.getId() == R.id.rightTextTv) {
                    //更多--------
                    startActivity(new Intent(mContext, TabProfessorActivity.class));
                }
            }
        });
        delegateAdapter.addAdapter(titleAdapter);

        // Each sub-adapter gets its own LayoutHelper instance, because a vlayout LayoutHelper
        // tracks the item range of the one adapter it serves.
        linearHelper = new LinearLayoutHelper();
        linearHelper.setBgColor(0xffffffff);
        linearHelper.setPaddingLeft(pad);
        linearHelper.setPaddingRight(pad);
        bannerZhuanjia = new BannerDelegateAdapter(mContext, linearHelper);
        // All five banner adapters receive the same setRate arguments, 345 and 80, so the banner
        // blocks share one shape.
        bannerZhuanjia.setRate(345, 80);
        delegateAdapter.addAdapter(bannerZhuanjia);


        // LinearLayoutHelper's int constructor argument is its divider height. The items therefore
        // stack in a single column with a 2 px gap between rows.
        LinearLayoutHelper gridLayoutHelper = new LinearLayoutHelper(2);
        zhuanjiaAdapter = new ProfessorRcAdapter(mContext, gridLayoutHelper);
        // Unlike the technology and device lists, this adapter gets no item click listener here.
        delegateAdapter.addAdapter(zhuanjiaAdapter);

        //技术---------------------------------
        HomeCailiaoduanTitleAdapter titleAdapter1 = new HomeCailiaoduanTitleAdapter(mContext);
        titleAdapter1.addData(new HomeCailiaoduanTitleBean(0, "技术", "", "更多"));
        titleAdapter1.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object obj) {
                if (childView.getId() == R.id.rightTextTv) {
                    //更多--------
                    startActivity(new Intent(mContext, TechnologySolutionActivity.class));
                }
            }
        });
        delegateAdapter.addAdapter(titleAdapter1);

        linearHelper = new LinearLayoutHelper();
        linearHelper.setBgColor(0xffffffff);
        linearHelper.setPaddingLeft(pad);
        linearHelper.setPaddingRight(pad);
        bannerJishu = new BannerDelegateAdapter(mContext, linearHelper);
        bannerJishu.setRate(345, 80);
        delegateAdapter.addAdapter(bannerJishu);

        gridLayoutHelper = new LinearLayoutHelper(2);
        jishuAdapter = new TechnologySolutionGridAdapter(mContext, gridLayoutHelper);
        // A tap first checks login, then asks PermissionCheckUtil with the key tecfangan-list
        // before any page opens.
        jishuAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<TechnologySolution>() {
            @Override
            public void onItemClick(View convertView, final TechnologySolution bean) {

                // When checkLogin returns false, this handler does nothing more; only a true
                // result moves on to the permission check.
                boolean isNeedLogIn = LoginUtils.checkLogin(getActivity());

                if (isNeedLogIn) {
                    // The check answers through one of three callbacks: needVip, next or
                    // needFeipei. Each one decides what this tap leads to.
                    PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            // Login is checked again here, so a user who is not logged in gets no
                            // page at all when membership is required.
                            if (AppApplication.getInstance().isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                            }
                        }

                        @Override
                        public void next() {
                            // The extras pass a title string and the tapped solution's id under
                            // KEY_ID to CommonWebViewActivity. bean is final so that this inner
                            // callback can read it.
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "方案详细").putExtra("KEY_ID", bean.getId()));
                        }

                        @Override
                        public void needFeipei() {

                        }
                    });
                }
            }
        });
        delegateAdapter.addAdapter(jishuAdapter);


        //测试---------------------------------
        HomeCailiaoduanTitleAdapter titleAdapter2 = new HomeCailiaoduanTitleAdapter(mContext);
        titleAdapter2.addData(new HomeCailiaoduanTitleBean(0, "测试", "", "更多"));
        titleAdapter2.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object obj) {
                if (childView.getId() == R.id.rightTextTv) {
                    //更多--------
                    startActivity(new Intent(mContext, TabCesiActivity.class));
                }
            }
        });
        delegateAdapter.addAdapter(titleAdapter2);

        linearHelper = new LinearLayoutHelper();
        linearHelper.setBgColor(0xffffffff);
        linearHelper.setPaddingLeft(pad);
        linearHelper.setPaddingRight(pad);
        bannerCeshi = new BannerDelegateAdapter(mContext, linearHelper);
        bannerCeshi.setRate(345, 80);
        delegateAdapter.addAdapter(bannerCeshi);

        gridLayoutHelper = new LinearLayoutHelper(2);
        // The test section shows CompanyQiyeBean items loaded by getCeshiList. Like the professor
        // list, it gets no item click listener here.
        ceshiAdapter = new EnterpriseAdapterForDeviceAndTest(mContext, gridLayoutHelper);
        delegateAdapter.addAdapter(ceshiAdapter);

        //设备---------------------------------
        HomeCailiaoduanTitleAdapter titleAdapter3 = new HomeCailiaoduanTitleAdapter(mContext);
        titleAdapter3.addData(new HomeCailiaoduanTitleBean(0, "设备", "", "更多"));
        titleAdapter3.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object obj) {
                if (childView.getId() == R.id.rightTextTv) {
                    //更多--------
                    startActivity(new Intent(mContext, TestDeviceActivity.class));
                }
            }
        });
        delegateAdapter.addAdapter(titleAdapter3);

        linearHelper = new LinearLayoutHelper();
        linearHelper.setBgColor(0xffffffff);
        linearHelper.setPaddingLeft(pad);
        linearHelper.setPaddingRight(pad);
        bannerShebei = new BannerDelegateAdapter(mContext, linearHelper);
        bannerShebei.setRate(345, 80);
        delegateAdapter.addAdapter(bannerShebei);

        gridLayoutHelper = new LinearLayoutHelper(2);
        shebeiAdapter = new TestDeviceAdapter(mContext, gridLayoutHelper);
        // Device taps skip the LoginUtils check that the two solution lists use. They go straight
        // to the permission check keyed by devicelist.
        shebeiAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<TestDeviceBean>() {
            @Override
            public void onClick(View itemView, BaseViewHolder holder, final TestDeviceBean bean) {

                PermissionCheckUtil.checkPermission("devicelist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // As in the solution lists, the membership page opens only for a logged-in
                        // user; otherwise the tap ends silently.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        // This starts the activity through the fragment rather than mContext. It
                        // opens the same web activity, with the device id under KEY_ID.
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "测试设备详情").putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        delegateAdapter.addAdapter(shebeiAdapter);


        //高校--------------------------------
        HomeCailiaoduanTitleAdapter titleAdapter4 = new HomeCailiaoduanTitleAdapter(mContext);
        titleAdapter4.addData(new HomeCailiaoduanTitleBean(0, "高校", "", "更多"));
        titleAdapter4.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object obj) {
                if (childView.getId() == R.id.rightTextTv) {
                    //更多--------
                    startActivity(new Intent(mContext, ZhuantiActivity.class));
                }
            }
        });
        delegateAdapter.addAdapter(titleAdapter4);

        linearHelper = new LinearLayoutHelper();
        linearHelper.setBgColor(0xffffffff);
        linearHelper.setPaddingLeft(pad);
        linearHelper.setPaddingRight(pad);
        bannerGaoxiao = new BannerDelegateAdapter(mContext, linearHelper);
        bannerGaoxiao.setRate(345, 80);
        delegateAdapter.addAdapter(bannerGaoxiao);

        gridLayoutHelper = new LinearLayoutHelper(2);
        gaoxiaoJishuAdapter = new TechnologySolutionGridAdapter(mContext, gridLayoutHelper);
        // The flow matches the technology list: login check, then the tecfangan-list permission,
        // then the solution detail page. Only the data source differs; see is_gaoxiao in
        // getGaoxiaoJishuList.
        gaoxiaoJishuAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<TechnologySolution>() {
            @Override
            public void onItemClick(View convertView, final TechnologySolution bean) {
                boolean isNeedLogIn = LoginUtils.checkLogin(getActivity());

                if (isNeedLogIn) {
                    PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            if (AppApplication.getInstance().isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                            }
                        }

                        @Override
                        public void next() {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "方案详细").putExtra("KEY_ID", bean.getId()));
                        }

                        @Override
                        public void needFeipei() {

                        }
                    });
                }
            }
        });
        delegateAdapter.addAdapter(gaoxiaoJishuAdapter);

        // The adapter is attached only after every sub-adapter is registered, so the first layout
        // pass already sees all sections in their final order.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // All eleven requests start without waiting on each other. Each callback touches only its
        // own adapter, so responses may arrive in any order and the sections fill in
        // independently.
        getTopBanner();
        getZhuanjiaBanner();
        getJishuBanner();
        getCeshiBanner();
        getShebeiBanner();
        getGaoxiaoBanner();

        // The list requests each ask for page 1 with pagesize 3, so every section shows at most
        // the first three items the server returns.
        getZhuanjiaList();
        getJishuList();
        getCeshiList();
        getShebeiList();
        getGaoxiaoJishuList();
    }

    /**
     * Uses the same endpoint as getJishuList and adds is_gaoxiao=1, so the two sections draw on
     * one solution list filtered differently. The result replaces the gaoxiao list through
     * changeData.
     */
    private void getGaoxiaoJishuList() {
        RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.SOLUTION_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        requestJavaBean.add("pageindex", 1);
        requestJavaBean.add("pagesize", 3);
        requestJavaBean.add("is_gaoxiao", 1);
        HttpServer.getInstance()
                .addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                        BaseResult<ArrayList<TechnologySolution>> result = response.get();
                        // Only status 1 updates the adapter. Any other status, like onFailed,
                        // leaves the section showing whatever it had before.
                        if (result.getStatus() == 1) {
                            ArrayList<TechnologySolution> data = result.getDs();

                            gaoxiaoJishuAdapter.changeData(data);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {

                    }
                }, true, false);
    }

    /**
     * Loads the first three test devices for the device section.
     */
    private void getShebeiList() {
        RequestJavaBean<BaseResult<ArrayList<TestDeviceBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_SHEBEI_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TestDeviceBean>>>() {
        }.getType());
        requestJavaBean.add("pageindex", 1);
        requestJavaBean.add("pagesize", 3);
        HttpServer.getInstance()
                .addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TestDeviceBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<TestDeviceBean>>> response) {
                        BaseResult<ArrayList<TestDeviceBean>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<TestDeviceBean> data = result.getDs();

                            // clear followed by addData replaces the contents, so a repeated load
                            // does not append duplicates to the device list.
                            shebeiAdapter.clear();
                            shebeiAdapter.addData(data);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<TestDeviceBean>>> response) {

                    }
                }, true, false);
    }

    private void getCeshiList() {
        // Loads companies for the test section; product_type 2 is sent as a filter alongside the
        // paging fields.
        RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
        }.getType());
        requestJavaBean.add("pageindex", 1);
        requestJavaBean.add("pagesize", 3);
        requestJavaBean.add("product_type", 2);
        HttpServer.getInstance()
                .addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                        BaseResult<ArrayList<CompanyQiyeBean>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<CompanyQiyeBean> data = result.getDs();

                            // changeData replaces the test list with the returned companies.
                            ceshiAdapter.changeData(data);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {

                    }
                }, true, false);
    }

    /**
     * Loads the first three solutions with no extra filter. The gaoxiao section uses the same
     * endpoint with is_gaoxiao added.
     */
    private void getJishuList() {
        RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.SOLUTION_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        requestJavaBean.add("pageindex", 1);
        requestJavaBean.add("pagesize", 3);
        HttpServer.getInstance()
                .addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                        BaseResult<ArrayList<TechnologySolution>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<TechnologySolution> data = result.getDs();

                            jishuAdapter.changeData(data);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {

                    }
                }, true, false);
    }

    /**
     * Loads the first three professors into the professor list.
     */
    private void getZhuanjiaList() {
        RequestJavaBean<BaseResult<ArrayList<Professor>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.PROFESSOR_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Professor>>>() {
        }.getType());
        requestJavaBean.add("pageindex", 1);
        requestJavaBean.add("pagesize", 3);
        HttpServer.getInstance()
                .addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<Professor>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                        BaseResult<ArrayList<Professor>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<Professor> data = result.getDs();
                            // No null check is made on data before it goes to the adapter.
                            zhuanjiaAdapter.changeData(data);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<Professor>>> response) {

                    }
                }, true, false);
    }

    /**
     * Clicks on this screen are handled by the listeners set in bindEvent and initView, so this
     * hook has nothing to do.
     */
    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * CommonApi.getBanner fetches the banners for a given id string. Each of the six banner
     * helpers passes its own id, 130 through 135, and writes only to its own adapter.
     */
    private void getTopBanner() {
        CommonApi.getBanner(mContext, "130", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();

                    // The header takes the raw list through setBanners, unlike the section
                    // banners, which wrap theirs in a BannerContainerBean.
                    topAdapter.setBanners(data);
                }
            }

            // On failure the header keeps its placeholder item with no banners.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    private void getZhuanjiaBanner() {
        CommonApi.getBanner(mContext, "131", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    // Wrapping the whole list in one BannerContainerBean means the banner adapter
                    // receives a single item that carries all of this section's banners.
                    bannerZhuanjia.changeData(new BannerContainerBean(data));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    private void getJishuBanner() {
        // Fetches the technology section's banners with id 132 and wraps them for bannerJishu.
        CommonApi.getBanner(mContext, "132", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    bannerJishu.changeData(new BannerContainerBean(data));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    private void getCeshiBanner() {
        // Fetches the test section's banners with id 133 and wraps them for bannerCeshi.
        CommonApi.getBanner(mContext, "133", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    bannerCeshi.changeData(new BannerContainerBean(data));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    private void getShebeiBanner() {
        // Fetches the device section's banners with id 134 and wraps them for bannerShebei.
        CommonApi.getBanner(mContext, "134", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    bannerShebei.changeData(new BannerContainerBean(data));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    private void getGaoxiaoBanner() {
        // Fetches the gaoxiao section's banners with id 135 and wraps them for bannerGaoxiao.
        CommonApi.getBanner(mContext, "135", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    bannerGaoxiao.changeData(new BannerContainerBean(data));
                }
            }

            // A failure here, as in every banner helper, is ignored, and the banner block keeps
            // its earlier content.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }
}
