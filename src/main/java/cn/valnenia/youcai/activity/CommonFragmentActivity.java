package cn.valnenia.youcai.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.R;

/**
 * Hosts the fragment whose class is passed as "KEY_CLASS_PATH"; the other extras become the
 * fragment's arguments. The fragment draws its own title bar and status bar padding.
 */
public class CommonFragmentActivity extends BaseActivity {

    @Override
    protected int setContentResId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, isPaddingSmart(), true);
        if (getSupportFragmentManager().findFragmentById(R.id.containerFl) != null) {
            return;
        }
        Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra("KEY_CLASS_PATH");
        Fragment fragment;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.containerFl, fragment)
                .commit();
    }

    /**
     * Whether the status bar padding is added here; false, as the fragment adds it itself.
     */
    protected boolean isPaddingSmart() {
        return false;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
