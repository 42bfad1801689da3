/*
 * Builds the procurement home tab as one RecyclerView whose VirtualLayoutManager stacks many
 * sub-adapters through a single DelegateAdapter. The sections appear in this order: top banner,
 * function grid, hot-search title and grid, a category title, inquiry title and list, group-buy
 * title and banner list, and centralized-purchase title and list. initView creates every adapter
 * and keeps fields for the five that network data fills. initData fires five independent requests,
 * and each one clears and refills its own adapter when the response status is 1. Pull-to-refresh
 * reruns initData, so the callbacks rely on the adapter fields that initView assigns.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CaigouGuangjiaFragment;
import cn.valnenia.youcai.activity.CommonTabWebviewActivity;
import cn.valnenia.youcai.activity.XunjiaActivity;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.CaigouHotSearchAdapter;
import cn.valnenia.youcai.adapter.CaigouXunjiaAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.adapter.ModuleSortItemAdapter;
import cn.valnenia.youcai.bean.CommonItem;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.CommonItemUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;
import cn.valnenia.youcai.wiget.TitleBarView2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.BannerListAdapter;
import com.solbevel.youcai.adapter.JicaiXinxiAdapter;
import com.solbevel.youcai.api.CommonApi;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home fragment for the procurement tab. It is built on BaseFragment's setContentResId, initView,
 * bindEvent, onClickEvent and initData hooks.
 */
public class TabCaigouGuanjiaHomeFragment extends BaseFragment {
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds at most one item after a load. getTopBanner wraps the whole banner list into a single
     * BannerContainerBean before adding it.
     */
    private BannerDelegateAdapter bannerTopAdapter;
    /**
     * Filled by getHotSearch with CommonItem rows converted from the SortItem list the server
     * returns.
     */
    private CaigouHotSearchAdapter hotSearchAdapter;
    /**
     * Shows the type 4 list from CAIGOU_XINXI. Its row click and its R.id.baomingTv child click
     * open different screens.
     */
    private CaigouXunjiaAdapter xunjiaAdapter;
    /**
     * Filled by getTuangouList with HomeBanner entries for position code "108", laid out as a
     * vertical list rather than a carousel.
     */
    private BannerListAdapter tuangouAdapter;
    /**
     * Shows the type 3 list from CAIGOU_XINXI, the last section of the page.
     */
    private JicaiXinxiAdapter jicaiXinxiAdapter;
    /**
     * Shared loading indicator. It starts in the loading state, and only getJicaiList's callbacks
     * switch it back to the default state.
     */
    private StateLayout stateLayout;
    @Override
    protected int setContentResId() {
        return R.layout.fragment_caigou_home;
    }

    /**
     * Assembles the whole page. Each addAdapter call appends a section, so the order of those
     * calls is the top-to-bottom order on screen.
     */
    @Override
    protected void initView() {
        TitleBarView2 titleBarView = mView.findViewById(R.id.titleBarView);
        titleBarView.setTitleText("采购管家");
        titleBarView.setRightBtnTextAndDrawable("搜索",R.drawable.icon_search_gray);
        // The search button opens XunjiaActivity with no extras, unlike a hot-search tap, which
        // passes KEY_WORD.
        titleBarView.setAction(new TitleBarView2.Action() {
            @Override
            public void onRightBtnClick(View v) {
                startActivity(new Intent(mContext, XunjiaActivity.class));
            }
        });

        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // Stays in loading until the centralized-purchase request answers, whether it succeeds or
        // fails. The other four requests do not change this state.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        // A refresh reissues all five requests. Only getXunjiaList calls finishRefresh, so the
        // spinner stops when that request returns, whatever the others are doing.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Converts 15 dp to pixels once. The value is reused as padding, grid gaps and divider
        // height across most sections.
        int gap = ScreenUtil.dpToPxInt(mContext, 15);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        linearLayoutHelper.setPaddingLeft(gap);
        linearLayoutHelper.setPaddingTop(gap);
        linearLayoutHelper.setPaddingRight(gap);
        linearLayoutHelper.setPaddingBottom(gap);
        bannerTopAdapter = new BannerDelegateAdapter(mContext, linearLayoutHelper);
        bannerTopAdapter.setRate(345, 138);
        delegateAdapter.addAdapter(bannerTopAdapter);

        // Three columns for six fixed entries gives two full rows. With auto-expand off, a short
        // last row would keep its cell widths instead of stretching.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setVGap(gap);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        // Only vertical padding: 5 dp above the icons and the 15 dp gap below. The cells run to
        // the screen edges.
        gridLayoutHelper.setPadding(0, ScreenUtil.dpToPxInt(mContext, 5), 0, gap);
        ModuleSortItemAdapter functionAdapter = new ModuleSortItemAdapter(mContext, gridLayoutHelper);
        functionAdapter.setIconSize(30);
        ArrayList<SortItem> beanList = new ArrayList<>();
        beanList.add(new SortItem("集采", R.drawable.cg_njicai));
        beanList.add(new SortItem("智采", R.drawable.cg_nzhicai));
        beanList.add(new SortItem("优采", R.drawable.cg_nyoucai));
        beanList.add(new SortItem("寻源", R.drawable.cg_xy));
        beanList.add(new SortItem("询价", R.drawable.cg_xj));
        beanList.add(new SortItem("竞拍", R.drawable.cg_jjpm));
        // The grid content is static. No request ever clears or refills functionAdapter.
        functionAdapter.addData(beanList);
        functionAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View view, SortItem bean) {
                // Dispatches on the item's title string, and a title with no matching case does
                // nothing. Most cases open a web view activity whose only extra is a title. "竞拍"
                // sends a longer title than its grid label.
                switch (bean.getTitle()) {
                    case "集采":
                        mContext.startActivity(new Intent(mContext,CommonTabWebviewActivity.class).putExtra("title","集采"));
                        break;
                    case "智采":
                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","智采"));
                        break;
                    case "优采":
                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","优采"));
                        break;
                    case "寻源":
                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","寻源"));
                        break;
                    case "询价":
                        startActivity(new Intent(mContext, XunjiaActivity.class));
                        break;
                    case "竞拍":
                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","竞价拍卖"));
                        break;
                    case "管家":
                        startActivity(new Intent(mContext,CaigouGuangjiaFragment.class));
                        break;
                    case "拼单团购":
                        mContext.startActivity(new Intent(mContext,CommonTabWebviewActivity.class).putExtra("title","拼单团购"));
                        break;
                    case "企业购":
                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","企业购"));
                        break;
                    case "有材智采":
                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","有材智采"));
                        break;
                    case "供应链服务":
                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","供应链服务"));
                        break;
                    case "代理服务":
                        mContext.startActivity(new Intent(mContext,CommonTabWebviewActivity.class).putExtra("title","代理服务"));
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(functionAdapter);


        HomeCailiaoduanTitleAdapter titleAdapter1 = new HomeCailiaoduanTitleAdapter(mContext);
        // Any child click this title row reports opens the search screen. The row's fourth field,
        // "查看更多", is the text shown on it.
        titleAdapter1.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object value) {
                startActivity(new Intent(mContext, XunjiaActivity.class));
            }
        });
        titleAdapter1.addData(new HomeCailiaoduanTitleBean(0, "热门搜索", "", "查看更多"));
        delegateAdapter.addAdapter(titleAdapter1);

        // Unlike the function grid, this grid sets both horizontal and vertical gaps and pads 15
        // dp on the left, right and bottom.
        GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(3);
        gridLayoutHelper2.setGap(gap);
        gridLayoutHelper2.setAutoExpand(false);
        gridLayoutHelper2.setBgColor(Color.WHITE);
        gridLayoutHelper2.setPadding(gap, 0, gap, gap);
        hotSearchAdapter = new CaigouHotSearchAdapter(mContext, gridLayoutHelper2);
        // Only taps on R.id.titleTv inside an item fire this. The item's title becomes the
        // KEY_WORD extra, for example a hot term opens XunjiaActivity already searching that term.
        hotSearchAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CommonItem>() {
            @Override
            public boolean onClick(View view, BaseViewHolder holder, CommonItem bean) {
                startActivity(new Intent(mContext, XunjiaActivity.class).putExtra("KEY_WORD",bean.getTitle()));
                return false;
            }
        }, R.id.titleTv);
        delegateAdapter.addAdapter(hotSearchAdapter);

        HomeCailiaoduanTitleAdapter titleAdapter2 = new HomeCailiaoduanTitleAdapter(mContext);
        // Built without a layout helper and with empty third and fourth fields, so this row shows
        // only its heading text.
        titleAdapter2.addData(new HomeCailiaoduanTitleBean(0, "热门品类", "", ""));
        delegateAdapter.addAdapter(titleAdapter2);

        LinearLayoutHelper linearLayoutHelper4 = new LinearLayoutHelper();
        linearLayoutHelper4.setBgColor(Color.WHITE);
        HomeCailiaoduanTitleAdapter titleAdapter4 = new HomeCailiaoduanTitleAdapter(mContext, linearLayoutHelper4);
        titleAdapter4.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_line_verticel, "询价", "", ""));
        delegateAdapter.addAdapter(titleAdapter4);

        // The constructor argument is the divider height in pixels between inquiry rows, here 2.
        LinearLayoutHelper layoutHelper3 = new LinearLayoutHelper(2);
        xunjiaAdapter = new CaigouXunjiaAdapter(mContext, layoutHelper3);
        xunjiaAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CaigouXinxiBean>() {
            @Override
            public boolean onClick(View view, BaseViewHolder holder, CaigouXinxiBean itemData) {
                // The sign-up button opens CaigouSubmitActivity with keyType 3 and the row id. The
                // centralized-purchase list opens the same activity with keyType 2.
                startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType",3).putExtra("KEY_ID",itemData.getId()));
                return false;
            }
        }, R.id.baomingTv);
        xunjiaAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, CaigouXinxiBean itemData) {
                // A tap anywhere else on the row opens the detail web view, titled from a string
                // resource and keyed by the item id.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_xunjia_detail)).putExtra("KEY_ID", itemData.getId()));
            }
        });
        delegateAdapter.addAdapter(xunjiaAdapter);

        LinearLayoutHelper linearLayoutHelper5 = new LinearLayoutHelper();
        linearLayoutHelper5.setBgColor(Color.WHITE);
        HomeCailiaoduanTitleAdapter titleAdapter5 = new HomeCailiaoduanTitleAdapter(mContext, linearLayoutHelper5);
        titleAdapter5.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_line_verticel, "限时团购优惠", "", ""));
        delegateAdapter.addAdapter(titleAdapter5);

        // The 15 dp pixel value doubles as the divider between stacked banners. Padding is set on
        // three sides, with no top padding under the title row.
        LinearLayoutHelper linearLayoutHelper6 = new LinearLayoutHelper(gap);
        linearLayoutHelper6.setBgColor(Color.WHITE);
        linearLayoutHelper6.setPaddingLeft(gap);
        linearLayoutHelper6.setPaddingRight(gap);
        linearLayoutHelper6.setPaddingBottom(gap);
        tuangouAdapter = new BannerListAdapter(mContext, linearLayoutHelper6);
        delegateAdapter.addAdapter(tuangouAdapter);

        LinearLayoutHelper linearLayoutHelper7 = new LinearLayoutHelper();
        linearLayoutHelper7.setBgColor(Color.WHITE);
        HomeCailiaoduanTitleAdapter titleAdapter7 = new HomeCailiaoduanTitleAdapter(mContext, linearLayoutHelper7);
        titleAdapter7.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_line_verticel, "集采", "", ""));
        delegateAdapter.addAdapter(titleAdapter7);


        // A 10 dp divider between rows and a 60 dp bottom margin. As the final section, that
        // margin adds empty space at the end of the scrollable list.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        layoutHelper.setMarginBottom(ScreenUtils.dpToPxInt(mContext, 60));
        jicaiXinxiAdapter = new JicaiXinxiAdapter(mContext, layoutHelper);
        // This listener type is fully qualified because BaseDelegateAdapter is also imported from
        // cn.valnenia.youcai.adapter. The short name would resolve to that other class.
        jicaiXinxiAdapter.setOnChildViewClickLisenter(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View childView, CaigouXinxiBean itemData) {
                // The adapter reports clicks from any child view, so the id check limits the
                // action to the submit button.
                if (childView.getId() == R.id.submitTv) {
                    startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType", 2).putExtra("KEY_ID", itemData.getId()));
                }
            }
        });
        jicaiXinxiAdapter.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_jicai_detail)).putExtra("KEY_ID", bean.getId()));
            }
        });
        delegateAdapter.addAdapter(jicaiXinxiAdapter);

        // Set after every sub-adapter is added, so the layout manager receives the full section
        // list in one step.
        recyclerView.setAdapter(delegateAdapter);
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        getTopBanner();
        getHotSearch();
        getXunjiaList();
        getTuangouList();
        getJicaiList();
    }

    private void getJicaiList() {
        // Same endpoint and response type as getXunjiaList. Only the type parameter differs, 3
        // here and 4 there, and both ask for page 1 with three rows.
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageindex", 1);
        map.put("pagesize", 3);
        map.put("type", 3);
        // The parameters go in through addEncryptMap, and this map is the only request body built
        // here.
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                // Runs before the status check, so the loading view goes away even when status is
                // not 1 and nothing is shown.
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> ds = result.getDs();
                    // Clearing first makes a refresh replace the previous rows instead of
                    // appending a second copy.
                    jicaiXinxiAdapter.clear();
                    jicaiXinxiAdapter.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
            }
        }, true, false);
    }

    private void getXunjiaList() {
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageindex", 1);
        map.put("pagesize", 3);
        map.put("type", 4);
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                // Called before any parsing, so the spinner stops even if the result is rejected.
                smartRefreshLayout.finishRefresh();
                BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> ds = result.getDs();
                    // Clears whenever status is 1, even if the returned list is empty. The banner
                    // loaders keep their old entries in that case.
                    xunjiaAdapter.clear();
                    xunjiaAdapter.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                // Stops the spinner on failure too. Otherwise a failed refresh would leave it
                // spinning.
                smartRefreshLayout.finishRefresh();
            }
        }, true, false);
    }

    private void getHotSearch() {
        // Loads the hot terms by the field key "purchase_hot_search". The list is read from
        // getItems, not getDs, and CommonItemUtil.covertCn converts it to the CommonItem type the
        // grid adapter expects.
        CommonApi.getField(mContext, "purchase_hot_search", new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CommonItem> items = CommonItemUtil.covertCn(result.getItems());
                    hotSearchAdapter.clear();
                    hotSearchAdapter.addData(items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        });
    }

    private void getTuangouList() {
        // Requests the banner list for position code "108" and shows it as the group-buy section.
        CommonApi.getBanner(mContext, "108", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = result.getDs();
                    // A null or empty list leaves the current entries in place. Only a non-empty
                    // list replaces them.
                    if (ds != null && ds.size() > 0) {
                        tuangouAdapter.clear();
                        tuangouAdapter.addData(ds);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }


    private void getTopBanner() {
        // Same request as getTuangouList, but for position code "107", and the result feeds the
        // top carousel.
        CommonApi.getBanner(mContext, "107", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = result.getDs();
                    if (ds != null && ds.size() > 0) {
                        bannerTopAdapter.clear();
                        // Wraps all banners into one container item, so three banners, for
                        // example, become a single adapter item.
                        bannerTopAdapter.addData(new BannerContainerBean(ds));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }
}
