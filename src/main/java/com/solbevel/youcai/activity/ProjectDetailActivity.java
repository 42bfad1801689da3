/*
 * Builds a project detail screen from three server requests that initData starts: an ad banner, a
 * page of recommended projects, and the project record named by the launching intent's "id" extra.
 * The project response fills the header views and stores the record in detail. The share, tab,
 * invest and appointment actions all read that record and do nothing while it is still null. The
 * two tab views share one WebView, which shows either server HTML or a permission panel whose text
 * and button action depend on per-section status codes. Membership purchases end in
 * loadUserInfo(boolean), which saves the refreshed user, broadcasts a login status event and can
 * show a success dialog.
 */
package com.solbevel.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.ProjectListNewAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.DefaultBannerHolderCreateor;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.Project;
import com.solbevel.youcai.bean.ProjectDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.solbevel.youcai.view.MarqueeTextView;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 项目详情
 */

public class ProjectDetailActivity extends BaseActivity {
    private TextView tvOpenBP;
    private RoundedImageView projectIv;
    private TextView statusTv;
    private MarqueeTextView tv_name;
    private TextView tv_mubiao;
    private TextView tv_gufen;
    private TextView tv_renshu;
    private TextView tv_info;
    private RelativeLayout rl_permission;
    private TextView tv_status_tip;
    private TextView tv_status;
    private WebView webView;
    private RecyclerView recyclerView;
    private LinearLayout ll_status;
    /**
     * Page index for the recommended list. While it is 1, a successful list response replaces the
     * adapter contents instead of appending to them.
     */
    private int mCurrentPage = 1;
    /**
     * Query sent as is by requestInvestmentProject. It has to be filled, as initView does, before
     * that request is built, or an empty map is sent.
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    private ProjectListNewAdapter projectAdapter;
    /**
     * Holds the first record of the detail response. It stays null until loadProjectMsg succeeds,
     * so every click path that reads it checks for null first or is reachable only after such a
     * check.
     */
    private ProjectDetail detail;
    /**
     * The tab view that is currently selected and disabled. loadProjectMsg clicks it again after
     * fresh data arrives, so the open tab is rendered from the new record.
     */
    private View selectedView;
    /**
     * The intro tab, which is clicked by default when no tab has been selected yet.
     */
    private View introView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
    }

    @Override
    protected void initView() {
        setRightButtonVisibility(true);
        setStatusAndNavBarColor(R.color.transparent);
        StatusBarUtil.darkMode(this, false);
        // These listeners are registered with the activity itself, and their clicks are handled by
        // id in onClickEvent.
        findViewById(R.id.tvOpenBP).setOnClickListener(this);
        findViewById(R.id.nav_right_button).setOnClickListener(this);
        findViewById(R.id.llBack).setOnClickListener(this);
        tvOpenBP = (TextView) findViewById(R.id.tvOpenBP);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the recommended list does not scroll on its own and moves
        // with the layout that contains it.
        recyclerView.setNestedScrollingEnabled(false);
        projectIv = (RoundedImageView) findViewById(R.id.iv_pic);
        statusTv = (TextView) findViewById(R.id.project_state_tv);
        tv_name = (MarqueeTextView) findViewById(R.id.tv_name);
        tv_mubiao = (TextView) findViewById(R.id.tv_mubiao);
        tv_gufen = (TextView) findViewById(R.id.tv_gufen);
        tv_renshu = (TextView) findViewById(R.id.tv_renshu);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_status_tip = (TextView) findViewById(R.id.tv_status_tip);
        tv_status = (TextView) findViewById(R.id.tv_status);
        webView = (WebView) findViewById(R.id.webView);
        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        rl_permission = (RelativeLayout) findViewById(R.id.rl_permission);
        // Wide viewport together with overview mode makes the injected HTML fit the screen width.
        // A WebView that cannot take focus does not pull focus or scroll position toward itself
        // when content loads.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setFocusable(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        introView = findViewById(R.id.project_intro_tv);
        //展示底部推荐项目的参数
        mParams.put("pageindex", "" + mCurrentPage);
        mParams.put("pagesize", "12");
        mParams.put("type", "");
        mParams.put("rongzi_status", "");
        mParams.put("sort_type", "");
        // A non-empty "category" extra replaces the empty type, so the recommendations follow the
        // category the screen was opened from.
        if (getIntent() != null && !StringUtil.isEmpty(getIntent().getStringExtra("category"))) {
            mParams.put("type", getIntent().getStringExtra("category"));
        }
        projectAdapter = new ProjectListNewAdapter(mContext);
        projectAdapter.setIfShowYuejianTime(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<Project>() {
            @Override
            public void onItemClick(View view, Project project) {
                // Taps on a recommended item go further only for a logged-in user.
                // loadUserInfo(project) then opens a new copy of this screen for that item.
                if (LoginUtils.checkLogin(mContext)) {
                    loadUserInfo(project);
                }
            }
        });
    }

    /**
     * Refreshes the stored user before opening the tapped project's detail. It returns at once
     * when there is no token. A new detail screen starts only when the response status is 1, with
     * the id passed as a string (project id 42 becomes "42"). A failed request is ignored.
     */
    protected void loadUserInfo(Project project) {
        UserToken token = AppApplication.getInstance().getUserToken();
        if (token == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> list = response.get();
                if (list.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(list.getDs());
                    Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                    intent.putExtra("id", "" + project.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }

    /**
     * Maps a financing status name to a label and a background color. Each of the four known names
     * keeps its own text, for example the third name gets #de117b. Any other name, including null,
     * hides the view.
     */
    public void setStatusTv(String name, TextView tv_status) {
        String str = "";
        String bgColor = "#ffffff";
        tv_status.setVisibility(View.VISIBLE);
        if ("过往项目".equals(name)) {
            str = "过往项目";
            bgColor = "#8a8a8a";
        } else if ("成功项目".equals(name)) {
            str = "成功项目";
            bgColor = "#ff9f17";
        } else if ("预热项目".equals(name)) {
            str = "预热项目";
            bgColor = "#de117b";
        } else if ("正在融资".equals(name)) {
            str = "正在融资";
            bgColor = "#e81b42";

        } else {
            tv_status.setVisibility(View.GONE);
        }
        // The background and text are set even on the hidden path, so an unknown status leaves the
        // view white with empty text.
        tv_status.setBackgroundColor(Color.parseColor(bgColor));
        tv_status.setText(str);
    }

    @Override
    protected void bindEvent() {
        // Both tab views and the invest and appointment buttons go to onClickEvent, and so does
        // the share row alongside the nav button registered in initView.
        findViewById(R.id.project_intro_tv).setOnClickListener(this);
        findViewById(R.id.project_business_plan_tv).setOnClickListener(this);
        findViewById(R.id.project_investment_tv).setOnClickListener(this);
        findViewById(R.id.tv_beVIP).setOnClickListener(this);
        findViewById(R.id.tv_yuejian).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The three requests are independent. Their callbacks touch separate views and may finish
        // in any order.
        initGuangGao();
        this.requestInvestmentProject();
        loadProjectMsg();
    }

    /**
     * Loads the project named by the intent's "id" extra. The user id and token are added only
     * when a token exists, so a request can still go out without login.
     */
    private void loadProjectMsg() {
        UserToken userToken = AppApplication.getInstance().getUserToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        if (userToken != null) {
            params.put("user_id", userToken.getUser_id());
            params.put("token", userToken.getToken());
        }
        RequestJavaBean<BaseResult<ArrayList<ProjectDetail>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.PROJECT_DETAIL_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ProjectDetail>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ProjectDetail>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ProjectDetail>>> response) {
                BaseResult<ArrayList<ProjectDetail>> list = response.get();
                if (list.getStatus() == 1) {
                    // Only the first element of the returned list is used as the project record.
                    detail = list.getDs().get(0);
                    ImageLoader.getInstance().displayImage(detail.getImg_url(), projectIv);
                    setStatusTv(detail.getRongzi_status_name(), statusTv);
                    tv_name.setText(detail.getTitle());
                    // Target and share are shown with unit suffixes: a target of 500 reads "500万",
                    // and an equity share of 10 reads "10%".
                    tv_mubiao.setText(detail.getRzmubiao() + "万");
                    tv_gufen.setText(detail.getChuranggufen() + "%");
                    tv_renshu.setText(detail.getClick());
                    // performClick runs the tab's listener even though the selected tab is
                    // disabled. That sends the flow back through onClickEvent, and the tab content
                    // is then rendered now that detail is set.
                    if (selectedView != null) {
                        selectedView.performClick();
                    } else if (introView != null) {
                        introView.performClick();
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ProjectDetail>>> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            // The share row and the nav button share one action, which passes the project id as
            // article_id.
            case R.id.llShare:
            case R.id.nav_right_button:
                if (detail != null) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("article_id", detail.getId());
                    ShareUtils.getInstance(this).shareDetailCommon(param);
                }
                break;
            case R.id.project_intro_tv: //项目情况
                // The tab selection changes before the null check, so a tab clicked while data is
                // loading stays selected and is filled once loadProjectMsg clicks it again.
                changeBtnState(v);
                if (detail != null) {
                    showQingkuang();
                }

                break;
            case R.id.project_business_plan_tv: //商业计划
                changeBtnState(v);
                if (detail != null) {
                    showJihua();
                }

                break;
            case R.id.project_investment_tv: //我要投资
                // Opening the investment screen needs both a login and a loaded record. The id is
                // passed as a string under KEY_ID.
                if (LoginUtils.checkLogin(ProjectDetailActivity.this) && detail != null) {
                    Intent intent = new Intent(ProjectDetailActivity.this, InvestmentProjectActivity.class);
                    intent.putExtra("from", "项目详情");
                    intent.putExtra("KEY_ID", "" + detail.getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_beVIP:
                if (LoginUtils.checkLogin(mContext)) {
                    HuiyuanBuyDialog buyDialog = new HuiyuanBuyDialog(mContext);
                    buyDialog.build(new HuiyuanBuyDialog.PayCallBack() {
                        @Override
                        public void payResult(int status, String msg) {
                            // Only a payment result status of 0 refreshes the user, and that
                            // refresh also shows the success dialog.
                            if (status == 0) {
                                //请刷新用户信息
                                loadUserInfo(true);
                            }
                        }
                    }).request(2).show();
                }
                break;
            case R.id.tv_yuejian:
                // Opens the same investment screen with the same extras as the invest tab, under
                // the same login and record checks.
                if (LoginUtils.checkLogin(this) && detail != null)
                    startActivity(new Intent(this, InvestmentProjectActivity.class).putExtra("from", "项目详情").putExtra("KEY_ID", detail.getId() + ""));
                break;
        }
    }

    /**
     * 升级成功后的弹窗
     */
    private Dialog createSuccessDialog() {
        View dialogLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = (ImageView) dialogLayout.findViewById(R.id.closeIv);
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        //使得点击对话框外部不消失对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogLayout);
        Window window = dialog.getWindow();
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogLayout.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (LoginUtils.checkLogin(mContext)) {
                    Intent webActivity = new Intent(mContext, CommonWebViewActivity.class);
                    webActivity.putExtra("title", "邀请好友送会员");
                    mContext.startActivity(webActivity);
                }
            }
        });

        return dialog;
    }

    /**
     * Refreshes the user after a membership purchase. The user id comes from the stored user info
     * and the token from the stored token. On status 1 it saves the user, posts a LoginStatusEvent
     * so subscribers can update, and shows the success dialog only when showDialog is true.
     * Failures are ignored.
     */
    protected void loadUserInfo(final boolean showDialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> list = response.get();
                if (list.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(list.getDs());
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    if (showDialog) {
                        createSuccessDialog().show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }

    /**
     * Renders the business plan section from jihua_status. A status of 0 shows the HTML. Status 1
     * asks for investor certification, and statuses 2 and 3 offer a membership purchase with
     * different wording. Any other value leaves the views as they were.
     */
    private void showJihua() {
        if (detail.getJihua_status() == 0) {
            ll_status.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (detail != null) {
                StringBuilder data = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
                        "<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\"" +
                        "name=\"viewport\"/><meta content=\"telephone=no\"name=\"format-detection\"/>" +
                        "<meta content=\"email=no\"name=\"format-detection\"/><style type=\"text/css\">" +
                        "a,button,input{-webkit-tap-highlight-color:rgba(0,0,0,0);-webkit-tap-highlight-color:transparent}" +
                        "img{max-width:100%}*{word-wrap:break-word}td{border-style:solid}</style></head><body></body></html>");
                // The plan HTML goes in just before the closing body tag of the template. The
                // template's style caps images at full width and breaks long words, so server HTML
                // stays inside the screen.
                data.insert(data.indexOf("</body>"), detail.getShangye_jihua());
                // With an empty base URL, relative links in the HTML have no base to resolve
                // against.
                webView.loadDataWithBaseURL("", data.toString(), "text/html", "UTF-8", "");
            }
        } else {
            if (detail.getJihua_status() == 1) {
                ll_status.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                tv_status_tip.setText("完成投资人认证才可以查看");
                tv_status.setText("去认证");
                // setOnClickListener replaces the listener from any earlier render, so the button
                // always runs the action for the status last shown.
                tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vertificateAccount();
                    }
                });
            } else if (detail.getJihua_status() == 2) {
                ll_status.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                tv_status_tip.setText("VIP才可以查看");
                tv_status.setText("购买会员");
                tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginUtils.checkLogin(mContext)) {
                            HuiyuanBuyDialog buyDialog = new HuiyuanBuyDialog(mContext);
                            buyDialog.build(new HuiyuanBuyDialog.PayCallBack() {
                                @Override
                                public void payResult(int status, String msg) {
                                    if (status == 0) {
                                        //请刷新用户信息
                                        loadUserInfo(true);
                                    }
                                }
                            }).request(2).show();
                        }
                    }
                });
            } else if (detail.getJihua_status() == 3) {
                ll_status.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                tv_status_tip.setText("升级VIP继续查看");
                tv_status.setText("升级会员");
                tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginUtils.checkLogin(mContext)) {
                            HuiyuanBuyDialog buyDialog = new HuiyuanBuyDialog(mContext);
                            buyDialog.build(new HuiyuanBuyDialog.PayCallBack() {
                                @Override
                                public void payResult(int status, String msg) {
                                    if (status == 0) {
                                        //请刷新用户信息
                                        loadUserInfo(true);
                                    }
                                }
                            }).request(2).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Renders the project overview section from qingkuang_status in the same way as the plan
     * section. Only statuses 0, 1 and 2 are handled. Any other value, 3 included, leaves the views
     * as they were.
     */
    private void showQingkuang() {
        if (detail.getQingkuang_status() == 0) {
            ll_status.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (detail != null) {
                StringBuilder data = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
                        "<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\"" +
                        "name=\"viewport\"/><meta content=\"telephone=no\"name=\"format-detection\"/>" +
                        "<meta content=\"email=no\"name=\"format-detection\"/><style type=\"text/css\">" +
                        "a,button,input{-webkit-tap-highlight-color:rgba(0,0,0,0);-webkit-tap-highlight-color:transparent}" +
                        "img{max-width:100%}*{word-wrap:break-word}td{border-style:solid}</style></head><body></body></html>");
                // The overview HTML goes into the same template, before the closing body tag.
                data.insert(data.indexOf("</body>"), detail.getXiangmu_qingkang());
                webView.loadDataWithBaseURL("", data.toString(), "text/html", "UTF-8", "");
            }
        } else {
            if (detail.getQingkuang_status() == 1) {
                ll_status.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                tv_status_tip.setText("完成投资人认证才可以查看");
                tv_status.setText("去认证");
                tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vertificateAccount();

                    }
                });
            } else {
                if (detail.getQingkuang_status() == 2) {
                    ll_status.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    tv_status_tip.setText("VIP才可以查看");
                    // The button text for status 2 is worded differently from the plan section's
                    // text for the same status.
                    tv_status.setText("买会员");
                    tv_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginUtils.checkLogin(mContext)) {
                                HuiyuanBuyDialog buyDialog = new HuiyuanBuyDialog(mContext);
                                buyDialog.build(new HuiyuanBuyDialog.PayCallBack() {
                                    @Override
                                    public void payResult(int status, String msg) {
                                        if (status == 0) {
                                            //请刷新用户信息
                                            loadUserInfo(true);
                                        }
                                    }
                                }).request(2).show();
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Left empty. Each request in the class passes its own anonymous listener instead.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    /**
     * Handles the certification button. With no stored user it sends the user to login and closes
     * this screen.
     */
    private void vertificateAccount() {
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            showToast("请先登录后操作");
            startActivity(new Intent(ProjectDetailActivity.this, cn.valnenia.youcai.activity.LoginActivity.class));

            finish();
        } else {
            // A certification status of 0 combined with a record whose plan and overview HTML are
            // both null is treated as an expired session. Stored user data is cleared before the
            // screen goes to login and finishes.
            if (userInfo.getRenzheng_status() == 0 && detail.getShangye_jihua() == null && detail.getXiangmu_qingkang() == null) {
                showToast("登录过期，请重新登录后操作");
                AppApplication.getInstance().clearUserData();
                startActivity(new Intent(ProjectDetailActivity.this, cn.valnenia.youcai.activity.LoginActivity.class));
                finish();
            } else if (userInfo.getRenzheng_status() == 2) { //审核中
                showToast("账号审核中");
            } else {
                showToast("请先完成投资人认证");
                //认证页面
                startActivity(new Intent(ProjectDetailActivity.this, InvestorVertificateActivity.class));
            }
        }

    }

    /**
     * Switches tab selection. The previous tab is enabled again and the new one disabled, so
     * exactly one tab is disabled after the first click. The WebView is shown and the permission
     * layout hidden before a show method decides the final visibility.
     */
    private void changeBtnState(View view) {
        webView.setVisibility(View.VISIBLE);
        rl_permission.setVisibility(View.GONE);
        if (selectedView != null) {
            selectedView.setEnabled(true);
        }
        view.setEnabled(false);
        selectedView = view;
    }

    /**
     * Loads the middle banner for a fixed places value. On status 1 with a non-null list, the
     * pages are set with the indicator hidden. Only with more than one banner does the indicator
     * appear and autoplay start, so 1 banner stays still and 3 banners rotate.
     */
    private void initGuangGao() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", "67");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> list = response.get();
                if (list.getStatus() == 1) {
                    ArrayList<HomeBanner> banners = list.getDs();
                    if (banners != null) {
                        MZBannerView mzBannerView = (MZBannerView) findViewById(R.id.bannerMiddle);
                        mzBannerView.setIndicatorVisible(false);
                        mzBannerView.setPages(banners, new DefaultBannerHolderCreateor());
                        if (banners.size() > 1) {
                            mzBannerView.setIndicatorVisible(true);
                            mzBannerView.start();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Fetches recommended projects with mParams. On status 1 and page 1 the adapter is cleared
     * first, so the list shows only this response. A failed request leaves the list unchanged.
     */
    private void requestInvestmentProject() {
        RequestJavaBean<BaseResult<ArrayList<Project>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.PROJECT_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Project>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<Project>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<Project>>> response) {
                BaseResult<ArrayList<Project>> list = response.get();
                if (list.getStatus() == 1) {
                    ArrayList<Project> projects = list.getDs();
                    if (mCurrentPage == 1) {
                        projectAdapter.clear();
                    }
                    projectAdapter.addData(projects);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<Project>>> response) {
            }
        }, true, false);
    }
}
