/*
 * Callbacks for a login flow: registering with a token, receiving a platform login result, or
 * cancelling.
 */
package com.solbevel.youcai.utils;

import cn.valnenia.youcai.bean.UserToken;
import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface OnLoginListener {
	boolean onRegister(UserToken userToken);

	void onLogin(Platform platform, HashMap<String, Object> res);

	void onCancel();

}
