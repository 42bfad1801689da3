/*
 * Shows one item's detail page with its comments, a vote control and a follow button, all driven
 * by network requests. initView reads the "id" and "title" extras and wires the views, and
 * initData reads that id, so initView has to run first. Each request goes to HttpServer with a
 * code from the constant block, and onSucceed switches on that code to update the views. The
 * LOAD_DETAIL reply stores hcDetail and only then attaches the vote listener, so voting always
 * follows a loaded detail. isSuccess, set by a successful vote, makes finish return result 1 to
 * the caller.
 */
package com.solbevel.youcai.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.CommentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Comment;
import com.solbevel.youcai.bean.HCDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.utils.ViewUtil;
import com.solbevel.youcai.view.ScrollListView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class CommonToupiaoDetailActivity extends BaseActivity {
    /**
     * Built once in initData with only the "id" key and reused by every loadComment call,
     * including the reload after a comment is posted.
     */
    private HashMap<String, Object> mParams;

    private CommentAdapter adapter;
    private ImageView iv_pic;
    private TextView tv_company;
    private TextView tv_type;
    private TextView tv_current;
    private WebView webView;
    private RelativeLayout rl_toupiao;
    private TextView tv_toupaio, tv_piao_num;

    /**
     * First entry of the detail reply; null until a LOAD_DETAIL reply with status 1 arrives, and
     * read by touPiao and by the TOU_PIAO branch.
     */
    private HCDetail hcDetail;
    private EditText et_false;//评论输入框
    private LinearLayout ll_false;
    private ScrollListView listView;
    private String commentStr;
    private String id;//详细id
    private ImageView mFocuseBtn;
    /**
     * True only after a vote reply with status 1; touPiao clears it before each attempt and finish
     * reads it.
     */
    private boolean isSuccess = false;

    /**
     * Request codes handed to addRequest and switched on in onSucceed to route each reply; every
     * code must stay distinct or replies would reach the wrong branch.
     */
    private final int LOAD_COMMENT = 10;//加载评论列表
    private final int LOAD_DETAIL = 11;//加载详情
    private final int SUBMIT_COMMENT = 12;//评论有好材料
    private final int TOU_PIAO = 13;//投票有好材料
    private final int ADD_FOUCES = 14;//关注
    private final int REMOVE_FOCUSE = 15;//取消关注
    private final int HAS_FOCUSE = 16;//是否关注过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_cai_detail);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setStatusAndNavBarColor(R.color.white);
        // The extra chooses the title text: one exact string gets the short title and any other
        // value, null included, gets the fixed long title.
        if ("投票模板一详情".equals(title)) {
            setTitleText("详情");
        } else {
            setTitleText("2016中国好材料");
        }
        // The item id from the caller; every request below sends it, so it must be read before
        // initData runs.
        id = getIntent().getStringExtra("id");
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_current = (TextView) findViewById(R.id.tv_current);
        webView = (WebView) findViewById(R.id.webView);
        rl_toupiao = (RelativeLayout) findViewById(R.id.rl_toupiao);
        tv_toupaio = (TextView) findViewById(R.id.tv_toupaio);
        tv_piao_num = (TextView) findViewById(R.id.tv_piao_num);
        ll_false = (LinearLayout) findViewById(R.id.ll_false);
        et_false = (EditText) findViewById(R.id.news_comment_et);
        findViewById(R.id.news_comment_btn).setOnClickListener(this);
        mFocuseBtn = (ImageView) findViewById(R.id.news_focuse_btn);
        mFocuseBtn.setOnClickListener(this);
        listView = (ScrollListView) findViewById(R.id.listView);
        // The comment input row and the comment list start hidden and nothing in this class shows
        // them again, yet loadComment still fills the adapter.
        rl_toupiao.setVisibility(View.VISIBLE);
        ll_false.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        initWebView();
        // The follow-state request needs the user id from the stored token, so it is only sent
        // when logged in; otherwise the button stays unselected.
        if (AppApplication.getInstance().isLogin()) {
            initFocuseState();
        }
    }

    /**
     * Wide viewport plus overview mode makes the page fit the screen width; TEXT_AUTOSIZING exists
     * from API 19 only, hence the version check with NORMAL below it and the NewApi suppression.
     */
    @SuppressLint("NewApi") private void initWebView() {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setFocusable(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Posts the user id and this item's id; the HAS_FOCUSE branch of onSucceed selects mFocuseBtn
     * when the reply's "favourite" value is 1.
     */
    private void initFocuseState() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("article_id", id);
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<BaseResult>(
                UrlConstants.GET_FOCUSE_STATE_URL, RequestMethod.POST, BaseResult.class);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, HAS_FOCUSE, javaBean, this, true, false);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<String, Object>();
        mParams.put("id", id);
        // 加载评论
        loadComment();
        // 加载详情
        loadDetail();
    }

    /**
     * Fetches the comment list for mParams; a status-1 reply replaces the adapter's data in the
     * LOAD_COMMENT branch.
     */
    private void loadComment() {
        RequestJavaBean<BaseResult<ArrayList<Comment>>> javaBean = new RequestJavaBean<BaseResult<ArrayList<Comment>>>(
                UrlConstants.COMMENT_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Comment>>>() {
        }.getType());
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, LOAD_COMMENT, javaBean, this, true, false);
    }

    /**
     * Fetches the item detail; the user id and token are sent so the reply can carry this user's
     * hasVote flag.
     */
    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (AppApplication.getInstance().isLogin()) {
            params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            params.put("token", AppApplication.getInstance().getUserToken().getToken());
        } else {
            // Logged-out users still send both keys, as empty strings, so the request always has
            // the same parameter set.
            params.put("user_id", "");
            params.put("token", "");
        }
        RequestJavaBean<BaseResult<ArrayList<HCDetail>>> javaBean = new RequestJavaBean<BaseResult<ArrayList<HCDetail>>>(UrlConstants.HCXQ, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HCDetail>>>() {
                }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, LOAD_DETAIL, javaBean, this, true, true);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_right_share:
                HashMap<String, Object> params = new HashMap<>();
                // Reads the id straight from the intent; it matches the id field read in initView.
                params.put("article_id", getIntent().getStringExtra("id"));
                ShareUtils.getInstance(this).shareDetailCommon(params);
                break;
            case R.id.news_comment_btn:
                // checkLogin gates each action that needs a token; when it returns false nothing
                // is sent.
                if (LoginUtils.checkLogin(this)) {
                    submitComment();
                }
                break;
            case R.id.news_focuse_btn:
                if (LoginUtils.checkLogin(this)) {
                    // The button's selected state mirrors the follow state, so a selected button
                    // removes the follow and an unselected one adds it.
                    if (mFocuseBtn.isSelected()) {
                        removeFocuse();
                    } else {
                        addFocuse();
                    }
                }
                break;
        }
    }

    //点击评论
    private void submitComment() {
        // Blank input is rejected before any request; a status-1 reply clears the field, closes
        // the keyboard and reloads the comments.
        commentStr = et_false.getText().toString();
        if (StringUtil.isBlank(commentStr)) {
            showToast("评论不能为空");
            return;
        }
        UserToken token = AppApplication.getInstance().getUserToken();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("article_id", "" + id);
        params.put("txtContent", commentStr);
        params.put("user_id", token.getUser_id());
        params.put("token", token.getToken());
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<BaseResult>(
                UrlConstants.SUBMIT_COMMENT_URL, RequestMethod.POST, BaseResult.class);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, SUBMIT_COMMENT, javaBean, this,
                true, false);
    }

    /**
     * 点击投票
     */
    public void touPiao() {
        // Cleared first so a failed or refused attempt never leaves an earlier success behind for
        // finish.
        isSuccess = false;
        if (LoginUtils.checkLogin(this)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            params.put("token", AppApplication.getInstance().getUserToken().getToken());
            // Uses the id from the loaded detail rather than the intent id; the listener calling
            // this is only attached once hcDetail is set.
            params.put("id", hcDetail.getId() + "");
            RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<BaseResult>(
                    UrlConstants.TOUPIAO, RequestMethod.POST, BaseResult.class);
            javaBean.addEncryptMap(params);
            HttpServer.getInstance().addRequest(this, TOU_PIAO, javaBean, this, true, true);
        }
    }

    @Override
    public void finish() {
        // Any way of closing, back included, passes here, so result 1 tells the caller that a vote
        // was cast and it may refresh.
        if (isSuccess) {
            setResult(1);
        }
        super.finish();
    }

    /**
     * 取消收藏
     */
    private void removeFocuse() {
        // Removing sends the item id under the key "id", while addFocuse sends it under
        // "article_id"; each matches its own endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("id", id);
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<BaseResult>(
                UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, REMOVE_FOCUSE, javaBean, this, true, true);
    }

    /**
     * 添加收藏
     */
    private void addFocuse() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("article_id", id);
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<BaseResult>(
                UrlConstants.FAVOUR_ADD, RequestMethod.POST, BaseResult.class);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, ADD_FOUCES, javaBean, this, true, true);
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case LOAD_COMMENT:
                BaseResult<ArrayList<Comment>> baseResult = (BaseResult<ArrayList<Comment>>) response
                        .get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<Comment> data = baseResult.getDs();
                    adapter.changeDataSet(data);
                }
                break;
            case LOAD_DETAIL://详情
                BaseResult<ArrayList<HCDetail>> data2 = (BaseResult<ArrayList<HCDetail>>) response.get();
                if (data2.getStatus() == 1) {
                    //加载字符串
                    hcDetail = data2.getDs().get(0);
                    ImageLoader.getInstance().displayImage(hcDetail.getImg_url(), iv_pic);
                    tv_company.setText(hcDetail.getTitle());
                    tv_type.setText("类别：" + hcDetail.getCategory());
                    tv_current.setText("当前排位：第 " + hcDetail.getPaiwei() + " 位");
                    // Fixed page shell with a device-width viewport, images capped at 100% width
                    // and long words wrapped; the server's HTML is inserted right before the
                    // closing body tag so it lands inside the body.
                    StringBuilder stringBuilder = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\"name=\"viewport\"/><meta content=\"telephone=no\"name=\"format-detection\"/><meta content=\"email=no\"name=\"format-detection\"/><style type=\"text/css\">a,button,input{-webkit-tap-highlight-color:rgba(0,0,0,0);-webkit-tap-highlight-color:transparent}img{max-width:100%}*{word-wrap:break-word}td{border-style:solid}</style></head><body></body></html>");
                    stringBuilder.insert(stringBuilder.indexOf("</body>"), hcDetail.getContent());
                    // Loaded with an empty base URL, so the content carries no page origin of its
                    // own.
                    webView.loadDataWithBaseURL("", stringBuilder.toString(), "text/html", "UTF-8", "");
                    //投票信息
                    tv_piao_num.setText("(票数：" + hcDetail.getVoteNum() + " )");
                    // hasVote 1 greys the bar out and makes it unclickable; any other value
                    // colours it orange and attaches the vote listener, which also makes it
                    // clickable again.
                    if (hcDetail.getHasVote() == 1) {//已经投票
                        rl_toupiao.setBackgroundColor(Color.parseColor("#F1F0EE"));
                        tv_toupaio.setText("已投票");
                        tv_toupaio.setTextColor(Color.parseColor("#6E6C67"));
                        tv_piao_num.setTextColor(Color.parseColor("#6E6C67"));
                        rl_toupiao.setClickable(false);
                    } else {//未投票
                        rl_toupiao.setClickable(true);
                        rl_toupiao.setBackgroundColor(Color.parseColor("#FFA821"));
                        tv_toupaio.setText("我要投票");
                        tv_toupaio.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_piao_num.setTextColor(Color.parseColor("#FFFFFF"));
                        rl_toupiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                touPiao();
                            }
                        });
                    }
                }
                break;
            case SUBMIT_COMMENT://点击评论后的结果
                BaseResult submitResult = (BaseResult) response.get();
                if (submitResult.getStatus() == 1) {
                    et_false.setText("");
                    ViewUtil.closeKeyBoard(this);
                    // 加载评论
                    loadComment();
                }
                break;
            case TOU_PIAO://点击投票后的结果
                BaseResult result = (BaseResult) response.get();
                if (result.getStatus() == 1) {
                    showToast(result.getMsg());
                    // The count shown is the loaded count plus one, for example 41 becomes 42,
                    // without reloading the detail; hcDetail keeps the old number.
                    tv_piao_num.setText("(票数：" + (hcDetail.getVoteNum() + 1) + " )");
                    rl_toupiao.setBackgroundColor(Color.parseColor("#F1F0EE"));
                    tv_toupaio.setText("已投");
                    tv_toupaio.setTextColor(Color.parseColor("#6E6C67"));
                    tv_piao_num.setTextColor(Color.parseColor("#6E6C67"));
                    rl_toupiao.setClickable(false);
                    // Marks the vote so finish reports result 1.
                    isSuccess = true;
                }
                break;
            case ADD_FOUCES://添加收藏
                BaseResult baseValidate1=(BaseResult)response.get();
                if (baseValidate1.getStatus() == 1) {
                    mFocuseBtn.setSelected(true);
                    showToast(baseValidate1.getMsg());
                }
                break;
            case REMOVE_FOCUSE://取消收藏
                BaseResult baseValidate2=(BaseResult)response.get();
                if (baseValidate2.getStatus() == 1) {
                    showToast(baseValidate2.getMsg());
                    mFocuseBtn.setSelected(false);
                }
                break;
            case HAS_FOCUSE://收藏状态
                BaseResult baseValidate3=(BaseResult)response.get();
                if (baseValidate3.getStatus() == 1) {
                    try {
                        // A reply without an integer "favourite" throws JSONException, which is
                        // only printed, leaving the button unselected.
                        if (baseValidate3.getJsonObject().getInt("favourite") == 1) {
                            mFocuseBtn.setSelected(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
