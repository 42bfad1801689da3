/*
 * Shows one enterprise account's page as a single RecyclerView built from stacked vlayout
 * sub-adapters: header, introduction title and body, product title and products, then a news title
 * and list that are attached only once news arrives. initData queues the detail and product
 * requests and builds the shared paging map. The detail response stores mDingYueHaoBean, fills the
 * header and introduction, and restarts news at page 1; pull-to-refresh and load-more continue the
 * news through the same map. Header and bottom-button clicks branch on the bean's membership flags
 * to open screens, show join or payment dialogs, or claim a red packet, and a confirmed claim
 * returned through onActivityResult reloads the detail.
 */
package com.solbevel.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.HomeTitleAdapter;
import com.solbevel.youcai.adapter.JieshaoAdapter;
import com.solbevel.youcai.adapter.NewsAdapterDelegate;
import com.solbevel.youcai.adapter.QiyeHaoProductAdapter;
import com.solbevel.youcai.adapter.QiyeHeaderAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.HomeTitleBean;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.bean.QiyeHeaderBean;
import com.solbevel.youcai.bean.QiyehaoProductBean;
import com.solbevel.youcai.bean.QiyehaoProductContainerBean;
import com.solbevel.youcai.bean.RenzhengBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ToolbarUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyehaoMainActivity extends BaseActivity {

    /**
     * Holds the single header item whose bean is swapped in by getQiyeDetail; it is the first
     * sub-adapter added, so it stays at the top of the list.
     */
    private QiyeHeaderAdapter headerAdapter;
    private DelegateAdapter delegateAdapter;
    private JieshaoAdapter jieshaoAdapter;
    private QiyeHaoProductAdapter productAdapter;
    private NewsAdapterDelegate newsAdapterDelegate;
    /**
     * Parameters for every news page request: pageindex, pagesize and dingyueID. It stays null
     * until initData runs, and the refresh and load-more listeners write into it.
     */
    private HashMap<String, Object> mParams;
    /**
     * Current news page. Refresh and each detail load reset it to 1, and load-more increments it;
     * every change is copied into mParams because loadNewList reads the map, not this field.
     */
    private int mCurrentPageindex = 1;
    private HomeTitleAdapter productTitle;
    private HomeTitleAdapter dongtaiTitle;
    private SmartRefreshLayout smartRefresh;
    /**
     * The detail bean from the latest successful getQiyeDetail; it is null until then, which is
     * why most click branches test it first.
     */
    private DingYueHaoBean mDingYueHaoBean;
    /**
     * Post-incremented at each sub-adapter creation, so the seven sub-adapters get view types 1 to
     * 7 in creation order (header 1, news list 7).
     */
    int viewType = 1;
    /**
     * Request code used when starting HongbaoResultActivity; onActivityResult compares against it
     * before reloading the detail.
     */
    private final int GET_LINGQU_RESULT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiyehao_main);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.transparent);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        new ToolbarUtil(mContext).setToolbar((ViewGroup) findViewById(R.id.toolbarRl), "#ffffff")
                .setMaxDistance(500)
                .setLeftImage(R.id.backIvCurrent)
                .setTitle(R.id.titleTvCurrent, "")
                .setRightImage(R.id.rightIvCurrent, R.drawable.more_white, R.drawable.more_black)
                .setRightText(R.id.rightTvCurrent, "#ffffff", "#555555")
                .bindRecyclerView(recyclerView);
        //2.创建VirtualLayoutManager，设置给RecyclerView
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        //3.创建RecyclerView.RecycledViewPool，并设置Item setRecycledViewPool()
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        //4.创建DelegateAdapter，并设置给RecyclerView setAdapter()
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        //5.创建各类Adapter
        headerAdapter = new QiyeHeaderAdapter(mContext, viewType++);
        // The header's child clicks reach here. Branches that need the enterprise id stop silently
        // while mDingYueHaoBean is still null.
        headerAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View view, Object data) {
                switch (view.getId()) {
                    case R.id.twoRl:
                        if (mDingYueHaoBean == null) break;
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "企业号产品")
                                .putExtra("KEY_ID", mDingYueHaoBean.getId()));
                        break;
                    case R.id.threeRl:
                        if (mDingYueHaoBean == null) break;
                        startActivity(new Intent(mContext, EnterpriseNewsListActivity.class)
                                .putExtra("KEY_ID", mDingYueHaoBean.getId()));
                        break;
                    case R.id.fourRl:
                        // Red-packet entry: requires login, then a loaded bean. A user with
                        // neither a belonging nor a created enterprise (both 0) gets the join
                        // dialog.
                        if (LoginUtils.checkLogin(mContext)) {
                            if (mDingYueHaoBean != null) {
                                if (mDingYueHaoBean.getBelong_enterprise() == 0 && mDingYueHaoBean.getCreate_enterprise() == 0) {
                                    showJoinDialog();
                                } else {
                                    // With an enterprise link, only is_belong 1 may claim:
                                    // have_received 1 calls getHongbao directly, any other value
                                    // shows the red-packet dialog first; is_belong not 1 falls
                                    // back to the join dialog.
                                    if (mDingYueHaoBean.getIs_belong() == 1) {
                                        if (mDingYueHaoBean.getHave_received() == 1) {
                                            getHongbao();
                                        } else {
                                            showHongbaoDialog();
                                        }
                                    } else {
                                        showJoinDialog();
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.oneRl:
                        if (mDingYueHaoBean == null) break;
                        startActivity(new Intent(mContext, EnterpriseDetailActivity.class)
                                .putExtra("KEY_ID", mDingYueHaoBean.getId()));
                        break;
                    // Subscribing needs no loaded bean; dingyue sends the id from the launch
                    // intent.
                    case R.id.guanzuTv:
                        dingyue();
                        break;
                }
            }
        });
        // Seeds one empty header bean so getQiyeDetail can always take getDatas().get(0); without
        // this seed that lookup would fail on the first response.
        headerAdapter.addData(new QiyeHeaderBean());
        delegateAdapter.addAdapter(headerAdapter);


        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.parseColor("#ffffff"));
        // 10dp converted to pixels, reused as the title's top margin and as left and right
        // padding.
        int padding = ScreenUtils.dpToPxInt(mContext, 10);
        helper.setMargin(0, padding, 0, 0);
        helper.setPadding(padding, 0, padding, 0);
        HomeTitleAdapter jieshaoTitle = new HomeTitleAdapter(mContext, viewType++, helper);
        jieshaoTitle.addData(new HomeTitleBean("企业介绍", "#333333", "", "#999999"));
        delegateAdapter.addAdapter(jieshaoTitle);


        // Starts empty; getQiyeDetail adds the description once, on the first detail response.
        jieshaoAdapter = new JieshaoAdapter(mContext, viewType++, new LinearLayoutHelper());
        delegateAdapter.addAdapter(jieshaoAdapter);

        LinearLayoutHelper productTitleHelper = new LinearLayoutHelper();
        productTitleHelper.setBgColor(Color.parseColor("#ffffff"));
        productTitleHelper.setPadding(padding, 0, padding, 0);
        // Left without data here. getProduct adds the title only when products exist, so with none
        // the title row never appears.
        productTitle = new HomeTitleAdapter(mContext, viewType++, productTitleHelper);
        delegateAdapter.addAdapter(productTitle);

        productAdapter = new QiyeHaoProductAdapter(mContext, viewType++, new LinearLayoutHelper());
        // ll1, ll2 and ll3 open the product at index 0, 1 and 2 of the container's list; jumpTv
        // opens the enterprise detail once the bean is loaded.
        productAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<QiyehaoProductContainerBean>() {
            @Override
            public void onChildViewClick(View view, QiyehaoProductContainerBean data) {
                switch (view.getId()) {
                    case R.id.ll1:
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "企业号产品详情")
                                .putExtra("KEY_ID", data.getList().get(0).getId()));
                        break;
                    case R.id.ll2:
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "企业号产品详情")
                                .putExtra("KEY_ID", data.getList().get(1).getId()));
                        break;
                    case R.id.ll3:
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "企业号产品详情")
                                .putExtra("KEY_ID", data.getList().get(2).getId()));
                        break;
                    case R.id.jumpTv:
                        if (mDingYueHaoBean != null) {
                            startActivity(new Intent(mContext, EnterpriseDetailActivity.class)
                                    .putExtra("KEY_ID", mDingYueHaoBean.getId()));
                        }
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(productAdapter);

        LinearLayoutHelper dongtaiTitleHelper = new LinearLayoutHelper();
        dongtaiTitleHelper.setBgColor(Color.parseColor("#ffffff"));
        dongtaiTitleHelper.setMargin(0, ScreenUtils.dpToPxInt(mContext, 10), 0, 0);
        dongtaiTitleHelper.setPadding(ScreenUtils.dpToPxInt(mContext, 10), 0, ScreenUtils.dpToPxInt(mContext, 10), 0);

        // The news title and list are created but not yet attached; loadNewList attaches them when
        // the first page has items, after the product section.
        dongtaiTitle = new HomeTitleAdapter(mContext, viewType++, dongtaiTitleHelper);
        dongtaiTitle.addData(new HomeTitleBean("资讯动态", "#333333", "", "#999999"));
        newsAdapterDelegate = new NewsAdapterDelegate(mContext, viewType++);


        smartRefresh = findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and writes it into mParams; loadNewList then clears
                // the old news because the page is 1.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadNewList();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page, e.g. page 1 becomes 2, and the results are
                // appended to the existing list.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadNewList();
            }
        });
    }

    @Override
    protected void bindEvent() {
        // These clicks go to onClickEvent, dispatched by id.
        findViewById(R.id.backIvCurrent).setOnClickListener(this);
        findViewById(R.id.rightLl).setOnClickListener(this);
        findViewById(R.id.appTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Argument 0 means the claimed-packet dialog is never shown for this load; only the reload
        // from onActivityResult passes 1.
        getQiyeDetail(0);
        getProduct();
        // mParams is assigned after the detail request is queued, while that request's success
        // callback calls loadNewList with it, so the response must arrive after initData returns.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40; loadNewList treats any page shorter than 40 as the last.
        mParams.put("pagesize", 40);
        mParams.put("dingyueID", getIntent().getStringExtra("KEY_ID"));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backIvCurrent:
                finish();
                break;
            // Opens the subscription detail with the id from the launch intent, not the loaded
            // bean, so it works before the detail arrives.
            case R.id.rightLl:
                mContext.startActivity(new Intent(mContext, DingyuehaoDetailActivity.class)
                        .putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                break;
            case R.id.appTv:
                // Bottom button: requires login and a loaded bean. Without any enterprise link,
                // is_pay 1 shows the join dialog and any other value shows the paid-upgrade
                // dialog.
                if (LoginUtils.checkLogin(mContext)) {
                    if (mDingYueHaoBean != null) {
                        if (mDingYueHaoBean.getBelong_enterprise() == 0 && mDingYueHaoBean.getCreate_enterprise() == 0) {
                            if (mDingYueHaoBean.getIs_pay() == 1) {
                                showJoinDialog();
                            } else {
                                showFufeiQiyeDialog();
                            }
                        } else {
                            // A member (is_belong 1) opens the manager screen with id, title and
                            // is_admin as keyType; a linked non-member is offered a jump to the
                            // user's own enterprise page.
                            if (mDingYueHaoBean.getIs_belong() == 1) {
                                startActivity(new Intent(mContext, QiyehaoManagerActivity.class)
                                        .putExtra("KEY_ID", mDingYueHaoBean.getId())
                                        .putExtra("title", mDingYueHaoBean.getTitle())
                                        .putExtra("keyType", mDingYueHaoBean.getIs_admin()));
                            } else {
                                showNoJoinToSelfDialog();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the red-packet request code triggers the reload; passing 1 lets
        // getQiyeDetail show the claimed dialog when have_received is 1.
        if (resultCode == RESULT_OK && requestCode == GET_LINGQU_RESULT) {
            getQiyeDetail(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取产品
    private void getProduct() {
        // Fetches only the first three products (page 1, size 3) for the product block on this
        // page.
        RequestJavaBean<BaseResult<ArrayList<QiyehaoProductBean>>> requestJavaBean = new RequestJavaBean(UrlConstants.GET_QIYEHAO_PRODUCT, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<QiyehaoProductBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("enterprise_id", getIntent().getStringExtra("KEY_ID"));
        map.put("pageindex", 1);
        map.put("pagesize", 3);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<QiyehaoProductBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QiyehaoProductBean>>> response) {
                BaseResult<ArrayList<QiyehaoProductBean>> baseResult = response.get();
                // The product title is added only for status 1 with a non-empty list.
                if (baseResult.getStatus() == 1) {
                    if (baseResult.getDs() != null && baseResult.getDs().size() > 0) {
                        productTitle.addData(new HomeTitleBean("产品展示", "#333333", "", "#999999"));
                    }
                }
                // The container is added on every success callback, whatever the status, wrapping
                // ds as returned, so the product adapter gets its item even when the title is held
                // back.
                productAdapter.addData(new QiyehaoProductContainerBean(baseResult.getDs()));
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QiyehaoProductBean>>> response) {
            }
        }, true, true);
    }


    /**
     * Loads one news page using mParams as it stands. Page 1 replaces the section, later pages
     * append, and the refresh layout is always released afterwards.
     */
    private void loadNewList() {
        RequestJavaBean<BaseResult<ArrayList<News>>> mRequest = new RequestJavaBean<>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        mRequest.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, 0, mRequest, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<News> list = baseResult.getDs();
                    if (list != null) {
                        // On page 1 the list is cleared and both news adapters detached before the
                        // new data is added, so repeated refreshes never attach them twice.
                        if (mCurrentPageindex == 1) {
                            newsAdapterDelegate.clear();
                            delegateAdapter.removeAdapter(dongtaiTitle);
                            delegateAdapter.removeAdapter(newsAdapterDelegate);
                            // They are re-attached only when page 1 has items; an empty first page
                            // leaves the section, title included, off the screen.
                            if (list.size() > 0) {
                                delegateAdapter.addAdapter(dongtaiTitle);
                                delegateAdapter.addAdapter(newsAdapterDelegate);
                            }
                        }
                        newsAdapterDelegate.addData(list);
                        // A short page ends paging: 25 items disables load-more, while exactly 40
                        // keeps it enabled because another page may follow.
                        if (list.size() < 40) {
                            smartRefresh.setEnableLoadmore(false);
                        } else {
                            smartRefresh.setEnableLoadmore(true);
                        }
                    }
                }
                // Both are finished whatever triggered the load, and also on a non-1 status or
                // null list, so neither spinner is left running.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, true);
    }

    /**
     * Sends the subscribe request with the stored user credentials. On status 1 the detail is
     * reloaded so the header shows the new state; failures are ignored.
     */
    private void dingyue() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        map.put("token", AppApplication.getInstance().getUserToken().getToken());
        map.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.DO_DINGYUE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    getQiyeDetail(0);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }

    /**
     * Loads the enterprise detail. keyType 1 additionally shows the claimed dialog when
     * have_received is 1; any other value skips it.
     */
    private void getQiyeDetail(int keyType) {
        RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.DINGYUEHAO, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("id", getIntent().getStringExtra("KEY_ID"));
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<DingYueHaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
                BaseResult<ArrayList<DingYueHaoBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<DingYueHaoBean> list = baseResult.getDs();
                    // Only the first bean of the list is used; an empty or null list leaves the
                    // screen and mDingYueHaoBean unchanged.
                    if (list != null && list.size() > 0) {
                        mDingYueHaoBean = list.get(0);
                        // Updates the seeded header bean in place and refreshes the header adapter
                        // so the header reflects the new bean.
                        QiyeHeaderBean bean = headerAdapter.getDatas().get(0);
                        bean.setDingYueHaoBean(mDingYueHaoBean);
                        headerAdapter.notifyDataSetChanged();
                        // Guards against appending the description again when the detail is
                        // reloaded after subscribing or claiming.
                        if (jieshaoAdapter.getItemCount() == 0) {
                            jieshaoAdapter.addData(mDingYueHaoBean.getDescription());
                        }
                        // Every successful detail load restarts the news from page 1, which also
                        // refreshes the news after subscribing or claiming.
                        mCurrentPageindex = 1;
                        mParams.put("pageindex", mCurrentPageindex);
                        loadNewList();
                        if (keyType == 1) {
                            if (mDingYueHaoBean.getHave_received() == 1) {
                                showLingquDialog();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
            }
        }, true, true);
    }

    /**
     * Informs the user that the red packet was already received; confirm only dismisses the
     * dialog.
     */
    private void showLingquDialog() {
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_custom);
        TextView contentTv = dialog.findViewById(R.id.contentTv);
        contentTv.setText("您已经领取了员工福利红包");
        dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Outside taps don't close it; only its own button does.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is four fifths of the screen, e.g. 1080 px becomes 864 px; height follows the
        // content.
        params.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The network callback may arrive after the activity has been destroyed; showing a dialog
        // then would fail, so the show is skipped.
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Offered to a user linked to an enterprise who is not a member of this one, with a jump to
     * their own enterprise page.
     */
    private void showNoJoinToSelfDialog() {
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_no_join_toself);
        dialog.findViewById(R.id.toSelfTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the created enterprise and falls back to the belonging one; the int is
                // turned into a String because the page reads KEY_ID as a string extra. The
                // current page then finishes.
                if (mDingYueHaoBean.getCreate_enterprise() != 0) {
                    startActivity(new Intent(mContext, QiyehaoMainActivity.class)
                            .putExtra("KEY_ID", "" + mDingYueHaoBean.getCreate_enterprise()));
                } else {
                    startActivity(new Intent(mContext, QiyehaoMainActivity.class)
                            .putExtra("KEY_ID", "" + mDingYueHaoBean.getBelong_enterprise()));
                }
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Offers three actions: a rights web page, joining this enterprise through identity
     * verification, or opening an enterprise account. Only the close icon dismisses it.
     */
    private void showJoinDialog() {
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_qiyehao_join);
        dialog.findViewById(R.id.quanyiLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "企业号权益"));
            }
        });
        // Passes this enterprise's id and title to the verification screen; the dialog stays open
        // behind it.
        dialog.findViewById(R.id.joinTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserInfoRenzhengActivity.class)
                        .putExtra("KEY_ID", mDingYueHaoBean.getId())
                        .putExtra("title", mDingYueHaoBean.getTitle()));
            }
        });
        dialog.findViewById(R.id.kaitongTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, QiyehaoKaitongActivity.class));
            }
        });
        dialog.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Shown instead of the join dialog when is_pay is not 1; both confirm and close only dismiss
     * it.
     */
    private void showFufeiQiyeDialog() {
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_qiyehao_fufei);
        dialog.findViewById(R.id.quanyiLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "企业号权益"));
            }
        });
        dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Uses an inflated view with no window sizing, unlike the other dialogs. Tapping the content
     * dismisses it and starts the claim.
     */
    private void showHongbaoDialog() {
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hongbao_qiyehao, null);
        TextView companyNameTv = view.findViewById(R.id.companyNameTv);
        companyNameTv.setText(mDingYueHaoBean.getTitle());
        view.findViewById(R.id.contentRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getHongbao();
            }
        });
        dialog.setContentView(view);
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Claims the red packet for the loaded enterprise; a status-1 response with a bean opens
     * HongbaoResultActivity for a result, and failures are ignored.
     */
    private void getHongbao() {
        RequestJavaBean<BaseResult<RenzhengBean>> mRequest = new RequestJavaBean<>(UrlConstants.GET_HONGBAO, RequestMethod.POST, new TypeToken<BaseResult<RenzhengBean>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("enterprise_id", mDingYueHaoBean.getId());
        mRequest.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, mRequest, new RequestListener<BaseResult<RenzhengBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<RenzhengBean>> response) {
                BaseResult<RenzhengBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    RenzhengBean bean = baseResult.getDs();
                    if (bean != null) {
                        // The launch intent's KEY_ID is forwarded, and an OK result brings control
                        // back to onActivityResult, which reloads the detail with keyType 1.
                        startActivityForResult(new Intent(mContext, HongbaoResultActivity.class)
                                .putExtra("keyBean", bean)
                                .putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")), GET_LINGQU_RESULT);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<RenzhengBean>> response) {
            }
        }, true, true);
    }
}
