/*
 * Builds a screen as one RecyclerView whose VirtualLayoutManager stacks five sections, each fed by
 * its own delegate adapter: an auto banner, a three-column grid of six shortcut tiles, a one-item
 * entry card, a section title and a paged list of purchase entries. initView creates the sections
 * and registers the refresh callbacks. initData then creates the shared request map and fires the
 * banner request and the first-page request. Pull-to-refresh and load-more both rewrite pageindex
 * in that map and call loadList. loadList's callback reads mCurrentPageindex to decide between
 * replacing and appending rows.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.AutoBannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.adapter.ModuleSortItemAdapter;
import cn.valnenia.youcai.adapter.XuqiuQiyeAdapter;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.bean.QiyeNumb;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouPublishActivity;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 需求广场
 */
public class TabXuqiuGuangchangFragment extends BaseFragment {

    /**
     * Switches between the loading, empty, default and network-error states; only loadList's
     * callbacks change it after initView sets loading.
     */
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number of the latest list request. It starts at 1, is reset by refresh, raised by
     * load-more and stepped back when a later page fails. The callback compares it with 1 to
     * choose clear-then-add over a plain append.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request body shared by every list call. initData creates it with page size 40 and type 1,
     * and only its pageindex entry changes afterwards. The refresh listeners write to it, so they
     * rely on initData having run first.
     */
    private HashMap<String, Object> mParams;
    /**
     * Kept as fields because network callbacks fill these adapters after initView has returned.
     */
    private CaigouXinxiAdapter mAdapter;
    private AutoBannerDelegateAdapter bannerAdapter;
    private XuqiuQiyeAdapter xuqiuQiyeAdapter;

    @Override
    protected int setContentResId() {
        return R.layout.activity_xuqiu_guangchagn;
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes the callback clear the old rows and set the empty or
                // default state again.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request is sent. If this page fails, the callbacks decrement
                // it so the same page is asked for next time.
                mCurrentPageindex++;
                mParams.put("pageindex",mCurrentPageindex);
                loadList();
            }
        });

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager);

        //轮播条
        LinearLayoutHelper layoutHelper1 = new LinearLayoutHelper();
        layoutHelper1.setBgColor(Color.WHITE);
        int padding = ScreenUtil.dpToPxInt(mContext, 10);
        layoutHelper1.setPadding(padding, padding, padding, padding);
        bannerAdapter = new AutoBannerDelegateAdapter(mContext, layoutHelper1);
        bannerAdapter.setRate(350, 140);
        mDelegateAdapter.addAdapter(bannerAdapter);

        //排序条目
        int space = ScreenUtil.dpToPxInt(mContext, 15);
        // Three columns for the six tiles below give two full rows. With auto-expand off, a short
        // last row would keep its cell widths instead of stretching.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setVGap(space);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setPadding(0, ScreenUtil.dpToPxInt(mContext, 5), 0, space);
        ModuleSortItemAdapter moduleSortItemAdapter = new ModuleSortItemAdapter(mContext, gridLayoutHelper);
        moduleSortItemAdapter.setIconSize(30);
        ArrayList<SortItem> arrayList = new ArrayList<>();
        arrayList.add(new SortItem("行业需求", R.drawable.xq_hyxq));
        arrayList.add(new SortItem("终端需求", R.drawable.xq_zdxq));
        arrayList.add(new SortItem("走进终端", R.drawable.xq_zjzd));
        arrayList.add(new SortItem("视频直播", R.drawable.xq_spzb));
        arrayList.add(new SortItem("发布需求", R.drawable.xq_fbxq));
        arrayList.add(new SortItem("需求订阅", R.drawable.xq_xqdy));
        moduleSortItemAdapter.addData(arrayList);
        moduleSortItemAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View view, SortItem sortItem) {
                // Dispatch is by title text, so each case label must match a title added above
                // exactly. A tile whose title has no case does nothing when tapped.
                switch (sortItem.getTitle()) {
                    case "行业需求":
                        startActivity(new Intent(mContext, XuqiuHangyeActivity.class));
                        break;
                    case "走进终端":
                        // This tile navigates through AppUtils.doPageJump with a HomeBanner built
                        // in place, not through an explicit Intent.
                        HomeBanner banner = new HomeBanner(19, 0, "/app/clg/terminal_jieshao.aspx");
                        AppUtils.doPageJump(mContext, banner);
                        break;
                    case "视频直播":
                        mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                                .putExtra("title", "需求广场视频直播"));
                        break;
                    case "终端需求":
                        startActivity(new Intent(mContext, XuqiuZhongduanActivity.class));
                        break;
                    case "发布需求":
                        startActivity(new Intent(mContext, CaigouPublishActivity.class)
                                .putExtra("keyType",1));
                        break;
                    case "需求订阅":
                        mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                                .putExtra("title", "需求订阅权益"));
                        break;
                }
            }
        });
        mDelegateAdapter.addAdapter(moduleSortItemAdapter);


        //入驻商城
        LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper();
        layoutHelper2.setBgColor(Color.WHITE);
        layoutHelper2.setPadding(space, space, space, space);
        xuqiuQiyeAdapter = new XuqiuQiyeAdapter(mContext, layoutHelper2);
        xuqiuQiyeAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj) {

                // The unqualified CommonWebViewActivity here resolves to the class in this
                // package, not the fully qualified one opened by the tiles and the list. The
                // tapped object is ignored.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "入驻商城")
                        .putExtra("KEY_ID", 1));
            }
        });
        // One placeholder QiyeNumb gives the section a single row to draw; nothing in this class
        // replaces it later.
        xuqiuQiyeAdapter.addData(new QiyeNumb());
        mDelegateAdapter.addAdapter(xuqiuQiyeAdapter);

        //材料需求
        HomeCailiaoduanTitleAdapter titleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        // Title row whose right-hand text is the only child view handled below.
        titleAdapter.addData(new HomeCailiaoduanTitleBean(0, "材料需求", "", "查看全部"));
        titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object obj) {
                switch (childView.getId()) {
                    case R.id.rightTextTv:
                        startActivity(new Intent(mContext, XuqiuCailiaoActivity.class));
                        break;
                }
            }
        });
        mDelegateAdapter.addAdapter(titleAdapter);

        // The constructor argument sets 10dp spacing between list cards, and the bottom margin
        // leaves space after the last card.
        LinearLayoutHelper layoutHelper3 = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        layoutHelper3.setMarginBottom(ScreenUtils.dpToPxInt(mContext,10));
        mAdapter = new CaigouXinxiAdapter(mContext, layoutHelper3);
        // Only the submit button inside a card is handled here; it opens the submit screen with
        // keyType 0 and the entry's id. A tap elsewhere on the card opens the detail page instead.
        mAdapter.setOnChildViewClickLisenter(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View childView, CaigouXinxiBean item) {
                switch (childView.getId()) {
                    case R.id.submitTv:
                        startActivity(new Intent(mContext, CaigouSubmitActivity.class)
                                .putExtra("keyType", 0)
                                .putExtra("KEY_ID", item.getId()));
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean item) {
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title",
                        getString(R.string.youcai_caigou_detail)).putExtra("KEY_ID", item.getId()));
            }
        });
        // Sections show in the order they were added, and the list is added last, so rows appended
        // by load-more appear at the bottom of the screen.
        mDelegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    protected void bindEvent() {
        // Back closes the host activity. Share sends the shared list link with a channel argument.
        TitleBarView titleBarView = mView.findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                HashMap<String, Object> arg = new HashMap<>();
                arg.put("channel", "需求首页");
                ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK, arg);
            }
        });
    }

    @Override
    protected void initData() {
        // Created here so the map exists before loadList first reads it. The pagesize of 40 must
        // stay equal to the full-page threshold in loadList's callback.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("type", 1);
        // The banner and list requests run independently. A banner failure leaves that section
        // empty and does not change the list state.
        initBanner(6);
        loadList();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Posts mParams encrypted and parses the reply through the TypeToken into a status plus a
     * list. With status 1 on page 1, it sets the empty or default state from the list size, clears
     * old rows and adds the new ones; on later pages it only appends. A page shorter than 40 is
     * taken as the last one and turns load-more off.
     */
    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> javaBean = new RequestJavaBean(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType());
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                        BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<CaigouXinxiBean> list = result.getDs();
                            // For example, a refresh returning 40 rows clears the adapter, adds
                            // them and keeps load-more on. The next load-more asks for page 2,
                            // gets 12 rows, appends them for 52 in total and turns load-more off.
                            if (mCurrentPageindex == 1) {
                                if (list.size() == 0) {
                                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                                } else {
                                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                                }
                                mAdapter.clear();
                            }
                            mAdapter.addData(list);
                            if (list.size() < 40) {
                                smartRefreshLayout.setEnableLoadmore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                        } else if (mCurrentPageindex > 1) {
                            mCurrentPageindex--;
                        }
                        // Both finish calls run whatever the status, so the refresh or load-more
                        // spinner that started this request always stops. A status other than 1
                        // leaves the list and the load-more flag as they were, and steps a
                        // load-more page back so the next one asks for it again.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        // The network-error state is set whichever page failed, and a later page
                        // is stepped back so the next attempt asks for it again.
                        stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                        if (mCurrentPageindex > 1) {
                            mCurrentPageindex--;
                        }
                    }
                }
                , true, false);
    }

    /**
     * 初始化banner
     */
    private void initBanner(int place) {
        // Requests ads for the given place. Only a reply with status 1 and a non-empty list
        // replaces the banner section, with a single AutoBannerBean wrapping the whole list. An
        // empty list or a failure keeps whatever the section showed before.
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", place);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> javaBean = new RequestJavaBean(UrlConstants.GET_YOUCAI_AD,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0,javaBean,
                new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                        BaseResult<ArrayList<HomeBanner>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<HomeBanner> list = result.getDs();
                            if (list != null && list.size() > 0) {
                                bannerAdapter.clear();
                                bannerAdapter.addData(new AutoBannerBean(list));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

                    }
                }, false, false);
    }
}
