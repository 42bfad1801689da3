/*
 * Second step of password recovery: the user types a new password twice, and once the local checks
 * pass it is posted along with the verification code and phone number from the launching intent.
 * On success the screen logs in with the new password through UserManagerUtils, then fetches the
 * user's profile with the returned token. Only when that also succeeds are the token and profile
 * saved in the application and MainActivity opened. The screen adds itself to the application's
 * temp-page list in onCreate, and that list is cleared once the flow completes.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.utils.UserManagerUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 重置密码
 */
public class ResetPasswdActivity extends BaseActivity
{
	private EditText pwdEt;
	private EditText pwdEtAgain;
	private ImageView eyeBtn;
	private ImageView eyeBtnAgain;
	private TextView confirmTv;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_passwd);
		AppApplication.getInstance().addTempPages(this);
	}

	@Override
	protected void initView()
	{
		setStatusAndNavBarColor(R.color.white);
		setTitleText("设置新密码");
		pwdEt = (EditText) findViewById(R.id.pwdEt);
		pwdEtAgain = (EditText) findViewById(R.id.pwdEtAgain);

		eyeBtn = (ImageView) findViewById(R.id.eyeBtn);
		eyeBtnAgain = (ImageView) findViewById(R.id.eyeBtnAgain);
		confirmTv = (TextView) findViewById(R.id.confirmTv);
	}

	@Override
	protected void bindEvent()
	{
		eyeBtn.setOnClickListener(this);
		eyeBtnAgain.setOnClickListener(this);
		confirmTv.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void onClickEvent(View v)
	{
		switch (v.getId())
		{
			case R.id.confirmTv:
				if (checkInputPasswd())
				{
					resetPasswd();
				}
				break;
			// Each eye icon's selected state records whether its field currently shows plain text.
			// Tapping the icon flips both the state and the transformation method together.
			case R.id.eyeBtn:
				// 控制密码可见性
				if (eyeBtn.isSelected())
				{
					eyeBtn.setSelected(false);
					pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 密码不可见
					pwdEt.setSelection(pwdEt.getText().length()); // 光标移动到文字后
				}
				else
				{
					eyeBtn.setSelected(true);
					pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 密码可见
					pwdEt.setSelection(pwdEt.getText().length()); // 光标移动到文字后
				}
				break;
			case R.id.eyeBtnAgain:
				// 控制密码可见性
				if (eyeBtnAgain.isSelected())
				{
					eyeBtnAgain.setSelected(false);
					pwdEtAgain.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 密码不可见
					pwdEtAgain.setSelection(pwdEtAgain.getText().length()); // 光标移动到文字后
				}
				else
				{
					eyeBtnAgain.setSelected(true);
					pwdEtAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 密码可见
					pwdEtAgain.setSelection(pwdEtAgain.getText().length()); // 光标移动到文字后
				}
				break;
		}
	}

	/**
	 * 验证输入的内容
	 */
	private boolean checkInputPasswd()
	{
		// Both fields are trimmed before checking, so surrounding spaces count neither toward the
		// 6-character minimum nor in the match. For example, "abc12 " trims to 5 characters and is
		// rejected. Checks stop at the first failure, so only one toast shows.
		String pwd = pwdEt.getText().toString().trim();
		String pwdAgain = pwdEtAgain.getText().toString().trim();
		if (StringUtil.isEmpty(pwd))
		{
			showToast("请输入新密码!");
			return false;
		}
		if (pwd.length() < 6)
		{
			showToast("请设置密码，至少6位数!");
			return false;
		}
		if (StringUtil.isEmpty(pwdAgain))
		{
			showToast("请再次输入新密码!");
			return false;
		}
		if (pwdAgain.length() < 6)
		{
			showToast("请再次输入新密码，至少6位数!");
			return false;
		}
		if (!pwd.equals(pwdAgain))
		{
			showToast("两次输入的密码不一致!");
			return false;
		}
		return true;
	}

	private void resetPasswd()
	{
		final Intent intent = getIntent();
		HashMap<String, Object> map = new HashMap<>();
		// The "code" and "phone" extras are required. getStringExtra returns null for a missing
		// extra, and trim would then throw.
		map.put("txtCode", intent.getStringExtra("code").trim());
		map.put("txtMobile", intent.getStringExtra("phone").trim());
		// The password is trimmed the same way as in checkInputPasswd, so the value sent is the
		// one that was validated.
		map.put("txtPassword", pwdEt.getText().toString().trim());

		RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<>(UrlConstants.FIND_PASSWORD, RequestMethod.POST, BaseResult.class);
		javaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult>()
		{
			@Override
			public void onSucceed(int what, Response<BaseResult> response)
			{
				BaseResult baseResult = response.get();
				if (baseResult.getStatus() == 1)
				{
					showToast(baseResult.getMsg());
					// Logs in with the untrimmed phone extra and the new trimmed password. A
					// failed login shows nothing here, because onFail is empty.
					loadUserToken(intent.getStringExtra("phone"), pwdEt.getText().toString().trim());
				}
				else
				{
					showToast(baseResult.getMsg());
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response)
			{

			}
		}, true, true);
	}

	private void loadUserToken(final String phone, String passwd)
	{
		UserManagerUtils.login(ResetPasswdActivity.this, phone, passwd,new UserManagerUtils.LoginListener(){
			@Override
			public void onSuccess(UserToken userToken)
			{
				loadUserInfo(userToken);
			}

			@Override
			public void onFail()
			{

			}

		});
	}

	protected void loadUserInfo(final UserToken userToken)
	{
		HashMap<String, Object> map = new HashMap<>();
		// The profile request carries an action name plus the user id and token from login. The
		// type token lets the response be parsed into a BaseResult holding a UserInfo.
		map.put("action", "get_user_info");
		map.put("user_id", userToken.getUser_id());
		map.put("token", userToken.getToken());

		Type type = new TypeToken<BaseResult<UserInfo>>(){}.getType();

		RequestJavaBean<BaseResult<UserInfo>> javaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, type);
		javaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<UserInfo>>()
		{
			@Override
			public void onSucceed(int what, Response<BaseResult<UserInfo>> response)
			{
				BaseResult<UserInfo> userInfoBaseResult = response.get();
				if (userInfoBaseResult.getStatus() == 1)
				{
					// The token and profile are saved together, and only after both calls succeed.
					// After that MainActivity starts, the temp pages are cleared and this screen
					// finishes.
					AppApplication.getInstance().saveUserToken(userToken);
					AppApplication.getInstance().saveUserInfo(userInfoBaseResult.getDs());

					startActivity(new Intent(ResetPasswdActivity.this, MainActivity.class));
					AppApplication.getInstance().clearTempPages();
					finish();
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<UserInfo>> response)
			{

			}
		}, true, true);
	}

}
