/*
 * Lets the user pick one image from the album or camera, enter a title, and post both as a
 * multipart upload to the poster endpoint. The album callback stores the picked path in filePath,
 * and the submit branch reads it later, so submit only goes ahead once a pick has stored a path.
 * Validation checks the title first and the image second, so a fully empty form shows the title
 * prompt.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.view.GlideUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.ArrayList;

/**
 * 制作海报：选一张图片、填标题，上传为我的海报 (upload_poster)
 */
public class PosterMakerActivity extends BaseActivity {
    private ImageView posterIv;
    private EditText titleEt;
    /**
     * Local path of the picked image. It is null until the album callback stores one, and each
     * later pick replaces it.
     */
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_maker);
    }

    @Override
    protected void initView() {
        setTitleText("制作海报");
        posterIv = findViewById(R.id.posterIv);
        titleEt = findViewById(R.id.titleEt);
    }

    @Override
    protected void bindEvent() {
        posterIv.setOnClickListener(this);
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.posterIv:
                // The picker allows a single choice with the camera enabled, so the result holds
                // at most one file and only index 0 is read.
                Album.image(mContext)
                        .singleChoice()
                        .camera(true)
                        .columnCount(2)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(ArrayList<AlbumFile> result) {
                                // A null or empty result leaves both filePath and the preview
                                // image unchanged.
                                if (result != null && result.size() > 0) {
                                    filePath = result.get(0).getPath();
                                    GlideUtil.load(mContext, filePath).into(posterIv);
                                }
                            }
                        }).start();
                break;
            case R.id.submitBtn:
                // Because of trim, a title made only of spaces counts as empty.
                String title = titleEt.getText().toString().trim();
                if (StringUtil.isEmpty(title)) {
                    showToast("请输入海报标题");
                    return;
                }
                // This check stops a submit made before any image was picked.
                if (StringUtil.isEmpty(filePath)) {
                    showToast("请选择海报图片");
                    return;
                }
                upload(title);
                break;
        }
    }

    private void upload(String title) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.UP_POSTER, RequestMethod.POST, BaseResult.class);
        // The file goes under the form field "Filedata" with the fixed name "image.jpg", whatever
        // the picked file is really called.
        request.add("Filedata", new FileBinary(new File(filePath), "image.jpg", "image/*"));
        // The title goes into the encrypted parameter map, which is committed before submit sends
        // the request.
        request.addEncryptMap("title", title).commitEncryptMap();
        submit(request);
    }
}
