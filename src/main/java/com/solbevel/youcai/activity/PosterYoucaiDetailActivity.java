/*
 * Loads a server-composed poster for the id passed as "KEY_ID", shows it, and lets the share
 * button share the same image URL. initData sends the request. On status 1 the callback stores the
 * URL in imgUrl, makes a relative path absolute, and displays the image. The share button reads
 * imgUrl, so a tap before the reply arrives, or after a non-1 status, does nothing.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.ShareBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 海报详情：按 KEY_ID 取合成好的海报图 (get_yc_combine_poster)，可分享出去
 */
public class PosterYoucaiDetailActivity extends BaseActivity {
    private ImageView posterIv;
    /**
     * Absolute poster URL. Only a status-1 reply sets it; until then it stays null.
     */
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_youcai_detail);
    }

    @Override
    protected void initView() {
        setTitleText("海报详情");
        posterIv = findViewById(R.id.posterIv);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.shareBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // ShareBean is the response type itself, so its status and img come straight from the
        // reply.
        RequestJavaBean<ShareBean> request = new RequestJavaBean<>(UrlConstants.GET_POSTER_BUILD, RequestMethod.POST, ShareBean.class);
        request.addEncryptMap("id", getIntent().getStringExtra("KEY_ID")).commitEncryptMap();
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<ShareBean>() {
            @Override
            public void onSucceed(int what, Response<ShareBean> response) {
                ShareBean shareBean = response.get();
                // Only status 1 counts as success. Any other status leaves both the image view and
                // imgUrl untouched.
                if (shareBean.getStatus() == 1) {
                    imgUrl = shareBean.getImg();
                    // 相对路径补上服务器地址，和 ShareUtils 取海报图时一样
                    if (!StringUtil.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                        // Example: "/upload/p.jpg" becomes the server prefix followed by
                        // "/upload/p.jpg". A value already starting with "http", or an empty one,
                        // is kept as is.
                        imgUrl = AppApplication.getInstance().getServerPre() + imgUrl;
                    }
                    ImageLoader.getInstance().displayImage(imgUrl, posterIv);
                }
            }

            @Override
            public void onFailed(int what, Response<ShareBean> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        // Checking imgUrl keeps a tap from sharing before a poster has loaded.
        if (v.getId() == R.id.shareBtn && !StringUtil.isEmpty(imgUrl)) {
            ShareUtils.getInstance(mContext).shareImageCommon(imgUrl);
        }
    }
}
