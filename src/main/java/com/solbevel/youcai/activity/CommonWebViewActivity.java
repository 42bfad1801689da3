/*
 * A full-screen Android activity that shows one web page in a cookie-syncing WebView, and wraps
 * shop, share, download and payment actions around that page. initData turns the "title" extra
 * into a page path and optional parameters, prefixes the path with StringUtil.addPrestrIf, records
 * the host, and loads it. A JavaScript object named MyBrowserAPI lets the page ask for login,
 * payment, picture upload, document download, sharing or app navigation. The bridge acts only
 * while the host of the page now showing matches the host first loaded. The share button, the back
 * key and the shop bottom bar each branch on the same title string again, so adding a screen often
 * means adding a branch in several places. Several listeners reach back into shared fields:
 * needReload, canReload, mCallBack, mChannel and msgBody.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.wiget.WebChromeClientEx;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FileUpLoadResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LiveMeetingFujianBean;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.OrderShareBean;
import com.solbevel.youcai.bean.ShareBean;
import com.solbevel.youcai.bean.XieyiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.AESUtil;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.FileUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PayUtils;
import com.solbevel.youcai.utils.PermissionUtil;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import com.solbevel.youcai.view.ActionSheetShopMallDialog;
import com.solbevel.youcai.view.WebViewSynCookie;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 网页加载界面
 */

public class CommonWebViewActivity extends BaseActivity{

    /**
     * Request code for the system contact picker started after an SMS invite link is fetched;
     * onActivityResult matches it to read the chosen contact's mobile number.
     */
    public static final int GET_CONTACT = 10;
    public static final String DIR_PATH = "Youcai_yanbao";
    /**
     * Joins the user id and the downloaded file's name in getFileName, so user 42 and "r1.pdf"
     * give "42==r1.pdf", and each user gets a separate local copy.
     */
    public static final String SPERATOR = "==";

	/**
	 * The single page host for this screen, which is also handed to the base class through
	 * setWebView and to each parsed banner through setWebView.
	 */
	private WebViewSynCookie webView;
    /**
     * Holds the GET_SHUOMING response for shop and group-buy items. It stays null until that
     * request succeeds, and the share branches treat null or a non-1 status as "share without the
     * extra text".
     */
    private BaseResult resultShuoming;
    
    /**
     * Static, so every instance of this activity shares it. It is filled when the invite link
     * arrives and read once a contact has been picked, because onActivityResult has no other way
     * to get the text.
     */
    public static String msgBody = "";	//分享短信的内容
    /**
     * Makes the order-detail invitation dialog appear at most once per instance, whether back is
     * reached through the title bar or through the back key.
     */
    private boolean hasShow;
    /**
     * finish clears the application's temp pages only when this is true; the title branches that
     * touch it set it to false.
     */
    private boolean canClear;
    
    /**
     * Request code for the login screen. When that screen returns, for any result code, initData
     * runs again so the page and its parameters are rebuilt with the new login state.
     */
    private final int LOGIN_TAG = 0x00C8;

    /**
     * Read once from the intent and compared by exact string equality in initData, bindEvent,
     * onClickEvent, onKeyDown and the shop helpers; a title that matches no branch leaves url at
     * its empty default.
     */
    private String title;
    /**
     * Name of the JavaScript function the page passes to handleClick. After a picture upload it is
     * called as callBack('path1,path2'), so it must be set before selectPic is reached.
     */
    private String mCallBack;
	
	/**
	 * Request codes passed as "what" to HttpServer, so the shared onSucceed can tell apart
	 * responses that use this activity as their listener.
	 */
	private final int ADD_TOCAR = 0X000B;
	private final int GET_SHUOMING = 0X000C;
	private final int MAKE_ORDER = 0X000D;
	private final int ADD_DOWN_LOAD = 0X000E;
	private final int GET_SHARE_LINK = 0X000F;

    /**
     * Filled by the chrome client's progress callback and hidden for good in onPageFinished.
     */
    private ProgressBar progress;
    /**
     * Download overlay. It is visible from a document download's start until it finishes or is
     * cancelled, and onKeyDown uses its visibility to offer cancelling instead of leaving.
     */
    private RelativeLayout rl_process;
    private ImageView iv_file;
    private TextView tv_process;
    private TextView titleTv;
    /**
     * Kept as a field so onBackPressed can ask it first whether it has its own back step.
     */
    private WebChromeClientEx webChromeClientEx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview_qy);
	}
    
	@Override
	protected void initView() {
		webView = (WebViewSynCookie)findViewById(R.id.wv_webview);
		setWebView(webView);
		
		// With a transparent bar, the "statubarcolor" extra defaults to the black colour resource
		// id. A non-zero value colours the status bar and clears the title bar; an explicit 0
		// makes both the status and navigation bars transparent.
		istransbar = getIntent().getBooleanExtra("istransbar", false);
		if(istransbar) {
			int statusBarColor = getIntent().getIntExtra("statubarcolor", R.color.black);
			if(statusBarColor != 0) {
				setStatusBarColor(statusBarColor);
				setTitleBarColor(R.color.transparent);
			}else {
				setStatusAndNavBarColor(R.color.transparent,true);
			}
		}else {
			setStatusAndNavBarColor(R.color.white);
		}

		// Resets both preference flags each time this screen is built, so they only carry values
		// that later screens set.
		PreferencesUtils.putBoolean(this, "cardetail", false);
		PreferencesUtils.putBoolean(this, "orderresult", false);
		title = getIntent().getStringExtra("title");
        progress = (ProgressBar) findViewById(R.id.progress);
        rl_process = (RelativeLayout) findViewById(R.id.rl_process);
        tv_process = (TextView) findViewById(R.id.tv_process);
        titleTv = (TextView) findViewById(R.id.titleTv);
        iv_file = (ImageView) findViewById(R.id.iv_file);
        // The attachment icon's tap goes through onClickEvent, which opens the download list for
        // the KEY_ID article.
        iv_file.setOnClickListener(this);
        // Must run after the progress and title views are found, because the chrome and page
        // clients write to them from their callbacks.
        initWebView();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Portrait shows the status bar again. Each branch clears the opposite flag before
            // adding its own, so the two flags never stay set together across rotations.
            case Configuration.ORIENTATION_PORTRAIT: {
                // 显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            break;
            // Landscape hides the status bar by swapping the force-not-fullscreen flag for the
            // fullscreen flag.
            case Configuration.ORIENTATION_LANDSCAPE: {
                // 隐藏状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            break;
        }
    }

    /**
     * When true, onResume reloads the page on every return to this screen. Titles whose page holds
     * state worth keeping, and the picture-pick bridge call, switch it off.
     */
    private boolean canReload = true;
	/**
	 * Set only for the order-detail title, so onResume asks the server whether a share prize
	 * pop-up is due.
	 */
	private boolean isDingdanDetailPage;
	
	@Override
    public void onRefresh() {
        if(webView != null) {
            webView.reload();
        }
    }
	
	@Override
	protected void initData() {
		// Stays null for titles that only need a path; WebViewSynCookie.loadUrl receives whichever
		// map the branch built.
		HashMap<String, Object> params = null;
		if("产业园详情".equals(title)){
			url = "/app/youcaicom/cyy/cyy_detail.aspx?id=" + getIntent().getStringExtra("id");
		}else if ("ICP备案".equals(title)) {
			url = "https://beian.miit.gov.cn/";
		} else if("通讯录微信群".equals(title)){
			url = "/app/group/group_weixin.aspx?id="+ getIntent().getStringExtra("KEY_ID");
		} else if("国际新材料展".equals(title)){
	        url = "https://m.portal.example/app/activity/group_observation.aspx";
	    }else if ("有材指数详情".equals(title)) {
			// Keeps the index detail page from reloading each time the user comes back to it.
			canReload = false;
			url = "/app/youcaiapp/ycindex/detail.aspx?id=" + getIntent().getIntExtra("KEY_ID", 0);
		}else if ("宏观日历".equals(title)) {
			url = "/app/youcaiapp/ycindex/calendar_detail.aspx?id=" + getIntent().getIntExtra("KEY_ID", 0);
		}else if ("专家需求详情".equals(title)) {
			url = "/app/zhiku/expert_demand_detail.aspx?id=" + getIntent().getIntExtra("KEY_ID", 0);
		} else if ("方案详细".equals(title)) {
			url = "/app/youcaicom/fangan/detail.aspx?id=" + getIntent().getIntExtra("KEY_ID", 0);
		} else if ("智采".equals(title)) {
			url = "/app/youcaicom/purchase_demand/smart_purchase.aspx";
		} else if ("优采".equals(title)) {
			url = "/app/youcaiapp/quality_purchase.aspx";
		} else if ("竞价拍卖".equals(title)) {
			// Shows the share icon in the title bar. What a tap shares is chosen by title again in
			// the share case of onClickEvent.
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaicom/purchase_demand/auction.aspx";
		} else if ("企业购".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/company_purchase.aspx";
		} else if ("供应链服务".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/supply_service/default.aspx";
		} else if ("技术需求详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/share/xuqiu.aspx?id=" + getIntent().getIntExtra("KEY_ID", 0);
		} else if ("拼单团购".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/group_buy_list.aspx";
		} else if ("寻源".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/xunyuan.aspx";
		} else if ("需求广场视频直播".equals(title)) {
			url = "/app/youcaiapp/demand/live_list.aspx";
		} else if ("推荐有材".equals(title)) {
			url = "/app/youcaiapp/app.aspx";
		} else if ("科技成果展示".equals(title)) {
			url = "/app/youcaiapp/cloudExpo/achievement_display.aspx?id=" + getIntent().getIntExtra("KEY_ID", 0);
		} else if ("测试设备详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/device/detail.aspx?id=" + getIntent().getIntExtra("KEY_ID", 0);
		}else if ("新品发布".equals(title)) {
			url = "/app/youcaiapp/cloudExpo/new_arrival.aspx?id=" + getIntent().getIntExtra("KEY_ID", 0);
		} else if ("近期直播".equals(title)) {
			url = "https://m.portal.example/app/live/default.aspx?isyc=1";
		} else if ("分销中心".equals(title)) {
			url = "/app/youcaiapp/distribution.aspx";
		} else if ("有材服务".equals(title)) {
			url = "/app/youcaiapp/youcai_service.aspx";
		} else if ("营销助手会员页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/vip/sales.aspx";
		} else if ("云展会会员页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/vip/online_exhibition.aspx";
		} else if ("云课堂会员页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/vip/material_course.aspx";
		} else if ("大数据会员页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/vip/big_data.aspx";
		} else if ("研发助手会员页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/vip/yanfazhushou.aspx";
		} else if ("终端版会员页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/vip/cmf.aspx";
		} else if ("采购管家会员页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/vip/purchase_demand.aspx";
		} else if ("需求订阅会员页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/youcaiapp/vip/demand_ding.aspx";
		} else if ("落地项目详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/chanyeyuan/luodixiangmu_detail.aspx?id=" + getIntent().getStringExtra("id");
		} else if ("产业链".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/cyl/tree.aspx";
		} else if ("产业链详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/cyl/cyl_detail.aspx?id=" + getIntent().getStringExtra("article_id");
		} else if ("企业详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/cyl/cyl_detail.aspx";
		} else if ("邀请好友送会员".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			AESUtil.getInstance().produceParams(params);
			url = "/app/vip/vip_invite.aspx";
		} else if ("大数据".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("root_id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/cyl/tree.aspx";
		} else if ("应用下载".equals(title)) {
			// Download pages hide the right button and load the "keyUrl" extra as given.
			setRightButtonVisibility(false);
			url = getIntent().getStringExtra("keyUrl");
		} else if ("人才企业详细".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("company", getIntent().getStringExtra("keyType"));
			url = "/app/rencai/company_detail.aspx";
		} else if ("职位描述".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			AESUtil.getInstance().produceParams(params);
			url = "/app/rencai/rencai_detail.aspx";
		} else if ("人才详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/rencai/qiuzhi_detail.aspx";
		} else if ("材料应用大数据".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/bigdata/bigdata_yingyong/bigdata_yingyong.aspx";
		}else if ("研报详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/report/detail.aspx";
		}else if ("大V认证".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			url = "/app/weibo/weiboV_tequan.aspx";
		} else if ("微博会员介绍".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			url = "/app/weibo/weboM.aspx";
			// Registers this screen in the application's temp-page set; showYaoqingDialog and
			// finish can clear that set through clearTempPages.
			AppApplication.getInstance().addTempPages(this);
		} else if ("商品详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			// Shop items show the bottom bar. The badge shows the count stored under "keyCount"
			// and stays hidden at 0, so a stored 3 shows "3".
			findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
			TextView tv_amount = (TextView) findViewById(R.id.tv_amount);
			int amount = PreferencesUtils.getInt(this, "keyCount", 0);
			if(amount > 0) {
				tv_amount.setVisibility(View.VISIBLE);
				tv_amount.setText(""+amount);
			}else {
				tv_amount.setVisibility(View.GONE);
			}
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/mall/product_detail.aspx";
			// Fetches share text and the per-invite price cut for this item. It also sets mChannel
			// to the shop channel used by both share paths.
			getShuoMing("商城");
		}else if ("积分商品详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
			// Points items hide the cart icon and relabel the two buttons to redeem and earn
			// points. Their badge counts under a separate key, KEY_COUNT_SCORE.
			findViewById(R.id.rl_car).setVisibility(View.GONE);
			((TextView)findViewById(R.id.tv_buy)).setText("立即兑换");
			((TextView)findViewById(R.id.tv_addtocar)).setText("赚积分");
			TextView tv_amount = (TextView) findViewById(R.id.tv_amount);
			int amount = PreferencesUtils.getInt(this, "KEY_COUNT_SCORE", 0);
			if(amount > 0) {
				tv_amount.setVisibility(View.VISIBLE);
				tv_amount.setText(""+amount);
			}else {
				tv_amount.setVisibility(View.GONE);
			}
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/mall/point_product_detail.aspx";
			// Asks the server for the item's point price so the redeem button can be disabled when
			// the user has too few points.
			getProductScore(getIntent().getStringExtra("KEY_ID"));
		}else if ("关于我们".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getIntExtra("KEY_ID", 0));
			params.put("type", "app");
			url = "/my/about_us.aspx";
		}else if ("版本说明".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getIntExtra("KEY_ID", 0));
			params.put("type", "0");
			url = "/app/apage/version_remark.aspx";
		}else if ("优惠说明".equals(title)) {
			params = new HashMap<String, Object>();
			url = "/app/mall/coupon_introduction.aspx";
		}else if ("订单详情".equals(title)) {
			// Makes onResume call getShareResult, and bindEvent installs the title-bar back
			// handler that shows the invitation dialog.
			isDingdanDetailPage = true;
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/mall/order_detail.aspx";
		}else if ("邀请好友送优惠券".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = getIntent().getStringExtra("keyUrl");
		}else if ("直播广告".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = getIntent().getStringExtra("keyUrl");
		}else if ("团购详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/mall/group_buy_detail.aspx";
			getShuoMing("团购");
		}else if ("会员权益".equals(title)) {
			url = getIntent().getStringExtra("keyUrl");
		}else if ("VIP会员权益".equals(title)) {
			url = "/app/vip/ycprivilege/privilege.aspx";
		}else if ("需求订阅权益".equals(title)) {
			url = "/app/vip/ycprivilege/privilege.aspx?type=8";
		}else if ("创业服务关于".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/chuangye/about.aspx";
		}else if ("科技服务关于".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/keji/about.aspx";
		}else if ("研究咨询关于".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/zhiku/about.aspx";
		}else if ("产业规划".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/zhiku/chanyeguihua.aspx";
		}else if ("投资策略".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/zhiku/touzicelue.aspx";
		}else if ("ipo咨询".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/zhiku/ipozixun.aspx";
		}else if ("专栏介绍".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/zhuanlan/jieshao.aspx";
		}else if ("link_url页面".equals(title)) {
			// Pages opened from a raw link keep their state across resumes. The showTitle extra
			// "1" lets the page title show, and KEY_ID (default 0) picks the right button: 0 is
			// share, with a white icon on a transparent bar. -100 is a VIP text button on the VIP
			// background, 2 is a VR icon and 3 is share with software rendering. Any other id sets
			// no right button.
			canReload = false;
			AppApplication.getInstance().removeTempPage(this);
			if("1".equals(getIntent().getStringExtra("showTitle"))) {
				showTitle = true;
			}
			int id = getIntent().getIntExtra("KEY_ID", 0);
			if(id == 0) {
				if(istransbar) {
					setRightButtonDrawable(R.drawable.icon_share_white, "分享");
				}else {
					setRightButtonDrawable(R.drawable.icon_share_black, "分享");
				}
			}else if(id == -100){
				setStatusAndNavBarColor(R.color.vip_bg, false);
				setRightButtonText("VIP权益");
			} else if(id == 2) {
				setRightButtonDrawable(R.drawable.icon_vr);
			} else if(id == 3) {
				// Switches this web view to software layer rendering; id 3 is also the case that
				// passes the web view itself to ShareUtils.
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			}
			url = getIntent().getStringExtra("link_url");
		}else if ("VR展馆".equals(title)) {
			url = "/app/youcaiapp/tml/vr.aspx";
		}else if ("我的积分".equals(title)) {
			// This path is joined to the server prefix here, before the shared addPrestrIf call
			// below.
			url = AppApplication.getInstance().getServerPre() + "/app/user/mypoint.aspx";
		}else if ("通讯录邀请有礼".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			params.put("group_id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/group/group_invite.aspx";
		}else if ("企业名录企业详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/group/company/company_detail.aspx";
		}else if ("智力需求详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/ziyuan/zhili/zhilixuqiu_detail.aspx";
		}else if ("加工需求详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/ziyuan/gongchang/jiagongxuqiu_detail.aspx";
		}else if ("闲置工厂详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/ziyuan/gongchang/factory_detail.aspx";
		}else if ("测试需求详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/ziyuan/ceshi/xuqiu_detail.aspx";
		}else if ("测试服务详情".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/ceshi/xiangmu_detail.aspx";
		}else if ("测试设备详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/device/detail.aspx";
		}else if ("新材料在线VIP会员".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			url = "/app/vip/privilege/privilege.aspx";
		}else if ("新手礼包".equals(title)) {
			url = "/app/coupon/newergifts.aspx";
		}else if ("卡包".equals(title)) {
			url = "/app/vip/my_vip_card.aspx";
		}else if ("邀请兑换详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/mall/invite_product_detail.aspx";
		}else if (getString(R.string.user_xieyi).equals(title)) {
			url = "/apage/yctmapp_protocol.aspx";
			// Agreement and privacy pages set canClear to false so finishing them does not clear
			// the temp pages.
			canClear = false;
		}else if (getString(R.string.user_yinsi).equals(title)) {
			url = "/apage/yctmapp_yinsi.aspx";
			canClear = false;
		}else if ("帮助与反馈".equals(title)) {
			setRightButtonText("意见反馈", "#06be6a");
			url = "/app/faq/default.aspx";
		}else if ("指定会议赏金页".equals(title)) {
			setRightButtonText("赏金规则");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/activity/activity_reward_one.aspx";
		}else if ("我的会议赏金页".equals(title)) {
			setRightButtonText("赏金规则");
			url = "/app/activity/activity_reward_all.aspx";
		}else if ("我的课程赏金页".equals(title)) {
			setRightButtonText("赏金规则");
			url = "/app/university/activity_reward_all.aspx?reward_type=course";
		}else if ("开通名片墙会员".equals(title)) {
			url = "/app/card_wall/buy_vip.aspx";
		}else if ("企业号权益".equals(title)) {
			url = "/app/enterprise/quanyi.aspx";
		}else if ("企业号合作意向".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/enterprise/contact_detail.aspx";
		}else if ("入驻材料馆".equals(title)) {
			url = "/app/enterprise/ruzhu.aspx";
		}else if ("会员购买帮助更多".equals(title)) {
			url = "/app/faq/list.aspx?id=1093";
		}else if ("会员购买帮助详情".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/faq/detail.aspx";
		}else if ("会议发布帮助页".equals(title)) {
			url = "/app/activity/fabu_help.aspx";
		}else if ("买1送3".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/vip/vip_present_app.aspx";
		}else if ("砍价".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("product_id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/bargain/default.aspx";
		}else if ("通讯录介绍".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("group_id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/group/group_description.aspx";
		}else if ("通讯录邀请有礼".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("group_id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/group/group_invite.aspx";
		}else if (getString(R.string.xieyi_baoming).equals(title)) {
			url = "/apage/join_meeting_protocol.aspx";
		}else if (getString(R.string.xieyi_contact).equals(title)) {
			url = "/apage/join_group_protocol.aspx";
		}else if ("专家详情页".equals(title)) {
			showTitle = true;
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/zhuanjia/detail.aspx";
		}else if ("专家服务".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/zhiku/zhuanjia_fuwu.aspx";
		}else if ("私董会".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			showTitle = true;
			url = "/app/chuangye/sidonghui.aspx";
		}else if ("成长营".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			showTitle = true;
			url = "/app/chuangye/chengzhangying.aspx";
		}else if ("商学院".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			showTitle = true;
			url = "/app/chuangye/shangxueyuan.aspx";
		}else if ("企业号产品".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("enterprise_id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/enterprise/product_list.aspx";
		}else if ("投资人详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			showTitle = true;
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/chuangye/touziren_detail.aspx";
		}else if ("投资机构详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			showTitle = true;
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/chuangye/touzijigou_detail.aspx";
		}else if ("项目详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			showTitle = true;
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/chuangye/project_detail.aspx";
		}else if ("项目集详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/chuangye/project_set_detail.aspx";
		}else if ("企业号产品详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/enterprise/product_detail.aspx";
		}else if ("视频制作服务介绍".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/apage/video/video_jieshao.aspx";
		}else if ("我要投稿".equals(title)) {
			params = new HashMap<String, Object>();
			params.put("article_id", getIntent().getIntExtra("KEY_ID", 0));
			url = "/app/apage/tougao.aspx";
		}else if ("成长营课程".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			showTitle = true;
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/chuangye/course_detail.aspx";
		}else if ("口碑".equals(title)) {
			canReload = false;
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/koubei/default.aspx";
		}else if ("cmf会员介绍".equals(title)) {
			url = "/app/single_page/cmf_vip_introduce.aspx";
		}else if ("案例详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/clg/anli_detail.aspx";
		}else if ("广场需求详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/demand/detail.aspx";
		}else if ("需求广场帮助".equals(title)) {
			url = "/app/demand/help.aspx";
		}else if ("材料馆材料详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/clg/material.aspx";
		}else if ("供应链服务介绍".equals(title)) {
			canClear = false;
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/supply_service/default.aspx";
		}else if ("走进终端".equals(title)) {
			canClear = false;
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/clg/terminal_home.aspx";
		}else if ("机构详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/jigou/jigou_detail.aspx";
		}else if ("预约来访".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/clg/yue_clg.aspx";
		}else if ("了解更多".equals(title)) {
			url = "/app/clg/introduce.aspx";
		}else if ("入驻新材料馆".equals(title)) {
			canClear = false;
			url = "/app/clg/ruzhu.aspx";
		}else if ("需求订阅".equals(title)) {
			url = "/app/demand/demand_ding.aspx";
		}else if ("供应详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getIntExtra("KEY_ID",0));
			url = "/app/supply/supply_detail.aspx";
		}else if ("黑钻VIP".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/apage/black_vip.aspx";
		}else if ("了解如何加入会员".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			url = "/app/activity/clg.aspx?from_type=新材料";
		}else if ("客户推荐说明".equals(title)) {
			url = "/app/apage/apage.aspx?id=577341";
		}else if ("获客文章说明".equals(title)) {
			url = "/app/apage/apage.aspx?id=576699";
		}else if ("获客海报说明".equals(title)) {
			url = "/app/apage/apage.aspx?id=577817";
		}else if ("电子文库说明".equals(title)) {
			url = "/app/apage/apage.aspx?id=579958";
		}else if ("电子文库详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/companyfiles/detail.aspx";
		}else if ("名片详情页".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/user/user_detail.aspx";
		}else if ("文章详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/news/detail.aspx";
		}else if ("材料馆企业详情".equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/company/detail.aspx";
		}else if (getString(R.string.youcai_qiye_detail).equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/bigdata/company.aspx";
		}else if (getString(R.string.youcai_yanbao_detail).equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/report/detail_new.aspx";
		}else if ("采购服务".equals(title)) {
			url = "/app/youcaicom/purchase_demand/cgservice_app.aspx";
		}else if (getString(R.string.youcai_caigou_detail).equals(title)) {
			setRightButtonDrawable(R.drawable.icon_share_black, "分享");
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaiapp/demand/detail.aspx";
		}else if (getString(R.string.youcai_gongying_detail).equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/purchase_demand/supply_detail.aspx";
		}else if (getString(R.string.youcai_jicai_detail).equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/purchase_demand/centralized_purchase.aspx";
		}else if (getString(R.string.youcai_xunjia_detail).equals(title)) {
			params = new HashMap<String, Object>();
			params.put("id", getIntent().getStringExtra("KEY_ID"));
			url = "/app/youcaicom/purchase_demand/get_price_detail.aspx";
		}else if ("有材VIP介绍".equals(title)) {
			url = "/app/youcaicom/vip_introduce.aspx";
		}else if ("有材终端VIP介绍".equals(title)) {
			url = "/app/youcaicom/vip_introduce_tml.aspx";
		}else if ("有材APP关于我们".equals(title)) {
			url = "/app/youcaicom/about_app.aspx";
		}else if ("有材APP帮助中心".equals(title)) {
			url = "/app/youcaicom/help_app.aspx";
		}else if ("定位权限".equals(title)) {
			// 定位权限没有说明页，保持原地址
		}else if ("相机权限".equals(title)) {
			url = "/apage/rules_yc/camera_rule.aspx";
		}else if ("相册权限".equals(title)) {
			url = "/apage/rules_yc/album_rule.aspx";
		}else if ("麦克风权限".equals(title)) {
			// 麦克风权限没有说明页，保持原地址
		}else if ("账号注销协议".equals(title)) {
			url = "/apage/app_cancel_protocol_yc.aspx";
		}
		
		// Only after this step can the host be read. If the address still has no scheme and host,
		// Uri.getHost returns null, both hosts stay null, and isTrustedPage then refuses every
		// bridge call.
		url = StringUtil.addPrestrIf(url);
		// Both hosts start equal, so the first page counts as trusted. onPageStarted later moves
		// pageHost to whatever host is actually showing.
		loadedHost = pageHost = url == null ? null : Uri.parse(url).getHost();
		webView.loadUrl(url,params);
	}
	/**
	 * 获取购买协议
	 */
	private void getProtocol(String id){
		// Fetches the purchase agreement for an id. When the server says show_protocol is 1, it
		// hides the cart icon and add-to-cart button, and the buy button then goes through
		// showXieyiDialog before toBuy.
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_PROTOCOOL, RequestMethod.POST, 
				new TypeToken<BaseResult<XieyiBean>>(){}.getType());
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", id);
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<XieyiBean>>() {

			@Override
			public void onSucceed(int what, Response<BaseResult<XieyiBean>> response) {
				BaseResult rs = response.get();
				if(rs.getStatus() == 1){
					mXieyiBean = (XieyiBean) rs.getDs();
					if(mXieyiBean.getShow_protocol() == 1){
						findViewById(R.id.rl_car).setVisibility(View.GONE);
						findViewById(R.id.tv_addtocar).setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<XieyiBean>> response) {
			}
		}, true, true);
	}
	
	/**
	 * Shows the attachment icon only when the server returns a non-empty attachment list; a null
	 * list counts as empty, and a failed request leaves the icon as it was.
	 */
	public void getLiveMeetingFujian(HashMap<String, Object> params) {
	    RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_ATTATCH, RequestMethod.POST, 
	            new TypeToken<BaseResult<LiveMeetingFujianBean>>(){}.getType());
	    request.addEncryptMap(params);
	    HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<LiveMeetingFujianBean>>(){
	        @Override
	        public void onSucceed(int what, Response<BaseResult<LiveMeetingFujianBean>> response) {
	            BaseResult rs = response.get();
	            if (rs.getStatus() == 1) {
	                LiveMeetingFujianBean bean = (LiveMeetingFujianBean) rs.getDs();
	                ArrayList<LiveMeetingFujianBean.ListAttachBean> list = bean.getList_attach();
	                if(list == null || list.size() == 0){
	                    iv_file.setVisibility(View.GONE);
	                }else {
	                    iv_file.setVisibility(View.VISIBLE);
	                }
	                
	            }
	        }

            @Override
            public void onFailed(int what, Response<BaseResult<LiveMeetingFujianBean>> response) {
                
            }
        }, true, false);
	}
	/**
	 * 获取产品积分
	 */
	private void getProductScore(String productId){
		// Compares the logged-in user's points with the item's point_price. With 300 points and a
		// price of 500, the buy button turns grey, shows "积分不足" and is disabled; with 600 it is
		// enabled as "立即兑换". When no one is logged in, the button is left alone.
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_PRODUCT_POINT, RequestMethod.POST, BaseResult.class);
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", productId);
		Log.i("TAG", "-----------------productId--------------"+productId);
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {

			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				BaseResult rs = response.get();
				if(rs.getStatus() == 1){
					// Reads the raw "ds" object directly, because the response is typed as plain
					// BaseResult with no bean.
					JSONObject jsonObj = rs.getJsonObject().optJSONObject("ds");
					int point = jsonObj.optInt("point_price");
					if(AppApplication.getInstance().isLogin()){
						if(AppApplication.getInstance().getUserInfo().getPoint() < point){
							((TextView)findViewById(R.id.tv_buy)).setText("积分不足");
							((TextView)findViewById(R.id.tv_buy)).setEnabled(false);
							((TextView)findViewById(R.id.tv_buy)).setBackgroundColor(Color.parseColor("#cccccc"));
						}else {
							((TextView)findViewById(R.id.tv_buy)).setText("立即兑换");
							((TextView)findViewById(R.id.tv_buy)).setEnabled(true);
						}
					}
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response) {
			}
		}, true, true);
	}
	
	@Override
	protected void bindEvent() {
		findViewById(R.id.rl_car).setOnClickListener(this);
		findViewById(R.id.tv_addtocar).setOnClickListener(this);
		findViewById(R.id.tv_buy).setOnClickListener(this);
		findViewById(R.id.back_current).setOnClickListener(this);
		findViewById(R.id.shareLl).setOnClickListener(this);
		if("订单详情".equals(title)) {
			setBackListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The invitation dialog shows only on the first back press, and only when the
					// caller did not pass keyShow = -1. Later presses, or that flag, finish
					// directly.
					if(getIntent().getIntExtra("keyShow", 0) != -1 && !hasShow) {
						hasShow = true;
						showYaoqingDialog();
						return;
					}
					finish();
				}
			});
		}
	}

	/**
	 * Decides whether onResume tells the page onPageInit (first resume only) or onPageResume
	 * (every later one).
	 */
	private boolean firstResume = true;
	@Override
	protected void onResume() {
		super.onResume();
		// Runs first, on every resume for titles that allow it.
		if(canReload) {
			webView.reload();
		}
		// needReload is single-shot: share, login and payment paths set it, and it is cleared here
		// so only the next resume reloads.
		if(needReload) {
		    needReload = false;
		    webView.reload();
		}
		// For order detail, each resume re-asks the server whether a share prize pop-up should
		// appear.
		if(isDingdanDetailPage) {
			getShareResult();
		}
		if(firstResume) {
            firstResume = false;
            // Calls the page's global handlePageCallBack with an event object. A page without that
            // function just ignores the injected script.
            webView.loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageInit\"})");
        }else {
            webView.loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageResume\"})");
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(webView != null) {
		    // Tells the page it is going out of view, then pauses the first video element on the
		    // page, so playback does not keep going behind other screens.
		    webView.loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageOut\"})");
			String call = "javascript: " + "(function(){ var video = document.getElementsByTagName('video')[0]; video.pause(); })()";
			webView.loadUrl(call);
		}
	}

	/**
	 * Asks the server about share rewards for the KEY_ID order. When is_pop is 1, it shows a
	 * centred dialog whose action button claims bean.getPrize_id() through getJiangping.
	 */
	private void getShareResult() {
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_SHARE_RESULT, RequestMethod.POST, 
				new TypeToken<BaseResult<OrderShareBean>>(){}.getType());
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", getIntent().getStringExtra("KEY_ID"));
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<OrderShareBean>>() {

			@Override
			public void onSucceed(int what, Response<BaseResult<OrderShareBean>> response) {
				BaseResult rs = response.get();
				if(rs.getStatus() == 1){
					final OrderShareBean bean = (OrderShareBean) rs.getDs();
					if(bean != null) {
						if(bean.getIs_pop() == 1) {
							final Dialog mDialog = new Dialog(mContext, R.style.CustomDialog);
							mDialog.setContentView(R.layout.dialog_share_get);
							TextView contentTv = (TextView) mDialog.findViewById(R.id.contentTv);
							contentTv.setText(bean.getTitle());
							mDialog.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									mDialog.dismiss();
								}
							});
							mDialog.findViewById(R.id.btnOneTv).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									mDialog.dismiss();
									getJiangping(bean.getPrize_id());
								}
							});
							mDialog.setCanceledOnTouchOutside(false);
							WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes(); 
							attributes.gravity = Gravity.CENTER;  
							// The dialog leaves 40dp of margin in total. On a 1080px-wide screen
							// at density 3 that is 120px, so the dialog is 960px wide.
							attributes.width = ScreenUtils.getScreenWidth(mContext)- ScreenUtils.dpToPxInt(mContext, 40.0F);
							attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;  
							mDialog.getWindow().setAttributes(attributes);  
							// The response can arrive after the activity is destroyed, and showing
							// a dialog then would fail, so the show is skipped.
							if(!isDestroyed()) {
								mDialog.show();
							}
						}
					}
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<OrderShareBean>> response) {
			}
		}, true, true);
	}
	/**
	 * Claims a share prize by id and shows the server's message only when the status is 1.
	 */
	private void getJiangping(int id){
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_SHARE_PRIZE, RequestMethod.POST, BaseResult.class);
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", id);
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {

			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				BaseResult rs = response.get();
				if(rs.getStatus() == 1){
					showToast(rs.getMsg());
				}
			}

			@Override
            public void onFailed(int what, Response<BaseResult> response) {}
		}, true, true);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back_current:
			// The in-page back arrow steps back through web history first, and only closes the
			// screen when there is none left.
			if(webView.canGoBack()) {
				webView.goBack();
			}else {
				finish();
			}
			break;
		case R.id.iv_file:
            int article_id = 0;
            // KEY_ID must be numeric text here, because Integer.valueOf throws otherwise; an empty
            // or missing value gives article id 0.
            String idStr = getIntent().getStringExtra("KEY_ID");
            if (!TextUtils.isEmpty(idStr)) {
                article_id = Integer.valueOf(idStr);
            }
		    // LoginUtils.checkLogin gates the download list; when it returns false, nothing is
		    // started here.
		    if(LoginUtils.checkLogin(this)){
		        Intent intent = new Intent(this, DownLoadFileActivity.class);
	            intent.putExtra("article_id", article_id);
	            startActivity(intent);
		    }
		    break;
		case R.id.ll_right_share:
		case R.id.shareLl:
			// Set before any share so the next resume reloads once, letting the page reflect the
			// share.
			needReload = true;
			
			// Each title picks one of three share styles. The first is shareDetailCommon with an
			// article_id. The second is shareListCommon with channel/category against
			// SHARE_LIST_LINK. The third is shareListCommon with the current page address against
			// SHARE_YOUCAI_LIST_LINK or SHARE_LINK. The research-report detail title matches a
			// branch with no body, so tapping share there does nothing.
			if("产业园详情".equals(title)){
				HashMap<String,Object> params = new HashMap<>();
				params.put("article_id", getIntent().getStringExtra("id"));
				ShareUtils.getInstance(this).shareDetailCommon(params);
			}else if(getString(R.string.youcai_caigou_detail).equals(title)){
				HashMap<String,Object> params = new HashMap<>();
			    params.put("channel", "需求广场");
                params.put("category", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
			}else if(getString(R.string.youcai_yanbao_detail).equals(title)){
				
			}else if("产业链".equals(title)){
				HashMap<String,Object> params = new HashMap<>();
			    params.put("channel", "产业链");
                params.put("category", 0);
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
			}else if("产业链详情".equals(title)){
				HashMap<String,Object> params = new HashMap<>();
			    params.put("channel", "产业链");
                params.put("category", getIntent().getStringExtra("article_id"));
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
			}else if ("大数据".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "大数据列表");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("企业详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "大数据详情");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("人才企业详细".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "人才企业");
				parms.put("category", getIntent().getStringExtra("keyType"));
				
				if(AppApplication.getInstance().getUserInfo()!=null) {
					 parms.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
				}
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("职位描述".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("人才详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("技术需求详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getIntExtra("KEY_ID", 0));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("材料应用大数据".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("研报详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("大V认证".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "大V权益");
				parms.put("category", 0);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("微博会员介绍".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "微博会员介绍");
				parms.put("category", 0);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("商品详情".equals(title)) {
				try {
					// Without a successful GET_SHUOMING result, the item is shared as a plain
					// channel/category link.
					if(resultShuoming == null || resultShuoming.getStatus() != 1) {
						HashMap<String, Object> parms = new HashMap<>();
						parms.put("channel", mChannel);
						parms.put("category", getIntent().getStringExtra("KEY_ID"));
						ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
					}else {
						JSONObject obj = resultShuoming.getJsonObject();
						// isShow 1 adds the server's "content" text and the item id to the share.
						// Any other value falls back to the plain link. A missing key throws
						// JSONException, which the catch below also turns into the plain link.
						if(obj.getInt("isShow") == 1) {
							HashMap<String, Object> parms = new HashMap<>();
							parms.put("channel", mChannel);
							parms.put("category", getIntent().getStringExtra("KEY_ID"));
							ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, resultShuoming.getJsonObject().getString("content"), getIntent().getStringExtra("KEY_ID"), parms);
						}else {
							HashMap<String, Object> parms = new HashMap<>();
							parms.put("channel", mChannel);
							parms.put("category", getIntent().getStringExtra("KEY_ID"));
							ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
						}
					}
				} catch (Exception e) {
					// After falling back to the plain share, return skips the rest of
					// onClickEvent, which is harmless because the case would break next anyway.
					e.printStackTrace();
					HashMap<String, Object> parms = new HashMap<>();
					parms.put("channel", mChannel);
					parms.put("category", getIntent().getStringExtra("KEY_ID"));
					ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
					return;
				}
			}else if ("积分商品详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "积分商城");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("关于我们".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "关于我们");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("版本说明".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "版本说明");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("优惠说明".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "优惠说明");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("订单详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "订单详情");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("邀请好友送优惠券".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "邀请好友送优惠券");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("直播广告".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "直播");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("团购详情".equals(title)) {
				try {
					if(resultShuoming == null || resultShuoming.getStatus() != 1) {
						HashMap<String, Object> parms = new HashMap<>();
						parms.put("channel", mChannel);
						parms.put("category", getIntent().getStringExtra("KEY_ID"));
						ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
					}else {
						JSONObject obj = resultShuoming.getJsonObject();
						if(obj.getInt("isShow") == 1) {
							HashMap<String, Object> parms = new HashMap<>();
							parms.put("channel", mChannel);
							parms.put("category", getIntent().getStringExtra("KEY_ID"));
							ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, resultShuoming.getJsonObject().getString("content"), getIntent().getStringExtra("KEY_ID"), parms);
						}else {
							HashMap<String, Object> parms = new HashMap<>();
							parms.put("channel", mChannel);
							parms.put("category", getIntent().getStringExtra("KEY_ID"));
							ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					HashMap<String, Object> parms = new HashMap<>();
					parms.put("channel", mChannel);
					parms.put("category", getIntent().getStringExtra("KEY_ID"));
					ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
					return;
				}
			}else if ("创业服务关于".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "创业服务关于");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("科技服务关于".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "科技服务关于");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("研究咨询关于".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "智库关于");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("产业规划".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "产业规划");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("投资策略".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "投资策略");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("ipo咨询".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "ipo咨询");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("邀请好友送会员".equals(title)) {
			    showShareDialog();
			}else if ("link_url页面".equals(title)) {
				// Here KEY_ID defaults to 1, which matches none of the branches below. 0 shares
				// the current page with type 1, 2 opens the VR hall screen, and 3 shares the
				// current page and also hands the web view to ShareUtils.
				int id = getIntent().getIntExtra("KEY_ID", 1);
				if(id == 0) {
					HashMap<String, Object> parms = new HashMap<>();
					parms.put("link_url", webView.getUrl());
					parms.put("type", 1);
					ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
				}else if(id == 2) {
					startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "VR展馆"));
				}else if(id == 3) {
					HashMap<String, Object> parms = new HashMap<>();
					parms.put("link_url", webView.getUrl());
					parms.put("type", 1);
					ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms,webView);
				}
			}else if ("多多有材".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("测试设备详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "设备详情");
				parms.put("category", getIntent().getIntExtra("KEY_ID", 0));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("竞价拍卖".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("有材智采".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("企业购".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("供应链服务".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("拼单团购".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("寻源".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("营销助手会员页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("云展会会员页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("云课堂会员页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("大数据会员页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("研发助手会员页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("终端版会员页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("采购管家会员页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("需求订阅会员页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				parms.put("type", 1);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("企业号产品".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
			}else if ("企业名录企业详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "企业名录企业");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("智力需求详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("加工需求详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("闲置工厂详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("测试需求详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "测试共享详情");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("测试服务详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "测试共享详情");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("测试设备详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "设备详情");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("落地项目详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("id"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("邀请兑换详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "邀请兑换详情");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("砍价".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms,1);
			}else if ("买1送3".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
			}else if ("专家详情页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("专家服务".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "专家服务介绍");
				ShareUtils.getInstance(mContext).shareListCommon(parms);
			}else if ("私董会".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "私董会");
				ShareUtils.getInstance(mContext).shareListCommon(parms);
			}else if ("成长营".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "成长营");
				ShareUtils.getInstance(mContext).shareListCommon(parms);
			}else if ("商学院".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "商学院");
				ShareUtils.getInstance(mContext).shareListCommon(parms);
			}else if ("投资人详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("投资机构详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("项目详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("项目集详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "项目集");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK, parms);
			}else if ("企业号产品详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
			}else if ("视频制作服务介绍".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
			}else if ("成长营课程".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "成长营课程");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(mContext).shareListCommon(parms);
			}else if ("口碑".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
			}else if ("案例详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("广场需求详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "需求广场");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(mContext).shareListCommon(parms);
			}else if ("材料馆材料详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("article_id", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(this).shareDetailCommon(parms);
			}else if ("机构详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "测试机构");
				parms.put("category", getIntent().getStringExtra("KEY_ID"));
				ShareUtils.getInstance(mContext).shareListCommon(parms);
			}else if ("走进终端".equals(title)) {
                HashMap<String, Object> parms = new HashMap<>();
                parms.put("link_url", webView.getUrl());
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
            }else if ("供应链服务介绍".equals(title)) {
                HashMap<String, Object> parms = new HashMap<>();
                parms.put("link_url", webView.getUrl());
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
            }else if ("预约来访".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
			}else if ("供应详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("channel", "供应");
				parms.put("category", getIntent().getIntExtra("KEY_ID",0));
				ShareUtils.getInstance(mContext).shareListCommon(parms);
			}else if ("黑钻VIP".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
			}else if ("了解如何加入会员".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("link_url", webView.getUrl());
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK, parms);
			}else if ("电子文库详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("id", getIntent().getStringExtra("KEY_ID"));
				parms.put("type", 4);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("名片详情页".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("id", getIntent().getStringExtra("KEY_ID"));
				parms.put("type", 3);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("文章详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("id", getIntent().getStringExtra("KEY_ID"));
				parms.put("type", 2);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}else if ("材料馆企业详情".equals(title)) {
				HashMap<String, Object> parms = new HashMap<>();
				parms.put("id", getIntent().getStringExtra("KEY_ID"));
				parms.put("type", 6);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, parms);
			}
			break;
			case R.id.nav_right_text:
				// KEY_ID is only used by the link-page branch, where -100 opens the VIP privilege
				// screen.
				int id = getIntent().getIntExtra("KEY_ID", 0);
				if("帮助与反馈".equals(title)) {
					startActivity(new Intent(mContext, SuggestActivity.class));
				}else if("指定会议赏金页".equals(title)||"我的会议赏金页".equals(title) || "我的课程赏金页".equals(title)){
					getShangeJinJieshao();
				}else if ("link_url页面".equals(title)) {
					// The text button only acts for id -100, which is the id initData labels
					// "VIP权益".
					if (id == -100) {
						startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "VIP会员权益"));
					}
				}
				break;
		case R.id.rl_car:
			if("积分商品详情".equals(title)){
				// Opening the cart registers this screen as a temp page first, so a later
				// clearTempPages can take it off the stack.
				AppApplication.getInstance().addTempPages(this);
				startActivity(new Intent(this, ShoppingScoreCartActivity.class));
			}else {
				AppApplication.getInstance().addTempPages(this);
				startActivity(new Intent(this, ShoppingCartActivity.class));
			}
			break;
		case R.id.tv_buy:
			AppApplication.getInstance().addTempPages(this);
			// An agreement that is still pending is shown before buying. showXieyiDialog's confirm
			// sets show_protocol to 0, so later taps go straight to toBuy.
			if(mXieyiBean != null && mXieyiBean.getShow_protocol() == 1){
				showXieyiDialog();
			}else {
				toBuy();
			}
			break;
		case R.id.tv_addtocar:
			// For points items the second button means "earn points": after a login check it opens
			// that screen and returns, so none of the cart code below runs.
			if("积分商品详情".equals(title)){
				if(LoginUtils.checkLogin(mContext)){
					startActivity(new Intent(mContext, ScoreGetActivity.class));
				}
				return;
			}
			AppApplication.getInstance().addTempPages(this);
			// The spec dialog is built once and kept in mallCarDialog, so later taps reuse the
			// same instance and listener.
			if(mallCarDialog == null){
				mallCarDialog = new ActionSheetShopMallDialog(mContext).builder(getIntent().getStringExtra("KEY_ID"))
						.onResult(new ActionSheetShopMallDialog.OnGoodResultListener() {
					
					@Override
					public void onGoodResult(String productId, int num) {
						// Only the product id chosen in the dialog is used; addToCar always posts
						// a quantity of 1.
						addToCar(productId);
					}
				});
			}
			if(!isDestroyed()) {
				mallCarDialog.show();
			}
			break;
		}
	}
	
	/**
	 * 获取赏金说明
	 */
	private void getShangeJinJieshao(){
		// Asks the server for the type 9 introduction text and shows it in showShangjingDialog on
		// status 1.
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GETJIESHAO, RequestMethod.POST, BaseResult.class);
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", 9);
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {

			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				BaseResult rs = response.get();
				if(rs.getStatus() == 1){
					showShangjingDialog(rs.getContent());
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response) {
			}
		}, true, true);
	}
	private void showShangjingDialog(String content){
		final Dialog mDialog = new Dialog(mContext, R.style.CustomDialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shangjing, null);
		view.findViewById(R.id.confirmTv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		((TextView)view.findViewById(R.id.contentTv)).setText(content);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(false);
		Window window = mDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = window.getAttributes(); 
		// The dialog takes four fifths of the screen width, so 1080px gives 864px, while its
		// height follows the content.
		attributes.width = ScreenUtils.getScreenWidth(mContext)*4/5;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attributes);
		if(!isDestroyed()) {
			mDialog.show();
		}
	}
	
	private void showXieyiDialog(){
		final Dialog mDialog = new Dialog(mContext, R.style.CustomDialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_xieyi, null);
		((TextView)view.findViewById(R.id.titleTv)).setText(mXieyiBean.getProtocol_title());
		((WebViewSynCookie)view.findViewById(R.id.webView)).loadUrl(StringUtil.addPrestrIf(mXieyiBean.getProtocol_url()));
		
		((TextView)view.findViewById(R.id.comfirmTv)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// Cleared before toBuy so the agreement is not asked for again in this screen's
				// life.
				mXieyiBean.setShow_protocol(0);
				toBuy();
			}
		});
		
		((TextView)view.findViewById(R.id.cancleTv)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		
		mDialog.setContentView(view);
		WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes(); 
		attributes.gravity = Gravity.CENTER;  
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;  
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;  
		mDialog.getWindow().setAttributes(attributes);  
		if(!isDestroyed()) {
			mDialog.show();
		}
	}
	
	/**
	 * Bottom-sheet invite sharing. Three options call getShareUrl with a platform name string and
	 * the "invite" channel. The contacts option first asks for contacts and SMS permission, then
	 * runs getShareLink, which leads through onSucceed to the contact picker and finally to
	 * sendSmsWithBody.
	 */
	public void showShareDialog() {
		final HashMap<String,Object> params = new HashMap<>();
		params.put("channel", "invite");
		
		final Dialog shareDialog = new Dialog(this, R.style.bottom_dialog);
		Window window = shareDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.getDecorView().setPadding(0, 0, 0, 0);
		wlp.gravity = Gravity.BOTTOM;
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(wlp);
		shareDialog.setCanceledOnTouchOutside(true);
		
		View  v = LayoutInflater.from(this).inflate(R.layout.dialog_share_yaoqing, null);
		shareDialog.setContentView(v);
		v.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				
				ShareUtils.getInstance(CommonWebViewActivity.this).getShareUrl("Wechat", UrlConstants.SHARE_LIST_LINK, params);
			}
		});
		
		v.findViewById(R.id.ll_wx_moment).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				ShareUtils.getInstance(CommonWebViewActivity.this).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, params);
			}
		});
		
		v.findViewById(R.id.ll_qq_ad).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				ShareUtils.getInstance(CommonWebViewActivity.this).getShareUrl("QQ", UrlConstants.SHARE_LIST_LINK, params);
			}
		});
		
		v.findViewById(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				// Both permissions are needed: reading contacts for the picked number and sending
				// SMS for the follow-up. getShareLink runs only from succeed().
				PermissionUtil.with(mContext)
				.rationale("需要联系人和短信权限才能正常使用该功能")
				.permission(
						Manifest.permission.READ_CONTACTS,
						Manifest.permission.SEND_SMS
						)
				.start(new OnPermissionResult() {
					@Override
					public void succeed() {
						getShareLink();
					}
				});
			}
		});
		
		v.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		if(!isDestroyed()) {
			shareDialog.show();
		}
	}

	/**
	 * Points items go straight to the points checkout with title "直接购买". Other items open a spec
	 * dialog, built once, whose result passes a map of chosen product id to quantity to
	 * CarDetailActivity, e.g. {"88": 2}.
	 */
	private void toBuy(){
		if("积分商品详情".equals(title)){
			startActivity(new Intent(this, CarScoreDetailActivity.class)
							.putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID"))
							.putExtra("title", "直接购买"));
			return;
		}
		if(mallDialog == null){
			mallDialog = new ActionSheetShopMallDialog(mContext).builder(getIntent().getStringExtra("KEY_ID"))
					.onResult(new ActionSheetShopMallDialog.OnGoodResultListener() {
				
				@Override
				public void onGoodResult(String productId, int num) {
					HashMap<String, Integer> skuData = new HashMap<>();
					skuData.put(productId, num);
					startActivity(new Intent(mContext, CarDetailActivity.class)
						.putExtra("KEY_ID", productId)
						.putExtra("KEY_PARAMS", skuData)
						.putExtra("title", "直接购买"));
				}
			});
		}
		if(!isDestroyed()) {
			mallDialog.show();
		}
	}
	/**
	 * Small holder for one int position, with a getter and a setter.
	 */
	class PositionEvent{
		private int position;
		
		public PositionEvent(int position) {
			super();
			this.position = position;
		}
		
		public int getPosition() {
			return position;
		}
		
		public void setPosition(int position) {
			this.position = position;
		}
		
	}
	/**
	 * 添加到购物车
	 * @param productId
	 */
	private void addToCar(String productId){
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", productId);
		params.put("quantity", 1);
		if("积分商品详情".equals(title)){
			params.put("type", 1);
		}
		RequestJavaBean request = new RequestJavaBean(UrlConstants.MALL_ADD_CAR, RequestMethod.POST, BaseResult.class);
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, ADD_TOCAR, request, this, true, true);
	}
	
	private void notifyCarCount() {
		if("积分商品详情".equals(title)){
			// Adds one to the stored points-cart count, tells other screens through the
			// KEY_NOTIFY_CAR_COUNT broadcast, and redraws the badge from the new value; a stored 2
			// becomes 3.
			PreferencesUtils.putInt(this, "KEY_COUNT_SCORE", PreferencesUtils.getInt(this, "KEY_COUNT_SCORE", 0)+1);
			this.sendBroadcast(new Intent().setAction("KEY_NOTIFY_CAR_COUNT"));
			TextView tv_amount = (TextView) findViewById(R.id.tv_amount);
			int amount = PreferencesUtils.getInt(this, "KEY_COUNT_SCORE", 0);
			if(amount > 0) {
				tv_amount.setVisibility(View.VISIBLE);
				tv_amount.setText(""+amount);
			}else {
				tv_amount.setVisibility(View.GONE);
			}
		}else {
			// Same step for the normal cart under the "keyCount" preference; the count grows by
			// one per successful add, whatever quantity the server stored.
			PreferencesUtils.putInt(this, "keyCount", PreferencesUtils.getInt(this, "keyCount", 0)+1);
			this.sendBroadcast(new Intent().setAction("KEY_NOTIFY_CAR_COUNT"));
			
			TextView tv_amount = (TextView) findViewById(R.id.tv_amount);
			int amount = PreferencesUtils.getInt(this, "keyCount", 0);
			if(amount > 0) {
				tv_amount.setVisibility(View.VISIBLE);
				tv_amount.setText(""+amount);
			}else {
				tv_amount.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Share channel for shop items, set by getShuoMing. It stays empty for titles that never call
	 * it.
	 */
	private String mChannel = "";
	/**
	 * When the bar is transparent and this is true, the page title goes into titleTv in a fully
	 * transparent colour instead of the normal title, so it takes space without being seen.
	 */
	private boolean showTitle;
	/**
	 * Stores the channel first, because the share buttons and the pop-up built in onSucceed read
	 * mChannel after this returns. The reply comes back under GET_SHUOMING.
	 */
	private void getShuoMing(String channel){
		mChannel = channel;
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", getIntent().getStringExtra("KEY_ID"));
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_PRODUCT_SHAREINFO, RequestMethod.POST, BaseResult.class);
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, GET_SHUOMING, request, this, true, false);
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back key order: a running download asks whether to cancel; web history comes next; then
        // the one-time order-detail invitation; otherwise the default handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ){  
        		if(rl_process.isShown()){
        			ActionSheetDialog dailog = new ActionSheetDialog(this)
                    .builder()
                    .addSheetItem("取消下载", ActionSheetDialog.SheetItemColor.Red,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                	// Cancels the download only when one was started, then hides
                                	// the overlay; "继续下载" has no listener and just closes the
                                	// sheet.
                                	if (mDownloadRequest != null) {
                                		mDownloadRequest.cancel();
                                	}
                                	rl_process.setVisibility(View.GONE);
                                }
                            }).addSheetItem("继续下载", ActionSheetDialog.SheetItemColor.Blue, null).setTitle("研报正在下载中,您想？");
        			dailog.create().show();
        			
        			// Consumes the key so the screen stays open while the download choice is
        			// shown.
        			return true;
        		}
        	
        	 if(webView.canGoBack()){
                 webView.goBack();// 返回前一个页面
                 return true;
	        }else if("订单详情".equals(title)) {
	        	// Same one-time rule as the title-bar handler in bindEvent: keyShow -1 or an
	        	// earlier showing lets the key fall through to super.
	        	if(getIntent().getIntExtra("keyShow", 0) != -1 && !hasShow) {
	        		hasShow = true;
	        		showYaoqingDialog();
	        		return true;
	        	}
	        }
        }  
        return super.onKeyDown(keyCode, event);  
    }	
	private void showYaoqingDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_yaoqing, null);
		final Dialog libaoDialog = new Dialog(this, R.style.ActionDialogStyle);
		libaoDialog.setCanceledOnTouchOutside(false);
		libaoDialog.setContentView(v);
		// Every way of closing this dialog clears the temp pages and finishes this screen,
		// including after its buttons start another screen.
		libaoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				AppApplication.getInstance().clearTempPages();
				finish();
			}
		});
		TextView tv_yaoqing = (TextView) v.findViewById(R.id.tv_yaoqing);
		ImageView iv_buyVip = (ImageView) v.findViewById(R.id.iv_buyVip);
		tv_yaoqing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first means the screen finishes before the login check decides
				// whether to open the invite page.
				libaoDialog.dismiss();
				if(LoginUtils.checkLogin(CommonWebViewActivity.this)) {
				    Intent intent = new Intent(CommonWebViewActivity.this, CommonWebViewActivity.class);
		            intent.putExtra("title", "邀请好友送会员");
		            startActivity(intent);
				}
			}
		});
		
		iv_buyVip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The buy-VIP image dismisses, and so finishes this screen, only when the login
				// check passes.
				if(LoginUtils.checkLogin(mContext)){
					libaoDialog.dismiss();
					startActivity(new Intent(CommonWebViewActivity.this, HuiyuanBuyActivity.class));
				}
			}
		});
		
		ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				libaoDialog.dismiss();
			}
		});
		if(!isDestroyed()) {
			libaoDialog.show();
		}
	}
	
	/**
	 * 从远程服务器获取用户信息
	 */
	protected void loadUserInfo() {
		HashMap<String, Object> params = new HashMap<>(); // 查询条件
		params.put("action", "get_user_info");
		params.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
		params.put("token", AppApplication.getInstance().getUserToken().getToken());
		RequestJavaBean request = new RequestJavaBean(UrlConstants.USER_API_URL, RequestMethod.POST,
				new TypeToken<BaseResult<UserInfo>>(){}.getType());
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<UserInfo>>() {

			@Override
			public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
				BaseResult<UserInfo> rs = response.get();
				if (rs.getStatus() == 1) {
					// 保存用户信息
					AppApplication.getInstance().saveUserInfo(rs.getDs());
					RxBus.getDefault().post(new LoginStatusEvent(1));
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
			}
		}, true, true);
	}

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so clearing the temp pages happens while this screen is already
        // finishing.
        if(canClear) {
            AppApplication.getInstance().clearTempPages();
        }
    }

	@Override
	public void onSucceed(int what, Response response) {
		switch (what) {
		case ADD_TOCAR:
			BaseResult result = (BaseResult) response.get();
			// The toast and badge update happen only on status 1; a failed add changes nothing
			// locally.
			if (result.getStatus() == 1) {
				showToast(result.getMsg());
				// 更新购物车数量
				notifyCarCount();
			}
			break;
		case GET_SHUOMING:
			resultShuoming = (BaseResult) response.get();
			// A per-invite price cut of "0" hides the row; any other value shows "邀请1名立减X元" with a
			// link to the invite page.
			String mJiangjia = resultShuoming.getJsonObject().optString("reduction_per_invite");
			if("0".equals(mJiangjia)){
				findViewById(R.id.lijianLl).setVisibility(View.GONE);
			}else {
				findViewById(R.id.lijianLl).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.lijian)).setText("邀请1名立减"+mJiangjia+"元，");
				findViewById(R.id.yaoqingTv).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "邀请好友送会员"));
					}
				});
			}
			// pop_share 1 opens a congratulation dialog; its share button uses the same channel
			// and item id as the plain share path.
			if(resultShuoming.getJsonObject().optInt("pop_share")==1){
				String mMsg = resultShuoming.getJsonObject().optString("pop_share_msg");
				final Dialog mDialog = new Dialog(mContext, R.style.CustomDialog);
				View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop_share, null);
				((TextView)view.findViewById(R.id.messageTv)).setText("恭喜您\n收到"+mMsg);
				((TextView)view.findViewById(R.id.tvTips)).setText(Html.fromHtml("最高减免<font color='#FF5D5A'>500</font>元<br/>分享即可获得"));
				view.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
				view.findViewById(R.id.shareTv).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						HashMap<String,Object> params = new HashMap<>();
					    params.put("channel", mChannel);
		                params.put("category", getIntent().getStringExtra("KEY_ID"));
		                ShareUtils.getInstance(CommonWebViewActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
					}
				});
				mDialog.setContentView(view);
				mDialog.setCanceledOnTouchOutside(false);
				if(!isDestroyed()) {
					mDialog.show();
				}
			}
			break;
		case GET_SHARE_LINK:
			// The invite link arrives with a relative address in "msg", which is joined to the
			// server prefix. The SMS text is the title, a line with that link, and the summary.
			ShareBean resultShare = (ShareBean) response.get();
			if (resultShare.getStatus() == 1) {
				resultShare.getImg();
				String msgUrl = AppApplication.getInstance().getServerPre() + resultShare.getMsg();
				msgBody = resultShare.getTitle() + "\n" +  "申请会员请点击链接 " + msgUrl + "\n" + resultShare.getZhaiyao();
				
				// 跳转到联系人界面
				Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
				// Opens the contact list; the result returns to onActivityResult under
				// GET_CONTACT, which sends the SMS using msgBody.
				startActivityForResult(intent, GET_CONTACT);
			}
			break;
		}
	}

	@Override
	public void onFailed(int what, Response response) {
		// Every failure that uses this listener only removes the progress dialog.
		dissmissProgressDialog();
	}

    /**
     * TopColor must be six hex digits without '#', and V a fraction from 0 to 1 that becomes the
     * alpha byte.
     */
    public static int mixtureColor(String TopColor,float V){
        // V = 0.5 gives (int)127.5 = 127, which is "7f", so "ffffff" becomes "#7fffffff". V above
        // 1 gives three hex digits, which Color.parseColor rejects.
        String alpha = Integer.toHexString((int) (V * 255));
        // Pads one-digit alphas: V = 0.02 gives 5, which is "5", and becomes "05", keeping the
        // string eight digits long.
        if(alpha.length() < 2)alpha = "0" + alpha;
        return Color.parseColor("#"+alpha+TopColor);
	    
	}
	
	private boolean istransbar = false;
	private boolean needReload = false;
	
	private String url = "";
	
	/**
	 * Fetches the invite share link under GET_SHARE_LINK, and onSucceed continues from there to
	 * the contact picker.
	 */
	private void getShareLink(){
		HashMap<String, Object> params = new HashMap<>();
		params.put("channel", "invite");
		RequestJavaBean requset = new RequestJavaBean(UrlConstants.SHARE_LIST_LINK, RequestMethod.POST, ShareBean.class);
		requset.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, GET_SHARE_LINK, requset, this, true, true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case GET_CONTACT:
			if(resultCode == Activity.RESULT_OK){
				// 通过id取出联系人
				Uri uri = data.getData();
				// managedQuery lets the activity manage this cursor. moveToFirst is needed because
				// the cursor starts before its first row.
				Cursor cursor = managedQuery(uri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					String phoneNumber = getContactPhone(cursor);
					sendSmsWithBody(phoneNumber, msgBody);
				}
			}
			break;
		case LOGIN_TAG:
			initData();
			break;
		}
	}
	
	/**
	 * Comma-joined paths of the last successful upload, rebuilt on each success.
	 */
	private String imgs = "";
	/**
	 * 上传图片，完成后把图片地址回调给网页
	 * @param albumFileList
	 */
    private void upLoadImgList(ArrayList<AlbumFile> albumFileList){
        showProgressDialog();
		List<Binary> binaryList = new ArrayList<Binary>();  
		for (AlbumFile bean : albumFileList) {
			Binary binary = new FileBinary(new File(bean.getPath()), "image.jpg", "image/*");
			binaryList.add(binary);  
		}  
		RequestJavaBean request = new RequestJavaBean(UrlConstants.UPLOAD_IMAGE_muti, RequestMethod.POST, 
				new TypeToken<BaseResult<ArrayList<FileUpLoadResult>>>(){}.getType());
		request.add("Filedata", binaryList);
		HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<FileUpLoadResult>>>() {

			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
				dissmissProgressDialog();
				BaseResult<ArrayList<FileUpLoadResult>> result = response.get();
				if(result.getStatus() == 1){
					// Rebuilt from scratch, so uploaded paths "/a.jpg" and "/b.jpg" give
					// "/a.jpg,/b.jpg,". The trailing comma is then cut, leaving "/a.jpg,/b.jpg".
					imgs = "";
					for (FileUpLoadResult bean : result.getFiles()) {
                    	imgs += (bean.getPath() + ",");
                    }
					if(imgs.endsWith(",")) {
						imgs = imgs.substring(0, imgs.length() -1);
					}
					// Calls the page's callback with the joined paths in single quotes; with no
					// callback name set, the script names "null" as the function.
					webView.loadUrl("javascript:"+mCallBack+"('"+imgs+"')");
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
				dissmissProgressDialog();
			}
		}, true, false);
	}
	
	private String getContactPhone(Cursor cursor) {
		// HAS_PHONE_NUMBER above 0 means the contact has at least one number; otherwise the method
		// returns an empty string without a second query.
		int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
		int phoneNum = cursor.getInt(phoneColumn);
		String gotPhoneNumber = "";
		if (phoneNum > 0) {
			// 获得联系人的ID号
			int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
			String contactId = cursor.getString(idColumn);
			// 获得联系人的电话号码的cursor;
			Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
			// Walks every number of the contact. Only type 2, the mobile type in ContactsContract,
			// is kept, and when there are several mobiles the last one wins.
			if (phones.moveToFirst()) {
				for (; !phones.isAfterLast(); phones.moveToNext()) {
					int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int type_phone = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					String phone_number = phones.getString(index);
					// 取手机号码
					if (type_phone == 2) {
						gotPhoneNumber = phone_number;
					}
				}
				if (!phones.isClosed()) {
					phones.close();
				}
			}
		}
		return gotPhoneNumber;
	}
	
	/**
	 * 调用系统Message发送短信
	 * @param phoneNumber  接收短信的手机号码
	 * @param message 短信内容
	 */
	public void sendSmsWithBody(String phoneNumber, String message){
		// ACTION_SENDTO with an "smsto:" address opens the messaging app with the number and the
		// "sms_body" text filled in; the user still sends it there.
		Uri uri = Uri.parse("smsto:" + phoneNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", message);
		startActivity(intent);
	}
	boolean isRefuse = false;
	private HomeBanner banner;
    /**
     * Both spec dialogs are created lazily on first use and reused after that; mallDialog serves
     * buying and mallCarDialog serves adding to the cart.
     */
    private ActionSheetShopMallDialog mallDialog;
    private ActionSheetShopMallDialog mallCarDialog;
    private XieyiBean mXieyiBean;
    /**
     * Kept so the back-key sheet can cancel the running download.
     */
    private DownloadRequest mDownloadRequest;
    private String loadedHost;	// 本页打开的网页的域名
    private String pageHost;	// 当前显示的网页的域名

    private void initWebView() {
        // An extra value of 1 turns image saving off; any other value, including none, turns it
        // on.
        if (getIntent().getIntExtra("canSaveImage", 0) == 1) {
            webView.setCanSaveImge(false);
        } else {
            webView.setCanSaveImge(true);
        }
        WebSettings webSetting = webView.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSetting.setJavaScriptEnabled(true);
        // Feeds page load progress into the bar. With a transparent bar and showTitle, the page
        // title goes into an invisible title view; otherwise it becomes the normal title text.
        webChromeClientEx = new WebChromeClientEx(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(istransbar && showTitle){
                    titleTv.setText(title);
                    titleTv.setTextColor(Color.parseColor("#00ffffff"));
                }else {
                    setTitleText(title);
                }
            }
        };
        webView.setWebChromeClient(webChromeClientEx);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of going on.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links and links ending in ".apk" are handed to the system as ACTION_VIEW
                // intents and kept out of the web view; everything else loads normally.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updates the host of the page now showing. isTrustedPage compares this against
                // loadedHost before any bridge call runs.
                pageHost = Uri.parse(url).getHost();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Flushes the synced cookies once each page finishes, then hides the progress bar.
                webView.flushCookie();
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // Exposed to page script as MyBrowserAPI. Each call is handed to the UI thread, and the
        // trust check runs there, against the host showing when the Runnable executes.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handleClick(String resultStr) {
                // Overload for pages that pass no callback; mCallBack becomes null.
                handleClick(resultStr, null);
            }

            @JavascriptInterface
            public void handleClick(String resultStr, String callBack) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTrustedPage()) {
                            return;
                        }
                        try {
                            Logger.e(resultStr);
                            // Stored before parsing, so a later picture upload answers the
                            // callback of the latest click.
                            mCallBack = callBack;
                            // 调用js方法后进行页面跳转
                            JSONObject jsonObject = new JSONObject(resultStr);
                            Gson gson = new Gson();
                            // The JSON payload becomes a HomeBanner, and its type picks the
                            // action. 49 forces login. 11 opens a document if logged in, or else
                            // asks for login. 57 opens payment if logged in, or else asks for
                            // login. 127 opens invite sharing, and 193 picks pictures. Any other
                            // type goes to AppUtils.doPageJump, with 1034 also reloading on
                            // return.
                            banner = gson.fromJson(jsonObject.toString(), HomeBanner.class);
                            if (banner != null) {
                                banner.setWebView(webView);
                                // Login results come back under LOGIN_TAG and re-run initData;
                                // needReload adds one reload on the next resume.
                                if (banner.getType() == 49) {
                                    needReload = true;
                                    startActivityForResult(new Intent(CommonWebViewActivity.this, cn.valnenia.youcai.activity.LoginActivity.class), LOGIN_TAG);
                                }else if (banner.getType() == 11) {
                                    if (AppApplication.getInstance().getUserInfo() != null) {
                                        gotoNext(banner);
                                    } else {
                                        startActivityForResult(new Intent(CommonWebViewActivity.this, cn.valnenia.youcai.activity.LoginActivity.class), LOGIN_TAG);
                                    }
                                } else if(banner.getType() == 57) {
                                    needReload = true;
                                    if (AppApplication.getInstance().getUserInfo() != null) {
                                        showPayDialog(banner);
                                    } else {
                                        startActivityForResult(new Intent(CommonWebViewActivity.this, cn.valnenia.youcai.activity.LoginActivity.class), LOGIN_TAG);
                                    }
                                }else if (banner.getType() == 127) {
                                	needReload = true;
									showShareDialog();
								}else if (banner.getType() == 193) {
									// Stops onResume from reloading on later resumes, including
									// the return from the picker, so the upload callback reaches
									// the page that asked for it. The banner's article id is used
									// as the maximum number of pictures.
									canReload = false;
									selectPic(banner.getArticle_id());
								}else{
									if(banner.getType() == 1034){
										needReload = true;
									}
									AppUtils.doPageJump(mContext, banner);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            
            @JavascriptInterface
            public void handleShare(String resultStr) {
                handleShare(resultStr, null);
            }
            
            @JavascriptInterface
            public void handleShare(String resultStr, String callBack) {
            	runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	if (!isTrustedPage()) {
                    		return;
                    	}
                    	try {
                            // 按网页传来的类型分享邀请链接
                            JSONObject jsonObject = new JSONObject(resultStr);
                            
                            HashMap<String,Object> params = new HashMap<>();
            	    		params.put("channel", "invite");
            	    		// Type 1 to 3 share the invite link to the three fixed platform names,
            	    		// and 4 goes through contact permission to the SMS invite. Other
            	    		// numbers do nothing, and a missing "type" throws JSONException, which
            	    		// the catch just logs.
            	    		int type = jsonObject.getInt("type");
            	    		switch (type) {
							case 1:
								ShareUtils.getInstance(CommonWebViewActivity.this).getShareUrl("QQ", UrlConstants.SHARE_LIST_LINK, params);
								break;
							case 2:
								ShareUtils.getInstance(CommonWebViewActivity.this).getShareUrl("Wechat", UrlConstants.SHARE_LIST_LINK, params);
								break;
							case 3:
								ShareUtils.getInstance(CommonWebViewActivity.this).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, params);
								break;
							case 4:
								PermissionUtil.with(mContext)
								.rationale("需要权限才能正常使用该功能")
								.permission(
										Manifest.permission.READ_CONTACTS,
										Manifest.permission.SEND_SMS
										)
								.start(new OnPermissionResult() {
									@Override
									public void succeed() {
										getShareLink();
									}
								});
								break;
							default:
								break;
							}
                            
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "MyBrowserAPI");
    }

    /**
     * Only the site this screen opened may use the bridge, not a page followed to another host.
     */
    private boolean isTrustedPage() {
        // Hosts that differ only in letter case match; a null loaded host, or a page now on any
        // other host, makes every bridge call return without acting.
        return loadedHost != null && loadedHost.equalsIgnoreCase(pageHost);
    }

    /**
	 * 选择图片
	 */
	private void selectPic(int count) {
		// Shows a notice first; the picker only opens after "知道了" is tapped.
		new AlertDialog.Builder(mContext).setMessage("需要相册、相机和存储权限用以选择和拍摄图片做头像。")
				.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Album.image(mContext) // Image selection.
								.multipleChoice().camera(true).selectCount(count).columnCount(2).onResult(new Action<ArrayList<AlbumFile>>() {
							@Override
							public void onAction(ArrayList<AlbumFile> result) {
								// An empty selection uploads nothing, so the page's callback is
								// not called.
								if(result.size() > 0) {
									upLoadImgList(result);
								}
							}
						}).start();
					}
				}).create().show();
	}

    private void gotoNext(HomeBanner banner) {
        // A copy already saved for this user and link opens at once; otherwise the file is
        // downloaded to the app's external files folder under the same name, then opened.
        if (checkDownLoadStatus(banner)) {
            startPDFReaderActivity(banner);
        } else {
            if (!StringUtil.isBlank(banner.getLink_url())) {
                String url = banner.getLink_url();
                // Relative links get the server prefix; anything starting with "http", including
                // https, is used as it is.
                if(url != null && !url.startsWith("http")) {
                    url = AppApplication.getInstance().getServerPre() + url;
                }
                final DownloadRequest request = NoHttp.createDownloadRequest(url, getExternalFilesDir(null).getAbsolutePath(), getFileName(banner), false, true);
                // Stored before the download starts so the back-key sheet can cancel it.
                mDownloadRequest = request;
                HttpServer.getInstance().addDownload(100, request, new DownloadListener() {

                    @Override
                    public void onDownloadError(int what, Exception exception) {
                        tv_process.setText("下载出错啦！！！");
                    }

                    @Override
                    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {//rangeSize表示已下载的,allCount表示总大小
                        rl_process.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(int what, int progress, long fileCount, long speed) {
                        tv_process.setText("正在下载 " + progress + "%");
                    }

                    @Override
                    public void onFinish(int what, String filePath) {
                        rl_process.setVisibility(View.GONE);

                        // Opens the file by the same name getFileName built for the download, so
                        // the two names must stay in step.
                        startPDFReaderActivity(banner);
                    }

                    @Override
                    public void onCancel(int what) {
                        rl_process.setVisibility(View.GONE);
                    }
                });

            } else {
                showToast("文件不存在或已损坏!");
            }
        }
    }

    private void makeOrder(){
		HashMap<String, Object> params = new HashMap<>();
		params.put("article_id", getIntent().getStringExtra("KEY_ID"));
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
		RequestJavaBean request = new RequestJavaBean(UrlConstants.PAY_YANBAO, RequestMethod.POST, BaseResult.class);
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, MAKE_ORDER, request, this, true, false);
	}

    private void startPDFReaderActivity(HomeBanner banner) {
        String filePath = getFilePath(getFileName(banner));
        File file = new File(filePath);
        if (file.exists()) {
            try {
                // Tries an installed PDF viewer first; with none installed,
                // ActivityNotFoundException falls back to the in-app FileDisplayActivity with the
                // path and the banner title, or an empty title.
                FileUtils.startActionFile(this, file, "application/pdf");
            } catch (ActivityNotFoundException e) {
                mContext.startActivity(new Intent(mContext, FileDisplayActivity.class).putExtra("KEY_FILE_PATH", filePath).putExtra("KEY_FILE_NAME", TextUtils.isEmpty(banner.getTitle()) ? "" : banner.getTitle()));
            }
        } else {
            showToast("无法读取下载的文件！");
        }
    }

    private boolean checkDownLoadStatus(HomeBanner banner) {
        String filePath = getFilePath(getFileName(banner));
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    private String getFileName(HomeBanner banner) {
        String userId = AppApplication.getInstance().getUserToken().getUser_id();
        String fileName = banner.getLink_url();
        // Keeps the text after the last '/'; "/files/r1.pdf" gives "r1.pdf", and a link with no
        // '/' is kept whole because lastIndexOf returns -1.
        fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
        return userId + SPERATOR + fileName;
    }

    private String getFilePath(String fileName) {
        Log.i("TAG", "------------------filePath:" + fileName);
        return getExternalFilesDir(null).getAbsolutePath() + File.separator + fileName;
    }

    private void addDownLoadNum() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean request = new RequestJavaBean(UrlConstants.DOWNLOAD_COUNT_ADD, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, ADD_DOWN_LOAD, request, this, true, false);
    }
    
	private void showPayDialog(HomeBanner banner){
        // Opens the payment sheet for a research-report order, using the banner's article id as
        // text and its title; the result comes back to IPayCallBack.
        ActionSheetPaylDialog dialog = new ActionSheetPaylDialog(this).builder(new IPayCallBack()).setPayMessage(PayUtils.OrderType.ORDER_TYPE_YANBAO.getValue(), "" + banner.getArticle_id(), banner.getTitle());
        if(!isDestroyed()) {
        	dialog.show();
        }
    }
	
	/**
	 * 支付回调
	 *
	 */
	class IPayCallBack implements ActionSheetPaylDialog.PayCallBack {
		@Override
		public void payResult(int resultCode, String msg) {
			// Result code 0 reloads the page so it shows the paid state; the message is toasted
			// whatever the result.
			if(resultCode==0){
				webView.reload();
			}
			showToast(msg);
		}
	}

	@Override
	public void onBackPressed() {
	    // Reached when onKeyDown passes the back key on to super. The chrome client gets the first
	    // chance to go back, then web history, and the screen closes last.
	    if(webChromeClientEx.canGoback()){
	        webChromeClientEx.goBack();
	    }else if (webView.canGoBack()) {
			webView.goBack();
		}else {
			super.onBackPressed();
		}
	}
}
