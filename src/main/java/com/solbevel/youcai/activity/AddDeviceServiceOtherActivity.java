/*
 * Form screen built on PickImgActivity. initView titles the screen by keyPosition and registers
 * one image slot with the base class. A submit click checks the name, collects the fields and the
 * picture URL held for that slot, and hands them to the inherited submit method.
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
 * Adds a device, a service or something else to the company, by "keyPosition" 0, 1 and 2: name,
 * summary and picture, as the device list shows them, posted with the keyPosition as its type.
 */
public class AddDeviceServiceOtherActivity extends PickImgActivity {
    private EditText titleEt;
    private EditText zhaiyaoEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_publish);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        // keyPosition defaults to 0, so a missing extra titles the screen 添加设备. A value outside
        // 0–2 sets no title.
        switch (getIntent().getIntExtra("keyPosition", 0)) {
            case 0:
                setTitleText("添加设备");
                break;
            case 1:
                setTitleText("添加服务");
                break;
            case 2:
                setTitleText("添加其他");
                break;
        }
        titleEt = (EditText) findViewById(R.id.titleEt);
        zhaiyaoEt = (EditText) findViewById(R.id.zhaiyaoEt);
        // Slot key 0 registered here is the key read back from getUrlMap at submit, so the two
        // must stay in step.
        Map<Integer, ImageView> imageMap = new HashMap<>();
        imageMap.put(0, (ImageView) findViewById(R.id.imageIv));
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
            // The name is trimmed before the empty check and before it is sent.
            String title = titleEt.getText().toString().trim();
            if (StringUtil.isEmpty(title)) {
                showToast("名称不能为空！");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // keyPosition is read again here with the same default, so type matches the title
            // chosen in initView.
            params.put("type", getIntent().getIntExtra("keyPosition", 0));
            params.put("title", title);
            params.put("zhaiyao", zhaiyaoEt.getText().toString().trim());
            params.put("img_url", getUrlMap().get(0));
            submit(UrlConstants.FABU_TEST_DEVICE, params);
        }
    }
}
