/*
 * Shows the detail screen for one topic group. initView, bindEvent and initData (overrides of
 * WeiboBaseActivity) set up the collapsing header, register clicks and an RxBus subscription, then
 * fetch the group named by the "KEY_ID" intent extra. A successful fetch stores the result in
 * mGroupDetailBean, builds three tab fragments and fills the header, description, owner-only edit
 * icon, avatar row and join button. mGroupDetailBean is the state shared by the collapse listener
 * and the click handlers, and most of those do nothing until it is loaded. Join, leave and delete
 * each post a request and, on status 1, post an UpDataPageEvent naming WeiboDiscoverFragment.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.WeiboBaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupDetailBean;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.QiyeMingluWithTxlFragment;
import com.solbevel.youcai.fragment.TopicGroupArticleListFragment;
import com.solbevel.youcai.fragment.TopicGroupTXLFragment;
import com.solbevel.youcai.fragment.WeiboDiscoverFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppBarStateChangeListener;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.MarqueeTextView;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Network replies arrive through the anonymous RequestListener created in each request method; the
 * activity-level onSucceed/onFailed overrides at the bottom stay empty.
 */
public class TopicGroupDetialActivity extends WeiboBaseActivity {

    private TextView tvTitle;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsing_toolbar;
    /**
     * Second toolbar that is visible only while the app bar is fully collapsed; its background
     * colour follows the group's template_id.
     */
    private Toolbar toobarfalse;

    /**
     * Null until the first detail request returns status 1, and replaced on every later successful
     * reload; the click handlers null-check it before use.
     */
    private TopicGroupDetailBean mGroupDetailBean;
    private TextView joinTv;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonViewPagerFragmentAdapter pagerFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_topic_detail);
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.transparent);
        setTitleBarVisiable(false);
        // Applied to both toolbars so the normal one and the collapsed-state one get the same
        // treatment under the transparent status bar set just above.
        StatusBarUtil.setPaddingSmart(mContext, findViewById(R.id.toolbar));
        StatusBarUtil.setPaddingSmart(mContext, findViewById(R.id.toobarfalse));

        tvTitle = (TextView) findViewById(R.id.title);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        collapsing_toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toobarfalse = (Toolbar) findViewById(R.id.toobarfalse);
        joinTv = findViewById(R.id.joinTv);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                // Expanded hides the title and the collapsed bar, and collapsed shows both. Any
                // other state hides only the bar, so the title keeps whatever visibility it last
                // had.
                if (state == State.EXPANDED) {
                    tvTitle.setVisibility(View.GONE);
                    toobarfalse.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    tvTitle.setVisibility(View.VISIBLE);
                    toobarfalse.setVisibility(View.VISIBLE);
                    // Before the group is loaded the bar is shown with its layout background.
                    // After loading, template_id 0 and 1 get their own colours and every other
                    // value shares the third, the same three-way split bundViews uses for the
                    // banner.
                    if(mGroupDetailBean != null) {
                        if (mGroupDetailBean.getTemplate_id() == 0) {
                            toobarfalse.setBackgroundColor(Color.parseColor("#FF5162E2"));
                        } else if (mGroupDetailBean.getTemplate_id() == 1) {
                            toobarfalse.setBackgroundColor(Color.parseColor("#FF8482E9"));
                        } else {
                            toobarfalse.setBackgroundColor(Color.parseColor("#FF4CB6CF"));
                        }
                    }
                } else {
                    toobarfalse.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Each view here reports to this activity as its click listener and is routed through
        // onClickEvent. editIv and joinTv are also (re)wired later, once the group data decides
        // whether they should respond.
        findViewById(R.id.rlJianjie).setOnClickListener(this);
        findViewById(R.id.backIv).setOnClickListener(this);
        findViewById(R.id.shareIv).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
        findViewById(R.id.joinTv).setOnClickListener(this);
        findViewById(R.id.messageTv).setOnClickListener(this);
        findViewById(R.id.memberListLL).setOnClickListener(this);
        findViewById(R.id.moreIv).setOnClickListener(this);

        findViewById(R.id.moudel1).setOnClickListener(this);
        findViewById(R.id.moudel2).setOnClickListener(this);
        findViewById(R.id.moudel3).setOnClickListener(this);
        findViewById(R.id.moudel4).setOnClickListener(this);

        // The subscription is handed to the base class's add(...). Events are filtered by simple
        // class name, so only events posted with "TopicGroupDetialActivity" trigger a reload. This
        // screen's own posts name WeiboDiscoverFragment and never reach this branch.
        add(RxBus.getDefault().register(UpDataPageEvent.class, new Consumer<UpDataPageEvent>() {
            @Override
            public void accept(UpDataPageEvent upDataPageEvent) throws Exception {
                if(upDataPageEvent.getmClassName().equals(TopicGroupDetialActivity.class.getSimpleName())){
                    loadTopicGroupDetail();
                }
            }
        }));
    }

    @Override
    protected void initData() {
        loadTopicGroupDetail();
    }
    /**
     *
     * @功能描述 : 获取小组详细信息
     */
    private void loadTopicGroupDetail() {
        // A missing, empty or "0" id skips the request entirely. The screen then stays unfilled
        // and every null-guarded click is ignored.
        if ("0".equals(getIntent().getStringExtra("KEY_ID")) || StringUtil.isEmpty(getIntent().getStringExtra("KEY_ID"))) {
            return;
        }
        RequestJavaBean<BaseResult<TopicGroupDetailBean>> baseResultRequest = new RequestJavaBean(UrlConstants.GET_TOPIC_GROUP_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<TopicGroupDetailBean>>() {}.getType());
        HashMap<String, Object> map = new HashMap<>();
        // The id is sent exactly as the intent string. Later requests send
        // mGroupDetailBean.getId() instead.
        map.put("id", getIntent().getStringExtra("KEY_ID"));
        baseResultRequest.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, baseResultRequest, new RequestListener<BaseResult<TopicGroupDetailBean>>() {
            @Override
            public void onSucceed(int i, Response<BaseResult<TopicGroupDetailBean>> list) {
                BaseResult<TopicGroupDetailBean> baseResult = list.get();
                // Only status 1 is used; any other status, like onFailed, leaves the screen
                // unchanged with no message.
                if(baseResult.getStatus() == 1){
                    mGroupDetailBean = baseResult.getObj();

                    // The adapter is rebuilt on every successful load, so an RxBus-triggered
                    // reload replaces the pager's fragments rather than updating the existing
                    // ones.
                    tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
                    viewPager = (ViewPager) findViewById(R.id.viewPager);
                    pagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
                    // Tab order is discussion, contacts, company directory. The contacts tab is
                    // keyed by the separate group_id, group_title and group_join_status fields,
                    // while the other two use id.
                    pagerFragmentAdapter.addFragment(TopicGroupArticleListFragment.create(mGroupDetailBean.getId(), mGroupDetailBean.getJoin_status()), "小组讨论");
                    pagerFragmentAdapter.addFragment(TopicGroupTXLFragment.create(mGroupDetailBean.getGroup_id(), mGroupDetailBean.getGroup_title(), mGroupDetailBean.getGroup_join_status()), "通讯录");
                    pagerFragmentAdapter.addFragment(QiyeMingluWithTxlFragment.create(null, String.valueOf(mGroupDetailBean.getId())), "企业名录");
                    pagerFragmentAdapter.notifyDataSetChanged();
                    // Three pages in total, so an offscreen limit of 3 keeps every tab alive once
                    // created.
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.setCurrentItem(0);
                    viewPager.setAdapter(pagerFragmentAdapter);
                    tabLayout.setViewPager(viewPager);
                    // Called after the tabs are built and the bean is set, since bundViews reads
                    // mGroupDetailBean.
                    bundViews();
                }
            }
            @Override
            public void onFailed(int i, Response<BaseResult<TopicGroupDetailBean>> response) {
            }
        }, true, true);
    }

  private void bundViews() {
    if (mGroupDetailBean != null) {

      // 头部大图
      if (mGroupDetailBean.getTemplate_id() == 0) {
        findViewById(R.id.headerFl)
            .setBackgroundResource(R.drawable.bg_banner_one);
      } else if (mGroupDetailBean.getTemplate_id() == 1) {
        findViewById(R.id.headerFl)
            .setBackgroundResource(R.drawable.bg_banner_two);
      } else {
        findViewById(R.id.headerFl)
            .setBackgroundResource(R.drawable.bg_banner_three);
      }

      // 小组简介
      if (!TextUtils.isEmpty(mGroupDetailBean.getContent())) {
        ((TextView) findViewById(R.id.tvJianjie)).setText(
            "小组简介：" + mGroupDetailBean.getContent());
      } else {
        ((TextView) findViewById(R.id.tvJianjie)).setText("暂无相关简介");
      }

      //标题
      ((TextView) findViewById(R.id.title)).setText(mGroupDetailBean.getTitle());

      ((MarqueeTextView) findViewById(R.id.titleSecond)).setText(
          mGroupDetailBean.getTitle());

      // The group image URL is passed straight to the image loader.
      ImageLoader.getInstance()
          .displayImage(mGroupDetailBean.getImg_url(), ((ImageView) findViewById(R.id.headerIv)));

      // The edit icon is shown only when a logged-in user's id equals the group's user_id.
      // Everyone else, including logged-out users, gets it hidden.
      UserInfo userInfo = AppApplication.getInstance().getUserInfo();
      if (userInfo != null && mGroupDetailBean.getUser_id()
          .equals(userInfo.getUser_id())) {
        findViewById(R.id.editIv).setVisibility(View.VISIBLE);
        // The listener is attached here rather than in bindEvent, so the icon becomes clickable
        // only after ownership is confirmed.
        findViewById(R.id.editIv).setOnClickListener(this);
      } else {
        findViewById(R.id.editIv).setVisibility(View.GONE);
      }

      // 成员头像
      ArrayList<TopicGroupDetailBean.MemberAvatar> avatars = mGroupDetailBean.getMember_list();
      // A null member list leaves whatever avatars were already there. A non-null list, even an
      // empty one, clears the row and rebuilds it.
      if (avatars != null) {
        LinearLayout avatarLay = (LinearLayout) findViewById(R.id.memberListLL);
        avatarLay.removeAllViews();
        // Each avatar is a 20dp square, and every one after the first gets a -4dp left margin so
        // they overlap. For example, 5 avatars span 5×20 − 4×4 = 84dp.
        int width = ScreenUtils.dpToPxInt(mContext, 20f);
        int margin = ScreenUtils.dpToPxInt(mContext, -4f);
        for (int i = 0; i < avatars.size(); i++) {
          RoundedImageView imageView = new RoundedImageView(mContext);
          imageView.setOval(true);
          imageView.setScaleType(ImageView.ScaleType.FIT_XY);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
          if (i != 0) {
            params.setMargins(margin, 0, 0, 0);
          }
          imageView.setLayoutParams(params);
          ImageLoader.getInstance()
              .displayImage(avatars.get(i).getAvatar(), imageView);
          avatarLay.addView(imageView);
        }
      }
      // The join button and member count are bound last, through the same method joinGroup reuses
      // after a local update.
      bindJoinView();
    }
  }

    private void bindJoinView(){
        if(mGroupDetailBean != null){
            ((TextView) findViewById(R.id.messageTv)).setText(mGroupDetailBean.getMember_count() + "个成员");
            // The label treats any non-zero status as joined, while the button is disabled only
            // when the status is exactly 1. Any other value keeps it enabled and clickable.
            joinTv.setText(mGroupDetailBean.getJoin_status() == 0 ? "+ 加入" : "已加入");
            if(mGroupDetailBean.getJoin_status() == 1){
                joinTv.setEnabled(false);
                // Besides disabling the button, its listener is cleared so a joined user's tap
                // does nothing.
                joinTv.setOnClickListener(null);
            }else{
                joinTv.setEnabled(true);
                joinTv.setOnClickListener(this);
            }
        }
    }

    /**
     * Reads mGroupDetailBean without a null check; the only caller, the joinTv branch of
     * onClickEvent, checks it first.
     */
    private void joinGroup(){
        RequestJavaBean<BaseResult> baseResultRequest = new RequestJavaBean(UrlConstants.JOIN_GROUP, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mGroupDetailBean.getId());
        baseResultRequest.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, baseResultRequest, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int i, Response<BaseResult> list) {
                BaseResult baseResult = list.get();
                if (baseResult.getStatus() == 1) {
                    // On success the bean is patched locally instead of refetched: status becomes
                    // 1 and the count goes up by one (12 becomes 13). Then the button and count
                    // are rebound.
                    mGroupDetailBean.setJoin_status(1);
                    mGroupDetailBean.setMember_count(mGroupDetailBean.getMember_count() + 1);
                    bindJoinView();
                    // Notifies the group discovery list to refresh. The name is not this
                    // activity's, so no reload happens here.
                    RxBus.getDefault().post(new UpDataPageEvent(WeiboDiscoverFragment.class.getSimpleName()));
                    ToastUtil.showShort(mContext, list.get().getMsg());
                }
            }

            @Override
            public void onFailed(int i, Response<BaseResult> response) {
            }
        }, true, true);
    }
    /**
     * Every case except backIv does nothing until the group detail has loaded.
     */
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rlJianjie:
                if(mGroupDetailBean != null) {
                    Bundle bundle = new Bundle();
                    // The intro screen gets the creator's nick name as "title", not the group
                    // title, along with the add time, the description and the id.
                    bundle.putString("title", mGroupDetailBean.getNick_name());
                    bundle.putString("KEY_TIME", mGroupDetailBean.getAdd_time());
                    bundle.putString("keyContent", mGroupDetailBean.getContent());
                    bundle.putString("KEY_ID", mGroupDetailBean.getId());
                    startActivity(new Intent(mContext, TopicGroupDetailJianJieActivity.class).putExtras(bundle));
                }
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.shareIv:
            case R.id.llShare:
                if(mGroupDetailBean != null){
                    HashMap<String, Object> map = new HashMap<>();
                    // The share request identifies the group by the fixed channel "小组" plus the
                    // group id as "category".
                    map.put("channel", "小组");
                    map.put("category", mGroupDetailBean.getId());
                    ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, map);
                }
                break;
            case R.id.joinTv:
                if(mGroupDetailBean != null) {
                    joinGroup();
                }
                break;
            case R.id.editIv:
                if(mGroupDetailBean != null){
                    // The whole bean travels as the "keyBean" extra, so it must be a type
                    // Intent.putExtra accepts (Serializable or Parcelable).
                    startActivity(new Intent(mContext, TopicGroupCreateActivity.class).putExtra("keyBean", mGroupDetailBean));
                }
                break;
            case R.id.moreIv:
                if(mGroupDetailBean != null) {
                    ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder();
                    UserInfo userInfo = AppApplication.getInstance().getUserInfo();
                    // The owner is offered only "删除小组" and every other user only "退出小组", whether
                    // or not they have joined.
                    if (userInfo != null && userInfo.getUser_id().equals(mGroupDetailBean.getUser_id()) ) {
                        dialog.addSheetItem("删除小组", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        removeGroup();
                                    }
                                });
                    } else {
                        dialog.addSheetItem("退出小组", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        leaveGroup();
                                    }
                                });
                    }
                    dialog.create().show();
                }
                break;
            case R.id.messageTv:
            case R.id.memberListLL:
                if(mGroupDetailBean != null) {
                    startActivity(new Intent(mContext, TopicGroupMemberListActivity.class).putExtra("KEY_ID", mGroupDetailBean.getId()));
                }
                break;


            // Each module opens a list filtered by this group through "rec_by_forum_group_id".
            // moudel1 and moudel2 open the same contact list and differ only by category 0 or 1.
            case R.id.moudel1:
                if(mGroupDetailBean != null) {
                    mContext.startActivity(new Intent(mContext, ContactListActivity.class)
                        .putExtra("category", 0)
                        .putExtra("rec_by_forum_group_id", mGroupDetailBean.getId()));
                }
                break;
            case R.id.moudel2:
                if(mGroupDetailBean != null) {
                    mContext.startActivity(new Intent(mContext, ContactListActivity.class)
                        .putExtra("category", 1)
                        .putExtra("rec_by_forum_group_id", mGroupDetailBean.getId()));
                }
                break;
            case R.id.moudel3:
                if(mGroupDetailBean != null) {
                    mContext.startActivity(new Intent(mContext, MeetingListActivity.class)
                        .putExtra("rec_by_forum_group_id", mGroupDetailBean.getId()));
                }
                break;
            case R.id.moudel4:
                if(mGroupDetailBean != null) {
                    mContext.startActivity(new Intent(mContext, YanbaoListActivity.class)
                        .putExtra("rec_by_forum_group_id", mGroupDetailBean.getId()));
                }
                break;
        }
    }

    /**
     * Like removeGroup, it depends on the caller having loaded mGroupDetailBean, which the moreIv
     * branch checks before building the dialog.
     */
    private void leaveGroup(){
        RequestJavaBean<BaseResult> baseResultRequest = new RequestJavaBean(UrlConstants.QUIT_GROUP, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mGroupDetailBean.getId());
        baseResultRequest.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, baseResultRequest, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int i, Response<BaseResult> list) {
                BaseResult baseResult = list.get();
                if (baseResult.getStatus() == 1) {
                    // After a successful exit the discovery list is told to refresh and this
                    // screen closes. Failures and other statuses leave it open with no feedback.
                    RxBus.getDefault().post(new UpDataPageEvent(WeiboDiscoverFragment.class.getSimpleName()));
                    finish();
                }
            }

            @Override
            public void onFailed(int i, Response<BaseResult> response) {
            }
        }, true, true);
    }

    /**
     * Sends the same single "id" field as leaveGroup but to the delete endpoint. It is only
     * reachable from the owner's action sheet item.
     */
    private void removeGroup(){
        RequestJavaBean<BaseResult> baseResultRequest = new RequestJavaBean(UrlConstants.DEL_GROUP, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mGroupDetailBean.getId());
        baseResultRequest.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, baseResultRequest, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int i, Response<BaseResult> list) {
                BaseResult baseResult = list.get();
                if (baseResult.getStatus() == 1) {
                    // On status 1 the discovery list is refreshed and the screen closes, since the
                    // group no longer exists.
                    RxBus.getDefault().post(new UpDataPageEvent(WeiboDiscoverFragment.class.getSimpleName()));
                    finish();
                }
            }
            @Override
            public void onFailed(int i, Response<BaseResult> response) {
            }
        }, true, true);
    }

    /**
     * Empty overrides of the base class's listener methods. The requests above register their own
     * listeners, so nothing in this file arrives here.
     */
    @Override
    public void onSucceed(int what, Response response) {
    }
    @Override
    public void onFailed(int what, Response response) {
    }
}
