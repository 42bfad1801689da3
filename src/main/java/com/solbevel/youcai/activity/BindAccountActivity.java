/*
 * Four parallel arrays are indexed 0 = WeChat, 1 = QQ, 2 = Weibo. loadStatus fills the bound flags
 * and the row labels from the server. A row click checks its flag and either unbinds directly or
 * runs bind, which first authorizes on the platform through LoginApi and only then posts the
 * platform's ids. Both paths go through post, which reloads the status on success, so the flags
 * follow the server after each change.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.http.RequestListener;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginApi;
import com.solbevel.youcai.utils.OnLoginListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 绑定账号: the bind state of WeChat, QQ and Weibo (GET_DIND_STATUS, ds keyed by the oauth_name that
 * LoginActivity sends). An unbound one is authorized on its platform, then bound (BIND_ACCOUNT);
 * a bound one is unbound (CANCLE_BIND_ACCOUNT).
 */
public class BindAccountActivity extends BaseActivity {
    /**
     * Parallel arrays: index i in OAUTH_NAMES, PLATFORMS, ROWS and STATES must all refer to the
     * same account type, so reorder all four together.
     */
    private static final String[] OAUTH_NAMES = {"weixin", "qq", "sina"};
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME};
    private static final int[] ROWS = {R.id.weixinLl, R.id.qqLl, R.id.sinaLl};
    private static final int[] STATES = {R.id.weixinTv, R.id.qqTv, R.id.sinaTv};
    /**
     * Bound state per index. All entries are false until loadStatus succeeds, so a click before
     * then starts binding.
     */
    private final boolean[] bound = new boolean[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("绑定账号");
    }

    @Override
    protected void bindEvent() {
        for (int row : ROWS) {
            findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        loadStatus();
    }

    private void loadStatus() {
        // The status request carries no parameters.
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.GET_DIND_STATUS, RequestMethod.POST, BaseResult.class);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    JSONObject ds = result.getJsonObject().optJSONObject("ds");
                    for (int i = 0; i < OAUTH_NAMES.length; i++) {
                        // A missing ds counts every account as unbound. optInt returns 0 for an
                        // absent key, so only an explicit 1 marks an account as bound.
                        bound[i] = ds != null && ds.optInt(OAUTH_NAMES[i]) == 1;
                        ((TextView) findViewById(STATES[i])).setText(bound[i] ? "已绑定" : "未绑定");
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    /**
     * Binding has two steps: platform authorization comes first, and only in onLogin are the
     * platform user id and unionid posted to BIND_ACCOUNT.
     */
    private void bind(final String oauthName, String platform) {
        LoginApi api = new LoginApi();
        api.setPlatform(platform);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onRegister(UserToken userToken) {
                return true;
            }

            @Override
            public void onLogin(Platform platform, HashMap<String, Object> res) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("oauth_name", oauthName);
                // The openid and unionid come from the platform's local store, filled by the
                // authorization that just completed.
                params.put("oauth_openid", platform.getDb().getUserId());
                params.put("unionid", platform.getDb().get("unionid"));
                post(UrlConstants.BIND_ACCOUNT, params);
            }

            @Override
            public void onCancel() {
            }
        });
        api.login(this);
    }

    private void post(String url, HashMap<String, Object> params) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(url, RequestMethod.POST, BaseResult.class);
        // Bind and unbind both go through here with encrypted parameters. The server message is
        // always toasted, and a status-1 reply triggers loadStatus so the labels and flags
        // refresh.
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    loadStatus();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        // The loop finds the clicked row's index. For example, a click on qqLl gives i = 1: a
        // bound QQ posts oauth_name qq to CANCLE_BIND_ACCOUNT, and an unbound one logs in with
        // QQ.NAME.
        for (int i = 0; i < ROWS.length; i++) {
            if (v.getId() == ROWS[i]) {
                if (bound[i]) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("oauth_name", OAUTH_NAMES[i]);
                    post(UrlConstants.CANCLE_BIND_ACCOUNT, params);
                } else {
                    bind(OAUTH_NAMES[i], PLATFORMS[i]);
                }
            }
        }
    }
}
