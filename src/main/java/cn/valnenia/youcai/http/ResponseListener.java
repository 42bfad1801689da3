/*
 * Adapts NoHttp's response events for one request: it shows a spinning loading dialog on start,
 * hides it on finish, success and failure, reacts to server status codes, and then passes results
 * on to the caller's RequestListener. HttpServer.addRequest creates one of these per request. The
 * dialog exists only when a non-null context and isLoading were both given. It is shown or
 * dismissed only while that context is an Activity that is not finishing or destroyed. Cancelling
 * the dialog cancels the request.
 */
package cn.valnenia.youcai.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.SetPwdActivity;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.JsonSyntaxException;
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
    private Request<?> mRequest;
    private Dialog progressDialog;
    private Context context;
    private RequestListener<T> callback;
    /**
     * Gates every dialog step. The dialog field stays null when this is false or when context was
     * null.
     */
    private boolean isLoading = true;
    private ImageView imageView;
    private Animation animation;

    public ResponseListener(Context context, Request<?> request, RequestListener<T> callback, boolean canCancel,
                            boolean isLoading) {
        this(context, request, callback, canCancel, isLoading, "");
    }

    /**
     * Called only after the dialog was built, so imageView and animation are already set.
     */
    private void startAnimal() {
        imageView.startAnimation(animation);
    }

    private void stopAnimal() {
        imageView.clearAnimation();
    }

    /**
     * @param context  context用来实例化dialog.
     * @param request
     * @param callback 请求结果回调
     * @param canCancel    是否允许用户取消请求
     * @param isLoading    是否显示dialog
     * @param loadingStr   未使用
     */
    public ResponseListener(Context context, Request<?> request, RequestListener<T> callback, boolean canCancel,
                            boolean isLoading, String loadingStr) {
        mRequest = request;
        this.context = context;
        // Without a context no dialog can be built, so isLoading alone does not show one.
        if (context != null && isLoading) {
            progressDialog = new Dialog(context, R.style.CustomDialog);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_loadding, null);
            progressDialog.setContentView(v);
            // canCancel decides whether the back key can dismiss the dialog; touches outside it
            // never do.
            progressDialog.setCancelable(canCancel);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.findViewById(R.id.messageTv).setVisibility(View.GONE);
            // Fires when the user dismisses the dialog with the back key, which happens only if
            // canCancel was true.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mRequest.cancel();// 这里只需要取消就可以了。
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
        // Showing a dialog on a finishing Activity would fail, so non-Activity or finishing
        // contexts get no dialog. The isShowing check stops a second show from restarting the
        // animation.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            if (isLoading) {
                if (progressDialog != null) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                        startAnimal();
                    }
                }
            }
        }
    }

    @Override
    public void onFinish(int what) {
        // dissmissDialog is also called from onSucceed and onFailed; its isShowing check makes any
        // later call do nothing.
        dissmissDialog();
        if (context != null) {
            Logger.e("fromClass:" + context.getClass().getSimpleName());
        }
    }

    private void dissmissDialog() {
        // isDestroyed, unlike isFinishing in onStart, still lets a finishing Activity close its
        // dialog.
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            if (isLoading) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        stopAnimal();
                        progressDialog.dismiss();

                    }
                }
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        dissmissDialog();
        if (callback != null) {
            // Assumes the parsed result is a BaseResult, as RequestJavaBean.parseResponse
            // produces. Status 0 takes no extra action.
            BaseResult baseResult = (BaseResult) response.get();
            if (baseResult.getStatus() == 0) {

            } else if (baseResult.getStatus() == 3) {
                //需要重新登录
                Intent loginIntent = new Intent(context, LoginActivity.class);
                // Starting an Activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(loginIntent);
            } else if (baseResult.getStatus() == 5) {
                //保存token并跳转设置密码
                try {
                    // A ds of another type throws here. The exception is only printed, and the
                    // password screen opens anyway.
                    UserToken userToken = (UserToken) baseResult.getDs();
                    AppApplication.getInstance().saveUserToken(userToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(new Intent(context, SetPwdActivity.class));
            }
            // The caller's callback is invoked for every status, after any redirect has been
            // started.
            callback.onSucceed(what, response);
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        dissmissDialog();
        int responseCode = response.responseCode();
        // HTTP codes are only logged here; they change nothing that is passed to the callback.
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

        // Checked in order, so a type that matches an earlier branch never reaches a later one.
        // Unlisted types log their message.
        Exception exception = response.getException();
        if (exception instanceof JsonSyntaxException) {
            Logger.e("后台Json格式错误");
            exception.printStackTrace();
        } else if (exception instanceof NetworkError) {
            Logger.e("请检查网络");
        } else if (exception instanceof TimeoutError) {
            Logger.e("请求超时");
        } else if (exception instanceof UnKnownHostError) {
            Logger.e("找不到服务器");
        } else if (exception instanceof URLError) {
            Logger.e("地址错误");
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
            Logger.e("请求异常且未发现缓存");
        } else {
            Logger.e("请求异常：" + exception.getMessage());
        }
        // The callback still receives failures after the logging, with the same what value.
        if (callback != null) {
            callback.onFailed(what, response);
        }
    }
}
