/*
 * Lets the user confirm name, company and position before joining the enterprise given by KEY_ID,
 * with the screen title taken from the title extra. The fields start filled from the stored
 * UserInfo. On submit they are checked and posted to USER_RENZHENG, and only a status 1 reply
 * leads to joinQiye. joinQiye hands JOIN_QIYE and the enterprise id to the inherited submit
 * helper.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 加入企业号的身份认证，标题为企业号名称：认证姓名、公司、职位后申请加入企业号（"KEY_ID"）
 */
public class UserInfoRenzhengActivity extends BaseActivity {
    private EditText nameEt, companyEt, zhiweiEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_renzheng);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        nameEt = (EditText) findViewById(R.id.nameEt);
        companyEt = (EditText) findViewById(R.id.companyEt);
        zhiweiEt = (EditText) findViewById(R.id.zhiweiEt);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.submitTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Prefilling from the saved profile lets a user whose details are already stored submit
        // without typing.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        nameEt.setText(userInfo.getReal_name());
        companyEt.setText(userInfo.getCompany_name());
        zhiweiEt.setText(userInfo.getZhiwei());
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.submitTv) {
            renzheng();
        }
    }

    /**
     * Fields are checked in the order name, company, position, and only the first empty one is
     * reported; with all three empty, for example, only the name toast appears.
     */
    private void renzheng() {
        String name = nameEt.getText().toString().trim();
        String company = companyEt.getText().toString().trim();
        String zhiwei = zhiweiEt.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            showToast("请输入姓名!");
            return;
        }
        if (StringUtil.isEmpty(company)) {
            showToast("请输入公司名!");
            return;
        }
        if (StringUtil.isEmpty(zhiwei)) {
            showToast("请输入职位!");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("real_name", name);
        params.put("company_name", company);
        params.put("zhiwei", zhiwei);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.USER_RENZHENG, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Joining waits for the verification reply; any other status shows the server's
                // message and stops, with no join request sent.
                if (result.getStatus() == 1) {
                    joinQiye();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * 申请加入企业号
     */
    private void joinQiye() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("enterprise_id", getIntent().getStringExtra("KEY_ID"));
        // What happens with the join reply is left to the inherited submit, which receives only
        // the URL and the enterprise id.
        submit(UrlConstants.JOIN_QIYE, params);
    }
}
