/*
 * Shows one group's member list and a group-independent contact list (list_type 3) in a single
 * RecyclerView. The RecyclerView is built from vlayout DelegateAdapter sections that are stacked
 * in the order they are added. initView reads the fragment arguments, builds the sections and
 * wires their click handlers. initData and pull-to-refresh fill the sections through asynchronous
 * HttpServer requests. The shared field detailBean is loaded by loadGroupDetail() on resume, on
 * refresh, after request 300 returns and after a user-info reload, and the join button reads it.
 * mGroupId decides whether any group-specific section or request exists at all.
 */
package com.solbevel.youcai.fragment;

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
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.ContactGroupJionedDetailActivity;
import com.solbevel.youcai.activity.ContactGroupOptionFillActivity;
import com.solbevel.youcai.activity.ContactListActivity;
import com.solbevel.youcai.activity.ContactMemberCardActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.adapter.ContactGroupRefreshAdapter;
import com.solbevel.youcai.adapter.ContactMemberAdapter;
import com.solbevel.youcai.adapter.HomeAdapterNight;
import com.solbevel.youcai.adapter.HomeTitleAdapter;
import com.solbevel.youcai.adapter.MoreItemAdapter;
import com.solbevel.youcai.adapter.TopicGroupTXLTitleAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactContainer;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.bean.ContactGroupDetailBean;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.bean.HomeTitleBean;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.MemberContainerBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The View.OnClickListener dispatch has no cases. Every tap is handled by the adapter listeners
 * set up in initView.
 */
public class TopicGroupTXLFragment extends BaseFragment implements View.OnClickListener{


    private SmartRefreshLayout smartRefresh;
    private String mGroupTitle;
    /**
     * Stays 0 when there are no arguments or no KEY_ID, because Bundle.getInt defaults to 0. Every
     * group request and the "more members" section require a value above 0.
     */
    private int mGroupId;
    /**
     * Sent as pageindex by loadGroupMember. None of these methods changes it, so the member list
     * is always page 1 with 10 items.
     */
    private int mCurrentMemberPageindex=1;
    /**
     * Page sent by loadTuijianContact. A refreshLl tap raises it before each request, and a short
     * page resets it to 0.
     */
    private int mCurrentTuijianTxlPageindex=1;

    private HomeAdapterNight homeAdapterNight;
    private ContactMemberAdapter contactMemberAdapter;
    /**
     * Stays null until the first successful loadGroupDetail(). While it is null, tapping btnJoin
     * does nothing after the login check, and initData falls back to mJoinStatus.
     */
    private ContactGroupDetailBean detailBean;
    private TopicGroupTXLTitleAdapter topicGroupTXLTitleAdapter;
    /**
     * Join status passed in as "keyShow". It is used only until detailBean has been loaded.
     */
    private int mJoinStatus;

    /**
     * The keys written here must match the ones initView reads back: KEY_ID, title and keyShow.
     */
    public static TopicGroupTXLFragment create(int groupId, String title,int keyShow){
        Bundle args = new Bundle();
        args.putInt("KEY_ID", groupId);
        args.putString("title",title);
        args.putInt("keyShow",keyShow);
        TopicGroupTXLFragment fragment = new TopicGroupTXLFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_group_txl, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        // With no bundle, all three fields keep their defaults, and mGroupId 0 leaves out every
        // group section.
        Bundle bundle = getArguments();
        if (bundle != null){
            mGroupId = bundle.getInt("KEY_ID");
            mGroupTitle=bundle.getString("title");
            mJoinStatus=bundle.getInt("keyShow");
        }
        smartRefresh=view.findViewById(R.id.smartRefresh);
        // A refresh re-runs initData and, for a real group, also reloads the detail. Only the list
        // callbacks stop the refresh indicator, because loadGroupDetail() never calls
        // finishRefresh.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               initData();
               if (mGroupId>0) {
                   loadGroupDetail();
               }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The DelegateAdapter lays out its sub-adapters in the order of the addAdapter calls
        // below. Reordering those calls reorders the screen.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // With a pool size of 0, scrapped views of item type 0 are dropped instead of being kept
        // for reuse.
        viewPool.setMaxRecycledViews(0, 0);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Counter passed to each section's adapter. With a group the sections get 1, 2, 3, 4, 5
        // (title, more, list title, list, refresh). Without a group the "more" section is skipped,
        // so they get 1, 2, 3, 4.
        int index = 1;
        //头部
        topicGroupTXLTitleAdapter = new TopicGroupTXLTitleAdapter(mContext, index);
        // The join button first needs checkLogin to pass and detailBean to be loaded. It then
        // takes one path in priority order: share-to-join, then the VIP purchase dialog, then the
        // option form.
        topicGroupTXLTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View view, Object data) {
                switch (view.getId()){
                    case R.id.btnJoin:
                        //加入圈 成员
                        if (!LoginUtils.checkLogin(mContext)){
                            return;
                        }
                        if (detailBean!=null){
                            if (detailBean.getNeed_share_to_join()==1){
                                showToast("必须分享后才能加入通讯录！");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("channel","通讯录");
                                // The share category is the id from the loaded detail, not
                                // mGroupId.
                                map.put("category",detailBean.getId());
                                ShareUtils.getInstance(mContext).shareListCommon(map);
                            }else {
                                if (detailBean.getPop_vip()==1){
                                    new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                                        @Override
                                        public void payResult(int statusCode, String msg) {
                                            // Only statusCode 0 reloads user info.
                                            // loadUserInfo(true) saves the user, reloads the
                                            // detail and then shows the success dialog.
                                            if (statusCode==0){
                                                //成功充值
                                                loadUserInfo(true);
                                            }
                                        }
                                    }).request(15).show();
                                }else {
                                    // Request code 300 is the one onActivityResult checks to
                                    // reload the group detail.
                                    startActivityForResult(new  Intent(mContext, ContactGroupOptionFillActivity.class).putExtra("KEY_ID",detailBean.getId()),300);
                                }
                            }
                        }
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(topicGroupTXLTitleAdapter);
        //联系人
        contactMemberAdapter = new ContactMemberAdapter(mContext);
        contactMemberAdapter.setIfShowDividerLine(true);
        // A member with no linked user goes to the card-exchange path, which may first show the
        // purchase dialog. A member with a user goes to GroupMemberDetailActivity.
        contactMemberAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<GroupMemberBean>() {
            @Override
            public void onItemClick(View view, GroupMemberBean data) {
                // An empty user_id and the literal "0" both count as "no user yet".
                if (StringUtil.isEmpty(data.getUser_id()) || "0".equals(data.getUser_id())){
                    //待领取(兑换名片)
                    if (data.getPop_vip()==1){
                        //弹出会员购买框
                        new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
                            @Override
                            public void payResult(int statusCode, String msg) {
                                ToastUtil.showLong(mContext,"刷新列表即可交换名片");
                                createSuccessDialog().show();
                            }
                        }).request(10).show();
                    }
                   else{
                        // KEY_ID carries the member record id here. The group id travels as
                        // keygroupid.
                        mContext.startActivity(new Intent(mContext, ContactMemberCardActivity.class)
                                .putExtra("KEY_ID",data.getId())
                                .putExtra("KEY_FROM_TYPE",0)
                        .putExtra("keygroupid",mGroupId));
                    }
                }else{
                    // Here KEY_ID is the user_id and the member record id moves to KEY_MEMBER_ID,
                    // so the two screens read KEY_ID differently.
                    mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                            .putExtra("KEY_ID",data.getUser_id())
                            .putExtra("KEY_MEMBER_ID",data.getId())
                            .putExtra("KEY_FROM_TYPE",0)
                    .putExtra("keygroupid",mGroupId));
                }
            }
        });
        delegateAdapter.addAdapter(contactMemberAdapter);
        //查看更多成员
        if(mGroupId>0) {
            index++;
            MoreItemAdapter moreItemAdapter = new MoreItemAdapter(mContext, index);
            moreItemAdapter.addData("查看更多成员");
            moreItemAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data) {
                    //查看更多成员
                    loadGroupDetail(String.valueOf(mGroupId));

                }
            });
            delegateAdapter.addAdapter(moreItemAdapter);
        }
        //推荐通讯录 标题
        index++;
        // 10dp converted to pixels. It becomes the top margin only when group sections sit above,
        // and it is used as left and right padding in both cases.
        int space= ScreenUtils.dpToPxInt(mContext,10);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.parseColor("#ffffff"));
        if (mGroupId>0){
            linearLayoutHelper.setMargin(0,space,0,0);
        }else {
            linearLayoutHelper.setMargin(0,0,0,0);
        }
        linearLayoutHelper.setPadding(space,0,space,0);
        HomeTitleAdapter titleAdapter = new HomeTitleAdapter(mContext, index,linearLayoutHelper);
        titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View view, Object data) {
                switch (view.getId()) {
                    case R.id.rightTv:
                        // Opens ContactListActivity with keyType 3.
                        mContext.startActivity(new Intent(mContext, ContactListActivity.class).putExtra("keyType",3));
                        break;
                }
            }
        });
        titleAdapter.addData(new HomeTitleBean("推荐通讯录","#333333","更多","#999999"));
        delegateAdapter.addAdapter(titleAdapter);
        //推荐通讯录
        index++;
        // Left empty here. loadTuijianContact fills it through changeData.
        homeAdapterNight = new HomeAdapterNight(mContext, index);
        delegateAdapter.addAdapter(homeAdapterNight);

        //往期回顾
        index++;
        ContactGroupRefreshAdapter contactTuijianRefreshAdapter = new ContactGroupRefreshAdapter(mContext, index);
        contactTuijianRefreshAdapter.addData(new HomeTitleBean("热门往期回顾","#333333",true));
        // The page index is raised before the request is sent. A failed request therefore still
        // leaves the index advanced, and the next tap asks for the page after that.
        contactTuijianRefreshAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View view, Object data) {
                switch (view.getId()) {
                    case R.id.refreshLl:
                        //刷新推荐通讯录列表
                        mCurrentTuijianTxlPageindex = mCurrentTuijianTxlPageindex + 1;
                        loadTuijianContact();
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(contactTuijianRefreshAdapter);


        // Set only after every section is added, so the adapter starts with its full section list.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        // Member loading and the title apply only to a group. The join status uses the loaded
        // detail if there is one, otherwise the keyShow argument. The contact list loads in every
        // case.
        if (mGroupId>0) {
            loadGroupMember();
            topicGroupTXLTitleAdapter.setJoinStatus(detailBean!=null?detailBean.getJoin_status():mJoinStatus);
            topicGroupTXLTitleAdapter.changeData(mGroupTitle);
        }
        loadTuijianContact();

    }
    private void loadTuijianContact(){
        String url = UrlConstants.CONTACT_LIST;
        HashMap<String, Object> map = new HashMap<>();
        // One local value is both the pagesize sent and the threshold checked in the callback, so
        // the two stay in step.
        int pageSize=3;
        map.put("pagesize",pageSize);
        map.put("pageindex",mCurrentTuijianTxlPageindex);
        //列表类型 3:推荐
        map.put("list_type",3);
        RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>> requestJavaBean = new RequestJavaBean(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ContactGroupBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                BaseResult<ArrayList<ContactGroupBean>> baseResult = response.get();
                // Status 1 is the success value checked in every callback here. Any other status
                // leaves the adapter as it was, but still stops the refresh indicator.
                if (baseResult.getStatus() == 1) {
                    ArrayList<ContactGroupBean> qTuijianList = baseResult.getDs();
                    ContactContainer groupContainer = new ContactContainer(qTuijianList);
                    homeAdapterNight.changeData(groupContainer);
                    // Fewer than pageSize items (0, 1 or 2 of 3) resets the page to 0. The next
                    // tap on refreshLl raises it to 1, so the recommended lists wrap back to the
                    // first page. A full page keeps the index, and the next tap asks for the page
                    // after it.
                    if (qTuijianList.size()<pageSize){
                        mCurrentTuijianTxlPageindex=0;
                    }
                }
                // Both indicators are stopped on success and on failure. A refresh fires
                // loadTuijianContact and, for a group, loadGroupMember, so whichever of these
                // finishes first ends the spinner.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        },true,false);
    }

    /**
     * Builds a new dialog on each call, centred and full width. closeIv only dismisses it. img
     * dismisses it and then opens the web page, but only when checkLogin passes.
     */
    private Dialog createSuccessDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = dialogView.findViewById(R.id.closeIv);
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        // Touching outside does not close it, so closeIv, img or the back key must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width and height are applied after setContentView, through the window's own
        // attributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("title", "邀请好友送会员");
                    mContext.startActivity(intent);
                }
            }
        });
        return dialog;
    }

    /**
     * Fetches a fixed page (index 1, size 10) and replaces the member adapter's data on success.
     */
    private void loadGroupMember(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageindex", mCurrentMemberPageindex);
        map.put("pagesize",10);
        map.put("group_id", mGroupId);
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult<MemberContainerBean>>(UrlConstants.CONTACT_GROUP_MEMBER, RequestMethod.POST, new TypeToken<BaseResult<MemberContainerBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<MemberContainerBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<MemberContainerBean>> response) {
                BaseResult<MemberContainerBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    MemberContainerBean data = baseResult.getDs();
                    // The response nests two "ds" levels: the outer one is a MemberContainerBean,
                    // the inner one the member list.
                    ArrayList<GroupMemberBean> ds = data.getDs();
                    contactMemberAdapter.changeData(ds);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
            @Override
            public void onFailed(int what, Response<BaseResult<MemberContainerBean>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true,false);
    }

    /**
     * Stores the group detail in detailBean and pushes its join_status to the title adapter. It is
     * called from refresh, onResume, request 300 and loadUserInfo. On failure detailBean keeps its
     * previous value.
     */
    private void loadGroupDetail() {
        //圈子详情
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mGroupId);
        RequestJavaBean requestJavaBean = new RequestJavaBean<>(UrlConstants.CONTACT_GROUP_DETAIL, RequestMethod.POST,
                new TypeToken<BaseResult<ContactGroupDetailBean>>() {
                }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ContactGroupDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {
                BaseResult<ContactGroupDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    detailBean = baseResult.getObj();
                    topicGroupTXLTitleAdapter.setJoinStatus(detailBean.getJoin_status());
                    // Redraws the title section so the new join status shows.
                    topicGroupTXLTitleAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {

            }
        }, true, true);
    }

    /**
     * Reads the current user id and token from AppApplication, so the user must already be logged
     * in. The only shown caller runs after checkLogin in the btnJoin path. On success it saves the
     * user, posts LoginStatusEvent(1) on RxBus, reloads the detail and, when dialog is true, shows
     * the success dialog.
     */
    protected void loadUserInfo(boolean dialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "get_user_info");
        map.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        map.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean request = new RequestJavaBean<BaseResult<UserInfo>>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(baseResult.getDs());
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    loadGroupDetail();
                    if(dialog){
                        createSuccessDialog().show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
            }
        }, true, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload happens for any resultCode, so leaving the form without submitting also
        // refetches the detail.
        if (requestCode==300){
            loadGroupDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which also covers returning from the screens opened with plain
        // startActivity.
        if (mGroupId>0){
            loadGroupDetail();
        }
    }

    /**
     * Same endpoint as loadGroupDetail(), but with the id sent as a String. It only chooses where
     * to go: need_join 0 opens the joined-detail screen, adding KEY_JOIN_TYPE 1 when join_status
     * is not 1, and any other value opens the option form. It never touches detailBean.
     */
    private void loadGroupDetail(String id) {
        // 圈子id
        String url = UrlConstants.CONTACT_GROUP_DETAIL;
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestJavaBean requestJavaBean = new RequestJavaBean<>(url, RequestMethod.POST, new TypeToken<BaseResult<ContactGroupDetailBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ContactGroupDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {
                BaseResult<ContactGroupDetailBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ContactGroupDetailBean data = baseResult.getObj();
                    // Example: need_join 0 with join_status 1 opens the joined-detail screen with
                    // just KEY_ID. need_join 0 with join_status 0 opens the same screen plus
                    // KEY_JOIN_TYPE 1. need_join 1 opens the option form.
                    if (data.getNeed_join() == 0) {
                            //直接加入
                        if (data.getJoin_status() == 1) {
                            //跳转详情
                            mContext.startActivity(new Intent(mContext, ContactGroupJionedDetailActivity.class)
                                    .putExtra("KEY_ID", data.getId()));
                        } else {
                            //加入了才能看到详情
                                mContext.startActivity(new Intent(mContext, ContactGroupJionedDetailActivity.class)
                                    .putExtra("KEY_JOIN_TYPE", 1).putExtra("KEY_ID", data.getId()));
                            }
                    } else {
                        //需要填写信息
                        mContext.startActivity(new Intent(mContext, ContactGroupOptionFillActivity.class)
                                .putExtra("KEY_ID", data.getId()));
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {

            }
        }, true, true);
    }
}
