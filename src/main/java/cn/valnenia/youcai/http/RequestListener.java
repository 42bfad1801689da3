/*
 * Callback for a request's outcome; i carries the caller's what value.
 */
package cn.valnenia.youcai.http;

import com.yanzhenjie.nohttp.rest.Response;

public interface RequestListener<T> {

    void onSucceed(int i, Response<T> response);

    void onFailed(int i, Response<T> response);
}
