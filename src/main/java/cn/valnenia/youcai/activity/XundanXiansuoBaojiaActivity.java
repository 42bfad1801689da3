/*
 * Lets the user send a quote in reply to one inquiry. initView fills the contact fields from the
 * cached user info, and the message field starts blank. Tapping the submit button posts the five
 * form fields together with the inquiry id taken from the intent extra "KEY_ID". The server's
 * message is shown as a toast, and the screen closes only when the status is 1.
 */
package cn.valnenia.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class XundanXiansuoBaojiaActivity extends com.solbevel.youcai.base.BaseActivity{

    private EditText nameEt;
    private EditText phoneEt;
    private EditText companyEt;
    private EditText zhiweiEt;
    private EditText liuyanEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xundan_tijiao);
    }

    @Override
    protected void initView() {
        setTitleText("询单报价");

        nameEt = (EditText) findViewById(R.id.nameEt);
        phoneEt = (EditText) findViewById(R.id.phoneEt);
        companyEt = (EditText) findViewById(R.id.companyEt);
        zhiweiEt = (EditText) findViewById(R.id.zhiweiEt);
        liuyanEt = (EditText) findViewById(R.id.liuyanEt);

        // The name, phone, company and position fields are prefilled from the current user and can
        // still be edited; only the message field starts empty.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        nameEt.setText(userInfo.getNick_name());
        phoneEt.setText(userInfo.getMobile());
        companyEt.setText(userInfo.getCompany_name());
        zhiweiEt.setText(userInfo.getZhiwei());
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the listener, and onClickEvent picks out this button by its id.
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId() == R.id.submitBtn) {
            submit();
        }
    }

    private void submit() {
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<>(UrlConstants.POST_XUNDAN_BAOJIA, RequestMethod.POST, BaseResult.class);
        // The inquiry id comes from the "KEY_ID" int extra; a caller that leaves it out gets 0
        // sent.
        javaBean.add("inquiry_id", getIntent().getIntExtra("KEY_ID", 0));
        // Values go out exactly as typed, with no checks here, so an empty field is sent as an
        // empty string.
        javaBean.add("contact",nameEt.getText().toString());
        javaBean.add("mobile",phoneEt.getText().toString());
        javaBean.add("company_name",companyEt.getText().toString());
        javaBean.add("zhiwei",zhiweiEt.getText().toString());
        javaBean.add("content",liuyanEt.getText().toString());
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                showToast(result.getMsg());
                // The toast appears whatever the status; any status other than 1 keeps the form
                // open so the user can edit it and send it again.
                if (result.getStatus() == 1){
                    finish();
                }
            }

            // A failed request is ignored: no message is shown and the form stays as it is.
            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        },true,true);
    }
}
