package cn.valnenia.youcai.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.R;

public class FragmentToActivity extends BaseActivity {

    @Override
    protected int setContentResId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, false, true);
        // keyType must be a fully qualified Fragment class name with a public no-argument
        // constructor. A null, unknown or non-Fragment name is only logged and leaves the
        // container empty.
        String keyType = getIntent().getStringExtra("keyType");

        try {
            Fragment baseFragment = (Fragment) Class.forName(keyType).newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.containerFl, baseFragment)
                    .show(baseFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }


}
