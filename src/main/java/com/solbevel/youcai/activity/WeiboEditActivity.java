/*
 * Composes a post of text and images and sends it to WEIBO_PUBLISH, building on PickImgsActivity.
 * initView hands the image grid to the base class, and initData passes each image from keyImgList
 * to uploadFile. At publish time, publish checks that the trimmed text is not empty and sends
 * KEY_ID as share_id when keyType is 100 and as group_id otherwise. addParams then adds the joined
 * image URLs before the base submit sends the map.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.ShareBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布微博，标题由 "title" 传入，未传时为“发布”。在通讯录群里发布时 "KEY_ID" 为群id，
 * "keyImgList" 为已选的图片；"keyType" 100 为分享到微博，"keyBean" 为分享内容，"KEY_ID" 为分享id。
 * 发布成功后返回 RESULT_OK
 */
public class WeiboEditActivity extends PickImgsActivity {
    private EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_edit);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitleText(StringUtil.isEmpty(title) ? "发布" : title);
        et_content = (EditText) findViewById(R.id.et_content);
        setImgGridView((GridView) findViewById(R.id.gridView));
        // keyType 100 marks a share. Only then is the share title line shown.
        if (getIntent().getIntExtra("keyType", 0) == 100) {
            TextView shareTv = (TextView) findViewById(R.id.shareTv);
            shareTv.setVisibility(View.VISIBLE);
            // A caller using keyType 100 must also pass a ShareBean as keyBean, because its title
            // is read here without a null check.
            shareTv.setText(((ShareBean) getIntent().getSerializableExtra("keyBean")).getTitle());
        }
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_publish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This is an unchecked cast of the serialized extra. It is null when the caller passed no
        // images, and the null check below skips the upload loop in that case.
        ArrayList<AlbumFile> imgList = (ArrayList<AlbumFile>) getIntent().getSerializableExtra("keyImgList");
        if (imgList != null) {
            for (AlbumFile albumFile : imgList) {
                // Each preselected image is handed to the base upload as soon as the data loads,
                // before the user touches anything.
                uploadFile(new File(albumFile.getPath()));
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_publish) {
            publish();
        }
    }

    /**
     * 发布时附加的参数
     */
    protected void addParams(HashMap<String, Object> params) {
        String img_url = "";
        // Builds a comma-separated list that skips any entry ending in "add". For example, [a.jpg,
        // b.jpg, …add] gives "a.jpg,b.jpg", and with no images the result is "".
        for (String url : getUrlMap()) {
            // 跳过九宫格最后的“添加”
            if (!url.endsWith("add")) {
                img_url += url + ",";
            }
        }
        // Drops the single trailing comma left by the loop. When img_url is empty nothing is cut.
        if (img_url.endsWith(",")) {
            img_url = img_url.substring(0, img_url.length() - 1);
        }
        params.put("img_url", img_url);
    }

    private void publish() {
        String content = et_content.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            showToast("请填写内容！");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The same KEY_ID extra means a share id for shares and a group id otherwise. It is read
        // as a String, so a caller must put it as one.
        if (getIntent().getIntExtra("keyType", 0) == 100) {
            params.put("share_id", getIntent().getStringExtra("KEY_ID"));
        } else {
            params.put("group_id", getIntent().getStringExtra("KEY_ID"));
        }
        // addParams is protected and runs after content and the id are set, so a subclass can add
        // or override fields before submit.
        addParams(params);
        submit(UrlConstants.WEIBO_PUBLISH, params);
    }
}
