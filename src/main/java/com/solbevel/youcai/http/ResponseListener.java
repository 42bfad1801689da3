/*
 * Wraps a caller's RequestListener for NoHttp and forwards every success and failure to it. Around
 * each request it shows a spinning loading dialog between onStart and onFinish. On success it
 * reads the BaseResult status: status 1 with an EData code of 1 or 2 opens a reusable error dialog
 * with up to three server-defined buttons, and status 3 opens the login page guarded by an
 * app-wide flag. Status 4 opens the membership purchase dialog, and status 5 saves a returned
 * token and opens the password page. On failure it only logs the HTTP code and exception type.
 */
package com.solbevel.youcai.http;

import cn.valnenia.youcai.http.RequestListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.JsonSyntaxException;
import com.solbevel.youcai.activity.SetPwdActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class ResponseListener<T> implements OnResponseListener<T> {

    private RequestListener<T> callback;
    /**
     * Null unless the constructor received a non-null context with isLoading true, so every use
     * checks it first.
     */
    private Dialog progressDialog;
    private Context context;
    private boolean isLoading;
    private Animation animation;
    private ImageView imageView;
    private Request<?> mRequest;
    /**
     * Built once by showDialog and reused for later error responses handled by this listener.
     */
    private Dialog  mDialog;

    public ResponseListener(Context context, Request<?> request, RequestListener<T> callback, boolean isCancel, boolean isLoading) {
        this(context, request, callback, isCancel, isLoading, "");
    }

    /**
     * Called only after a progressDialog null check, which is exactly when animation and imageView
     * were set in the constructor.
     */
    private void startAnimal() {
        imageView.startAnimation(animation);
    }

    private void stopAnimal() {
        imageView.clearAnimation();
    }

    public ResponseListener(Context context, Request<?> request, RequestListener<T> callback, boolean isCancel, boolean isLoading, String desc) {
        this.mRequest=request;
        this.context = context;
        if(context!=null&&isLoading) {
            progressDialog = new Dialog(context, R.style.CustomDialog);
            progressDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loadding,null));
            progressDialog.setCancelable(isCancel);
            progressDialog.setCanceledOnTouchOutside(false);
            // Hides the message text so the dialog shows only the spinning image.
            progressDialog.findViewById(R.id.messageTv).setVisibility(View.GONE);
            // Back-press cancelling, allowed only when isCancel is true, cancels the underlying
            // request instead of merely hiding the dialog.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mRequest.cancel();
                }
            });
            animation = AnimationUtils.loadAnimation(context, R.anim.rerota_restart);
            imageView = (ImageView) progressDialog.findViewById(R.id.loaddingIv);
        }
        this.callback = callback;
        this.isLoading = isLoading;
    }


    @Override
    public void onStart(int what) {
        // The dialog is shown only on an Activity that is not finishing; the isShowing check keeps
        // a repeated onStart from showing it twice or restarting the animation.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && isLoading)
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                startAnimal();

            }
    }

    @Override
    public void onFinish(int what) {
        // onSucceed and onFailed have already dismissed the dialog; dissmissDialog's isShowing
        // check makes this second call do nothing in that case.
        dissmissDialog();
        if(context!=null) {
            Logger.e("fromClass:" + context.getClass().getSimpleName());
        }
    }

    private void dissmissDialog(){
        // Checks isDestroyed rather than isFinishing, so an Activity that is finishing but still
        // alive still gets its dialog dismissed.
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed() && isLoading)
            if (progressDialog != null && progressDialog.isShowing()) {
                stopAnimal();
                progressDialog.dismiss();
            }
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        dissmissDialog();
        if (callback != null) {
            // The cast relies on T being a BaseResult, as RequestJavaBean produces. Status 0 needs
            // no extra handling, and for every status the caller's callback still runs afterwards.
            BaseResult obj=(BaseResult)response.get();
            if(obj.getStatus()==0){

            }else if(obj.getStatus()==1){
                EData edata=obj.getEdata();
                if(edata!=null) {
                    if (edata.getCode() == 1 || edata.getCode() == 2) {
                        showDialog(edata);
                    }
                }
            }else if(obj.getStatus()==3){
                // The app-wide flag means that when several requests return status 3, only the
                // first opens a login screen; this code only ever sets it to true.
                if(!AppApplication.getInstance().isHasShowLoginPage()) {
                    AppApplication.getInstance().setHasShowLoginPage(true);
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK
                    // is needed to launch an Activity from it.
                    if (!(context instanceof Activity)) {
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(loginIntent);
                }
            }else if(obj.getStatus()==4){
                new HuiyuanBuyDialog(context).build(new HuiyuanBuyDialog.PayCallBack() {
                    @Override
                    public void payResult(int resultCode, String msg) {
                        ToastUtil.showLong(context,"购买成功，请手动刷新用户信息!");
                    }
                }).request(obj.getVip_pop_place()).show();
            }else if(obj.getStatus()==5){
                // If ds is not a UserToken, the exception is caught and printed, and the password
                // page below opens anyway.
                try {
                    UserToken userToken = (UserToken) obj.getDs();
                    AppApplication.getInstance().saveUserToken(userToken);
                }catch (Exception e){
                    e.printStackTrace();
                }
                context.startActivity(new Intent(context,SetPwdActivity.class));
            }
            callback.onSucceed(what, response);
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        dissmissDialog();
        int responseCode=response.responseCode();

        // The HTTP code only selects a log message; every code then continues to the exception
        // check and the callback.
        switch (responseCode) {
            case 400:
                Logger.e("服务器未能理解请求 400");
                break;
            case 403:
                Logger.e("请求的页面被禁止 403");
                break;
            case 404:
                Logger.e("无法找到请求的页面 404");
                break;
            case 500:
                Logger.e("服务器遇到不可预知的情况。");
                break;
            case 501:
                Logger.e("服务器不支持的请求。");
                break;
            case 502:
                Logger.e("服务器从上游服务器收到一个无效的响应。");
                break;
            case 503:
                Logger.e("服务器临时过载或当机。");
                break;
            case 504:
                Logger.e("网关超时。");
                break;
            case 505:
                Logger.e("服务器不支持请求中指明的HTTP协议版本。");
                break;
            default:
                break;
        }

        Exception exception = response.getException();
        if (exception instanceof NetworkError) {
            Logger.e("请检查网络");
        } else if (exception instanceof TimeoutError) {
            Logger.e("请求超时");
        } else if (exception instanceof UnKnownHostError) {
            Logger.e("找不到服务器");
        } else if (exception instanceof URLError) {
            Logger.e("地址错误");
        } else if (exception instanceof NotFoundCacheError) {
            Logger.e("请求异常且未发现缓存");
        } else  if(exception instanceof  JsonSyntaxException){
            Logger.e("后台Json格式错误");
            exception.printStackTrace();
        }else {
            Logger.e("请求异常："+exception.getMessage());
        }

        if (callback != null) {
            callback.onFailed(what, response);
        }
    }

    /**
     * Synchronized with the null check so each listener builds at most one dialog. New content is
     * applied only when the dialog is not already showing, so an error arriving while it is
     * visible is dropped.
     */
    private synchronized void showDialog(EData edata){
        if(mDialog==null){
            mDialog=new Dialog(context,R.style.CustomDialog);
            mDialog.setContentView(R.layout.dialog_global_error);
            mDialog.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setCanceledOnTouchOutside(false);

            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // Width is the screen width minus 40dp; for example, if 40dp converts to 120px on a
            // 1080px-wide screen, the dialog is 960px wide, leaving 20dp on each side.
            params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 40.0F);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDialog.getWindow().setAttributes(params);
        }
        if(!mDialog.isShowing()){
            TextView textView=(TextView)mDialog.findViewById(R.id.contentTv);
            textView.setText(edata.getContent());
            // With no buttons the whole button row is hidden. One or two buttons hide the unused
            // views, and a list longer than three matches no case, so the buttons are left
            // untouched.
            if(edata.getBtn_list()==null||edata.getBtn_list().size()==0){
                (mDialog.findViewById(R.id.btnLl)).setVisibility(View.GONE);
            }else{
                TextView tv1=(TextView)mDialog.findViewById(R.id.btnOneTv);
                TextView tv2=(TextView)mDialog.findViewById(R.id.btnTwoTv);
                TextView tv3=(TextView)mDialog.findViewById(R.id.btnThreeTv);
                switch (edata.getBtn_list().size()){
                    case 1:
                        tv2.setVisibility(View.GONE);
                        tv3.setVisibility(View.GONE);
                        initButton(mDialog,tv1,edata.getBtn_list().get(0));
                        break;
                    case 2:
                        tv3.setVisibility(View.GONE);
                        initButton(mDialog,tv1,edata.getBtn_list().get(0));
                        initButton(mDialog,tv2,edata.getBtn_list().get(1));
                        break;
                    case 3:
                        initButton(mDialog,tv1,edata.getBtn_list().get(0));
                        initButton(mDialog,tv2,edata.getBtn_list().get(1));
                        initButton(mDialog,tv3,edata.getBtn_list().get(2));
                        break;
                }
            }
            // The dialog is shown only on a live Activity context, because it needs that
            // Activity's window to attach to.
            if(context instanceof Activity){
                if(!((Activity) context).isDestroyed()) {
                    mDialog.show();
                }
            }
        }
    }

    private void initButton(final Dialog dialog, TextView tv,final ButtonBean btnBean){
        tv.setText(btnBean.getBtn_text());
        // Color.parseColor throws IllegalArgumentException if the server sends a colour string it
        // cannot parse.
        tv.setTextColor(Color.parseColor(btnBean.getBtn_color()));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 only closes the dialog; any other type also closes it and then navigates
                // using the button's jump data.
                if(btnBean.getBtn_type()==0){
                    dialog.dismiss();
                }else{
                    dialog.dismiss();
                    AppUtils.doPageJump(context,btnBean.getJumpDic());
                }
            }
        });
    }
}
