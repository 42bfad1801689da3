/*
 * Lets a signed-in user change their password. submitChangePassword reads the three text fields,
 * checks them in order, and posts an encrypted user_password_edit request carrying the stored user
 * id and token. The reply comes back to onSucceed under the CHANGE_PASSWORD request code, where
 * status 1 shows the server message and closes the screen. The field references are set in
 * initView, so a submit click relies on that having run first.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {
	/** 原始密码，新密码，确认密码*/
	private EditText mOriginalPasswordEt, mNewPasswordEt, mConfirmPasswordEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
	}
	
	@Override
	protected void initView() {
		setStatusAndNavBarColor(R.color.white);

		setTitleText("修改密码");
		
		// The activity itself is passed as the click listener, and onClickEvent below routes this
		// button's id to submitChangePassword.
		findViewById(R.id.submit_change_password_btn).setOnClickListener(this);
		mOriginalPasswordEt = (EditText) findViewById(R.id.changepwd_original_pwd_et);
		mNewPasswordEt = (EditText) findViewById(R.id.changepwd_new_pwd_et);
		mConfirmPasswordEt = (EditText) findViewById(R.id.changepwd_confirm_pwd_et);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvent() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.submit_change_password_btn:
				submitChangePassword();
				break;
		}
	}
	
	/**
	 * 提交修改密码
	 */
	private void submitChangePassword() {
		String oldPwd = mOriginalPasswordEt.getText().toString();
		String newPwd = mNewPasswordEt.getText().toString();
		String confirmPwd = mConfirmPasswordEt.getText().toString();
		// Checks stop at the first failure, so only one toast appears. For example, an empty old
		// password together with a 4-character new one reports only the old password.
		if (StringUtil.isBlank(oldPwd)) {
			showToast("原始密码不能为空"); return;
		}
		// Only length is tested, counted in chars. "abcde" (5) is refused, while "abcdef" or six
		// spaces (6) pass.
		if (newPwd.length() < 6) {
			showToast("请输入6位及以上的新密码"); return;
		}
		if (!newPwd.equals(confirmPwd)) {
			showToast("输入的两次密码不一致"); return;
		}
		// Without a stored token the method returns silently, with no toast and no request.
		UserToken token = AppApplication.getInstance().getUserToken();
		if (token == null) return;
		RequestJavaBean<BaseResult> requestBean = new RequestJavaBean<BaseResult>(UrlConstants.USER_API_URL, RequestMethod.POST, BaseResult.class);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("action", "user_password_edit");
		map.put("user_id", token.getUser_id());
		map.put("token", token.getToken());
		map.put("txtOldPassword", oldPwd);
		map.put("txtPassword", newPwd);
		// Both new-password fields are sent, though they were already compared equal above.
		map.put("txtPassword1", confirmPwd);
		requestBean.addEncryptMap(map);
		// CHANGE_PASSWORD is the request code that ties the reply to the matching case in
		// onSucceed.
		HttpServer.getInstance().addRequest(this, CHANGE_PASSWORD, requestBean, this, true, true);
	}
	
	/**
	 * This is an instance field, so submitChangePassword can read it even though it is declared
	 * after that method.
	 */
	private final int CHANGE_PASSWORD = 10;

    @Override
    public void onSucceed(int what, Response response) {
        switch(what) {
            case CHANGE_PASSWORD:
				BaseResult result = (BaseResult) response.get();
				// Only status 1 shows the server message and closes the screen. Status 0, a refusal,
				// shows the server message and stays on the screen. ResponseListener handles 3 to 5.
				if(result.getStatus() == 1) {
					showToast(result.getMsg());
					finish();
				} else if(result.getStatus() == 0) {
					showToast(result.getMsg());
				}
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
