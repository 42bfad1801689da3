/*
 * Shows a company group's member list with paging, keyword search and tag filters, plus a
 * membership purchase banner. initView reads the group id and tag string from the arguments and
 * wires the list and tag views. initData creates the shared request map mParams and fires the
 * first load. Every search, tag tap and load-more edits mParams and currentPageIndex before
 * calling loadMemberList, whose callback clears or appends results. The banner leads to a purchase
 * dialog; a successful payment refreshes the stored user info through loadUserInfo, which then
 * shows a success dialog.
 */
package com.solbevel.youcai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.FlowLayoutManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.ContactListActivity;
import com.solbevel.youcai.activity.TopicGroupListActivity;
import com.solbevel.youcai.adapter.CompanyMemberAdapter;
import com.solbevel.youcai.adapter.FlowAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.base.SpaceItemDecorationSmart;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyMemberBean;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.NewPauseOnScrollListener;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyMemberFragment extends BaseFragment {

    /**
     * Page of the member list currently requested, starting at 1. Load-more increments it, and any
     * new search or tag filter resets it to 1. A failed load rolls it back by one unless it is
     * already 1. A value of 1 also tells the success callback to clear the adapter before adding.
     */
    private int currentPageIndex = 1;
    /**
     * Request body sent by every loadMemberList call. It holds pageindex, pagesize, group_id and,
     * once set, keyword and company_tags. Those filters stay in the map, so a later search keeps
     * an earlier tag filter and vice versa. initData creates the map, so the listeners that write
     * to it assume initData has already run.
     */
    private HashMap<String, Object> mParams;
    private CompanyMemberAdapter companyMemberAdapter;
    private ImageView img_banner;
    /**
     * Company group id from the KEY_ID argument. It is sent as group_id and, when not empty,
     * passed to the two recommendation screens.
     */
    private String mGroupId;
    private RecyclerView recyclerView, labelRv;
    private SmartRefreshLayout smartRefresh;
    private EditText et_search;
    private FlowAdapter flowAdapter;
    /**
     * Comma-separated tag list from the keyContent argument, turned into tappable filter chips in
     * initRecyclerView.
     */
    private String tags;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_member, null);
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mGroupId = getArguments().getString("KEY_ID");
            tags = getArguments().getString("keyContent");
        }
        img_banner = (ImageView) view.findViewById(R.id.img_banner);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        labelRv = (RecyclerView) view.findViewById(R.id.labelRv);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        et_search = view.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Fires for the keyboard's send action or a hardware Enter key; event may be null
                // for IME actions, hence the null check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    // Unlike the search icon, this text is not trimmed. A new keyword restarts at
                    // page 1, so the success callback replaces the list instead of appending.
                    String keyword = v.getText().toString();
                    Logger.e(keyword);
                    currentPageIndex = 1;
                    mParams.put("pageindex", currentPageIndex);
                    mParams.put("keyword", keyword);
                    loadMemberList();
                    return true;
                }
                return false;
            }
        });

        // The banner is shown to guests and to users whose group_id is not 2, and hidden for group
        // 2, the same group that loadMemberList keeps load-more enabled for.
        if (AppApplication.getInstance().getUserInfo() == null) {
            img_banner.setVisibility(View.VISIBLE);
        } else {
            if (AppApplication.getInstance().getUserInfo().getGroup_id() != 2) {
                img_banner.setVisibility(View.VISIBLE);
            } else {
                img_banner.setVisibility(View.GONE);
            }
        }

        // Both setup calls use the views found above, and bindEvent also needs img_banner to have
        // been assigned here.
        initSwipeLayout();
        initRecyclerView();
    }

    private void initSwipeLayout() {
        //上拉加载
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the next page. For example, after page 2 this sends pageindex 3; if
                // that fails, onFailed moves the counter back to 2, so the next pull asks for 3
                // again.
                currentPageIndex++;
                mParams.put("pageindex", currentPageIndex);
                loadMemberList();
            }
        });
    }

    @Override
    protected void bindEvent(View view) {
        view.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() { //搜索
            @Override
            public void onClick(View v) {
                // Restarts at page 1 with the trimmed text as keyword; an empty box sends an empty
                // keyword. Any company_tags set earlier stays in mParams.
                currentPageIndex = 1;
                mParams.put("pageindex", currentPageIndex);
                mParams.put("keyword", et_search.getText().toString().trim());
                loadMemberList();
            }
        });
        view.findViewById(R.id.recommendXiaozhuTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a group id, neither recommendation screen is opened and the tap does
                // nothing.
                if (!StringUtil.isEmpty(mGroupId)) {
                    mContext.startActivity(new Intent(mContext, TopicGroupListActivity.class)
                            .putExtra("rec_by_company_group_id", mGroupId));
                }
            }
        });
        view.findViewById(R.id.recommendMingluTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(mGroupId)) {
                    mContext.startActivity(new Intent(mContext, ContactListActivity.class).putExtra("keyType", 0).putExtra("category", 0)
                            .putExtra("rec_by_company_group_id", mGroupId));
                }
            }
        });
        img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users get the purchase dialog. A payResult status of 0 reloads
                // the user info and asks for the success dialog afterward.
                if (LoginUtils.checkLogin(mContext)) {
                    if (LoginUtils.checkLogin(mContext)) {
                        new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                            @Override
                            public void payResult(int status, String result) {
                                if (status == 0) {
                                    loadUserInfo(true);
                                }
                            }
                        }).request(4).show();
                    }

                }
            }
        });

    }

    /**
     * Builds, but does not show, a centered full-width dialog. Outside taps don't close it. The
     * close icon dismisses it, and the image dismisses it and, for a logged-in user, opens
     * CommonWebViewActivity with a title extra.
     */
    private Dialog createSuccessDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    Intent webVIew = new Intent(mContext, CommonWebViewActivity.class);
                    webVIew.putExtra("title", "邀请好友送会员");
                    mContext.startActivity(webVIew);
                }
            }
        });
        return dialog;
    }

    /**
     * Fetches the current user's profile with the stored user id and token, so it needs a
     * logged-in user. needNewDia says whether to show the payment success dialog after a good
     * reply.
     */
    protected void loadUserInfo(final boolean needNewDia) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("action", "get_user_info");
        params.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean request = new RequestJavaBean<BaseResult<UserInfo>>(UrlConstants.USER_API_URL, RequestMethod.POST,
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request,
                new RequestListener<BaseResult<UserInfo>>() {

                    @Override
                    public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                        BaseResult<UserInfo> result = response.get();
                        // On status 1 the fresh profile replaces the stored one and a
                        // LoginStatusEvent(1) is posted on RxBus. Any other status, or a failed
                        // request, leaves the stored profile as it was.
                        if (result.getStatus() == 1) {
                            AppApplication.getInstance().saveUserInfo(result.getDs());
                            RxBus.getDefault().post(new LoginStatusEvent(1));
                            if (needNewDia) {
                                Dialog dialog = createSuccessDialog();
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
                    }

                }, true, true);
    }


    @Override
    protected void initData() {
        // pagesize 10 here is the number the success callback compares against to decide whether
        // more pages may exist. group_id may be null when no arguments were given.
        mParams = new HashMap<>();
        mParams.put("pageindex", currentPageIndex);
        mParams.put("pagesize", 10);
        mParams.put("group_id", mGroupId);
        loadMemberList();
    }

    private void initRecyclerView() {
        // Vertical member list with a gray divider; image loading is handed to
        // NewPauseOnScrollListener while the list scrolls.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 10, R.drawable.divider_gray_10));
        companyMemberAdapter = new CompanyMemberAdapter(mContext);
        recyclerView.setAdapter(companyMemberAdapter);
        recyclerView.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(), true, true));


        // Tag chips wrap across lines with FlowLayoutManager, spaced by 10dp and 6dp converted to
        // pixels for the screen's density.
        FlowLayoutManager flow = new FlowLayoutManager();
        labelRv.addItemDecoration(new SpaceItemDecorationSmart(ScreenUtils.dpToPxInt(mContext, 10f),
                ScreenUtils.dpToPxInt(mContext, 6f)));
        labelRv.setLayoutManager(flow);
        flowAdapter = new FlowAdapter(mContext);
        labelRv.setAdapter(flowAdapter);

        flowAdapter.setTagClickListener(new FlowAdapter.TagClickListener() {
            @Override
            public void tagClick(String s) {
                // A tapped tag replaces any previous company_tags filter and restarts at page 1;
                // the keyword filter, if any, is kept.
                currentPageIndex = 1;
                mParams.put("pageindex", currentPageIndex);
                mParams.put("company_tags", s);
                loadMemberList();
            }
        });

        // Each comma-separated tag becomes one chip whose two SortItem fields both hold the tag
        // text, e.g. "a,b" gives chips a and b. No chips are added when tags is blank.
        if (!StringUtil.isBlank(tags)) {
            ArrayList<SortItem> mArrayList = new ArrayList<>();
            String[] split = tags.split(",");
            for (String tag : split
            ) {
                mArrayList.add(new SortItem(tag, tag));
            }
            flowAdapter.addData(mArrayList);
        }
    }

    /**
     * Posts mParams, so the request uses whatever page and filters the callers last stored. The
     * callbacks read currentPageIndex as it is when the reply arrives.
     */
    private void loadMemberList() {
        RequestJavaBean request = new RequestJavaBean<BaseResult<ArrayList<CompanyMemberBean>>>(UrlConstants.CONTACT_COMPANY_MEMBER, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CompanyMemberBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request,
                new RequestListener<BaseResult<ArrayList<CompanyMemberBean>>>() {

                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyMemberBean>>> response) {
                        // Ends the load-more spinner first, so it stops even when the status is
                        // not 1.
                        smartRefresh.finishLoadmore();
                        BaseResult<ArrayList<CompanyMemberBean>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<CompanyMemberBean> bookList = result.getDs();
                            // Page 1 means a new query, so old rows are cleared; later pages
                            // append. For example, 10 rows on page 1 then 4 on page 2 leave 14
                            // rows and switch load-more off.
                            if (currentPageIndex == 1) {
                                companyMemberAdapter.clear();
                            }
                            companyMemberAdapter.addData(bookList);
                            // Load-more stays enabled only when a page returns a full page of 10
                            // items and the user is logged in with group_id 2. Otherwise it is
                            // switched off until something re-enables it.
                            if (bookList.size() < 10) {
                                smartRefresh.setEnableLoadmore(false);
                            } else {
                                if (!AppApplication.getInstance().isLogin()) {
                                    smartRefresh.setEnableLoadmore(false);
                                } else {
                                    if (AppApplication.getInstance().getUserInfo().getGroup_id() != 2) {
                                        smartRefresh.setEnableLoadmore(false);
                                    } else {
                                        smartRefresh.setEnableLoadmore(true);
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<CompanyMemberBean>>> response) {
                        // Stops the spinner and undoes the increment made by the load-more
                        // listener, so the same page is retried. Page 1 is not decremented.
                        smartRefresh.finishLoadmore();
                        if (currentPageIndex > 1) {
                            currentPageIndex--;
                        }
                    }

                }, true, false);
    }

}
