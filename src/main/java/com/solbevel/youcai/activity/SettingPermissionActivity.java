/*
 * Shows a privacy permission screen with one status label for each of four runtime permissions:
 * location, camera, READ_EXTERNAL_STORAGE (the album row) and microphone. Each label is refreshed
 * in onResume from AndPermission checks, so changes made on the system settings page appear once
 * the user returns. Each of the four "set" rows opens the app's system settings page. Each
 * matching info row opens CommonWebViewActivity with only a title extra. A further row starts
 * ZhuxiaoActivity.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.activity.ZhuxiaoActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.yanzhenjie.permission.AndPermission;

public class SettingPermissionActivity extends BaseActivity {

    /**
     * These labels are assigned in initView and rewritten in onResume, so initView must have run
     * before onResume uses them.
     */
    private TextView tipLocationTv;
    private TextView tipCameraTv;
    private TextView tipAlbmTv;
    private TextView tipMicTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_permission_qy);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("隐私权限设置");
        tipLocationTv = (TextView) findViewById(R.id.tipLocationTv);
        tipCameraTv = (TextView) findViewById(R.id.tipCameraTv);
        tipAlbmTv = (TextView) findViewById(R.id.tipAlbmTv);
        tipMicTv = (TextView) findViewById(R.id.tipMicTv);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // All nine rows register this activity as their click listener; onClickEvent tells them
        // apart by view id.
        findViewById(R.id.setLocationRl).setOnClickListener(this);
        findViewById(R.id.setCameraRl).setOnClickListener(this);
        findViewById(R.id.setAlbmRl).setOnClickListener(this);
        findViewById(R.id.setMicRl).setOnClickListener(this);
        findViewById(R.id.zhuxiaoRl).setOnClickListener(this);
        findViewById(R.id.locationLl).setOnClickListener(this);
        findViewById(R.id.cameraLl).setOnClickListener(this);
        findViewById(R.id.albmLl).setOnClickListener(this);
        findViewById(R.id.micLl).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This check runs on every resume, not only at creation, so returning from the settings
        // page re-reads the real grant state. Each label shows "已开启" when the permission is
        // granted and "去设置" otherwise.
        if (AndPermission.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            tipLocationTv.setText("已开启");
        } else {
            tipLocationTv.setText("去设置");
        }

        if (AndPermission.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            tipCameraTv.setText("已开启");
        } else {
            tipCameraTv.setText("去设置");
        }
        // The album row is judged only by READ_EXTERNAL_STORAGE.
        if (AndPermission.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            tipAlbmTv.setText("已开启");
        } else {
            tipAlbmTv.setText("去设置");
        }

        if (AndPermission.hasPermissions(mContext, Manifest.permission.RECORD_AUDIO)) {
            tipMicTv.setText("已开启");
        } else {
            tipMicTv.setText("去设置");
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The four set rows share one action: they open the same system settings page whatever
            // permission was tapped. Request code 1000 is passed along, and the onResume re-check
            // picks up any change.
            case R.id.setAlbmRl:
            case R.id.setCameraRl:
            case R.id.setLocationRl:
            case R.id.setMicRl:
                //弹出设置页面
                AndPermission.with(mContext).runtime().setting().start(1000);
                break;
            // The info rows differ only in the title extra; no other extra is sent to
            // CommonWebViewActivity.
            case R.id.locationLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "定位权限"));
                break;
            case R.id.cameraLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "相机权限"));
                break;
            case R.id.albmLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "相册权限"));
                break;
            case R.id.micLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "麦克风权限"));
                break;
            case R.id.zhuxiaoRl:
                startActivity(new Intent(mContext, ZhuxiaoActivity.class));
                break;
        }
    }
}
