/*
 * Splash screen that shows an animated background, waits three seconds, and then either asks the
 * user to accept the user agreement and privacy policy or initializes the app and tries to show
 * one advertisement. The ad path downloads an image, crops it to fit the view, and counts down on
 * mHandler until it moves on. The user can skip, or tap through to the ad's banner. Every route
 * ends in jumpActivity, which chooses the next screen from the saved app type and whether its
 * guide screens were already shown. The clickAd and timeClickAd flags are shared between the click
 * handlers and the countdown, so the countdown stops once either is set.
 */
package cn.valnenia.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.solbevel.youcai.bean.HomeBanner;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class SplashActivity extends BaseActivity {
    /**
     * Remaining ad display time in milliseconds. It stays 0 until an ad arrives, then the
     * countdown lowers it one second per tick.
     */
    private int time;
    private TextView timeTv;
    private ImageView bgImage;
    private ImageView imageView;
    private boolean isYoucaiZhongduan;
    /**
     * Used only to post delayed runnables. Its callback handles no messages.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    protected int setContentResId() {
        return R.layout.activity_splash;
    }

    /**
     * Set when the user opens the ad or skips it, so the pending countdown tick stops instead of
     * navigating a second time.
     */
    boolean clickAd = false;
    boolean timeClickAd = false;

    @Override
    protected void initView() {
        setWindowStyle(true, false, false);
        imageView = findViewById(R.id.imageView);
        bgImage = findViewById(R.id.bgImage);
        timeTv = findViewById(R.id.timeTv);
        // Glide plays the bundled GIF as the background while the delay and ad request run.
        Glide.with(mContext).asGif().load(R.drawable.b_splash).into(bgImage);
    }

    @Override
    protected void initEvent() {
        timeTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.timeTv:
                // The skip button sets the flag before navigating, so the already-posted countdown
                // tick does nothing.
                timeClickAd = true;
                jumpActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The app type defaults to true when never saved. The same value is passed to preInit now
        // and to initAll later, after policy consent.
        isYoucaiZhongduan = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
        AppApplication.getInstance().preInit(isYoucaiZhongduan);
        // Full initialization and the ad request wait 3000 ms, and run only once the policy has
        // been accepted. Otherwise the consent dialog decides what happens next.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean hasAllowXieyi = SharedPreferencedUtils.getBoolean(mContext, KeyConstants.KEY_HAS_ALLOW_XIEYI_POLICY, false);
                if (!hasAllowXieyi) {
                    showUserXieyiAndPolicy();
                } else {
                    AppApplication.getInstance().initAll(isYoucaiZhongduan);
                    loadAd();
                }
            }
        }, 3000);
    }

    private void loadAd() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests the ad list for a fixed placement. Only the first entry is used.
        params.put("place", "128");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestBean = new RequestJavaBean<>("http://m.app-host.example/service/api.ashx?action=get_yccomapp_ad", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestBean.addParams(params);
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = result.getDs();
                    if (ds != null && ds.size() > 0) {
                        pageBanner = ds.get(0);
                        // When no time was set earlier, the countdown starts at 5000 ms.
                        if (time == 0) {
                            time = 5000;
                        }
                        if (pageBanner != null) {
                            // The listener and the target both receive the loaded bitmap. The
                            // listener returns false, so the target's onResourceReady still runs
                            // and displays it.
                            Glide.with(mContext).asBitmap().load(StringUtil.addPrestrIf(pageBanner.getImg_url())).listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // If the image fails to load, the app navigates on at once
                                    // without showing the ad.
                                    imageView.setClickable(false);
                                    jumpActivity();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    imageView.setClickable(true);
                                    timeTv.setVisibility(View.VISIBLE);
                                    timeTv.setText("跳过广告 " + (time / 1000) + " 秒");
                                    // Countdown trace: the label shows 5, and each tick subtracts
                                    // 1000 and re-posts itself, showing 4, 3, 2, 1 and 0. The tick
                                    // after 0 calls jumpActivity, about six seconds after the
                                    // image is ready.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!clickAd && !timeClickAd) {
                                                if (time > 0) {
                                                    time = time - 1000;
                                                    timeTv.setText("跳过广告 " + (time / 1000) + " 秒");
                                                    mHandler.postDelayed(this, 1000);
                                                } else {
                                                    jumpActivity();
                                                }
                                            }
                                        }
                                    }, 1000);
                                    return false;
                                }
                            }).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int originWidth = resource.getWidth();
                                    int originHeight = resource.getHeight();
                                    int width = imageView.getWidth();
                                    int height = imageView.getHeight();
                                    // Compares height-to-width ratios. Example: a 1080x2400 image
                                    // in a 1080x1920 view is taller (2.22 against 1.78), so it is
                                    // cropped to 1080 wide by 1920 high starting at row 240, which
                                    // keeps the vertical middle. Then FIT_XY fills the view
                                    // without distortion.
                                    if (((float) originHeight) / originWidth > ((float) height)/width) {
                                        // 太长，取图片适中宽度，高宽比与设备高度比
                                        int centerWidth = originWidth;
                                        int centerHeight = (int) (((float) height)/width * centerWidth);
                                        int top = (int) ((originHeight - centerHeight) / 2f);
                                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, top, centerWidth, centerHeight);
                                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                        imageView.setLayoutParams(params);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        imageView.setImageBitmap(bitmap);
                                    } else {
                                        // 太宽，或身材适中， 居中显示
                                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        imageView.setLayoutParams(params);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        imageView.setAdjustViewBounds(true);
                                        imageView.setImageBitmap(resource);
                                    }
                                    // The "go to detail" button appears only after a bitmap is
                                    // set.
                                    findViewById(R.id.gotoDetailTv).setVisibility(View.VISIBLE);
                                    findViewById(R.id.gotoDetailTv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Setting clickAd stops the countdown.
                                            // jumpActivity(bean) does not finish this activity, so
                                            // finish is called here.
                                            clickAd = true;
                                            jumpActivity(pageBanner);
                                            finish();
                                        }
                                    });
                                }
                            });
                            return;
                        }
                    }
                }
                // Reached for a non-success status, an empty or null list, or a null first entry.
                // In every such case no ad is shown.
                jumpActivity();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                jumpActivity();
            }
        }, true, false);
    }

    /**
     * First banner from the ad response. It is passed to the main screen when the user taps the
     * ad.
     */
    private HomeBanner pageBanner;

    /**
     * Starts the main screen for the saved app type with the banner as an extra. With a null
     * banner it falls back to the normal routing.
     */
    private void jumpActivity(HomeBanner bean) {
        if (bean != null) {
            boolean isYoucaiZhongduan = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
            if (isYoucaiZhongduan) {
                startActivity(new Intent(mContext, MainActivity.class).putExtra("keyBean", bean));
            } else {
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.MainActivity.class).putExtra("keyBean", bean));
            }
        } else {
            jumpActivity();
        }
    }

    /**
     * Routes by the saved app type, read again from preferences because the consent dialog or
     * another screen may have changed it since initData.
     */
    private void jumpActivity() {
        boolean isYoucaiZhongduan = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
        if (isYoucaiZhongduan) {
            jumpToYoucaiZhongduan();
        } else {
            jumpToYoucaiQiyeBan();
        }
    }

    private void jumpToYoucaiQiyeBan() {
        // The guide screen is shown until its flag is set, and that flag is not set here. Either
        // way the splash is finished, so back cannot return to it.
        boolean hasShowLeedQy = SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_SHOW_LEED_QY", false);
        if (hasShowLeedQy) {
            startActivity(new Intent(mContext, com.solbevel.youcai.activity.MainActivity.class));
        } else {
            startActivity(new Intent(mContext, LeedActivity.class));
        }
        finish();
    }

    private void jumpToYoucaiZhongduan() {
        boolean hasShowLeedZd = SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_SHOW_LEED_ZD", false);
        if (hasShowLeedZd) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            startActivity(new Intent(mContext, LeedActivity.class));
        }
        finish();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the user cannot leave the splash or the consent dialog with the
        // back key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds a modal consent dialog. Cancel closes the app's splash. Confirm records consent with
     * MobSDK, runs initAll, saves the consent flag and then navigates.
     */
    private void showUserXieyiAndPolicy() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_policy, null);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MobSDK.submitPolicyGrantResult(true, null);
                AppApplication.getInstance().initAll(isYoucaiZhongduan);
                SharedPreferencedUtils.setBoolean(mContext, KeyConstants.KEY_HAS_ALLOW_XIEYI_POLICY, true);
                boolean hasChooseType = SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_CHOOSE_APP_TYPE", false);
                // On the first run after consent, the user chooses the app type before any main
                // screen. After that, the normal routing applies.
                if (!hasChooseType) {
                    startActivity(new Intent(mContext, ChooseAppTypeActivity.class));
                    finish();
                } else {
                    jumpActivity();
                }
            }
        });
        TextView tvContent = view.findViewById(R.id.tvContent);
        // A transparent highlight removes the colored flash when a link in the text is pressed.
        tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String contentString = "您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";
        builder.append(contentString);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "用户协议"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The first pair of title brackets gets the first link. The end index adds 1 so the
        // closing bracket is included in the span.
        builder.setSpan(clickableSpan, contentString.indexOf("《"), contentString.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1AA138")), contentString.indexOf("《"), contentString.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "隐私政策"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // lastIndexOf picks out the second bracketed title for the second link. This works because
        // the text holds exactly two such pairs.
        builder.setSpan(clickableSpan1, contentString.lastIndexOf("《"), contentString.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1AA138")), contentString.lastIndexOf("《"), contentString.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key can dismiss the dialog, so the user must press
        // one of its two buttons.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes four fifths of the screen width, for example 864 px on a 1080 px
        // screen.
        params.width = ScreenUtil.getScreenWidth(this) * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The dialog is opened after a 3-second delay, so the activity may already be destroyed.
        // Showing it then would fail.
        if (!isDestroyed()) {
            dialog.show();
        }
    }
}
