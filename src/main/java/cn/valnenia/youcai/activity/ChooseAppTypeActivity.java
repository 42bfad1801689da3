/*
 * Lets the user pick one of two app modes and saves the choice in shared preferences.
 * KEY_HAS_CHOOSE_APP_TYPE records that a choice was ever made, and KEY_APP_TYPE_YOUCAI holds which
 * mode: true for the zzdLlBtn side and false for the cldLlBtn side. Selection is shown by
 * disabling the chosen button and showing its tag image. On confirm, a first-time choice is saved
 * at once, while a later choice must be confirmed in a dialog. Either way the temporary pages are
 * cleared and either the mode's main screen or the guide screen opens, depending on that mode's
 * guide flag.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.ToastUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.solbevel.youcai.utils.DialogHelper;

public class ChooseAppTypeActivity extends BaseActivity {

    private ImageView zzdTagIv;
    private ImageView cldTagIv;
    /**
     * The button whose mode is currently chosen; it is kept disabled so it can't be chosen twice,
     * and null means nothing is chosen yet.
     */
    private View currentTypeBtn; //当前选择按钮

    @Override
    protected int setContentResId() {
        return R.layout.activity_choose_app;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        // Registers this screen in the application's temporary page list, which both jump methods
        // clear before leaving.
        AppApplication.getInstance().addTempPages(this);

        zzdTagIv = (ImageView) findViewById(R.id.zzdTagIv);
        cldTagIv = (ImageView) findViewById(R.id.cldTagIv);
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        findViewById(R.id.comfirmTv).setOnClickListener(this);
        findViewById(R.id.zzdLlBtn).setOnClickListener(this);
        findViewById(R.id.cldLlBtn).setOnClickListener(this);

        // On a return visit, the saved mode's button is preselected by disabling it. A missing
        // KEY_APP_TYPE_YOUCAI reads as true, so the zzd button is used. Only the button state is
        // restored here, not the tag images.
        if (SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_CHOOSE_APP_TYPE", false)) {
            boolean isYoucaiType = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
            if (isYoucaiType) {
                currentTypeBtn = findViewById(R.id.zzdLlBtn);
            } else {
                currentTypeBtn = findViewById(R.id.cldLlBtn);
            }
            currentTypeBtn.setEnabled(false);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Each of the two mode cases enables confirm, shows only its own tag, re-enables the
            // previous choice and disables the tapped button, so exactly one mode button is
            // disabled afterwards.
            case R.id.zzdLlBtn:
                findViewById(R.id.comfirmTv).setEnabled(true);
                cldTagIv.setVisibility(View.GONE);
                zzdTagIv.setVisibility(View.VISIBLE);
                if (currentTypeBtn != null) {
                    currentTypeBtn.setEnabled(true);
                }
                v.setEnabled(false);
                currentTypeBtn = v;
                break;
            case R.id.cldLlBtn:
                findViewById(R.id.comfirmTv).setEnabled(true);
                cldTagIv.setVisibility(View.VISIBLE);
                zzdTagIv.setVisibility(View.GONE);
                if (currentTypeBtn != null) {
                    currentTypeBtn.setEnabled(true);
                }
                v.setEnabled(false);
                currentTypeBtn = v;

                break;
            case R.id.comfirmTv:
                // With no mode chosen, confirm only shows a toast asking the user to pick a side.
                if (currentTypeBtn != null) {
                    // First choice: the chosen flag and the mode are both written before jumping,
                    // so a later visit takes the switch path.
                    if (!SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_CHOOSE_APP_TYPE", false)) { //首次选择
                        SharedPreferencedUtils.setBoolean(mContext, "KEY_HAS_CHOOSE_APP_TYPE", true);
                        if (currentTypeBtn.getId() == R.id.zzdLlBtn) {
                            SharedPreferencedUtils.setBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
                            jumpToYoucaiZhongduan();
                        } else {
                            SharedPreferencedUtils.setBoolean(mContext, "KEY_APP_TYPE_YOUCAI", false);
                            jumpToYoucaiQiyeBan();
                        }
                    } else {
                        // Later visits only rewrite the mode, and only after the dialog's confirm
                        // button is pressed; cancel leaves preferences and the screen as they are.
                        String msg = null;
                        if (currentTypeBtn.getId() != R.id.zzdLlBtn) {
                            msg = "切换到材料端";
                        } else {
                            msg = "切换到制造端";
                        }
                        DialogHelper.init(mContext, 4)
                                .setMessage(msg)
                                .setCancleBtn("取消", null)
                                .setComfirmBtn("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (currentTypeBtn.getId() != R.id.zzdLlBtn) {
                                            SharedPreferencedUtils.setBoolean(mContext, "KEY_APP_TYPE_YOUCAI", false);
                                            jumpToYoucaiQiyeBan();
                                        } else {
                                            SharedPreferencedUtils.setBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
                                            jumpToYoucaiZhongduan();
                                        }
                                    }
                                }).show();
                    }
                } else {
                    ToastUtil.showShort(mContext, "请选择平台端");
                }
                break;
        }

    }

    /**
     * Opens the guide screen until KEY_HAS_SHOW_LEED_QY is set, and otherwise opens the other
     * package's MainActivity; then this screen finishes.
     */
    private void jumpToYoucaiQiyeBan() {
        AppApplication.getInstance().clearTempPages();
        if (SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_SHOW_LEED_QY", false)) {
            startActivity(new Intent(mContext, com.solbevel.youcai.activity.MainActivity.class));
        } else {
            startActivity(new Intent(mContext, LeedActivity.class));
        }
        finish();
    }

    /**
     * Same flow as the other mode, but it checks KEY_HAS_SHOW_LEED_ZD and opens this package's
     * MainActivity.
     */
    private void jumpToYoucaiZhongduan() {
        AppApplication.getInstance().clearTempPages();
        if (SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_SHOW_LEED_ZD", false)) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            startActivity(new Intent(mContext, LeedActivity.class));
        }
        finish();
    }
}
