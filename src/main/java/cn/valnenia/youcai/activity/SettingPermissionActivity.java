/*
 * Shows whether the location, camera, storage-read and microphone permissions are granted, and
 * links to the system permission page, to explanation pages and to ZhuxiaoActivity. onRefresh runs
 * from initView and sets each status label to "已开启" when AndPermission reports the permission as
 * held, and to "去设置" otherwise. All four setting rows open the same system permission page through
 * AppPermissionUtil. The explanation rows open CommonWebViewActivity with a title for each
 * permission.
 */
package cn.valnenia.youcai.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.AppPermissionUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.yanzhenjie.permission.AndPermission;

public class SettingPermissionActivity extends BaseActivity {
    private TextView tipLocationTv, tipCameraTv, tipAlbmTv, tipMicTv;

    @Override
    protected int setContentResId() {
        return R.layout.activity_setting_permission;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);

        tipLocationTv = findViewById(R.id.tipLocationTv);
        tipCameraTv = findViewById(R.id.tipCameraTv);
        tipAlbmTv = findViewById(R.id.tipAlbmTv);
        tipMicTv = findViewById(R.id.tipMicTv);
        // Must come after the four labels are looked up, because onRefresh writes to each of them.
        onRefresh();
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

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
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // Each check is independent, so every label reflects only its own permission at the moment
        // onRefresh runs.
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
        // The album row's label follows READ_EXTERNAL_STORAGE only.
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
            // All four rows fall through to one call, so no row opens a page for its own
            // permission.
            case R.id.setLocationRl:
            case R.id.setCameraRl:
            case R.id.setAlbmRl:
            case R.id.setMicRl:
                AppPermissionUtil.getInstance(mContext).goToPermissionPage();
                break;
            case R.id.locationLl:
                // These explanation pages differ only in the "title" extra passed to
                // CommonWebViewActivity.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "定位权限"));
                break;
            case R.id.cameraLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "相机权限"));
                break;
            case R.id.albmLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "相册权限"));
                break;
            case R.id.micLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "麦克风权限"));
                break;
            case R.id.zhuxiaoRl:
                startActivity(new Intent(mContext, ZhuxiaoActivity.class));
                break;
        }
    }
}
