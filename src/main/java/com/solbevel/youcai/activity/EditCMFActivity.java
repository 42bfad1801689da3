/*
 * Publishes a product with a name and one picture, reusing the product publish layout with its
 * summary field hidden. Image picking and upload come from PickImgActivity: this class registers
 * its single ImageView under key 0 and, on submit, reads the URL stored under that key from
 * getUrlMap(). The title and img_url are posted to PUBLISH_CMF through the inherited submit.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.constants.UrlConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布产品（"keyType" 0 为新发布）：名称与图片，与 CMF 列表所显示的相同
 */
public class EditCMFActivity extends PickImgActivity {
    private EditText titleEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_publish);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("发布产品");
        titleEt = (EditText) findViewById(R.id.titleEt);
        findViewById(R.id.zhaiyaoEt).setVisibility(View.GONE);
        Map<Integer, ImageView> imageMap = new HashMap<>();
        imageMap.put(0, (ImageView) findViewById(R.id.imageIv));
        // Key 0 here is the same key read back from getUrlMap() on submit.
        setImageViews(imageMap);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.submitTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.submitTv) {
            String title = titleEt.getText().toString().trim();
            if (StringUtil.isEmpty(title)) {
                showToast("名称不能为空！");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("title", title);
            // Only the title is validated, so whatever getUrlMap holds for key 0, possibly nothing
            // when no picture was uploaded, is sent as img_url.
            params.put("img_url", getUrlMap().get(0));
            submit(UrlConstants.PUBLISH_CMF, params);
        }
    }
}
