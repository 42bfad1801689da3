/*
 * Reuses the WeiboEditActivity publish screen for video: the image grid is hidden, and when data
 * loads the camera opens in video mode. The recorded file is uploaded as Filedata, and on status 1
 * its server path is kept in videoPath and the file name is shown. Publishing is blocked until
 * videoPath is set, and addParams then adds it to the request. Cancelling the camera finishes the
 * screen.
 */
package com.solbevel.youcai.activity;

import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.HashMap;

/**
 * 录制视频：打开相机录像，视频上传后与文字一起发布到群（"KEY_ID" 为群id），发布成功后返回 RESULT_OK；
 * 取消录像则关闭
 */
public class VideoRecordActivity extends WeiboEditActivity {
    /**
     * Server path returned by the upload. It stays null until an upload succeeds, and both the
     * publish check and addParams read it.
     */
    private String videoPath;

    @Override
    protected void initView() {
        super.initView();
        setTitleText("录制视频");
        // super.initView runs first, so the parent's views exist before the title is replaced and
        // the grid is hidden.
        findViewById(R.id.gridView).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Album.camera(mContext).video().onResult(new Action<String>() {
            @Override
            public void onAction(String result) {
                uploadVideo(new File(result));
            }
        }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
                finish();
            }
        }).start();
    }

    private void uploadVideo(final File file) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.UPLOAD_IMAGE_URL, RequestMethod.POST, BaseResult.class);
        // The recorded file is sent as the Filedata part, with content type video/mp4 and its own
        // file name.
        request.add("Filedata", new FileBinary(file, file.getName(), "video/mp4"));
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    videoPath = response.get().getJsonObject().optString("path");
                    TextView videoTv = (TextView) findViewById(R.id.videoTv);
                    videoTv.setVisibility(View.VISIBLE);
                    videoTv.setText(file.getName());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        // 视频未上传成功（上传中、失败或未返回地址）时不发布
        if (v.getId() == R.id.tv_publish && StringUtil.isEmpty(videoPath)) {
            showToast("视频未上传成功！");
            return;
        }
        // All other clicks, and publish once a path exists, go through the parent's handling
        // unchanged.
        super.onClickEvent(v);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        params.put("video_path", videoPath);
    }
}
