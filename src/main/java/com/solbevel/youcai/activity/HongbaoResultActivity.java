/*
 * Shows the result of claiming a company red packet, using the current user's avatar and nickname
 * plus a RenzhengBean passed as "keyBean". It shows the company's remaining money, how many
 * colleagues have claimed, and this user's amount. The "KEY_ID" extra is passed on to the ranking
 * screen and also used as the share category. finish always reports RESULT_OK to the caller.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.RenzhengBean;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;

import java.util.HashMap;

public class HongbaoResultActivity extends BaseActivity {
    private RenzhengBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao_result);
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.toolbar_red);
        setTitleText("员工领红包");
        bean = (RenzhengBean) getIntent().getSerializableExtra("keyBean");
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        // If the bean or the user is missing, the views keep their layout defaults.
        if(bean==null || userInfo ==null) return;
        ImageLoader.getInstance().displayImage(StringUtil.addPrestrIf(userInfo.getAvatar()), (ImageView) findViewById(R.id.headerIv));
        ((TextView)findViewById(R.id.userNameTv)).setText(userInfo.getNick_name());
        ((TextView)findViewById(R.id.tipTv)).setText("\""+bean.getCompany_name()+"\"企业红包还剩余"+bean.getLeft_money()+"元\n已有"+bean.getHas_get_count()+"位同事领取");
        // A positive amount such as 5.0 shows as "5.0". Zero or less shows "已领取完" and hides the
        // yuan label beside it.
        if(bean.getGet_money()>0){
            ((TextView)findViewById(R.id.moneyTv)).setText(""+bean.getGet_money());
        }else{
            ((TextView)findViewById(R.id.moneyTv)).setText("已领取完");
            findViewById(R.id.yuanTv).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.hongpaihangLl).setOnClickListener(this);
        findViewById(R.id.shareBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        // Setting the result before super.finish means Back, which also goes through finish,
        // reports RESULT_OK too.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.hongpaihangLl:
                // Passes the same KEY_ID on, so HongbaoSortActivity sends it as category_id.
                startActivity(new Intent(mContext, HongbaoSortActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                break;
            case R.id.shareBtn:
                //分享
                HashMap<String,Object> paramMap = new HashMap<>();
                paramMap.put("channel", "企业号红包");
                // The share category is the KEY_ID value that the ranking screen uses as its
                // category_id.
                paramMap.put("category", getIntent().getStringExtra("KEY_ID"));
                ShareUtils.getInstance(this).shareListCommon(paramMap);
                break;
        }
    }

}
