/*
 * Shows one picture, fetched by the id passed in the intent, full screen with share and download
 * buttons in the title bar. Each onResume closes any open dialog and fetches the detail again. The
 * fetch callback stores picDetail and the loaded bitmap, which the click handlers then rely on;
 * before that, both buttons only show a toast. Downloading either opens the membership dialog
 * (when down_pop_vip is 1) or saves the bitmap, adds it to the gallery and opens sharing. The
 * dialog is built once and reused, with its text and share button set on each show.
 */
package cn.valnenia.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.api.ZhilianApi;
import cn.valnenia.youcai.bean.ZhilianPicDetail;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.BitmapUtils;
import com.solbevel.youcai.utils.FileUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ScaleImageView;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class HorizontalImageViewActivity extends com.solbevel.youcai.base.BaseActivity {

    /**
     * Read from the "title" extra; used as the title bar text and as the base of the saved file
     * name, title + ".jpg".
     */
    private String title;

    private ScaleImageView imageView;
    private StateLayout stateLayout;
    /**
     * Picture id from the "KEY_ID" extra, 0 when the extra is absent; sent with every detail
     * request.
     */
    private int id;
    /**
     * Null until a detail request succeeds with status 1; the click handlers test it before using
     * it.
     */
    private ZhilianPicDetail picDetail;
    /**
     * The bitmap exactly as Glide delivered it, before zooming or rotation; download and share use
     * this one, not the displayed copy.
     */
    private Bitmap bitmap;
    /**
     * Built on first use by showShareDialog and kept for later shows; onResume dismisses it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horizotal_imageview);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.black_font);
        id = getIntent().getIntExtra("KEY_ID", 0);
        title = getIntent().getStringExtra("title");
        setTitleText(title);
        setRightButtonDrawable(R.drawable.icon_share_white, "分享");
        setRightButtonLeftDrawable(R.drawable.img_download, "下载");

        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        imageView = (ScaleImageView) findViewById(R.id.imageView);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {
        // This local id is the clicked view's id and shadows the picture id field.
        int id = view.getId();
        if (id == R.id.ll_right_share) {
            if (picDetail != null) {
                shareDetail();
            } else {
                showToast("正在加载");
            }
        } else if (id == R.id.nav_right_button_left) {
            if (picDetail != null) {
                // A value of 1 blocks the download and shows the dialog with the share button
                // hidden.
                if (picDetail.getDown_pop_vip() == 1) {
                    showShareDialog(true);
                } else {
                    showToast("正在下载...");
                    File file = FileUtils.saveFile(bitmap, title + ".jpg", getFilesDir() + File.separator + "youcai");
                    try {
                        // Copies the saved file into the system image store; if the file is not
                        // found, the method returns before the scan broadcast and the share.
                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showToast("下载失败");
                        return;
                    }
                    // Asks the media scanner to index the saved path so it appears in the gallery
                    // at once.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                    showToast("下载完成！");
                    ShareUtils.getInstance(mContext).shareImageCommon(bitmap);

                }
            } else {
                showToast("正在加载");
            }
        }
    }

    /**
     * Posts an empty encrypted parameter map; on status 1 the returned permissions go into
     * AppApplication as the vip type, and a failure changes nothing.
     */
    private void loadYcUserPermission() {
        HashMap<String, Object> baseParams = new HashMap<>();
        RequestJavaBean<BaseResult<YoucaiUserPermissionBean>> rb = new RequestJavaBean<BaseResult<YoucaiUserPermissionBean>>(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST, new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {
        }.getType());
        rb.addEncryptMap(baseParams);
        HttpServer.getInstance().addRequest(mContext, 0, rb, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
                BaseResult<YoucaiUserPermissionBean> result = response.get();
                if (result.getStatus() == 1) {
                    AppApplication.getInstance().setVipType(result.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {

            }
        }, false, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog must go before the new fetch, because the fetch may show it again when
        // need_share is 1; returning from a share therefore clears it and lets the fresh detail
        // decide.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Fetching here, not in initData, means each return to this screen reloads the picture and
        // re-checks need_share.
        getZhilianPicDetail();
    }

    private void getZhilianPicDetail() {
        // The layout stays in state 1 until the picture has been drawn, then switches to state 0
        // below. A failed request switches it to state 0 and shows a message.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING, Color.parseColor("#333333"));
        ZhilianApi.getZhilianPicDetial(mContext, id, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ZhilianPicDetail>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ZhilianPicDetail>> response) {
                cn.valnenia.youcai.http.BaseResult<ZhilianPicDetail> result = response.get();
                if (result.getStatus() == 1) {
                    picDetail = result.getDs();
                    Glide.with(mContext).asBitmap().load(StringUtil.addPrestrIf(picDetail.getImg_url())).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmap = resource;
                            // The zoomed copy is only for display; bitmap keeps the original.
                            Bitmap scaleBitmap = BitmapUtils.imageZoom(bitmap);
                            Logger.e("scaleBitmap " + scaleBitmap.getWidth() + "   " + scaleBitmap.getHeight());
                            // Direction 0 turns the picture by 90 degrees, so a 1000x600 bitmap is
                            // shown as 600x1000; any other value shows it unrotated in horizontal
                            // mode.
                            if (picDetail.getDirection() == 0) {
                                imageView.setMode(ScaleImageView.MODE_VERTICAL);
                                Matrix matrix = new Matrix();
                                matrix.postRotate(90); /*翻转90度*/
                                Bitmap newBitmap = Bitmap.createBitmap(scaleBitmap, 0, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight(), matrix, true);
                                imageView.setImageBitmap(newBitmap);
                            } else {
                                imageView.setMode(ScaleImageView.MODE_HORIZONTAL);
                                imageView.setImageBitmap(scaleBitmap);
                            }
                            // The loading state is left only here, after the image has been set.
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                            // need_share 1 shows the dialog in its share form, with the share
                            // button visible.
                            if (picDetail.getNeed_share() == 1) {
                                showShareDialog(false);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ZhilianPicDetail>> response) {
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                showToast("加载失败");
            }
        }, true, false);
    }

    private void showShareDialog(boolean needVip) {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.CustomDialog);
            // The back key and outside touches do not close it; closeBtn closes it and finishes
            // the activity, so a user who neither shares nor opens the membership page leaves this
            // screen.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_zhilian_share);
            dialog.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDetail();
                }
            });
            dialog.findViewById(R.id.rightBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.doPageJump(mContext, new HomeBanner(35, 2));
                }
            });
        }
        // needVip picks both the message and whether leftBtn (share) is shown, since the one
        // reused dialog serves both cases.
        if (needVip) {
            ((TextView) dialog.findViewById(R.id.messageTv)).setText("您当前还不是钻石会员，开通钻石会员即可免费下载，钻石会员专享4大权益，及全部14项权益开通会员");
            dialog.findViewById(R.id.leftBtn).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.messageTv)).setText("你当前还不是钻石会员，请转发该页面，转发后可继续浏览\n\n你也可以选择开通钻石会员。开通即享14大权益，无需转发即可浏览");
            dialog.findViewById(R.id.leftBtn).setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Width is four fifths of the screen in integer math, e.g. 1080 * 4 / 5 = 864 pixels.
        attributes.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * Reads picDetail without a null check; each caller reaches it only after picDetail has been
     * set.
     */
    private void shareDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", "有材全景图");
        // The picture id goes to the share link as its category.
        params.put("category", picDetail.getId());
        ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
    }
}
