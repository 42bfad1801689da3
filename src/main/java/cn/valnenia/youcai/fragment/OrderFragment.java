/*
 * Hosts the order screen: a title bar over a two-page tab pager of order lists, and it may open
 * one of two dialogs on creation. create packs four arguments into the fragment's Bundle, and
 * initView reads them back through the base class getters to choose the back icon, the starting
 * page and which dialog to show. In the tip dialog, the contact button calls getYoucaiKefuTel,
 * whose network callback fills the shared telNumber and wxPic fields and only then calls
 * showYoucaiKefuDialog, which reads those fields while building its views. The share dialog passes
 * the "KEY_ID" argument to the share helper instead.
 */
package cn.valnenia.youcai.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.TipsBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 订单
 */

public class OrderFragment extends BaseFragment {
    public static final String TAG = "OrderFragment";
    /**
     * Picture reference from the contact-info response; stays null until the first successful
     * getYoucaiKefuTel, and when empty the send-to-chat label and long-press sheet stay inactive.
     */
    private String wxPic;
    /**
     * Phone number from the same response; empty or null makes the call button show a toast
     * instead of dialing.
     */
    private String telNumber;
    //外部存储的图片目录
    private String filePath = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_PICTURES + File.separator;

    /**
     * The Bundle keys must match what initView reads: type 1 shows the tip dialog, 2 the share
     * dialog, and any other value shows neither; position 1 opens the second tab, and any other
     * value opens the first.
     */
    public static OrderFragment create(boolean show_title_back, int type, int id, int position) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_SHOW_TITLE_BACK", show_title_back);
        bundle.putInt("keyType", type);
        bundle.putInt("KEY_ID", id);
        bundle.putInt("keyPosition", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        TitleBarView titleBarView = mView.findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                // Finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The default of true keeps the icon when the argument is absent; only an explicit false
        // clears it.
        if (!getBoolean("KEY_SHOW_TITLE_BACK", true)) {
            titleBarView.setLeftTextDrawable(0);
        }


        SlidingTabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = mView.findViewById(R.id.viewPager);

        // The child fragment manager ties both list fragments to this fragment's lifecycle; page
        // index 0 lists order_status 1 and index 1 lists order_status 2.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(OrderListFragment.create(1), "已完成");
        adapter.addFragment(OrderListFragment.create(2), "未完成");

        viewPager.setAdapter(adapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        tabLayout.setViewPager(viewPager);
        //跳到"未完成"的那个页面
        if (getInt("keyPosition") == 1) {
            // Index 1 is the second page added above, the one created with type 2.
            viewPager.setCurrentItem(1);
        }


        // Checked after the pager is set up, so a dialog opens on top of the already-built tabs.
        int type = getInt("keyType");
        if (type == 1) {
            showVipTipDialog();
        } else if (type == 2) {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        // The dialog cannot be closed by touching outside it, so the button is the only exit
        // shown.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_buy_share, null);

        contentView.findViewById(R.id.btnTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((dialog != null) && dialog.isShowing()) {
                    // Dismissed before the share call so the dialog does not stay over whatever
                    // the share helper opens.
                    dialog.dismiss();
                }
                HashMap<String, Object> options = new HashMap<>();
                // The fixed type 9 and the id argument travel as options to the share link
                // builder.
                options.put("type", 9);
                options.put("id", getInt("KEY_ID"));
                ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, options);
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Multiplying before dividing keeps the truncation to a single step; a 1080-pixel screen
        // gives 1080*4/5 = 864 pixels of width.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // Showing a dialog whose activity is already destroyed fails when the window is attached,
        // so the show call is skipped in that case.
        if (!getActivity().isDestroyed()) {
            dialog.show();
        }
    }


    /**
     * 显示vip提示信息
     */
    public void showVipTipDialog() {

        // Built with three actions: contact fetches the phone info and leaves this dialog open,
        // join opens another activity and dismisses, and close only dismisses; outside touches are
        // ignored.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_tip, null);

        //联系客服
        contentView.findViewById(R.id.lianxiKefuTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 32 is forwarded as the request's "type" parameter; the contact dialog opens
                // on top of this one only after the response arrives.
                getYoucaiKefuTel(32);

            }
        });
        //加入企业版
        contentView.findViewById(R.id.jiaruQiyeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CompanySelftActivity.class);

                // The activity is started first and the dialog is dismissed after it, as the
                // inline comment below notes.
                startActivity(intent);
                //手动关闭dialog
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        if (!getActivity().isDestroyed()) {
            dialog.show();
        }
    }


    /**
     * type是请求其他电话类型，根据type展示对应的电话号码
     *
     * @param type 电话类型
     */
    public void getYoucaiKefuTel(int type) {
        // The type goes into a map that addEncryptMap attaches to a POST request, and the Gson
        // TypeToken tells the response parser to build a BaseResult wrapping a TipsBean.
        HashMap<String, Object> optionsBase = new HashMap<>();
        optionsBase.put("type", type);
        RequestJavaBean<BaseResult<TipsBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_TIPS, RequestMethod.POST, new TypeToken<BaseResult<TipsBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(optionsBase);
        HttpServer.getInstance().addRequest(mContext, 0,
                requestJavaBean, new RequestListener<BaseResult<TipsBean>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<TipsBean>> response) {
                        BaseResult<TipsBean> body = response.get();
                        // Only status 1 updates the fields and opens the dialog; other statuses
                        // and failures change nothing, so values from an earlier success remain.
                        if (body.getStatus() == 1) {//成功
                            TipsBean tipsBean = body.getDs();
                            telNumber = tipsBean.getTel();
                            wxPic = tipsBean.getWeixin();
                            // Called after both assignments, because the dialog copies telNumber
                            // and wxPic into its views when it is built.
                            showYoucaiKefuDialog();
                        }

                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<TipsBean>> response) {

                    }
                }, true, true);
    }


    /**
     * 显示优才客服信息的dialog
     */
    private void showYoucaiKefuDialog() {
        // Every view is filled from the current field values at build time, so a later response
        // needs a new dialog to show new data.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_yc_kefu, null);
        TextView tvMobile = contentView.findViewById(R.id.tvMobile);
        TextView tvCall = contentView.findViewById(R.id.tvCall);
        TextView tvSendToWx = contentView.findViewById(R.id.tvSendToWx);
        // The HTML underline markup makes the label look like a link.
        tvSendToWx.setText(Html.fromHtml("<u>发送图片到微信，</u>"));
        ImageView imgWx = contentView.findViewById(R.id.imgWx);
        // With no picture, no click listener is attached, so tapping the label does nothing.
        if (!TextUtils.isEmpty(wxPic)) {
            tvSendToWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeBanner homeBanner = new HomeBanner();
                    homeBanner.setImg_url(StringUtil.addPrestrIf(wxPic));
                    ShareUtils.getInstance(mContext).startShare("Wechat", homeBanner);
                }
            });
        }

        // The same prefixing helper is applied before both the share and this image load.
        Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).
                into(imgWx);
        imgWx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true below consumes the long press, so no click is also delivered to
                // the image.
                if (!TextUtils.isEmpty(wxPic)) {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext).builder();

                    actionSheetDialog
                            .setTitle("客服微信")
                            .addSheetItem("发送图片到微信", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            ShareUtils.getInstance(mContext).shareImageCommon(wxPic, "Wechat");
                                        }
                                    });

                    actionSheetDialog.create().show();
                } else {
                    ToastUtil.showShort(mContext, "暂无图片");
                }

                return true;
            }
        });

        //电话客服
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty number shows a toast and skips the permission check entirely.
                if (!TextUtils.isEmpty(telNumber)) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Asks for the permission and returns without dialing; the number is
                        // dialed on a later tap once the permission is granted.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 99);
                    } else {//已经获得权限，可以拨号
                        // ACTION_DIAL opens the dialer with the number filled in, for example
                        // "tel:" + "123" gives tel:123; the user still has to confirm the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //开启系统拨号器
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showShort(mContext, "暂无客服联系方式");
                }
            }
        });

        Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).
                into(imgWx);
        // The empty check decides between the placeholder text and the prefixed number.
        tvMobile.setText(TextUtils.isEmpty(telNumber) ? "暂无" : "咨询电话/微信:" + telNumber);
        contentView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // This runs from a network callback, so the fragment may have detached by then;
        // getActivity() is checked for null before isDestroyed is called.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Downloads the picture as a Bitmap through the NoHttp queue and writes it as a quality-100
     * JPEG into the external pictures folder, named with the current millisecond time, for example
     * <millis>.jpg; any exception while writing shows the failure toast.
     */
    private void savePic() {
        Request<Bitmap> request = NoHttp.createImageRequest(StringUtil.addPrestrIf(wxPic));
        NoHttp.getRequestQueueInstance().add(0, request, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                Bitmap bitmap = response.get();
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            new File(filePath + System.currentTimeMillis() + ".jpg"));//以当前时间作为图片名称
                    // Quality 100 is the highest JPEG setting, which gives the least compression
                    // loss.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    ToastUtil.showShort(mContext, "图片保存成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "图片保存失败！");
                }
            }

            @Override
            public void onFailed(int what, Response<Bitmap> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

}
