/*
 * Decides what the user sees at app start, gated on a stored consent flag. Without that flag, a
 * non-cancelable dialog shows two paragraphs with tappable links to the agreement and policy
 * pages. Agreeing stores the flag, initializes the application and opens MainActivity; declining
 * finishes the activity. With the flag set, onCreate initializes the application and goes straight
 * to MainActivity. A second path loads an ad banner, either from stored JSON or from a server
 * request, into the image view. Once the image loads, a listener makes the image clickable and
 * starts a skip countdown; when it ends, the app routes to MainActivity or SplashActivity by
 * comparing a stored version string with the current one. An application-wide clicked-ad flag,
 * reset in onResume, stops the countdown from navigating after an ad click has already done so.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.activity.SplashActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.AppTool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ImageLoadOption;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 应用启动界面
 */
public class WelcomeActivity extends Activity {
    /**
     * Target of the ad image; it only gets a click listener after an image load finishes.
     */
    private ImageView imageView;
    /**
     * Countdown length in seconds, read from the server's "qidongtu_time" field; a value of 0 is
     * replaced by 5 before the countdown starts.
     */
    private int time;
    /**
     * Last parsed ad banner; it is read later inside posted Runnables and the click handler, and
     * passed to MainActivity as the "keyBean" extra.
     */
    HomeBanner banner;
    private TextView timeTv;
    /**
     * Holds the countdown subscription so onDestroy can stop its ticks from touching views of a
     * finished activity.
     */
    private Disposable mDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        imageView = (ImageView) findViewById(R.id.imageView);
        timeTv = (TextView) findViewById(R.id.timeTv);
        // The consent flag is written only by the dialog's confirm button, so declining leaves it
        // unset and the dialog returns on the next launch.
        boolean hasAllow = PreferencesUtils.getBoolean(this, "KEY_HAS_ALLOW_XIEYI_POLICY");
        if (!hasAllow){
            showUserXieyiAndPolicy();
        }else {
            AppApplication.getInstance().initAll(false);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns the first occurrence of searchStr as x = start index and y = exclusive end. For
     * example, "ab《X》c" with "《X》" gives x = 2 and y = 5. If the text is absent, x is -1 and y is
     * searchStr.length() - 1, which setSpan rejects, so callers must pass a substring present in
     * totalStr.
     */
    private Point getStartAndEnd(String totalStr, String searchStr) {
        Point p = new Point();
        int start = totalStr.indexOf(searchStr);
        int end = totalStr.indexOf(searchStr) + searchStr.length();
        p.x = start;
        p.y = end;
        return p;
    }


    private void showUserXieyiAndPolicy(){
        // Builds the consent dialog. Each paragraph gets the same treatment: the two titles become
        // clickable, recolored spans that open CommonWebViewActivity with the matching title
        // string.
        final Dialog dialog = new Dialog(WelcomeActivity.this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_policy_qy, null);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses and finishes without storing the flag, so the app closes and asks
                // again on the next start.
                dialog.dismiss();
                finish();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reports the grant to MobSDK before the application is initialized, then stores
                // the flag so later launches take the shortcut in onCreate.
                MobSDK.submitPolicyGrantResult(true, null);
                AppApplication.getInstance().initAll(false);
                PreferencesUtils.putBoolean(WelcomeActivity.this, "KEY_HAS_ALLOW_XIEYI_POLICY", true);
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        TextView topText = (TextView) view.findViewById(R.id.topText);
        //设置该属性后,选中的文字就不会有背景了
        topText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Each title range gets a ClickableSpan for taps and a ForegroundColorSpan for color.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        SpannableStringBuilder style1 = new SpannableStringBuilder();
        String topTextStr = "有材企业版是由示例公司（以下简称“我们”）研发和运营的面向新材料企业的Saas 服务系统平台。我们将通过《有材企业版用户服务协议》和《有材企业版隐私政策》帮助您了解我们收集使用、存储和共享个人信息的情况，以及您所享有的相关权利。";
        style1.append(topTextStr);
        Point xieyiPoint = getStartAndEnd(topTextStr, "《有材企业版用户服务协议》");
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The only extra passed is "title", taken from a string resource.
                startActivity(new Intent(WelcomeActivity.this, CommonWebViewActivity.class)
                        .putExtra("title", getString(R.string.user_xieyi)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops ClickableSpan's default link color and
                // underline; the color comes from the ForegroundColorSpan over the same range
                // instead.
                ds.setUnderlineText(false);//不要下划线
            }
        };
        style1.setSpan(span1, xieyiPoint.x, xieyiPoint.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#2F63F4"));//设置显示的颜色
        style1.setSpan(span2, xieyiPoint.x, xieyiPoint.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Point yinsiPoint = getStartAndEnd(topTextStr, "《有材企业版隐私政策》");
        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(WelcomeActivity.this, CommonWebViewActivity.class)
                        .putExtra("title", getString(R.string.user_yinsi)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//不要下划线
            }
        };
        style1.setSpan(span3, yinsiPoint.x, yinsiPoint.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span4 = new ForegroundColorSpan(Color.parseColor("#2F63F4"));//设置显示的颜色
        style1.setSpan(span4, yinsiPoint.x, yinsiPoint.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod dispatches touches to the ClickableSpans; without it the titles
        // render colored but do nothing when tapped.
        topText.setMovementMethod(LinkMovementMethod.getInstance());
        topText.setText(style1);

        // Same span setup as the top paragraph, with offsets recomputed for this text.
        final TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        //设置该属性后,选中的文字就不会有背景了
        tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder style2 = new SpannableStringBuilder();
        String contentTextStr = "您可以通过阅读完整版 《有材企业版用户服务协议》及《有材企业版隐私政策》了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。";
        style2.append(contentTextStr);
        Point contentXieyiPoint = getStartAndEnd(contentTextStr, "《有材企业版用户服务协议》");
        ClickableSpan contentLinkSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(WelcomeActivity.this, CommonWebViewActivity.class)
                        .putExtra("title", getString(R.string.user_xieyi)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//不要下划线
            }
        };
        style2.setSpan(contentLinkSpan1, contentXieyiPoint.x, contentXieyiPoint.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan contentLinkSpan2 = new ForegroundColorSpan(Color.parseColor("#2F63F4"));//设置显示的颜色
        style2.setSpan(contentLinkSpan2, contentXieyiPoint.x, contentXieyiPoint.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Point contentYinsiPoint = getStartAndEnd(contentTextStr, "《有材企业版隐私政策》");
        ClickableSpan contentLinkSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(WelcomeActivity.this, CommonWebViewActivity.class)
                        .putExtra("title", getString(R.string.user_yinsi)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//不要下划线
            }
        };
        style2.setSpan(contentLinkSpan3, contentYinsiPoint.x, contentYinsiPoint.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan contentLinkSpan4 = new ForegroundColorSpan(Color.parseColor("#2F63F4"));//设置显示的颜色
        style2.setSpan(contentLinkSpan4, contentYinsiPoint.x, contentYinsiPoint.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(style2);

        dialog.setContentView(view);
        // Outside touches and the back key cannot dismiss the dialog, so only the two buttons
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog width is four fifths of the screen width in integer math; for example, 1080 px
        // gives 864 px. Height follows content.
        lp.width = ScreenUtils.getScreenWidth(this) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Skips showing the dialog if the activity has already been destroyed, since its window
        // would no longer be usable.
        if (!isDestroyed()){
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops interval ticks and the completion handler from running after the
        // activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    /**
     * 加载本地ad图片
     */
    private void loadAdPage() {
        String startAd = SharedPreferencedUtils.getString(this,"welcome_ad");
        if (!StringUtil.isEmpty(startAd)) {
            try{
                banner = new Gson().fromJson(startAd ,HomeBanner.class);
                if (banner != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.getInstance().displayImage(banner.getImg_url(),
                                    imageView, ImageLoadOption.getnullImgOption(), new AnimateFirstDisplayListener());
                        }
                    }, 0);
                }
            }catch (Exception e){
                e.printStackTrace();
                toMainorLeedActivity(0,false);
            }

        } else {
            //跳转到正式页面
            toMainorLeedActivity(0,false);
        }
    }


    /**
     * 获取活动进入图片
     */
    private void initWelcomeAD() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("place", "35");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> javaBean = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
                }.getType());
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> datas = result.getDs();
                    if (datas != null && datas.size() > 0) {
                        String JSONResult ;
                        JSONResult = new Gson().toJson(datas.get(0));
                        // optInt yields 0 when "qidongtu_time" is missing or not numeric, and the
                        // image listener later turns 0 into 5 seconds.
                        time = result.getJsonObject().optInt("qidongtu_time");
                        if (!StringUtil.isEmpty(JSONResult)) {
                            try{
                                banner = new Gson().fromJson(JSONResult,HomeBanner.class);
                                if (banner != null) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageLoader.getInstance().displayImage(banner.getImg_url(),
                                                    imageView, ImageLoadOption.getnullImgOption(), new AnimateFirstDisplayListener());
                                        }
                                    }, 0);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                toMainorLeedActivity(0,false);
                            }

                        } else {
                            //跳转到正式页面
                            toMainorLeedActivity(0,false);
                        }

                    } else {
                        //跳转到正式页面
                        toMainorLeedActivity(0,false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                // A failed request skips the ad and routes on at once.
                toMainorLeedActivity(0,false);
            }
        }, true, false);
    }

    /**
     * Two routing modes. With isRXJAVA false, time is a delay in milliseconds passed to
     * postDelayed; every shown caller uses 0. With it true, time is a count of seconds shown as a
     * skip countdown. Both modes do nothing if the clicked-ad flag is set, because the ad click
     * already started MainActivity.
     */
    private void toMainorLeedActivity(final int time, final boolean isRXJAVA) {
        if (!isRXJAVA){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppApplication.getInstance().isClikAd()) {
                        String lastVersion = PreferencesUtils.getString(WelcomeActivity.this, "lastVersion", "");
                        String versionName = AppTool.getVersionName(WelcomeActivity.this);
                        Intent intent;
                        // The stored "lastVersion" defaults to the empty string, which does not
                        // equal a real version name, so a missing value routes to SplashActivity.
                        if (lastVersion.equals(versionName)) {
                            intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        } else {
                            intent = new Intent(WelcomeActivity.this, SplashActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            }, time);
        }else {
            // interval first emits after 1 s, then every 1 s. take(time) keeps values 0 through
            // time - 1, and map turns them into time - 1 down to 0. With time = 5, the label shows
            // 5 at subscribe, then 4, 3, 2, 1, 0, and completes about 5 s in.
            Observable.interval(1, 1, TimeUnit.SECONDS)
                    .take(time)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return time - aLong - 1;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the subscription for onDestroy and shows the label with the
                            // full count before the first tick arrives.
                            mDisposable = d;
                            timeTv.setVisibility(View.VISIBLE);
                            timeTv.setText("跳过广告 " + time + " 秒");
                        }

                        @Override
                        public void onNext(Long aLong) {
                            Logger.e(aLong+"秒");
                            timeTv.setText("跳过广告 " + aLong + " 秒");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error only disposes the subscription; no navigation is posted
                            // from this path.
                            if (mDisposable != null && !mDisposable.isDisposed()){
                                mDisposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mDisposable != null && !mDisposable.isDisposed()){
                                mDisposable.dispose();
                            }
                            //最后停留1s，跳转页面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Same clicked-ad check and version comparison as the
                                    // non-countdown branch.
                                    if (!AppApplication.getInstance().isClikAd()) {
                                        String lastVersion = PreferencesUtils.getString(WelcomeActivity.this, "lastVersion", "");
                                        String versionName = AppTool.getVersionName(WelcomeActivity.this);
                                        Intent intent;
                                        if (lastVersion.equals(versionName)) {
                                            intent = new Intent(WelcomeActivity.this, MainActivity.class);
                                        } else {
                                            intent = new Intent(WelcomeActivity.this, SplashActivity.class);
                                        }
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, 1000);
                        }
                    });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the clicked-ad flag on every resume, so when the user returns here the countdown
        // can navigate again.
        AppApplication.getInstance().setClikAd(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the user cannot leave this screen with it; other keys keep
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fades the image in the first time a URI is shown through this listener instance. A new
     * listener is created for each displayImage call, so its list starts empty each time.
     */
    class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // A duration of 0 is passed to the fade animation.
                    FadeInBitmapDisplayer.animate(imageView, 0);
                    displayedImages.add(imageUri);
                }
            }
               // The click handler is attached even when loadedImage is null. The flag check and
               // set let only the first tap navigate, carrying banner to MainActivity.
               WelcomeActivity.this.imageView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       if (banner != null){
                           if (!AppApplication.getInstance().isClikAd()) {
                               AppApplication.getInstance().setClikAd(true);
                               startActivity(new Intent(WelcomeActivity.this, MainActivity.class).putExtra("keyBean", banner));
                               finish();
                           }
                       }
                   }
               });
            // Falls back to a 5-second countdown when no positive value was received, including
            // the stored-JSON path, which never sets time.
            if (time == 0){
                time = 5;
            }
            // Starts the skip countdown only after the image load has finished.
            toMainorLeedActivity(time,true);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
            // A failed image load skips the countdown and routes on with zero delay.
            toMainorLeedActivity(0,false);
        }
    }
}
