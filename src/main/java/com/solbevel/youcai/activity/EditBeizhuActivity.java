/*
 * Lets the user edit the remark name shown for another user and send it to the server. The field
 * starts with the "keyContent" extra. Tapping the right-hand title-bar text posts the trimmed text
 * along with the "KEY_ID" extra. Only a reply with status 1 returns RESULT_OK and closes the
 * screen, so the caller can react to that result alone.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 修改备注
 */
public class EditBeizhuActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_beizhu);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("备注名");
        setRightButtonText("完成","#06be6a");
    }

    @Override
    protected void initData() {
        // submitBeizhu looks this view up again by the same id, so a change to the layout id must
        // be made in both places.
        EditText eidtEt = ((EditText) findViewById(R.id.eidtEt));
        String stringExtra = getIntent().getStringExtra("keyContent");
        eidtEt.setText(stringExtra);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.nav_right_text:
                submitBeizhu();
                break;
        }
    }

    private void submitBeizhu() {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.EDIT_REMARK_NAME, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        // The target id is read from the intent at submit time; if the caller left out "KEY_ID",
        // getStringExtra returns null and null is what gets sent.
        params.put("target_user_id",getIntent().getStringExtra("KEY_ID"));
        params.put("name",((EditText) findViewById(R.id.eidtEt)).getText().toString().trim());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                showToast(response.get().getMsg());
                // Any other status keeps the screen open after the server's message is shown, so
                // the user can change the name and submit again.
                if(response.get().getStatus() == 1){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                // A transport failure shows this fixed text, since no server message is available.
                showToast("设置不成功!");
            }
        },true,true);
    }
}
