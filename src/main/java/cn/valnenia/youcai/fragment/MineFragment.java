/*
 * Renders the signed-in user's profile tab and the dialogs reached from it: name, title, company,
 * unread-message badge, membership tier, a rotating title for upcoming meetings and a banner
 * chosen by the current month. initView finds the views, then calls refreshUserView, which fills
 * them from AppApplication state, and initMeetingSwitch, which fetches meetings and hands them to
 * startSwiter; startSwiter keeps posting a runnable on switchHandler until onDestroyView clears
 * it. The update path runs getVersionMsg, then createUpDateDialog, then downLoadApk, then
 * installApk, and falls back to upDateApp; these steps share appVersionBean, dialog, tv_upDate,
 * dowloadRequest and mApkPath, so each step relies on the one before it having set them. The
 * support-phone dialog reads telNumber and wxPic, which getYoucaiKefuTel stores just before it
 * shows that dialog.
 */
package cn.valnenia.youcai.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.LeedActivity;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.MyFavorateActivity;
import cn.valnenia.youcai.activity.OrderListActivity;
import cn.valnenia.youcai.activity.SettingActivity;
import cn.valnenia.youcai.activity.UserInfoActivity;
import cn.valnenia.youcai.activity.XundanActivity;
import com.solbevel.youcai.bean.AppVersionBean;
import cn.valnenia.youcai.bean.AppVipBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.ActionSheetXmlDialog;
import cn.valnenia.youcai.wiget.ProgressTextView;
import cn.valnenia.youcai.wiget.RoundImageView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CalendarMeetingActivity;
import com.solbevel.youcai.activity.MainActivity;
import com.solbevel.youcai.activity.MyMeetingActivity;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.TipsBean;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.activity.MessageCenterActivity;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the tab. BaseFragment calls the overridden hooks setContentResId, initView,
 * bindEvent, initData and onRefresh, and clicks on the views registered in bindEvent are handled
 * by the id switch in onClickEvent.
 */
public class MineFragment extends BaseFragment {
    private RoundImageView avatarIv;
    private TextView nameTv;
    private TextView zhiweiTv;
    private TextView companyNameTv;
    private TextView messageCountTv;
    private TextView tv_valid_time;
    /**
     * zhizaoduanRl is only marked selected on each refresh and has no click listener, while a
     * click on cailiaoduanRl hands off to AppUtils.jumpToYoucaiQiyeBan.
     */
    private RelativeLayout cailiaoduanRl,zhizaoduanRl;
    /**
     * Progress button of the update dialog, assigned in createUpDateDialog; it stays null until
     * that dialog has been built, and download progress is written into it.
     */
    private ProgressTextView tv_upDate;
    /**
     * Holds the last successful version response, so createUpDateDialog, downLoadApk and
     * installApk must run only after getVersionMsg has set it.
     */
    private AppVersionBean appVersionBean;
    /**
     * Field for the update dialog only. The customer-service and VIP dialogs use local variables
     * of the same name, so they never replace this one.
     */
    private Dialog dialog;
    /**
     * Filled with the finished download's path just before installApk reads it.
     */
    private String mApkPath;
    /**
     * Kept so that the update dialog's close button can cancel a download that has started.
     */
    private DownloadRequest dowloadRequest;
    private TextSwitcher switcher;
    /**
     * Position of the next meeting to show. It outlives a single startSwiter call and is wrapped
     * back to 0 when it reaches the list size.
     */
    private int index;
    /**
     * Main-thread handler that, in this class, carries only the meeting rotation runnable, so
     * clearing all of its callbacks stops the rotation and nothing else.
     */
    private final Handler switchHandler = new Handler(Looper.getMainLooper());
    /**
     * Customer-service phone number and WeChat image URL. Both stay null until a getYoucaiKefuTel
     * request succeeds.
     */
    private String wxPic,telNumber;
    /**
     * Pictures directory under external storage, ending in a separator so that savePic can append
     * a file name to it directly.
     */
    private String filePath = Environment.getExternalStorageDirectory()+ File.separator+ Environment.DIRECTORY_PICTURES+File.separator;
    @Override
    protected void initView() {
        // Pads the toolbar so that its content sits below the status bar.
        StatusBarUtil.setPaddingSmart(mContext,mView.findViewById(R.id.toobarRl));
        avatarIv=mView.findViewById(R.id.avatarIv);
        nameTv=mView.findViewById(R.id.nameTv);
        zhiweiTv=mView.findViewById(R.id.zhiweiTv);
        companyNameTv=mView.findViewById(R.id.companyNameTv);
        messageCountTv=mView.findViewById(R.id.messageCountTv);
        tv_valid_time=mView.findViewById(R.id.tv_valid_time);
        cailiaoduanRl=mView.findViewById(R.id.cailiaoduanRl);
        zhizaoduanRl=mView.findViewById(R.id.zhizaoduanRl);
        // The new-version flag is read once, when the view is built; getVersionMsg sets the flag
        // when the server reports a newer version.
        if (AppApplication.getInstance().isHashNewVersion()) {
            mView.findViewById(R.id.versionDot).setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.versionDot).setVisibility(View.GONE);
        }
        // Fills the profile before the meeting request starts, so the header does not wait on the
        // network.
        refreshUserView();
        initMeetingSwitch();
        // Shows the customer-service invitation dialog at most once per stored preference.
        showZhuanshukefuDialogYaoqing();
    }

    private void showZhuanshukefuDialogYaoqing() {
        // The flag is saved before the request is sent, so a failed or non-success response still
        // counts as shown and the invitation is not retried.
        if(!SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_SHOW_ZHUANSHU_KEFU_ZZD",false)) {
            SharedPreferencedUtils.setBoolean(mContext, "KEY_HAS_SHOW_ZHUANSHU_KEFU_ZZD", true);
            // true selects the invitation title and keeps the tip text visible; false is passed as
            // the caching argument.
            getZhuanshuKefuQrcode(true,false);
        }
    }

    @Override
    protected void bindEvent() {
        // Registers this fragment as the click listener for every id that onClickEvent handles;
        // avatarIv and loginRl end up in the same case.
        cailiaoduanRl.setOnClickListener(this);
        tv_valid_time.setOnClickListener(this);
        mView.findViewById(R.id.tuijianRl).setOnClickListener(this);
        mView.findViewById(R.id.loginoutLl).setOnClickListener(this);
        mView.findViewById(R.id.loginRl).setOnClickListener(this);
        mView.findViewById(R.id.favoriteLl).setOnClickListener(this);
        mView.findViewById(R.id.settingLl).setOnClickListener(this);
        mView.findViewById(R.id.xundanLl).setOnClickListener(this);
        mView.findViewById(R.id.messageRl).setOnClickListener(this);
        mView.findViewById(R.id.avatarIv).setOnClickListener(this);
        mView.findViewById(R.id.kefuIv).setOnClickListener(this);
        mView.findViewById(R.id.versionRl).setOnClickListener(this);
        mView.findViewById(R.id.xunyuanLl).setOnClickListener(this);
        mView.findViewById(R.id.dingdanLl).setOnClickListener(this);
        mView.findViewById(R.id.meetingLl).setOnClickListener(this);
        mView.findViewById(R.id.exchangeBtn).setOnClickListener(this);
        mView.findViewById(R.id.addBtn).setOnClickListener(this);
        mView.findViewById(R.id.imgKaitong).setOnClickListener(this);
        mView.findViewById(R.id.kefuLl).setOnClickListener(this);
    }

    private void initMeetingSwitch(){
         // ViewSwitcher asks the factory for its two child views, and each child gets its own
         // click listener that reads the id stored on the switcher's tag.
         switcher = mView.findViewById(R.id.titleTv);
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(mContext);
                tv.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                tv.setLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(12);
                // ARGB colour with full alpha.
                tv.setTextColor(0xff1aa138);
                tv.setGravity(Gravity.CENTER_VERTICAL);
               tv.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // no meeting shown yet
                       if (switcher.getTag() == null) {
                           return;
                       }
                       // The tag holds the id that startSwiter stored together with the title now
                       // on screen, so a tap opens the details page for that meeting.
                       int id= (int) switcher.getTag();
                       mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","活动详情").putExtra("KEY_ID",id));
                   }
               });
                return tv;
            }
        });
        // These animations run on every setText, once the rotation starts.
        Animation top_in = AnimationUtils.loadAnimation(mContext,
                R.anim.tou_tiao_bottom_in);
        Animation top_out = AnimationUtils.loadAnimation(mContext,
                R.anim.tou_tiao_top_out);
        switcher.setInAnimation(top_in);
        switcher.setOutAnimation(top_out);

        // Calendar.MONTH is zero-based: in March it returns 2, which selects h_month_3.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        ImageView bannerIv = mView.findViewById(R.id.bannerIv);
        bannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,CalendarMeetingActivity.class));
            }
        });
        // The cases 0 to 11 cover every month value of the default Gregorian calendar.
        switch (month){
            case 0:
                bannerIv.setImageResource(R.drawable.h_month_1);
                break;
            case 1:
                bannerIv.setImageResource(R.drawable.h_month_2);
                break;
            case 2:
                bannerIv.setImageResource(R.drawable.h_month_3);
                break;
            case 3:
                bannerIv.setImageResource(R.drawable.h_month_4);
                break;
            case 4:
                bannerIv.setImageResource(R.drawable.h_month_5);
                break;
            case 5:
                bannerIv.setImageResource(R.drawable.h_month_6);
                break;
            case 6:
                bannerIv.setImageResource(R.drawable.h_month_7);
                break;
            case 7:
                bannerIv.setImageResource(R.drawable.h_month_8);
                break;
            case 8:
                bannerIv.setImageResource(R.drawable.h_month_9);
                break;
            case 9:
                bannerIv.setImageResource(R.drawable.h_month_10);
                break;
            case 10:
                bannerIv.setImageResource(R.drawable.h_month_11);
                break;
            case 11:
                bannerIv.setImageResource(R.drawable.h_month_12);
                break;
        }
        // Called only after the switcher's factory and animations are set, so the response can
        // call setText straight away.
        getMaqueeMeeting();
    }

    private void getMaqueeMeeting() {
        // Asks for page 1 with 10 items of type 4. The TypeToken keeps the generic result type,
        // which erasure would otherwise lose, so that the response can be parsed into the nested
        // list.
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> request = new RequestJavaBean<>("http://m.materials.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        Map<String, Object> params = new HashMap<>();
        params.put("pageindex",1);
        params.put("pagesize", 10);
        params.put("type", 4);
        request.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                // Only status 1 starts the rotation. Any other status or a failed request leaves
                // the switcher empty with a null tag, and taps on it are then ignored.
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> meetingList = result.getDs();
                    startSwiter(meetingList);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {

            }
        }, true, false);
    }

    //开启轮播
    private void startSwiter(ArrayList<MeetingBean> meetingList){
        // The response can arrive after the view has been torn down, when getView() is null; a
        // null or empty list starts nothing.
        if(meetingList!=null && meetingList.size()>0 && getView()!=null){
            // Drops any earlier rotation so that a second response does not run two loops on the
            // same switcher.
            switchHandler.removeCallbacksAndMessages(null);
            // The first title appears after 600 ms, and the runnable then posts itself again every
            // 3000 ms.
            switchHandler.postDelayed(new Runnable() {
                public void run() {
                    // Wraps before indexing. With 3 meetings it shows 0, 1, 2, then index 3 resets
                    // to 0; it also resets when the saved index is past the end of a shorter new
                    // list.
                    if(index>=meetingList.size())
                        index=0;

                    switcher.setText("即将举办："+meetingList.get(index).getTitle());
                    switcher.setTag(meetingList.get(index).getId());
                    index++;
                    switchHandler.postDelayed(this, 3000);
                }
            }, 600);

        }
    }

    @Override
    public void onDestroyView() {
        // Stops the self-posting runnable before the view goes, so it never writes to a switcher
        // whose view is gone.
        switchHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onClickEvent(View v) {
        // Dispatches on the id of the clicked view; ids not listed here do nothing.
        switch (v.getId()){
            case R.id.imgKaitong:
                // The top tier is checked first: a dvip level above 0 passes 2, an svip level
                // passes 1 and any other case passes 0 as the second HomeBanner argument.
                YoucaiUserPermissionBean vipType = AppApplication.getInstance().getVipType();
                if(vipType.getYc_dvip_level()>0){
                    AppUtils.doPageJump(mContext, new HomeBanner(35,2));
                }else if(vipType.getYc_svip_level()>0){
                    AppUtils.doPageJump(mContext, new HomeBanner(35,1));
                }else{
                    AppUtils.doPageJump(mContext, new HomeBanner(35,0));
                }
                break;
            // Both buttons open the customer-service dialog without the invitation wording and
            // with true as the caching argument.
            case R.id.addBtn:
            case R.id.kefuIv:
                getZhuanshuKefuQrcode(false,true);
                break;
            case R.id.kefuLl:
                // Requests the tips entry of type 32, which fills telNumber and wxPic before the
                // dialog opens.
                getYoucaiKefuTel(32);
                break;
            case R.id.avatarIv:
            case R.id.loginRl:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.loginoutLl:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.tuijianRl:
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "推荐有材"));
                break;
            case R.id.exchangeBtn:
                //有材企业版
                AppUtils.jumpToYoucaiQiyeBan(getActivity());
                break;
            case R.id.messageRl:
                // The page opens only when isLogin(mContext) is true; otherwise nothing more
                // happens in this case.
                if (AppApplication.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext,MessageCenterActivity.class));
                }
                break;
            case R.id.settingLl:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.favoriteLl:
                if (AppApplication.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyFavorateActivity.class));
                }
                break;
            case R.id.versionRl:
                // With the flag set, versions are fetched again and the update dialog is shown;
                // without it, only a toast appears and no request is made.
                if (AppApplication.getInstance().isHashNewVersion()) {
                    getVersionMsg(true);
                } else {
                    ToastUtil.showShort(mContext,"已是最新版");
                }
                break;
            case R.id.cailiaoduanRl:
                //有材企业版
                AppUtils.jumpToYoucaiQiyeBan(getActivity());
                break;
            case R.id.dingdanLl:
                if (AppApplication.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext,OrderListActivity.class));
                }
                break;
            case R.id.xundanLl:
                if (AppApplication.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, XundanActivity.class));
                }
                break;
            case R.id.meetingLl:
                if(AppApplication.getInstance().isLogin(mContext)){
                    startActivity(new Intent(mContext, MyMeetingActivity.class));
                }
                break;
            case R.id.tv_valid_time:
                //vip说明
                showVipTypeDialog();
                break;
        }
    }

    /**
     * 获取专属客服二维码
     */
    public void getZhuanshuKefuQrcode(boolean isYaoQing,boolean isCache) {
        // Type 11 goes to UrlConstants.GET_TEL as an encrypted parameter map, and the untyped
        // result is read through its JSON object.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 11);
        com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult> request = new com.solbevel.youcai.http.RequestJavaBean<>(UrlConstants.GET_TEL, com.yanzhenjie.nohttp.RequestMethod.POST,  com.solbevel.youcai.bean.BaseResult.class);
        request.addEncryptMap(params);
        com.solbevel.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, request, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult> response) {
                com.solbevel.youcai.bean.BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    // The QR image URL is taken from the qr_img field of the response and passed
                    // on unchanged.
                    String imgUrl = result.getJsonObject().optString("qr_img");
                    showZhuanshuKefuDialog(isYaoQing,imgUrl);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult> response) {

            }
        }, true, isCache);
    }

    /**专属客服弹窗
     * @param isYaoQing
     */
    private void showZhuanshuKefuDialog(boolean isYaoQing,String imgUrl) {
        // A new dialog on each call, so repeated taps create separate dialogs.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_zhuanshu_kefu, null);
        // The invitation variant keeps tipTv visible; the plain variant hides it.
        if(isYaoQing){
            ((TextView)view.findViewById(R.id.titleTv)).setText("邀您添加专属客服");
        }else{
            ((TextView)view.findViewById(R.id.titleTv)).setText("添加专属客服");
            view.findViewById(R.id.tipTv).setVisibility(View.GONE);
        }
        Glide.with(mContext).load(imgUrl).into((ImageView) view.findViewById(R.id.imageIv));
        view.findViewById(R.id.sendWxTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBanner banner = new HomeBanner();
                // Sharing sends the URL after StringUtil.addPrestrIf, while Glide above loads
                // imgUrl exactly as received.
                banner.setImg_url(StringUtil.addPrestrIf(imgUrl));
                ShareUtils.getInstance(mContext).startShare("Wechat", banner);
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Taps outside are ignored, so the close image is the button that dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is four fifths of the screen, multiplied before dividing, so a 1080 px screen
        // gives 864 px.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 获取客服电话
     */
    public void getYoucaiKefuTel(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        com.solbevel.youcai.http.RequestJavaBean<com.solbevel.youcai.bean.BaseResult<TipsBean>> request = new com.solbevel.youcai.http.RequestJavaBean<>(UrlConstants.GET_TIPS, com.yanzhenjie.nohttp.RequestMethod.POST, new TypeToken<com.solbevel.youcai.bean.BaseResult<TipsBean>>() {
        }.getType());
        request.addEncryptMap(params);
        com.solbevel.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, request, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<TipsBean>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<TipsBean>> response) {
                com.solbevel.youcai.bean.BaseResult<TipsBean> result = response.get();
                if (result.getStatus() == 1) {
                    TipsBean bean = result.getDs();
                    // Stored in fields because showYoucaiKefuDialog takes no arguments and reads
                    // them from the fragment.
                    telNumber = bean.getTel();
                    wxPic=bean.getWeixin();
                    showYoucaiKefuDialog();
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<TipsBean>> response) {

            }
        }, true, true);
    }

    /**
     * 有材客服
     */
    private void showYoucaiKefuDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yc_kefu, null);
        TextView tvMoble = (TextView) view.findViewById(R.id.tvMobile);
        TextView tvCall = (TextView) view.findViewById(R.id.tvCall);
        TextView tvSendToWx = (TextView) view.findViewById(R.id.tvSendToWx);
        // Html.fromHtml turns the u tag into underlined text, so the label looks like a link.
        tvSendToWx.setText(Html.fromHtml("<u>发送图片到微信，</u>"));
        ImageView imgWx=view.findViewById(R.id.imgWx);
        // The share action is attached only when an image URL exists; otherwise tapping the label
        // does nothing.
        if(!TextUtils.isEmpty(wxPic)){
            tvSendToWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeBanner banner = new HomeBanner();
                    banner.setImg_url(StringUtil.addPrestrIf(wxPic));
                    ShareUtils.getInstance(mContext).startShare("Wechat", banner);
                }
            });
        }
        Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
        // Returning true consumes the long press, so no click follows it. An empty wxPic gives a
        // toast instead of the action sheet.
        imgWx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!TextUtils.isEmpty(wxPic)){
                    new ActionSheetDialog(mContext).builder()
                            .setTitle("客服微信")
                            .addSheetItem("发送图片到微信", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // This share path passes wxPic as received, without the
                                    // addPrestrIf step used by the other share calls.
                                    ShareUtils.getInstance(mContext).shareImageCommon(wxPic, "Wechat");
                                }
                            })
                    .create().show();
                }else{
                    cn.valnenia.youcai.util.ToastUtil.showShort(mContext,"暂无图片");
                }

                return true;
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(telNumber)) {
                    // ACTION_DIAL only fills the number into the dialer, and the user still places
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    cn.valnenia.youcai.util.ToastUtil.showShort(mContext, "暂无客服联系方式");
                }
            }
        });
        Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
        // Shows a placeholder when there is no number, and otherwise prefixes the label text to
        // the number.
        tvMoble.setText(TextUtils.isEmpty(telNumber) ? "暂无" : "咨询电话/微信:" + telNumber);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against dismissing a dialog that is already gone.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The dialog is built after an asynchronous response, so it is shown only while the host
        // activity exists and is not destroyed; showing it on a dead activity's window would fail.
        if(getActivity()!=null && !getActivity().isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * 保存图片
     */
    private void savePic() {
        // Downloads the wxPic image through a NoHttp image request and writes it as a quality-100
        // JPEG into filePath, named by the current time in milliseconds plus .jpg.
        com.yanzhenjie.nohttp.rest.Request<Bitmap> request = NoHttp.createImageRequest(StringUtil.addPrestrIf(wxPic));
        NoHttp.getRequestQueueInstance().add(0, request, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {
                    Bitmap bitmap = response.get();
                    try {
                        FileOutputStream fout = new FileOutputStream(new File( filePath + System.currentTimeMillis()+".jpg"));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        fout.flush();
                        fout.close();
                        // The success toast is reached only if the write and close did not throw;
                        // any exception shows the failure toast instead.
                        ToastUtil.showShort(mContext,"图片保存成功！");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(mContext,"图片保存失败！");
                    }
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //vip会员详情
    private void showVipTypeDialog() {
        // If no preference is stored, the Youcai app type is assumed and passed to getVipType.
        boolean isYoucai = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
        YoucaiUserPermissionBean vipType = AppApplication.getInstance().getVipType(isYoucai);
        List<AppVipBean> module_list = vipType.getModule_list();
        // With a null or empty module list, no dialog is built or shown.
        if(module_list!=null&&module_list.size()>0){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_type, null);
        ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);
        LinearLayout vipLayout = view.findViewById(R.id.vipLl);
        // Each row has 15 dp side padding and 8 dp vertical padding, a fixed height of 36 dp and a
        // 10 dp bottom margin.
        int padding = ScreenUtil.dpToPxInt(mContext, 15);
        int paddingV = ScreenUtil.dpToPxInt(mContext, 8);
        for (AppVipBean bean :
                module_list) {
            // One styled row is added to vipLl for each module, showing its tips text, in list
            // order.
            TextView tipTv = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPxInt(mContext, 36));
            layoutParams.bottomMargin = ScreenUtil.dpToPxInt(mContext, 10);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            tipTv.setLayoutParams(layoutParams);
            tipTv.setTextColor(0xff067535);
            tipTv.setPadding(padding, paddingV, padding, paddingV);
            tipTv.setBackgroundResource(R.drawable.vip_bg);
            tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tipTv.setText(bean.getTips_str());
            vipLayout.addView(tipTv);
        }
        // Built only after every row is in place, and sized like the other dialogs, at four fifths
        // of the screen width.
        Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onRefresh() {
        // A new Handler on the calling thread's looper refreshes the profile 600 ms later. It is
        // separate from switchHandler, so onDestroyView does not clear it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshUserView();
            }
        }, 600);
    }

    /**
     * Switches between the signed-in and signed-out layouts and fills the profile, badge and
     * membership views from AppApplication.
     */
    private void refreshUserView() {
        if (AppApplication.getInstance().isLogin()) {
            mView.findViewById(R.id.loginRl).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.rlYoucaiVip).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.loginoutLl).setVisibility(View.GONE);
            UserInfo bean = AppApplication.getInstance().getUserInfo();
            // Falls back to the default avatar drawable when the image fails to load.
            Glide.with(mContext).load(cn.valnenia.youcai.util.StringUtil.addPrestrIf(bean.getAvatar())).error(R.drawable.img_avatar_default).into(avatarIv);
            nameTv.setText(bean.getNick_name());
            if(cn.valnenia.youcai.util.StringUtil.isEmpty(bean.getZhiwei())){
                zhiweiTv.setVisibility(View.GONE);
            }else{
                zhiweiTv.setVisibility(View.VISIBLE);
                zhiweiTv.setText(bean.getZhiwei());
            }
            companyNameTv.setText(bean.getCompany_name());
            // The badge count is the sum of three counters: 50 + 40 + 12 = 102 shows "99+", 5 + 0
            // + 1 shows "6", and a total of 0 hides the badge.
            int messageCount = bean.getNew_message()+bean.getGroup_notice_count()+bean.getGroup_apply_count();
            if(messageCount==0)
                messageCountTv.setVisibility(View.GONE);
            else {
                messageCountTv.setVisibility(View.VISIBLE);
                if(messageCount>99) {
                    messageCountTv.setText("99+");
                }else{
                    messageCountTv.setText(""+messageCount);
                }
            }
            boolean isYoucaiAPP=SharedPreferencedUtils.getBoolean(mContext,"KEY_APP_TYPE_YOUCAI",true);
            YoucaiUserPermissionBean vipType = AppApplication.getInstance().getVipType(isYoucaiAPP);
            // Tiers are checked in the order dvip, svip, vip, none. Each branch sets the card
            // background, the open/renew image and the logo; only the member branches show
            // vipImageIv.
            if(vipType.getYc_dvip_level()>0){
                mView.findViewById(R.id.rlYoucaiVip).setBackgroundResource(R.drawable.vip_zs_bg);
                ((ImageView)mView.findViewById(R.id.imgKaitong)).setImageResource(R.drawable.kaitong_zs);
                ((ImageView)mView.findViewById(R.id.vipLogoIv)).setImageResource(R.drawable.vip_zs_logo);
                mView.findViewById(R.id.vipImageIv).setVisibility(View.VISIBLE);
                Glide.with(mContext).load(cn.valnenia.youcai.util.StringUtil.addPrestrIf(vipType.getYc_vip_img())).into((ImageView) mView.findViewById(R.id.vipImageIv));
            }else if(vipType.getYc_svip_level()>0){
                mView.findViewById(R.id.rlYoucaiVip).setBackgroundResource(R.drawable.yc_bg_vip);
                ((ImageView)mView.findViewById(R.id.imgKaitong)).setImageResource(R.drawable.icon_xufei);
                ((ImageView)mView.findViewById(R.id.vipLogoIv)).setImageResource(R.drawable.icon_svip);
                mView.findViewById(R.id.vipImageIv).setVisibility(View.VISIBLE);
                Glide.with(mContext).load(cn.valnenia.youcai.util.StringUtil.addPrestrIf(vipType.getYc_vip_img())).into((ImageView) mView.findViewById(R.id.vipImageIv));
            }else if(vipType.getYc_vip_level()>0){
                mView.findViewById(R.id.rlYoucaiVip).setBackgroundResource(R.drawable.yc_bg_vip);
                ((ImageView)mView.findViewById(R.id.imgKaitong)).setImageResource(R.drawable.icon_xufei);
                ((ImageView)mView.findViewById(R.id.vipLogoIv)).setImageResource(R.drawable.vip_vip);
                mView.findViewById(R.id.vipImageIv).setVisibility(View.VISIBLE);
                Glide.with(mContext).load(cn.valnenia.youcai.util.StringUtil.addPrestrIf(vipType.getYc_vip_img())).into((ImageView) mView.findViewById(R.id.vipImageIv));
            }else{
                mView.findViewById(R.id.rlYoucaiVip).setBackgroundResource(R.drawable.yc_bg_novip);
                ((ImageView)mView.findViewById(R.id.imgKaitong)).setImageResource(R.drawable.icon_kaitong);
                ((ImageView)mView.findViewById(R.id.vipLogoIv)).setImageResource(R.drawable.vip_novip);
                mView.findViewById(R.id.vipImageIv).setVisibility(View.GONE);
            }
            ((TextView) mView.findViewById(R.id.vip_title)).setText(vipType.getYc_vip_title());
            ((TextView) mView.findViewById(R.id.vipTips)).setText(vipType.getYc_vip_tips());
            // Cleared first so that text from an earlier refresh does not remain when the new list
            // is empty.
            tv_valid_time.setText("");
            List<AppVipBean> module_list = vipType.getModule_list();
            if(module_list!=null&&module_list.size()>0){
                StringBuilder stringBuilder = new StringBuilder();
                // At most two tip lines are shown. With 3 modules the text is tip0, tip1 and then
                // "全部会员>"; with exactly 2 the loop ends before i reaches 2, so no suffix is added.
                for (int i = 0; i < module_list.size(); i++) {
                    if(i>=2) {
                        stringBuilder.append("全部会员>");
                        break;
                    }
                    stringBuilder.append(module_list.get(i).getTips_str());
                    stringBuilder.append("\n");
                }
                tv_valid_time.setText(stringBuilder.toString());
            }

        } else {
            // In the signed-out layout the member and profile views are hidden and only the login
            // entry stays visible.
            mView.findViewById(R.id.vipImageIv).setVisibility(View.GONE);
            mView.findViewById(R.id.loginRl).setVisibility(View.GONE);
            mView.findViewById(R.id.rlYoucaiVip).setVisibility(View.GONE);
            mView.findViewById(R.id.loginoutLl).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.img_avatar_default).into(avatarIv);
            tv_valid_time.setText("");
        }
        // Runs in both branches, so this view is marked selected after every refresh.
        zhizaoduanRl.setSelected(true);
    }

    /**
     * Clears temporary pages and opens the MainActivity imported from com.solbevel when
     * KEY_HAS_SHOW_LEED_QY is set, or LeedActivity when it is not, then finishes the host activity
     * after starting the new one.
     */
    private void jumpToYoucaiQiyeBan(){
        AppApplication.getInstance().clearTempPages();
        if(SharedPreferencedUtils.getBoolean(mContext,"KEY_HAS_SHOW_LEED_QY",false)){
            startActivity(new Intent(mContext,MainActivity.class));
        }else{
            startActivity(new Intent(mContext,LeedActivity.class));
        }
        getActivity().finish();
    }
    /**
     * Same flow as the method above, but keyed on KEY_HAS_SHOW_LEED_ZD and targeting the
     * MainActivity in cn.valnenia.youcai.activity.
     */
    private void jumpToYoucaiZhongduan(){
        AppApplication.getInstance().clearTempPages();
        if(SharedPreferencedUtils.getBoolean(mContext,"KEY_HAS_SHOW_LEED_ZD",false)){
            startActivity(new Intent(mContext, cn.valnenia.youcai.activity.MainActivity.class));
        }else{
            startActivity(new Intent(mContext, LeedActivity.class));
        }
        getActivity().finish();
    }

    /**
     * Reads the UMENG_CHANNEL meta-data value; if the package lookup throws NameNotFoundException,
     * an empty channel is sent instead.
     */
    private void getVersionMsg(final boolean showUpDateDialog) {
        String umengChannel = "";
        try {
            umengChannel = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channel", umengChannel);
        RequestJavaBean<BaseResult<AppVersionBean>> request = new RequestJavaBean<>("https://m.materials.example/service/api.ashx?action=GetTerminalAndroidAppInfo", RequestMethod.POST, new TypeToken<BaseResult<AppVersionBean>>() {
        }.getType());
        request.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<AppVersionBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<AppVersionBean>> response) {
                BaseResult<AppVersionBean> result = response.get();
                if (result.getStatus() == 1) {
                    appVersionBean = result.getDs();
                    // A compareVersion result of 1, with the installed version name first and the
                    // server version second, is treated as an available update.
                    if (AppTool.compareVersion(AppTool.getVersionName(mContext), appVersionBean.getVersion()) == 1) {
                        //有新版
                        AppApplication.getInstance().setHashNewVersion(true);
                        // The response may arrive after the fragment has detached, so the dialog
                        // is built only while an activity is attached.
                        if (showUpDateDialog && getActivity() != null) {
                            // createUpDateDialog also assigns the dialog field; assigning it here
                            // keeps the same object.
                            dialog = createUpDateDialog();
                            if(!getActivity().isDestroyed()) {
                                dialog.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<AppVersionBean>> response) {
            }
        }, true, false);
    }

    /**
     * 创建升级弹窗
     */
    private Dialog createUpDateDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        TextView tv_version = (TextView) dialogView.findViewById(R.id.tv_version);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_upDate = (ProgressTextView) dialogView.findViewById(R.id.tv_upDate);
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        // When force_update is 1 there is no close button, so the user has to update.
        if (appVersionBean.getForce_update() == 1) {
            iv_close.setVisibility(View.GONE);
        }
        dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        // Under force_update 1, any dismissal, including the back key, clears the activity stack
        // and ends the process.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (appVersionBean.getForce_update() == 1) {
                    AppApplication.getInstance().clearActivityStack();
                    System.exit(0);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        tv_version.setText("V" + appVersionBean.getVersion());
        tv_msg.setText(appVersionBean.getUpdate_remark());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a download that has started before closing, so progress callbacks stop.
                if (dowloadRequest != null && dowloadRequest.isStarted()) {
                    dowloadRequest.cancel();
                }
                dialog.dismiss();
            }
        });
        tv_upDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadApk();
            }
        });
        return dialog;
    }

    /**
     * 下载新版本
     */
    private void downLoadApk() {
            // Saves into the app's external files directory; version 2.1.0, for example, gives
            // youcai_2.1.0.apk.
            File saveDic = mContext.getExternalFilesDir(null);
            String filename = "youcai_" + appVersionBean.getVersion() + ".apk";
            dowloadRequest = NoHttp.createDownloadRequest(cn.valnenia.youcai.util.StringUtil.addPrestrIf(appVersionBean.getApk_url()), saveDic.getAbsolutePath(), filename, false, true);
            HttpServer.getInstance().addDownload(0, dowloadRequest, new DownloadListener() {
                @Override
                public void onDownloadError(int what, Exception exception) {
                    // When the download fails, the APK URL is handed to the system to open
                    // instead.
                    upDateApp(appVersionBean.getApk_url());
                }

                @Override
                public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                }

                @Override
                public void onProgress(int what, int progress, long fileCount, long speed) {
                    // Progress is drawn only while the update dialog is on screen.
                    if (dialog != null && dialog.isShowing()) {
                        tv_upDate.setProgress(progress);
                    }
                }

                @Override
                public void onFinish(int what, String filePath) {
                    // Records where the APK landed before starting the installer, which reads
                    // mApkPath.
                    mApkPath = filePath;
                    installApk();
                }

                @Override
                public void onCancel(int what) {

                }
            });
    }

    /**
     * Shows a non-cancelable sheet; its confirm button opens the system screen that allows
     * installs from unknown sources for this package, with request code 999.
     */
    private void showInstallPermissionDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_install, null);
        ActionSheetXmlDialog dialogg = new ActionSheetXmlDialog(mContext).builder(view)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        view.findViewById(R.id.comfireTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 999);
            }
        });
        dialogg.show();
    }

    /**
     * 安装应用
     */
    private void installApk() {
        File apkFile = null;
        try {
            apkFile = new File(mApkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //设置7.0中共享文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile
                        (mContext, getActivity().getPackageName() + ".fileprovider" , apkFile);// 包名.fileprovider
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            //本地安装失败时打开下载地址
            e.printStackTrace();
            // Any failure while building or starting the install intent falls back to opening the
            // APK URL.
            upDateApp(appVersionBean.getApk_url());
        }
    }

    /**
     * Hands the URL, after StringUtil.addPrestrIf, to whichever app handles ACTION_VIEW for it.
     */
    private void upDateApp(String uri) {
        Intent i = new Intent();
        i.setData(Uri.parse(cn.valnenia.youcai.util.StringUtil.addPrestrIf(uri)));
        i.setAction("android.intent.action.VIEW");
        startActivity(i);
    }
}
