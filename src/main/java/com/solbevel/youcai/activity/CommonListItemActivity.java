/*
 * Shows a menu of entries chosen by the title the caller passes, and opens the screen that matches
 * a tapped entry. initData maps the title to a fixed list of label and icon pairs for the adapter.
 * onItemClick then dispatches on the tapped entry's label, so the labels in both places must match
 * exactly. Each resume registers the screen with the application's temp pages and re-fetches the
 * user's info, saving it and redrawing the list when the server reports success.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.activity.MessageSystemActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ListItemAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ListItemBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonListItemActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private ListItemAdapter mAdapter;
    /**
     * The intent title, used both as the header text and as the key that picks the menu in
     * initData.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_item);
        // Setting RESULT_OK at creation means the caller receives OK however this screen is
        // closed.
        setResult(RESULT_OK);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        title = getIntent().getStringExtra("title");
        setTitleText(title);
        listView = (ListView) findViewById(R.id.listView);
        mAdapter = new ListItemAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        ArrayList<ListItemBean> list = new ArrayList<ListItemBean>();
        // Titles are matched exactly, and a title with no branch leaves the list empty, e.g. any
        // title other than these ten.
        if ("消息中心".equals(title)) {
            list.add(new ListItemBean("我的消息", R.drawable.icon_message));
            list.add(new ListItemBean("问答/问股", R.drawable.icon_my_question));
        } else if ("我的账户".equals(title)) {
            list.add(new ListItemBean("余额", R.drawable.icon_message));
            list.add(new ListItemBean("交易记录", R.drawable.icon_my_question));
            list.add(new ListItemBean("优惠券", R.drawable.icon_youhuijuan));
            list.add(new ListItemBean("我的积分", R.drawable.icon_myjifen));
        } else if ("我的订阅".equals(title)) {
            list.add(new ListItemBean("我创建的媒体号", R.drawable.icon_message));
            list.add(new ListItemBean("已订阅", R.drawable.icon_my_question));
        } else if ("我的会议".equals(title)) {
            list.add(new ListItemBean("已报名的会议", R.drawable.icon_my_question));
            list.add(new ListItemBean("收藏的会议", R.drawable.icon_my_question));
            list.add(new ListItemBean("我发布的会议", R.drawable.icon_my_question));
        } else if ("发布/收藏".equals(title)) {
            list.add(new ListItemBean("发布", R.drawable.icon_message));
            list.add(new ListItemBean("收藏", R.drawable.icon_my_question));
        } else if ("我的下载".equals(title)) {
            list.add(new ListItemBean("一张图", R.drawable.icon_message));
            list.add(new ListItemBean("研报", R.drawable.icon_my_question));
        } else if ("订单/兑换".equals(title)) {
            list.add(new ListItemBean("我的订单", R.drawable.icon_item_dingdan));
            list.add(new ListItemBean("积分兑换", R.drawable.icon_item_jifen));
        } else if ("我的企业号".equals(title)) {
            list.add(new ListItemBean("我的企业号", R.drawable.icon_message));
            list.add(new ListItemBean("已关注的企业号", R.drawable.icon_my_question));
        } else if ("供应链服务".equals(title)) {
            list.add(new ListItemBean("服务介绍", R.drawable.icon_message));
            list.add(new ListItemBean("发布的需求", R.drawable.icon_my_question));
            list.add(new ListItemBean("走进终端", R.drawable.icon_my_question));
        } else if ("企业服务".equals(title)) {
            list.add(new ListItemBean("我的接单", R.drawable.icon_message));
            list.add(new ListItemBean("我的公司", R.drawable.icon_my_question));
            list.add(new ListItemBean("收到意向", R.drawable.icon_my_question));
            list.add(new ListItemBean("入驻材料馆", R.drawable.icon_my_question));
        }
        // The whole list for the chosen title is handed to the adapter in one call.
        mAdapter.changeDataSet(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read from the list's adapter by position, so the branch taken depends only
        // on the tapped label, not on which menu was shown.
        ListItemBean bean = (ListItemBean) parent.getAdapter().getItem(position);
        // This local title is the entry's label and hides the screen's title field for the rest of
        // the method.
        String title = bean.getTitle();
        if(title.equals("我的消息")){
            startActivity(new Intent(this,MessageSystemActivity.class));
        }else if(title.equals("问答/问股")){
            startActivity(new Intent(this,QuestionMineListActivity.class));
        }else if(title.equals("余额")){
            startActivity(new Intent(this,BalanceActivity.class));
        }else if(title.equals("交易记录")){
            startActivity(new Intent(this,TradeHistoryActivity.class));
        }else if(title.equals("优惠券")){
            startActivity(new Intent(this,QuanTicketActivity.class).putExtra("title","我的优惠券"));
        }else if(title.equals("我的积分")){
            // Entries guarded by checkLogin open nothing when it returns false.
            if (!LoginUtils.checkLogin(mContext))
                return;
            startActivity(new Intent(mContext,ScoreGetActivity.class));
        }else if(title.equals("我创建的媒体号")){
            // Opens CommonMineActivity titled "我的媒体号", which differs from the entry's own label.
            startTextActivity("我的媒体号");
        }else if(title.equals("企业号")){
            if (!LoginUtils.checkLogin(mContext))
                return;
            startActivity(new Intent(mContext,MyQiyehaoActivity.class));
        }else if(title.equals("已订阅")){
            startActivity(new Intent(this,MyDingyueActivity.class));
        }else if(title.equals("我的约见")){
            startActivity(new Intent(this,MyInviteTalkActivity.class));
        }else if(title.equals("已报名的会议")){
            startActivity(new Intent(this,MyMeetingActivity.class));
        }else if(title.equals("收藏的会议")){
            startActivity(new Intent(mContext,MyFocuseMeetingActivity.class));
        }else if(title.equals("我发布的会议")){
            startActivity(new Intent(mContext,MyFabuMeetingActivity.class));
        }else if(title.equals("我的购票")){
            startActivity(new Intent(this,MineTicketActivity.class));
        }else if(title.equals("发布")){
            startActivity(new Intent(this, MineFabuActivity.class));
        }else if(title.equals("收藏")){
            startActivity(new Intent(this,MyFocuseActivity.class));
        }else if(title.equals("一张图")){
            // One research screen serves two entries, and the title extra alone tells it which
            // one: "一张图" or "研报".
            startActivity(new Intent(this,MyResearchActivity.class).putExtra("title","一张图"));
        }else if(title.equals("研报")){
            startActivity(new Intent(this,MyResearchActivity.class).putExtra("title","研报"));
        }else if("我的订单".equals(title)){
            startActivity(new Intent(mContext,MineMallOrderActivity.class));
        }else if("我的门票".equals(title)){
            startActivity(new Intent(this,MineTicketActivity.class));
        }else if("积分兑换".equals(title)){
            startActivity(new Intent(mContext,MineScoreMallOrderActivity.class));
        }else if("我的企业号".equals(title)){
            startActivity(new Intent(mContext, MyQiyehaoActivity.class));
        }else if("已关注的企业号".equals(title)){
            startActivity(new Intent(mContext,QiyehaoYidingyueActivity.class));
        }else if("服务介绍".equals(title)){
            // The web entries pass only a title to CommonWebViewActivity, e.g. "服务介绍" opens it as
            // "供应链服务介绍".
            startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","供应链服务介绍"));
        }else if("发布的需求".equals(title)){
            if (!LoginUtils.checkLogin(mContext))
                return;
            // The demand list screen is shared: KEY_ID 1 is used for "发布的需求" and 2 for "我的接单".
            startActivity(new Intent(mContext,SquareMyFabuDemandActivity.class).putExtra("KEY_ID",1));
        }else if("走进终端".equals(title)){
            startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","走进终端"));
        }else if("我的接单".equals(title)){
            if (!LoginUtils.checkLogin(mContext))
                return;
            startActivity(new Intent(mContext,SquareMyFabuDemandActivity.class).putExtra("KEY_ID",2));
        }else if("我的公司".equals(title)){
            if (!LoginUtils.checkLogin(mContext))
                return;
            startActivity(new Intent(mContext,CompanySelftActivity.class));
        }else if("收到意向".equals(title)){
            if (!LoginUtils.checkLogin(mContext))
                return;
            startActivity(new Intent(mContext,YixiangActivity.class));
        }else if("我的发布".equals(title)){
            if (!LoginUtils.checkLogin(mContext))
                return;
            startActivity(new Intent(mContext,MineFabuActivity.class));
        }else if("入驻材料馆".equals(title)){
            startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","入驻新材料馆"));
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any opened screen re-registers this page and
        // refreshes the user data.
        AppApplication.getInstance().addTempPages(this);
        loadUserInfo();
    }


    /**
     * Posts a get_user_info request with the stored user id and token. The response is parsed as
     * BaseResult<UserInfo> through the TypeToken.
     */
    protected void loadUserInfo() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("action", "get_user_info");
        requestMap.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        requestMap.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> javaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL,
                RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        // The request fields are added through addEncryptMap, not as plain parameters.
        javaBean.addEncryptMap(requestMap);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                // Only status 1 counts as success; any other status leaves the saved user info and
                // the list unchanged, and so does a failed request.
                if (result.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    // Redraws the existing rows after saving, without rebuilding the menu.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, false);
    }

    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }

    /**
     * Opens CommonMineActivity with the given title; used for entries whose screen is chosen by
     * title.
     */
    private void startTextActivity(String title) {
        Intent intent = new Intent(this, CommonMineActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
