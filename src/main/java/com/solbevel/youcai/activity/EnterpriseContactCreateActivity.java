/*
 * Provides a form for creating a company directory entry with an icon, a name, an industry, a
 * description and tags. The icon is bound to image slot 0 of the picking base class. Industry,
 * description and tags are each edited on another screen started for a result with the current
 * text, and onActivityResult writes the returned value back into the matching TextView. Confirm
 * checks the name, posts every field, and on status 1 opens the detail screen for the returned
 * group id and closes this form.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseContactCreateActivity extends PickImgExtendsWeiboBaseActivity {

    private RoundedImageView iv_icon;
    private EditText et_title;
    private TextView tv_hangye;
    private TextView tv_remark;
    private TextView tv_tag;

    /**
     * Request codes that tell onActivityResult which editor is returning.
     */
    private final int GET_REMARK = 101;
    private final int GET_HANGEYE = 102;
    private final int GET_TAGS = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_enterprise_create);
    }

    @Override
    protected void initView() {
        setTitleText("创建企业名录");
        iv_icon = (RoundedImageView) findViewById(R.id.iv_icon);
        et_title = (EditText) findViewById(R.id.et_title);
        tv_hangye = (TextView) findViewById(R.id.tv_hangye);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_tag = (TextView) findViewById(R.id.tv_tag);

        // Key 0 ties iv_icon to image slot 0; submint reads the URL for the same slot through
        // getUrlMap().get(0).
        Map<Integer, ImageView> imageMap = new HashMap<>();
        imageMap.put(0, (ImageView) findViewById(R.id.iv_icon));
        setImageMap(imageMap);

    }


    @Override
    protected void bindEvent() {
        findViewById(R.id.rl_hangye).setOnClickListener(this);
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
        findViewById(R.id.ll_remark).setOnClickListener(this);
        findViewById(R.id.rl_tag).setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_hangye:
                // The industry picker receives "keyCount" 1 along with the text already shown, so
                // it can start from the current choice.
                startActivityForResult(new Intent(mContext, HangyeCategoryActivity.class)
                        .putExtra("keyCount", 1)
                        .putExtra("keyContent", tv_hangye.getText().toString()), GET_HANGEYE);
                break;
            case R.id.ll_remark:
                // The description editor receives the current text and "keyType" 1.
                startActivityForResult(new Intent(this, ContactRemarkEditActivity.class)
                        .putExtra("keyContent", tv_remark.getText().toString()).putExtra("keyType", 1), GET_REMARK);
                break;
            case R.id.rl_tag:
                startActivityForResult(new Intent(mContext, TagSettingActivity.class)
                        .putExtra("keyContent", tv_tag.getText().toString()), GET_TAGS);
                break;
            case R.id.tv_comfirm:
                submint();
                break;
        }
    }


    private void submint() {
        HashMap<String, Object> params = new HashMap<>();
        String title = et_title.getText().toString().trim();
        // The name is trimmed first, so a whitespace-only name also shows the toast and sends no
        // request.
        if (StringUtil.isEmpty(title)) {
            showToast("名称不能为空！");
            return;
        }
        params.put("title", title);
        params.put("img_url", getUrlMap().get(0));
        params.put("remark", tv_remark.getText().toString().trim());
        params.put("hangye", tv_hangye.getText().toString().trim());
        // The remark, industry and tags are sent as their TextViews show them, trimmed, even when
        // empty.
        params.put("company_tags", tv_tag.getText().toString().trim());

        RequestJavaBean request = new RequestJavaBean(UrlConstants.COMPANY_CONTACT_CREATE, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // On status 1 the server message is toasted and the new group opens by the
                // "group_id" from the response JSON; finish() removes the form so Back does not
                // return to it. Other statuses do nothing here.
                if (result.getStatus() == 1) {
                    showToast(result.getMsg());
                    startActivity(new Intent(mContext, EnterpriseGroupJionedDetailActivity.class)
                            .putExtra("KEY_ID", result.getJsonObject().optString("group_id")).putExtra("keyType", 0));
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled editors change nothing, and the result is still passed to super afterwards.
        if (resultCode == RESULT_OK) {
            if (requestCode == GET_REMARK) {
                // 简介
                Map<String, Object> valueMap = AppApplication.getInstance().getValueStack();
                // The description comes back through the application-wide value stack under
                // "keyContent", not through the result intent, so data is not read on this branch.
                String remark = (String) valueMap.get("keyContent");
                tv_remark.setText(remark);

            } else if (requestCode == GET_HANGEYE) {
                // 行业
                String result = data.getStringExtra("keyContent");
                // A single trailing comma from the picker is dropped, e.g. "A,B," is shown as
                // "A,B".
                if (result.endsWith(",")) {
                    result = result.substring(0, result.length() - 1);
                }
                tv_hangye.setText(result);
            } else if (requestCode == GET_TAGS) {
                // 标签
                String result = data.getStringExtra("keyContent");
                tv_tag.setText(result);
            }
        }
        // Called after local handling so the image-picking base class can process its own request
        // codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Listener callbacks declared by the superclass; this screen's request uses its own anonymous
     * listener instead, so these stay empty.
     */
    @Override
    public void onSucceed(int i, Response response) {

    }

    @Override
    public void onFailed(int i, Response response) {

    }
}
