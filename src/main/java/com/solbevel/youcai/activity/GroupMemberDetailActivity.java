/*
 * Shows a contact's or group member's profile page, loaded from the server using the KEY_ID and
 * keygroupid Intent extras, and lets the viewer act on that person. onResume calls
 * loadMemberDetail, which stores the response in contactMemberDetailBean and calls bindView to
 * fill the views and set the friend-request button; most branches of onClickEvent do nothing until
 * that bean is non-null. The friend actions (addFriend, agreeAddFriend, refuseAddFriend,
 * deleteFriend) post to the server, then either patch the bean's switch status and the button in
 * place or reload the detail. The WeChat lookup can lead to a membership purchase, after which
 * loadUserInfo refreshes the stored user and reloads the detail with a success dialog.
 */
package com.solbevel.youcai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.AddStatusBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactMemberDetailBean;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.SerializableMap;
import com.solbevel.youcai.bean.UserWeixinInfo;
import com.solbevel.youcai.bean.WeiboBean;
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
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.ActionSheetXmlDialog;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.solbevel.youcai.view.RoundedImageView;
import com.solbevel.youcai.view.imgpreview.ImageDetailsActivity;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * State flows one way: a server response replaces contactMemberDetailBean, bindView derives isSelf
 * and the visible controls from it, and the click handlers read both. A few handlers patch the
 * bean locally instead of reloading it.
 */
public class GroupMemberDetailActivity extends BaseActivity {

    /**
     * Null until the first successful loadMemberDetail response and replaced on every later one.
     * agreeAddFriend and refuseAddFriend change its switch status in place, so onClickEvent sees
     * the new state on the next tap without another request.
     */
    private ContactMemberDetailBean contactMemberDetailBean;
    /**
     * Built on the first share-button tap and kept, so its item listeners are attached only once
     * and later taps just show it again.
     */
    private ActionSheetXmlDialog mDialogMore;
    /**
     * Written only in bindView, and only when the logged-in user info is present; true when the
     * loaded member's id equals the logged-in user's id. It stays false before the first load,
     * which is why the profile branch checks the bean first.
     */
    private boolean isSelf;
    private ImageView iv_vip_logo;
    private ImageView iv_renzhen_logo;
    private RelativeLayout rl_renzhengRemak;
    private TextView tv_renzheng;
    private TextView tv_renzhengRemak;
    private TextView tv_check_wx_number;
    private LinearLayout ll_weibo_vip;
    private ImageView iv_weibo_vip;
    private TextView tv_weibo_vip;
    /**
     * Holds the latest successful WeChat lookup from getUserWeixinInfo; each successful lookup
     * overwrites it.
     */
    private UserWeixinInfo userWeixinInfo;
    private final int REQUEST_VIDEO_PERMISSION = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the view fields and listeners are filled in initView and
        // bindEvent.
        setContentView(R.layout.activity_group_member_detail);
    }

    @Override
    protected void initView() {
        // Caches the views that bindView shows, hides or gives their own listener. The remaining
        // views are looked up by id each time they are read or changed.
        setStatusAndNavBarColor(R.color.transparent);
        setTitleText("个人主页");
        setRightButtonDrawable(R.drawable.btn_share);
        tv_check_wx_number = (TextView) findViewById(R.id.tv_check_wx_number);
        ll_weibo_vip = (LinearLayout) findViewById(R.id.ll_weibo_vip);
        iv_weibo_vip = (ImageView) findViewById(R.id.iv_weibo_vip);
        iv_vip_logo = (ImageView) findViewById(R.id.iv_vip_logo);
        iv_renzhen_logo = (ImageView) findViewById(R.id.iv_renzhen_logo);
        tv_weibo_vip = (TextView) findViewById(R.id.tv_weibo_vip);
        tv_renzheng = (TextView) findViewById(R.id.tv_renzheng);
        tv_renzhengRemak = (TextView) findViewById(R.id.tv_renzhengRemak);
        rl_renzhengRemak = (RelativeLayout) findViewById(R.id.rl_renzhengRemak);
    }

    @Override
    protected void initData() {

    }

    /**
     * Registers this activity as the click listener for each control; the ids registered here are
     * the ones onClickEvent switches on. bindView later replaces the listener on iv_vip_logo when
     * the member has a VIP image.
     */
    @Override
    protected void bindEvent() {
        // 查看微信
        tv_check_wx_number.setOnClickListener(this);
        // 微博
        findViewById(R.id.ll_weibo).setOnClickListener(this);
        // 关注
        findViewById(R.id.ll_focus).setOnClickListener(this);
        // 粉丝
        findViewById(R.id.ll_fensi).setOnClickListener(this);
        // 个人名片
        findViewById(R.id.rl_profile).setOnClickListener(this);
        // 更多
        findViewById(R.id.rl_more).setOnClickListener(this);
        // 发送消息
        findViewById(R.id.tv_sendMessage).setOnClickListener(this);
        //微博用户信息
        findViewById(R.id.rl_weibo_info).setOnClickListener(this);
        // 发送视频
        findViewById(R.id.tv_sendVideo).setOnClickListener(this);
        // 头像
        findViewById(R.id.iv_header).setOnClickListener(this);
        // 备注信息
        findViewById(R.id.rl_beizhu).setOnClickListener(this);
        // vip会员
        iv_vip_logo.setOnClickListener(this);
        // 我收藏的微博
        findViewById(R.id.rl_shouchang).setOnClickListener(this);
        // 我的小组
        findViewById(R.id.rl_xiaozu).setOnClickListener(this);
        // 微博大V认证
        findViewById(R.id.rl_weibovrenzheng).setOnClickListener(this);
        // 开通微博大V
        ll_weibo_vip.setOnClickListener(this);
        // 拒绝好友申请
        findViewById(R.id.tv_jujueadd).setOnClickListener(this);
    }

    @Override
    public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response response) {

    }

    @Override
    public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response response) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on screens opened from here, such as the remark
        // or profile, appear when the user comes back. Passing false keeps the purchase-success
        // dialog closed.
        loadMemberDetail(false);
    }

    @Override
    protected void onClickEvent(View v) {
        // Dispatches by view id. Branches that read contactMemberDetailBean do nothing at all
        // until the first load has succeeded.
        switch (v.getId()) {
            // The fans and follow rows open the same user list screen, titled with the member's
            // Weibo name; they differ only in the keyType extra (4 here, 3 below).
            case R.id.ll_fensi:
                if (contactMemberDetailBean != null) {
                    Intent followIntent = new Intent(this, WeiboUserListActivity.class);
                    followIntent.putExtra("keyType", 4);
                    followIntent.putExtra("title",contactMemberDetailBean.getWeibo_name());
                    startActivity(followIntent);
                }
                break;
            case R.id.ll_focus:
                if (contactMemberDetailBean != null) {
                    Intent followIntent = new Intent(this, WeiboUserListActivity.class);
                    followIntent.putExtra("keyType", 3);
                    followIntent.putExtra("title",contactMemberDetailBean.getWeibo_name());
                    startActivity(followIntent);
                }
                break;
            case R.id.iv_header:
                if (contactMemberDetailBean != null) {
                    // Wraps the avatar as a one-item album, with the same URL as thumbnail and
                    // original, so the image viewer can show it at position 0 with a fade
                    // transition.
                    ArrayList<WeiboBean.WeiboAlbum> listData = new ArrayList<WeiboBean.WeiboAlbum>();
                    WeiboBean weiboBean = new WeiboBean();
                    WeiboBean.WeiboAlbum album = weiboBean.new WeiboAlbum();
                    album.setThumb_path(contactMemberDetailBean.getAvatar());
                    album.setOriginal_path(contactMemberDetailBean.getAvatar());
                    listData.add(album);
                    Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                    intent.putExtra("keyImgList", listData);
                    intent.putExtra("keyPosition", 0);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            // Opens the Weibo membership introduction page without a login or bean check. bindView
            // hides this row when the profile belongs to someone else.
            case R.id.ll_weibo_vip:
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("title", "微博会员介绍");
                startActivity(intent);
                break;
            case R.id.rl_shouchang:
                // Runs only when LoginUtils.checkLogin passes. The list_type filter map is wrapped
                // in a SerializableMap so it travels as the single keyBean extra.
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent2 = new Intent(mContext, CommonWeiboActivity.class);
                    SerializableMap serializableMap = new SerializableMap();
                    Map<String, String> map = new HashMap<>();
                    map.put("list_type", "6");
                    serializableMap.setMap(map);
                    intent2.putExtra("keyBean", serializableMap);
                    intent2.putExtra("title", "我收藏的微博");
                    startActivity(intent2);
                }
                break;
            case R.id.rl_xiaozu:
                if (LoginUtils.checkLogin(mContext)) {
                    // Passes the logged-in user's own id as KEY_ID, not the displayed member's id.
                    mContext.startActivity(new Intent(mContext, TopicGroupListMineActivity.class).putExtra("KEY_ID",
                            AppApplication.getInstance().getUserInfo()
                                    .getUser_id()));
                }
                break;
            case R.id.rl_weibovrenzheng:
                startActivity(new Intent(mContext, WeiboBigVRenzhengoneActivity.class));
                break;
            case R.id.iv_vip_logo:
                // Reads the logged-in user's VIP image, not the member's, and compares it with two
                // fixed image addresses that differ only in the http or https scheme. A match
                // opens the black-diamond VIP web page; any other value opens the membership
                // purchase screen if the user is logged in. This branch runs only while
                // bindEvent's listener is still on the view.
                String avatar = StringUtil.addPrestrIf(AppApplication.getInstance().getUserInfo().getUser_vip_img());
                //会员logo
                if (avatar.equals("https://m.vendor.example/images/viplogo/8.png") || avatar.equals("http://m.vendor.example/images/viplogo/8.png")) {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "黑钻VIP"));
                } else {
                    if (LoginUtils.checkLogin(mContext)) {
                        startActivity(new Intent(mContext, HuiyuanBuyActivity.class));
                    }
                }
                break;
            case R.id.rl_beizhu:
                if (contactMemberDetailBean != null) {
                    // Passes the member id and current remark to the editor. Request code 999 is
                    // what onActivityResult matches to reload the detail when the editor returns.
                    startActivityForResult(new Intent(mContext, EditBeizhuActivity.class).putExtra("KEY_ID", contactMemberDetailBean.getId()).putExtra("keyContent", contactMemberDetailBean.getRemark_name()), 999);
                }
                break;
            case R.id.rl_more:
                if (contactMemberDetailBean != null) {
                    // Hands the member id and its friend source to the more-details screen.
                    startActivity(new Intent(this, GroupMemberMoreDetailActivity.class).putExtra("KEY_ID", contactMemberDetailBean.getId()).putExtra("keyContent", contactMemberDetailBean.getFriend_source()));
                }
                break;
            case R.id.rl_profile:
                if (contactMemberDetailBean != null) {
                    // For the user's own profile with a group id: a non-empty KEY_MEMBER_ID opens
                    // ContactMemberInfoActivity with that id, otherwise ContactMemberCardActivity
                    // gets KEY_ID prefixed with "-" (KEY_ID "123" becomes "-123"). Without a group
                    // id it opens the user's own UserInfoActivity. KEY_FROM_TYPE defaults to 1
                    // when absent.
                    if (isSelf) {
                        if (!StringUtil.isEmpty(getIntent().getStringExtra("keygroupid"))) {
                            if (!StringUtil.isEmpty(getIntent().getStringExtra("KEY_MEMBER_ID"))) {
                                startActivity(new Intent(this, ContactMemberInfoActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_MEMBER_ID")).putExtra("KEY_FROM_TYPE", getIntent().getIntExtra("KEY_FROM_TYPE", 1)).putExtra("keygroupid", getIntent().getStringExtra("keygroupid")));
                            } else {
                                startActivity(new Intent(this, ContactMemberCardActivity.class).putExtra("KEY_ID", "-" + getIntent().getStringExtra("KEY_ID")).putExtra("KEY_FROM_TYPE", getIntent().getIntExtra("KEY_FROM_TYPE", 1)).putExtra("keygroupid", getIntent().getStringExtra("keygroupid")));
                            }
                        } else {
                            startActivity(new Intent(this, cn.valnenia.youcai.activity.UserInfoActivity.class));
                        }
                    } else {
                        // For other members it always opens the card screen, with KEY_MEMBER_ID
                        // when present and "-" plus KEY_ID otherwise. bindView shows rl_profile
                        // only when keygroupid is non-empty.
                        if (!StringUtil.isEmpty(getIntent().getStringExtra("KEY_MEMBER_ID"))) {
                            startActivity(new Intent(this, ContactMemberCardActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_MEMBER_ID")).putExtra("KEY_FROM_TYPE", getIntent().getIntExtra("KEY_FROM_TYPE", 1)).putExtra("keygroupid", getIntent().getStringExtra("keygroupid")));
                        } else {
                            startActivity(new Intent(this, ContactMemberCardActivity.class).putExtra("KEY_ID", "-" + getIntent().getStringExtra("KEY_ID")).putExtra("KEY_FROM_TYPE", getIntent().getIntExtra("KEY_FROM_TYPE", 1)).putExtra("keygroupid", getIntent().getStringExtra("keygroupid")));
                        }
                    }
                }
                break;
            case R.id.rl_weibo_info:
                if (contactMemberDetailBean != null) {
                    // The Weibo info row and the Weibo count block both open the same Weibo user
                    // screen titled with the member's Weibo name.
                    startActivity(new Intent(this, WeiboUserInfoActivity.class).putExtra("title",contactMemberDetailBean.getWeibo_name()));
                }
                break;
            case R.id.ll_weibo:
                if (contactMemberDetailBean != null) {
                    startActivity(new Intent(this, WeiboUserInfoActivity.class).putExtra("title",contactMemberDetailBean.getWeibo_name()));
                }
                break;
            case R.id.ll_right_share:
                // Builds the more-actions sheet once with three items. Every item dismisses the
                // sheet before doing its own work, so a follow-up dialog never stacks on top of
                // it.
                if (mDialogMore == null) {
                    View viewMore = LayoutInflater.from(this).inflate(R.layout.dialog_more, null);
                    viewMore.findViewById(R.id.item_tuijian).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogMore.dismiss();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("channel", "个人主页");
                            // The shared category is the raw KEY_ID extra, and the channel names
                            // the profile page.
                            map.put("category", getIntent().getStringExtra("KEY_ID"));
                            ShareUtils.getInstance(mContext).shareListCommon(map);
                        }
                    });
                    viewMore.findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogMore.dismiss();
                            // Deletion asks again in a red action sheet whose title warns that the
                            // chat history with this contact is removed too. Only tapping that
                            // item calls deleteFriend.
                            new ActionSheetDialog(mContext).builder().addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    deleteFriend();
                                }
                            }).setTitle("提示：同时会删除与该联系人的聊天记录！").create().show();
                        }
                    });
                    viewMore.findViewById(R.id.item_delete_history).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogMore.dismiss();
                            new ActionSheetDialog(mContext).builder().setTitle("清空聊天记录").addSheetItem("确认", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                }
                            }).create().show();
                        }
                    });
                    mDialogMore = new ActionSheetXmlDialog(this).builder(viewMore);
                }
                mDialogMore.show();
                break;
            case R.id.tv_sendMessage:
                if (contactMemberDetailBean != null) {
                    // Mirrors the labels bindView sets: status 0 or 3 ("加好友") sends a friend
                    // request, status 1 with switch_type 2 ("通过") approves an incoming request,
                    // and status 1 otherwise ("审核中") does nothing on tap. Status 2 hides the
                    // button, so it cannot be tapped.
                    if (contactMemberDetailBean.getSwitch_status() == 0 || contactMemberDetailBean.getSwitch_status() == 3) {
                        addFriend();
                    } else if (contactMemberDetailBean.getSwitch_status() == 1) {
                        if (contactMemberDetailBean.getSwitch_type() == 2) {
                            agreeAddFriend();
                        }
                    }

                }
                break;
            case R.id.tv_check_wx_number:
                // The WeChat lookup does not wait for the bean; it sends the KEY_ID extra
                // directly.
                getUserWeixinInfo();
                break;
            case R.id.tv_jujueadd:
                if (contactMemberDetailBean != null) {
                    // Builds a fresh refuse dialog on each tap. Its width is the screen width
                    // minus 40dp in pixels, e.g. 1080 px at density 3 gives 1080 - 120 = 960 px.
                    // Tapping outside does not close it, and it is shown only while the activity
                    // is not destroyed.
                    final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_refuse, null);
                    final EditText et_content = view.findViewById(R.id.et_content);
                    view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The typed reason is sent as-is, including an empty string.
                            refuseAddFriend(et_content.getText().toString());
                        }
                    });
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(false);
                    WindowManager.LayoutParams params = dialog.getWindow()
                            .getAttributes();
                    params.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40.0F);
                    dialog.getWindow().setAttributes(params);
                    if (!isDestroyed()) {
                        dialog.show();
                    }
                }
                break;
        }
    }

    /**
     * 获取用户微信号
     */
    private void getUserWeixinInfo() {
        // Asks the server which WeChat action applies to the KEY_ID member. action_type 1 shows
        // the complete-your-card dialog, 2 shows the membership purchase dialog for logged-in
        // users, and any other value shows the WeChat id dialog or the "暂无微信号" toast when the id
        // is empty. Non-1 statuses and failures change nothing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<UserWeixinInfo>> javaBean = new RequestJavaBean(UrlConstants.GET_USER_WEIXIN_INFO, RequestMethod.POST, new TypeToken<BaseResult<UserWeixinInfo>>() {
        }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<UserWeixinInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserWeixinInfo>> response) {
                BaseResult<UserWeixinInfo> result = response.get();
                if (result.getStatus() == 1) {
                    userWeixinInfo = result.getDs();
                    if (userWeixinInfo.getAction_type() == 1) { // 1=完善名片
                        createWanshanWxInfoDialog();
                    } else if (userWeixinInfo.getAction_type() == 2) { // 2=去开通会员
                        if (LoginUtils.checkLogin(mContext)) {
                            // 开通会员dialog
                            new HuiyuanBuyDialog(mContext).
                                    build(new HuiyuanBuyDialog.PayCallBack() {
                                        @Override
                                        public void payResult(int payType, String errMsg) {
                                            if (payType == 0) {
                                                // Only payType 0 continues. loadUserInfo then
                                                // refreshes the stored user and finishes by
                                                // reloading the detail with the purchase-success
                                                // dialog; other payType values leave the page as it
                                                // is.
                                                loadUserInfo(true);
                                            }
                                        }
                                    }).request(22).show();
                        }
                    } else {
                        if (TextUtils.isEmpty(userWeixinInfo.getWeixin())) {
                            showToast("暂无微信号");
                        } else {
                            createWeixinDialog(userWeixinInfo.getWeixin(), userWeixinInfo.getShow_copy()).show();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserWeixinInfo>> response) {

            }
        }, true, true);
    }

    /**
     * Reads the logged-in user's id and token directly, so both must be present. On status 1 it
     * saves the new user info, posts LoginStatusEvent(1) on RxBus for other subscribers, and then
     * reloads the member detail with the success dialog.
     */
    protected void loadUserInfo(boolean showDialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> java = new RequestJavaBean(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        java.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, java, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if (result.getStatus() == 1) {
                    UserInfo userInfo = result.getDs();
                    AppApplication.getInstance().saveUserInfo(userInfo);
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    loadMemberDetail(true);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }

    /**
     * Returns the dialog without showing it; the caller calls show(). A showCopy of 0 hides the
     * copy button and any other value shows it. Copy puts the number on the clipboard as plain
     * text, then toasts a prompt to open WeChat and add the contact.
     */
    private Dialog createWeixinDialog(final String wxNumber, int showCopy) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_copy_wx_number, null);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        TextView copyTv = view.findViewById(R.id.tvCopyWxNumber);
        TextView wxInfoTv = view.findViewById(R.id.tvWeixinNumber);
        wxInfoTv.setText(wxNumber);
        //dialog
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Integer arithmetic multiplies before dividing, so a 1080 px screen gives 4320 / 5 = 864
        // px, or four fifths of the width.
        p.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (showCopy == 0) {
            copyTv.setVisibility(View.GONE);
        } else {
            copyTv.setVisibility(View.VISIBLE);
        }
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", wxNumber); // 文本型
                clip.setPrimaryClip(clipData);
                showToast("微信号已复制，请打开微信添加");
            }
        });
        return dialog;
    }

    /**
     * 完善微信信息
     */
    private void createWanshanWxInfoDialog() {
        // Unlike createWeixinDialog, this one shows itself. Its button closes the dialog and opens
        // the user's own profile editor, where the card details can be filled in.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wanshan_wx_number, null);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        TextView wanshanTv = view.findViewById(R.id.tvWanshanWxInfo);
        //dialog
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        wanshanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.UserInfoActivity.class));
            }
        });
        dialog.show();
    }

    /**
     * 审核拒绝
     */
    private void refuseAddFriend(String remark) {
        // Uses the same endpoint as agreeAddFriend with status 0 and the remark. On success the
        // bean's switch status becomes 0 and the button reads "加好友", so the next tap calls
        // addFriend without a reload; the reject button is hidden.
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean(UrlConstants.SHENGHE_TONGGUO, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", contactMemberDetailBean.getId());
        params.put("status", 0);
        params.put("remark", remark);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    contactMemberDetailBean.setSwitch_status(0);
                    findViewById(R.id.tv_jujueadd).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_sendMessage)).setText("加好友");
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }

    /**
     * 审核通过
     */
    private void agreeAddFriend() {
        // Sends status 1 to the shared review endpoint. On success it sets the local switch status
        // to 2 and hides the button, the same state bindView gives to status 2.
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean(UrlConstants.SHENGHE_TONGGUO, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", contactMemberDetailBean.getId());
        params.put("status", 1);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    contactMemberDetailBean.setSwitch_status(2);
                    ((TextView) findViewById(R.id.tv_sendMessage)).setVisibility(View.GONE);
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }

    /**
     * 删除联系人
     */
    private void deleteFriend() {
        // The progress dialog is shown before the request and dismissed in both callbacks, so it
        // cannot stay open after a failure. Success closes this screen; any other status shows the
        // server's message.
        showProgressDialog();
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean(UrlConstants.DEL_FRIEND, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", contactMemberDetailBean.getId());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                dissmissProgressDialog();
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                dissmissProgressDialog();
            }
        }, true, false);
    }

    /**
     * Cancel only dismisses the dialog; the VIP button dismisses it and opens the Weibo membership
     * introduction page. The isDestroyed check skips show() once the activity is gone, since a
     * dialog cannot attach to a destroyed activity's window.
     */
    private void showVipDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_vip_message, null);
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_toVip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(GroupMemberDetailActivity.this, CommonWebViewActivity.class);
                intent.putExtra("title", "微博会员介绍");
                startActivity(intent);
            }
        });
        dialog.setContentView(contentView);
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * from_type is the KEY_FROM_TYPE extra with 1 as default, and only the value 0 also sends
     * from_group_id. Outcome: a null payload or success other than 0 means the request was filed,
     * so the detail reloads and a waiting-for-review toast shows. success 0 shows a limit dialog,
     * the share-only one when is_vip is 1. A status other than 1 toasts the server message.
     */
    private void addFriend() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", contactMemberDetailBean.getId());
        params.put("from_type", getIntent().getIntExtra("KEY_FROM_TYPE", 1));
        if (getIntent().getIntExtra("KEY_FROM_TYPE", 1) == 0) {
            params.put("from_group_id", getIntent().getStringExtra("keygroupid"));
        }
        RequestJavaBean<BaseResult<AddStatusBean>> javaBean = new RequestJavaBean(UrlConstants.GET_ADD_FRIEND, RequestMethod.POST, new TypeToken<BaseResult<AddStatusBean>>() {
        }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<AddStatusBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<AddStatusBean>> response) {
                BaseResult<AddStatusBean> result = response.get();
                if (result.getStatus() == 1) {
                    AddStatusBean addStatusBean = result.getDs();
                    if (addStatusBean == null || addStatusBean.getSuccess() != 0) {
                        loadMemberDetail(false);
                        showToast("提交成功，等待对方审核");
                    } else {
                        if (addStatusBean.getIs_vip() == 1) {
                            showVipDialogLimit();
                        } else {
                            showDialog();
                        }
                    }
                } else {
                    ToastUtil.showShort(mContext, result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<AddStatusBean>> response) {

            }
        }, true, true);
    }

    /**
     * Offers two ways forward: buying a membership, or sharing an invite link to WeChat Moments
     * with channel "invite". The close icon or a tap outside dismisses it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_friend, null);
        TextView yaoqingTv = view.findViewById(R.id.yaoqingTv);
        // Html.fromHtml turns the <u> tag into underlined text, so the share option looks like a
        // link.
        yaoqingTv.setText(Html.fromHtml("<u>分享可继续查看/添加</u>"));
        TextView kaitongTv = view.findViewById(R.id.kaitongTv);
        kaitongTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, HuiyuanBuyActivity.class));
            }
        });
        yaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HashMap<String, Object> params = new HashMap<>();
                params.put("channel", "invite");
                ShareUtils.getInstance(mContext).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, params);
            }
        });
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * 会员添加好友受限提示
     */
    private void showVipDialogLimit() {
        // Differs from showDialog only in its layout and in having no purchase button; members can
        // only share to keep viewing or adding.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_friend_vip, null);
        TextView yaoqingTv = view.findViewById(R.id.yaoqingTv);
        yaoqingTv.setText(Html.fromHtml("<u>分享可继续查看/添加</u>"));
        yaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HashMap<String, Object> params = new HashMap<>();
                params.put("channel", "invite");
                ShareUtils.getInstance(mContext).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, params);
            }
        });
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            loadMemberDetail(false);
        }
    }

    /**
     * Returned unshown; loadMemberDetail shows it at the end of the purchase flow. It spans the
     * full width, and tapping its image opens the invite-friends page for logged-in users.
     */
    private Dialog createSuccessDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success, null);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        //dialog
        final Dialog dialog = new Dialog(mContext, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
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
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("title", "邀请好友送会员");
                    mContext.startActivity(intent);
                }
            }
        });
        return dialog;
    }

    /**
     * Sends the KEY_ID and keygroupid extras. Only a status of 1 replaces the bean and rebinds the
     * views; other statuses and failures keep whatever was shown before. showSuccessDialog is true
     * only on the call made from loadUserInfo.
     */
    private void loadMemberDetail(final boolean showSuccessDialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        params.put("group_id", getIntent().getStringExtra("keygroupid"));
        RequestJavaBean<BaseResult<ContactMemberDetailBean>> javaBean = new RequestJavaBean(UrlConstants.GET_USER_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<ContactMemberDetailBean>>() {
        }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<ContactMemberDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ContactMemberDetailBean>> response) {
                BaseResult<ContactMemberDetailBean> result = response.get();
                if (result.getStatus() == 1) {
                    contactMemberDetailBean = result.getDs();
                    bindView();
                    if (showSuccessDialog) {
                        createSuccessDialog().show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ContactMemberDetailBean>> response) {

            }
        }, true, true);
    }

    private void bindView() {
        // Assumes contactMemberDetailBean is non-null; loadMemberDetail assigns it just before
        // calling this. Each call rewrites the views from the current bean.
        ImageLoader.getInstance().displayImage(contactMemberDetailBean.getAvatar(), (RoundedImageView) findViewById(R.id.iv_header));
        ((TextView) findViewById(R.id.tv_name)).setText(contactMemberDetailBean.getNick_name());
        ((TextView) findViewById(R.id.tv_weibo)).setText("微博：" + (TextUtils.isEmpty(contactMemberDetailBean.getWeibo_name()) ? "" : contactMemberDetailBean.getWeibo_name()));
        ((TextView) findViewById(R.id.tv_weibo_count)).setText(contactMemberDetailBean.getWeibo_count());
        ((TextView) findViewById(R.id.tv_focus_count)).setText(contactMemberDetailBean.getFollow_count());
        ((TextView) findViewById(R.id.tv_fensi_count)).setText(contactMemberDetailBean.getFans_count());
        ((TextView) findViewById(R.id.mobileTv)).setText(contactMemberDetailBean.getMobile());
        ((TextView) findViewById(R.id.zhiweiTv)).setText(contactMemberDetailBean.getZhiwei());
        ((TextView) findViewById(R.id.companyNameTv)).setText(contactMemberDetailBean.getCompany_name());
        ((TextView) findViewById(R.id.emailTv)).setText(contactMemberDetailBean.getEmail());
        ((TextView) findViewById(R.id.hangyeTv)).setText(contactMemberDetailBean.getHangye());
        ((TextView) findViewById(R.id.productTv)).setText(contactMemberDetailBean.getProduct());

        // An empty remark leaves the remark view's existing text rather than clearing it.
        if (!StringUtil.isEmpty(contactMemberDetailBean.getRemark_name())) {
            ((TextView) findViewById(R.id.beizhuTv)).setText(contactMemberDetailBean.getRemark_name());
        }
        // Defaults first: the mobile tip is shown and the action button hidden, then the status
        // chain overrides them. For example status 1 with switch_type 2 shows "通过", status 1
        // otherwise shows "审核中", and a status outside 0 to 3 keeps the button hidden.
        findViewById(R.id.mobileTipTv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_sendMessage)).setVisibility(View.GONE);
        if (contactMemberDetailBean.getSwitch_status() == 0) {
            ((TextView) findViewById(R.id.tv_sendMessage)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_sendMessage)).setText("加好友");
        } else if (contactMemberDetailBean.getSwitch_status() == 1) {
            ((TextView) findViewById(R.id.tv_sendMessage)).setVisibility(View.VISIBLE);
            if (contactMemberDetailBean.getSwitch_type() == 2) {
                ((TextView) findViewById(R.id.tv_sendMessage)).setText("通过");
            } else {
                ((TextView) findViewById(R.id.tv_sendMessage)).setText("审核中");
            }
        } else if (contactMemberDetailBean.getSwitch_status() == 2) {
            findViewById(R.id.mobileTipTv).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_sendMessage)).setVisibility(View.GONE);
        } else if (contactMemberDetailBean.getSwitch_status() == 3) {
            ((TextView) findViewById(R.id.tv_sendMessage)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_sendMessage)).setText("加好友");
        }
        // The VIP and verification icons and the self check run only when logged-in user info
        // exists; otherwise they and isSelf keep their previous state.
        if (AppApplication.getInstance().getUserInfo() != null) {
            if (!StringUtil.isEmpty(contactMemberDetailBean.getUser_vip_img())) {
                iv_vip_logo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(StringUtil.addPrestrIf(contactMemberDetailBean.getUser_vip_img()), iv_vip_logo);
                // Replaces the listener bindEvent set, so from now on taps open the VIP rights
                // page and no longer reach onClickEvent's iv_vip_logo branch.
                iv_vip_logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "VIP会员权益"));
                    }
                });
            } else {
                iv_vip_logo.setVisibility(View.GONE);
            }
            // 微博认证图标
            if (!StringUtil.isEmpty(contactMemberDetailBean.getRenzheng_img())) {
                iv_renzhen_logo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(StringUtil.addPrestrIf(contactMemberDetailBean.getRenzheng_img()), iv_renzhen_logo);
            } else {
                iv_renzhen_logo.setVisibility(View.GONE);
            }
            // Comparing the ids requires a non-null member id. On the user's own page the mobile
            // tip, remark row, more row and action button are hidden, and the profile row is shown
            // only when a group id was passed.
            if (contactMemberDetailBean.getId().equals(AppApplication.getInstance().getUserInfo().getUser_id())) {
                isSelf = true;
                findViewById(R.id.mobileTipTv).setVisibility(View.GONE);
                if (!StringUtil.isEmpty(getIntent().getStringExtra("keygroupid"))) {
                    findViewById(R.id.rl_profile).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rl_profile).setVisibility(View.GONE);
                }
                findViewById(R.id.rl_beizhu).setVisibility(View.GONE);
                findViewById(R.id.rl_more).setVisibility(View.GONE);
                findViewById(R.id.tv_sendMessage).setVisibility(View.GONE);
                AppApplication.getInstance().getUserInfo();

            } else {
                // Another member's page also hides the row that offers to open Weibo VIP.
                isSelf = false;
                if (!StringUtil.isEmpty(getIntent().getStringExtra("keygroupid"))) {
                    findViewById(R.id.rl_profile).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rl_profile).setVisibility(View.GONE);
                }
                ll_weibo_vip.setVisibility(View.GONE);
            }
        }
        // Province is written first, city overwrites it, and if both exist they are joined:
        // province "广东" and city "深圳" give "广东 • 深圳", while city alone gives "深圳". When both are
        // empty the address view keeps its earlier text.
        if (!StringUtil.isEmpty(contactMemberDetailBean.getProvince())) {
            ((TextView) findViewById(R.id.tv_address)).setText(contactMemberDetailBean.getProvince());
        }
        if (!StringUtil.isEmpty(contactMemberDetailBean.getCity())) {
            ((TextView) findViewById(R.id.tv_address)).setText(contactMemberDetailBean.getCity());
        }
        if (!StringUtil.isEmpty(contactMemberDetailBean.getProvince()) && !StringUtil.isEmpty(contactMemberDetailBean.getCity())) {
            ((TextView) findViewById(R.id.tv_address)).setText(contactMemberDetailBean.getProvince() + " • " + contactMemberDetailBean.getCity());
        }
        ArrayList<ContactMemberDetailBean.WeiboDongtai> weibo_pics = contactMemberDetailBean.getWeibo_pics();
        // Up to four pictures fill slots iv_pic1 to iv_pic4 in order. A list longer than four
        // fills the four slots with its first four pictures.
        if (weibo_pics != null && weibo_pics.size() > 0) {
            // Slots beyond the list size are not cleared, so a rebind with fewer pictures leaves
            // earlier images in the unused slots.
            switch (Math.min(weibo_pics.size(), 4)) {
                case 1:
                    ImageLoader.getInstance().displayImage(weibo_pics.get(0).getImg_url(), (ImageView) findViewById(R.id.iv_pic1));
                    break;
                case 2:
                    ImageLoader.getInstance().displayImage(weibo_pics.get(0).getImg_url(), (ImageView) findViewById(R.id.iv_pic1));
                    ImageLoader.getInstance().displayImage(weibo_pics.get(1).getImg_url(), (ImageView) findViewById(R.id.iv_pic2));
                    break;
                case 3:
                    ImageLoader.getInstance().displayImage(weibo_pics.get(0).getImg_url(), (ImageView) findViewById(R.id.iv_pic1));
                    ImageLoader.getInstance().displayImage(weibo_pics.get(1).getImg_url(), (ImageView) findViewById(R.id.iv_pic2));
                    ImageLoader.getInstance().displayImage(weibo_pics.get(2).getImg_url(), (ImageView) findViewById(R.id.iv_pic3));
                    break;
                case 4:
                    ImageLoader.getInstance().displayImage(weibo_pics.get(0).getImg_url(), (ImageView) findViewById(R.id.iv_pic1));
                    ImageLoader.getInstance().displayImage(weibo_pics.get(1).getImg_url(), (ImageView) findViewById(R.id.iv_pic2));
                    ImageLoader.getInstance().displayImage(weibo_pics.get(2).getImg_url(), (ImageView) findViewById(R.id.iv_pic3));
                    ImageLoader.getInstance().displayImage(weibo_pics.get(3).getImg_url(), (ImageView) findViewById(R.id.iv_pic4));
                    break;
            }
        }
    }

    int online;

    private void startVideoCall() {

    }

}
