/*
 * Card wallet screen that shows the logged-in user's balance, coupon count, points and membership
 * tier from the cached UserInfo. It routes each row tap to its own screen. Every row except the
 * membership card checks login before navigating.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.utils.LoginUtils;

/**
 * 卡包
 */
public class PacketActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packet);
    }

    @Override
    protected void initView() {
        setTitleText("卡包");
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.yueLl).setOnClickListener(this);
        findViewById(R.id.huiyuankaLl).setOnClickListener(this);
        findViewById(R.id.youhuiquanLl).setOnClickListener(this);
        findViewById(R.id.jifenLl).setOnClickListener(this);
        findViewById(R.id.shangjinLl).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If there is no cached user, every field keeps its layout default.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            ((TextView) findViewById(R.id.yueTv)).setText("¥" + userInfo.getAmount());
            ((TextView) findViewById(R.id.quanTv)).setText(userInfo.getCoupon_count() + "张");
            ((TextView) findViewById(R.id.scoreTv)).setText(userInfo.getPoint() + "积分");
            //设置会员卡信息
            if (userInfo.getGroup_id() == 1) {
                ((TextView) findViewById(R.id.vipTypeTv)).setText("普通会员");
            } else {
                // This branch runs only when group_id is not 1. vip_type 0, 1 and 2 map to
                // monthly, quarterly and yearly labels. Any other value leaves the label as set in
                // the layout.
                if (userInfo.getVip_type() == 0) {
                    ((TextView) findViewById(R.id.vipTypeTv)).setText("月度会员");
                } else if (userInfo.getVip_type() == 1) {
                    ((TextView) findViewById(R.id.vipTypeTv)).setText("季度会员");
                } else if (userInfo.getVip_type() == 2) {
                    ((TextView) findViewById(R.id.vipTypeTv)).setText("年度会员");
                }
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.yueLl:
                // checkLogin gates navigation, and nothing opens when it returns false.
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(this, BalanceActivity.class));
                }
                break;
            case R.id.huiyuankaLl:
                // The membership card row is the only one that opens without a login check. It
                // passes no KEY_ID, only a title.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "卡包"));
                break;
            case R.id.youhuiquanLl:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(this, QuanTicketActivity.class).putExtra("title", "我的优惠券"));
                }
                break;
            case R.id.jifenLl:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, ScoreGetActivity.class));
                }
                break;
            case R.id.shangjinLl:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "我的会议赏金页"));
                }
                break;
        }
    }
}
