/*
 * Shows a paged, filterable list of industrial parks inside a fragment. initView wires up a
 * pull-to-refresh layout, a RecyclerView that stacks an optional banner above the park list, a
 * search box and four filter bars. initData builds the shared request map mParams and checks the
 * list permission, then getData loads page 1 of parks and the four option lists for province,
 * level, leading industry and investment direction. Each filter opens a lazily built GridView
 * popup, and picking a cell writes its key into mParams and reloads from page 1. Every load reads
 * the shared mParams and mCurrentIndex, so the last write before loadInstitutionData decides the
 * page and filters sent.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.IndustrialParkAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.IndustrialPark;
import com.solbevel.youcai.bean.ItemBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PopMenuUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 产业园区前置页面
 */
public class TabIndustrialParkFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Compared only by value inside loadInstitutionData's callbacks: REFRESH clears the adapter
     * and sets the page state, while LOADMORE appends its rows and steps the page counter back if
     * it fails.
     */
    private int REFRESH = 1;
    private int LOADMORE = 2;

    /**
     * One-based page counter shared by refresh, load-more, search and the four filters. The
     * success handler treats a REFRESH load as a fresh list.
     */
    private int mCurrentIndex;
    /**
     * Each filter has a bar that toggles its popup and a caption. The caption shows the picked
     * text, or its default title again when the 不限 entry is picked.
     */
    private LinearLayout ll_provice, ll_leve, ll_zhudao, ll_fangxiang;
    private TextView tv_provice, tv_leve, tv_zhudao, tv_fangxiang;
    /**
     * Each popup is built on its first opening and then reused, so its adapter and highlighted
     * cell carry over to later openings.
     */
    PopupWindow popProvice, popLeve, popZhudao, popFangxiang;

    /**
     * Starts in the loading state and is switched later by loadInstitutionData (empty, default,
     * network error) or by initData (no permission).
     */
    private StateLayout stateLayout;
    /**
     * Option lists from the GET_FIELD requests. Each stays null until its request returns status
     * 1, and the matching show*Pop method returns early while it is null. On success a 不限 entry is
     * inserted at index 0.
     */
    private ArrayList<ItemBean> shengfen;
    private ArrayList<ItemBean> jibie;
    private ArrayList<ItemBean> zhudao;
    private ArrayList<ItemBean> fangxiang;

    /**
     * Last text picked in each filter, read from the tapped cell's TextView. Each click handler
     * compares it with 不限 to choose between clearing and setting its mParams key.
     */
    private String txt_provice = "";
    private String txt_leve = "";
    private String txt_fangxiang = "";
    private String txt_zhudao = "";

    private IndustrialParkAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Request body for every park-list load. It holds pagesize and pageindex from initParams, plus
     * the keyword and filter keys added later. Those extra keys stay in place across loads until
     * overwritten.
     */
    private HashMap<String, Object> mParams;
    /**
     * Dimming overlay that is shown just before any filter popup opens and hidden by that popup's
     * dismiss listener.
     */
    private View dimen_background;

    @Override
    protected int setContentResId() {
        return R.layout.activity_industrial_park;
    }

    @Override
    protected void initView() {
        // The loading state shows until the first park-list reply or the permission result changes
        // it.
        stateLayout = mView.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        dimen_background = mView.findViewById(R.id.dimen_background);
        ll_provice = mView.findViewById(R.id.ll_provice);
        tv_provice = mView.findViewById(R.id.tv_provice);
        ll_leve = mView.findViewById(R.id.ll_leve);
        tv_leve = mView.findViewById(R.id.tv_leve);
        ll_zhudao = mView.findViewById(R.id.ll_zhudao);
        tv_zhudao = mView.findViewById(R.id.tv_zhudao);
        ll_fangxiang = mView.findViewById(R.id.ll_fangxiang);
        tv_fangxiang = mView.findViewById(R.id.tv_fangxiang);
        ll_zhudao.setOnClickListener(this);
        ll_fangxiang.setOnClickListener(this);
        ll_leve.setOnClickListener(this);
        ll_provice.setOnClickListener(this);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh restarts at page 1 and keeps whatever keyword and filters are already in
        // mParams. No dialog is requested, because the refresh header already shows progress.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentIndex = 1;
                mParams.put("pageindex", "" + mCurrentIndex);
                loadInstitutionData(false, REFRESH);
            }
        });
        // The page number is incremented before the request is sent. If the request fails,
        // onFailed decrements it again; for example, a failed page 3 leaves the counter at 2, so
        // the next pull asks for page 3 again.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mCurrentIndex += 1;
                mParams.put("pageindex", "" + mCurrentIndex);
                loadInstitutionData(false, LOADMORE);
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        // The VirtualLayoutManager lets one DelegateAdapter stack several sub-adapters in one
        // RecyclerView, here the banner and the park list, each laid out by its own helper.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext, VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // Declared final so that the banner callback below can add its adapter to it later.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);


        //banner
        PermissionCheckUtil.checkBanner("chanyeyuanlist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String img) {
                // A banner adapter is created and added only when checkBanner calls back with an
                // image; otherwise the view holds just the park list.
                VipBannerAdapter bannerAdapter = new VipBannerAdapter(mContext, img, 2);
                delegateAdapter.addAdapter(bannerAdapter);
            }
        });


        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(2);
        // Gives the list block a top margin of 10 dp, converted to pixels for the screen's
        // density.
        layoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new IndustrialParkAdapter(mContext, layoutHelper);

        // Every tap re-checks the permission. next opens the detail web page with the park id as a
        // string. needVip opens the member page, but only when the user is logged in. needFeipei
        // does nothing, so the tap has no effect.
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<IndustrialPark>() {
            @Override
            public void onItemClick(View view, final IndustrialPark bean) {
                PermissionCheckUtil.checkPermission("chanyeyuanlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "大数据会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        Intent intent=new Intent(mContext, CommonWebViewActivity.class);
                        intent.putExtra("id", "" + bean.getId());
                        intent.putExtra("title", "产业园详情");
                        startActivity(intent);
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        // The park adapter must be added before setAdapter so that the delegate adapter reports
        // its rows from the start.
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);

        ClearSearchEditText searchEt = mView.findViewById(R.id.searchEt);
        // A search restarts at page 1 with a dialog. The keyword stays in mParams, so later
        // refreshes, load-mores and filter picks keep using it until another search replaces it.
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                mParams.put("keyword", keyword);
                loadInstitutionData(true, REFRESH);
            }
        });
    }

    @Override
    protected void initData() {
        // Must run first: the loads fired below and every listener set up in initView write into
        // mParams and read mCurrentIndex.
        initParams();
        // needVip and next both load the data. Only needFeipei blocks the page with the
        // no-permission state, and in that case no option list is fetched, so the filter bars stay
        // inactive.
        PermissionCheckUtil.checkPermission("chanyeyuanlist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                getData();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                getData();
            }
        });
    }

    /**
     * Fires five independent requests together, and their replies may arrive in any order; each
     * handler writes only its own field. The list load passes true as its isShowDialog, while the
     * option loads pass false in that same last position.
     */
    private void getData() {
        loadInstitutionData(true, REFRESH);
        loadZhudao();
        loadFangxiang();
        loadProviceData();
        loadLeveData();
    }

    /**
     * Fetches the investment-direction options under the field name cyy_zsfx, the same key
     * MyFangxiangAdapter later writes into mParams. On failure, or any status other than 1,
     * fangxiang stays null and its bar does nothing.
     */
    private void loadFangxiang() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "cyy_zsfx");
        RequestJavaBean<BaseResult<ArrayList<ItemBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ItemBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ItemBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ItemBean>>> response) {
                BaseResult<ArrayList<ItemBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    fangxiang = baseResult.getItems();
                    // 不限 is placed first so that the grid always opens with a clear-filter choice.
                    // The click handler recognises it by its text.
                    fangxiang.add(0, new ItemBean("不限", "不限"));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ItemBean>>> response) {

            }
        }, true, false);
    }


    /**
     * Fetches the leading-industry options under cyy_zdcy, which is also the mParams key
     * MyZhudaoAdapter sets. zhudao stays null unless the reply has status 1.
     */
    private void loadZhudao() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "cyy_zdcy");
        RequestJavaBean<BaseResult<ArrayList<ItemBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ItemBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ItemBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ItemBean>>> response) {
                BaseResult<ArrayList<ItemBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    zhudao = baseResult.getItems();
                    zhudao.add(0, new ItemBean("不限", "不限"));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ItemBean>>> response) {

            }
        }, true, false);
    }

    /**
     * Fetches the province options. Of the four filter bars, only the province bar shows a toast
     * while these are still loading.
     */
    private void loadProviceData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "province");
        RequestJavaBean<BaseResult<ArrayList<ItemBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ItemBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ItemBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ItemBean>>> response) {
                BaseResult<ArrayList<ItemBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    shengfen = baseResult.getItems();
                    shengfen.add(0, new ItemBean("不限", "不限"));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ItemBean>>> response) {

            }
        }, true, false);
    }

    /**
     * Fetches the level options under jibie, which is also the mParams key MyLeveAdapter sets. The
     * list stays null on failure.
     */
    private void loadLeveData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "jibie");
        RequestJavaBean<BaseResult<ArrayList<ItemBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ItemBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ItemBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ItemBean>>> response) {
                BaseResult<ArrayList<ItemBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    jibie = baseResult.getItems();
                    jibie.add(0, new ItemBean("不限", "不限"));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ItemBean>>> response) {
            }
        }, true, false);
    }

    private void initParams() {

        // The page counter and the map start at page 1; pageindex is stored as a string built from
        // the counter.
        mCurrentIndex = 1;
        mParams = new HashMap<>();
        // This page size of 12 must match the 12 that onSucceed compares against to decide whether
        // another page exists.
        mParams.put("pagesize", "12");
        mParams.put("pageindex", "" + mCurrentIndex);
    }

    /**
     * Posts mParams as it stands at call time. loadType selects replacing versus appending the
     * rows, and isShowDialog is passed through as addRequest's last argument.
     */
    private void loadInstitutionData(boolean isShowDialog, final int loadType) {
        RequestJavaBean<BaseResult<ArrayList<IndustrialPark>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.INDUSTRIAL_PARK_URL,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<IndustrialPark>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<IndustrialPark>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<IndustrialPark>>> response) {
                BaseResult<ArrayList<IndustrialPark>> result = response.get();
                // On any status other than 1, the list and the state layout are left untouched and
                // only the refresh indicators are stopped.
                if (result.getStatus() == 1) {
                    ArrayList<IndustrialPark> ds = result.getDs();

                    // Only a REFRESH load clears the adapter and sets the empty or content state.
                    // Load-more pages are appended, so every path that changes a filter or the
                    // keyword must reset mCurrentIndex to 1 and load with REFRESH.
                    if (loadType == REFRESH) {
                        mAdapter.clear();
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(ds);
                    // A page shorter than the page size is treated as the last one. For example,
                    // 12 rows keep load-more on and 5 rows turn it off. A total that is an exact
                    // multiple of 12 costs one extra load-more that returns 0 rows and then turns
                    // it off.
                    if (ds.size() < 12) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }

                }
                // Both indicators are finished regardless of loadType or status, so neither is
                // left spinning after a reply.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<IndustrialPark>>> response) {
                // Undoes the increment made in onLoadmore. The guard keeps the counter from
                // dropping below page 1.
                if (loadType == LOADMORE && mCurrentIndex > 1) {
                    mCurrentIndex -= 1;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Every failed load, including a load-more, switches the whole page to the network
                // error state.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, isShowDialog);
    }

    @Override
    protected void bindEvent() {
        // Registers this fragment as the back button's click listener.
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        // Dispatches by view id. The publish, search and share cases do the same work as
        // MyMeunuListen, and each filter-bar id opens or closes its own popup.
        switch (view.getId()) {
            case R.id.nav_right_button_left:
            case R.id.nav_right_button_left_text:
                // Publishing goes ahead only when LoginUtils.checkLogin returns true.
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, FabuActivity.class);
                    intent.putExtra("item", 160527015);
                    startActivity(intent);
                }
                break;
            case R.id.tv_search:
                startActivity(new Intent(mContext, IndustrialSearchActivity.class));
                // The slide-up transition must be set right after startActivity to apply to that
                // launch.
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
                break;
            case R.id.ll_right_share:
            case R.id.nav_right_button_text:
                HashMap<String, Object> map = new HashMap<>();
                map.put("channel", "产业园区");
                ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK, map);
                break;
            case R.id.backBtnCurrent:
            case R.id.iv_back:
                // Both back ids close the hosting activity rather than just this fragment.
                getActivity().finish();
                break;
            case R.id.ll_provice:
                showProvicePop(view);
                break;
            case R.id.ll_leve:
                showLevePop(view);
                break;
            case R.id.ll_zhudao:
                showZhudaoPop(view);
                break;
            case R.id.ll_fangxiang:
                showFangxiangPop(view);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Casts the AdapterView's item at position to IndustrialPark and opens the same detail
        // page as the list's own click handler. A null item is skipped.
        IndustrialPark item = (IndustrialPark) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(mContext, CommonWebViewActivity.class);
            intent.putExtra("id", "" + item.getId());
            intent.putExtra("title", "产业园详情");
            startActivity(intent);
        }
    }


    private void showProvicePop(View view) {
        // Shows a toast and returns while the province list has not arrived, so the popup never
        // binds a null list.
        if (shengfen == null) {
            ToastUtil.showShort(mContext, "正在加载数据，请稍后");
            return;
        }

        // Tapping the bar while its popup is open closes it, which makes the bar a toggle.
        if (popProvice != null && popProvice.isShowing()) {
            popProvice.dismiss();
            ll_provice.setSelected(false);
            return;
        }
        // 创建Pop
        if (popProvice == null) {
            GridView gridView = new GridView(mContext);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The province grid uses five columns; the other three filters use three.
            gridView.setNumColumns(5);
            gridView.setSelector(R.drawable.list_item_selector);
            gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            gridView.setHorizontalSpacing(10);
            gridView.setVerticalSpacing(10);
            MyProviceAdapter adapter = new MyProviceAdapter();
            gridView.setAdapter(adapter);
            // A focusable popup takes key and touch focus. The empty BitmapDrawable gives it a
            // non-null background, which some platform versions need before an outside touch can
            // dismiss it.
            popProvice = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            BitmapDrawable drawable = new BitmapDrawable();
            popProvice.setBackgroundDrawable(drawable);
            // Runs on every dismissal, whether from a pick, a toggle tap or an outside touch, so
            // the bar's selection and the overlay are always reset together.
            popProvice.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ll_provice.setSelected(false);
                    dimen_background.setVisibility(View.GONE);
                }
            });
        }
        // The overlay is shown before the popup opens; the dismiss listener is the only code that
        // hides it again.
        dimen_background.setVisibility(View.VISIBLE);
        popProvice.showAsDropDown(view);
        ll_provice.setSelected(true);
    }

    /**
     * Grid adapter over shengfen. getItem and getItemId return placeholders, so the click handler
     * reads the choice from the tapped cell's text.
     */
    class MyProviceAdapter extends BaseAdapter {
        /**
         * The last tapped cell, held as a View rather than a position. It lives as long as this
         * adapter, which lives as long as the reused popup.
         */
        private View currentView;

        @Override
        public int getCount() {
            return shengfen.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            if (convertView == null) {
                hodler = new ViewHodler();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
                hodler.tv_item = convertView.findViewById(R.id.tv_item);
                hodler.iv_check = convertView.findViewById(R.id.iv_check);
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            // Each bind hides this cell's check mark and re-applies the grey background and check
            // mark to currentView. It then paints the bound cell white before setting its text.
            hodler.iv_check.setVisibility(View.INVISIBLE);
            if (currentView != null) {
                currentView.setBackgroundColor(Color.parseColor("#E8E8E8"));
                ViewHodler hodler1 = (ViewHodler) currentView.getTag();
                hodler1.iv_check.setVisibility(View.VISIBLE);
            }
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            hodler.tv_item.setText(shengfen.get(position).getItem());
            // A fresh listener is attached on every bind, so it always acts on the view it was
            // bound to, passed in as v.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Un-highlights the previous cell before the tapped one becomes currentView,
                    // so only one cell looks selected at a time.
                    if (currentView != null) {
                        currentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ViewHodler hodler1 = (ViewHodler) currentView.getTag();
                        hodler1.iv_check.setVisibility(View.INVISIBLE);
                    }
                    currentView = v;
                    ViewHodler viewHodler = (ViewHodler) v.getTag();
                    viewHodler.iv_check.setVisibility(View.VISIBLE);
                    v.setBackgroundColor(Color.parseColor("#E8E8E8"));
                    txt_provice = viewHodler.tv_item.getText().toString();
                    // Picking 不限 restores the bar's default caption and sends an empty province
                    // value. Any other pick shows its text and sends it as the province.
                    if (txt_provice.equals("不限")) {
                        tv_provice.setText("所属省份");
                        mParams.put("province", "");
                    } else {
                        tv_provice.setText(txt_provice);
                        mParams.put("province", txt_provice);
                    }
                    // The reload uses a dialog. Dismissing afterwards fires the dismiss listener,
                    // which also hides the overlay.
                    mCurrentIndex = 1;
                    mParams.put("pageindex", "" + mCurrentIndex);
                    loadInstitutionData(true, REFRESH);
                    popProvice.dismiss();
                    ll_provice.setSelected(false);
                }
            });
            return convertView;
        }
    }


    /**
     * Same toggle and lazy build as the province popup, but it returns silently while the level
     * list is still null.
     */
    private void showLevePop(View view) {
        if (jibie == null) {
            return;
        }
        if (popLeve != null && popLeve.isShowing()) {
            popLeve.dismiss();
            ll_leve.setSelected(false);
            return;
        }
        // 创建Pop
        if (popLeve == null) {
            GridView gridView = new GridView(mContext);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Three columns, as for the other non-province filters.
            gridView.setNumColumns(3);
            gridView.setSelector(R.drawable.list_item_selector);
            gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            gridView.setHorizontalSpacing(10);
            gridView.setVerticalSpacing(10);
            MyLeveAdapter adapter = new MyLeveAdapter();
            gridView.setAdapter(adapter);
            popLeve = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            BitmapDrawable drawable = new BitmapDrawable();
            popLeve.setBackgroundDrawable(drawable);
            popLeve.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ll_leve.setSelected(false);
                    dimen_background.setVisibility(View.GONE);
                }
            });
        }
        dimen_background.setVisibility(View.VISIBLE);
        popLeve.showAsDropDown(view);
        ll_leve.setSelected(true);
    }

    /**
     * Level grid over jibie. Its click handler writes the jibie key, the same name used to fetch
     * these options.
     */
    class MyLeveAdapter extends BaseAdapter {
        private View currentView;

        @Override
        public int getCount() {
            return jibie.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            if (convertView == null) {
                hodler = new ViewHodler();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
                hodler.tv_item = convertView.findViewById(R.id.tv_item);
                hodler.iv_check = convertView.findViewById(R.id.iv_check);
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            // Same highlight restore as the province grid: the check is cleared here, and
            // currentView alone gets grey and a check.
            hodler.iv_check.setVisibility(View.INVISIBLE);
            if (currentView != null) {
                currentView.setBackgroundColor(Color.parseColor("#E8E8E8"));
                ViewHodler hodler1 = (ViewHodler) currentView.getTag();
                hodler1.iv_check.setVisibility(View.VISIBLE);
            }
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            hodler.tv_item.setText(jibie.get(position).getItem());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentView != null) {
                        currentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ViewHodler hodler1 = (ViewHodler) currentView.getTag();
                        hodler1.iv_check.setVisibility(View.INVISIBLE);
                    }
                    currentView = v;
                    ViewHodler viewHodler = (ViewHodler) v.getTag();
                    viewHodler.iv_check.setVisibility(View.VISIBLE);
                    v.setBackgroundColor(Color.parseColor("#E8E8E8"));
                    txt_leve = viewHodler.tv_item.getText().toString();
                    // Picking 不限 clears the jibie key to an empty string and restores the default
                    // caption; any other pick sends its text.
                    if (txt_leve.equals("不限")) {
                        tv_leve.setText("园区级别");
                        mParams.put("jibie", "");
                    } else {
                        tv_leve.setText(txt_leve);
                        mParams.put("jibie", txt_leve);
                    }
                    // A filter change always restarts at page 1 and reloads with REFRESH, with a
                    // dialog.
                    mCurrentIndex = 1;
                    mParams.put("pageindex", "" + mCurrentIndex);
                    loadInstitutionData(true, REFRESH);
                    popLeve.dismiss();
                    ll_leve.setSelected(false);

                }
            });
            return convertView;
        }
    }


    /**
     * Leading-industry popup. It toggles like the others and returns silently while zhudao is
     * null.
     */
    private void showZhudaoPop(View view) {
        if (zhudao == null) {
            return;
        }
        if (popZhudao != null && popZhudao.isShowing()) {
            popZhudao.dismiss();
            ll_zhudao.setSelected(false);
            return;
        }
        // 创建Pop
        if (popZhudao == null) {
            GridView gridView = new GridView(mContext);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setNumColumns(3);
            gridView.setSelector(R.drawable.list_item_selector);
            gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            gridView.setHorizontalSpacing(10);
            gridView.setVerticalSpacing(10);
            MyZhudaoAdapter adapter = new MyZhudaoAdapter();
            gridView.setAdapter(adapter);
            popZhudao = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            BitmapDrawable drawable = new BitmapDrawable();
            popZhudao.setBackgroundDrawable(drawable);
            popZhudao.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ll_zhudao.setSelected(false);
                    dimen_background.setVisibility(View.GONE);
                }
            });
        }
        dimen_background.setVisibility(View.VISIBLE);

        popZhudao.showAsDropDown(view);
        ll_zhudao.setSelected(true);
    }

    /**
     * Leading-industry grid over zhudao. A pick is stored under cyy_zdcy in mParams.
     */
    class MyZhudaoAdapter extends BaseAdapter {
        private View currentView;

        @Override
        public int getCount() {
            return zhudao.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            if (convertView == null) {
                hodler = new ViewHodler();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
                hodler.tv_item = convertView.findViewById(R.id.tv_item);
                hodler.iv_check = convertView.findViewById(R.id.iv_check);
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            // Same highlight restore as the other grids, driven by this adapter's own currentView.
            hodler.iv_check.setVisibility(View.INVISIBLE);
            if (currentView != null) {
                currentView.setBackgroundColor(Color.parseColor("#E8E8E8"));
                ViewHodler hodler1 = (ViewHodler) currentView.getTag();
                hodler1.iv_check.setVisibility(View.VISIBLE);
            }
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            hodler.tv_item.setText(zhudao.get(position).getItem());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentView != null) {
                        currentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ViewHodler hodler1 = (ViewHodler) currentView.getTag();
                        hodler1.iv_check.setVisibility(View.INVISIBLE);
                    }
                    currentView = v;
                    ViewHodler viewHodler = (ViewHodler) v.getTag();
                    viewHodler.iv_check.setVisibility(View.VISIBLE);
                    v.setBackgroundColor(Color.parseColor("#E8E8E8"));
                    txt_zhudao = viewHodler.tv_item.getText().toString();
                    // Picking 不限 sends an empty cyy_zdcy value and restores the default caption;
                    // any other pick sends its text.
                    if (txt_zhudao.equals("不限")) {
                        tv_zhudao.setText("主导产业");
                        mParams.put("cyy_zdcy", "");
                    } else {
                        tv_zhudao.setText(txt_zhudao);
                        mParams.put("cyy_zdcy", txt_zhudao);
                    }
                    // Page reset, reload and dismissal follow the same order as in the other
                    // filter grids.
                    mCurrentIndex = 1;
                    mParams.put("pageindex", "" + mCurrentIndex);
                    loadInstitutionData(true, REFRESH);
                    popZhudao.dismiss();
                    ll_zhudao.setSelected(false);
                }
            });
            return convertView;
        }
    }

    /**
     * Investment-direction popup. It toggles like the others and returns silently while fangxiang
     * is null.
     */
    private void showFangxiangPop(View view) {
        if (fangxiang == null) {
            return;
        }
        if (popFangxiang != null && popFangxiang.isShowing()) {
            popFangxiang.dismiss();
            ll_fangxiang.setSelected(false);
            return;
        }
        // 创建Pop
        if (popFangxiang == null) {
            GridView gridView = new GridView(mContext);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setNumColumns(3);
            gridView.setSelector(R.drawable.list_item_selector);
            gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            gridView.setHorizontalSpacing(10);
            gridView.setVerticalSpacing(10);
            MyFangxiangAdapter adapter = new MyFangxiangAdapter();
            gridView.setAdapter(adapter);
            // Built on first opening with a focusable popup and an empty background drawable, like
            // the other three.
            popFangxiang = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            BitmapDrawable drawable = new BitmapDrawable();
            popFangxiang.setBackgroundDrawable(drawable);
            popFangxiang.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ll_fangxiang.setSelected(false);
                    dimen_background.setVisibility(View.GONE);
                }
            });
        }
        dimen_background.setVisibility(View.VISIBLE);
        popFangxiang.showAsDropDown(view);
        ll_fangxiang.setSelected(true);
    }

    /**
     * Investment-direction grid over fangxiang. A pick is stored under cyy_zsfx in mParams.
     */
    class MyFangxiangAdapter extends BaseAdapter {
        private View currentView;

        @Override
        public int getCount() {
            return fangxiang.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            if (convertView == null) {
                hodler = new ViewHodler();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
                hodler.tv_item = convertView.findViewById(R.id.tv_item);
                hodler.iv_check = convertView.findViewById(R.id.iv_check);
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            // Same highlight restore as the other grids, using this adapter's own currentView.
            hodler.iv_check.setVisibility(View.INVISIBLE);
            if (currentView != null) {
                currentView.setBackgroundColor(Color.parseColor("#E8E8E8"));
                ViewHodler hodler1 = (ViewHodler) currentView.getTag();
                hodler1.iv_check.setVisibility(View.VISIBLE);
            }
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            hodler.tv_item.setText(fangxiang.get(position).getItem());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentView != null) {
                        currentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ViewHodler hodler1 = (ViewHodler) currentView.getTag();
                        hodler1.iv_check.setVisibility(View.INVISIBLE);
                    }
                    currentView = v;
                    ViewHodler viewHodler = (ViewHodler) v.getTag();
                    viewHodler.iv_check.setVisibility(View.VISIBLE);
                    v.setBackgroundColor(Color.parseColor("#E8E8E8"));
                    txt_fangxiang = viewHodler.tv_item.getText().toString();
                    // Picking 不限 sends an empty cyy_zsfx value and restores the default caption;
                    // any other pick sends its text.
                    if (txt_fangxiang.equals("不限")) {
                        tv_fangxiang.setText("招商方向");
                        mParams.put("cyy_zsfx", "");
                    } else {
                        tv_fangxiang.setText(txt_fangxiang);
                        mParams.put("cyy_zsfx", txt_fangxiang);
                    }
                    // Resets to page 1 and reloads with REFRESH before closing the popup.
                    mCurrentIndex = 1;
                    mParams.put("pageindex", "" + mCurrentIndex);
                    loadInstitutionData(true, REFRESH);
                    popFangxiang.dismiss();
                    ll_fangxiang.setSelected(false);
                }
            });
            return convertView;
        }
    }


    /**
     * View holder stored as each grid cell's tag in getView. Click handlers and the highlight code
     * use it to reach a cell's text and check mark from the View alone.
     */
    class ViewHodler {
        TextView tv_item;
        ImageView iv_check;
    }

    /**
     * Menu callbacks for PopMenuUtils. Each one does the same work as the matching case in
     * onClickEvent.
     */
    class MyMeunuListen implements PopMenuUtils.MenuSelectListen {

        @Override
        public void search() {
            // Opens the search screen with the same slide-up transition as the tv_search case.
            startActivity(new Intent(mContext, IndustrialSearchActivity.class));
            getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
        }

        @Override
        public void publish() {
            // Publishing goes ahead only after a successful login check, as in onClickEvent.
            if (LoginUtils.checkLogin(mContext)) {
                Intent intent = new Intent(mContext, FabuActivity.class);
                intent.putExtra("item", 160527015);
                startActivity(intent);
            }
        }

        @Override
        public void share() {
            // Shares the list link with the same channel value that onClickEvent sends.
            HashMap<String, Object> map = new HashMap<>();
            map.put("channel", "产业园区");
            ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK, map);
        }
    }

}
