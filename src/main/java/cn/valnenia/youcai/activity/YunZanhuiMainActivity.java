/*
 * Hosts three tab fragments in one container and opens the one chosen by the "keyPosition" intent
 * extra, passing that tab the requested positions in this package's own Bundle type.
 */
package cn.valnenia.youcai.activity;

import android.view.View;
import android.widget.FrameLayout;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.Bundle;
import cn.valnenia.youcai.fragment.YunzanhuiCmfFragment;
import cn.valnenia.youcai.fragment.YunzanhuiRuzhuFragment;
import cn.valnenia.youcai.fragment.YunzanhuiZhutizanFragment;
import cn.valnenia.youcai.util.TabFragmentUtil;

public class YunZanhuiMainActivity extends BaseActivity {

    private FrameLayout mFrameLayout;
    private TabFragmentUtil tabFragmentUtil;

    @Override
    protected int setContentResId() {
        return R.layout.activity_main_yunzanhui;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, false, true);
        mFrameLayout = (FrameLayout) findViewById(R.id.rootFl);
        tabFragmentUtil = new TabFragmentUtil(this)
                .bindContainer(R.id.content_container)
                .bindTab(R.id.tabOneBtn, YunzanhuiCmfFragment.class)
                .bindTab(R.id.tabTwoBtn, YunzanhuiZhutizanFragment.class)
                .bindTab(R.id.tabThreeBtn, YunzanhuiRuzhuFragment.class);

        // Both extras default to 0 when absent, which opens the first tab.
        int keyPosition = getIntent().getIntExtra("keyPosition", 0);
        int keyPositionSecond = getIntent().getIntExtra("KEY_POSITION_SECOND", 0);
        Bundle bundle = new Bundle()
                .putInt("keyPosition", keyPosition)
                .putInt("KEY_POSITION_SECOND", keyPositionSecond);
        // Only values 0 to 2 are handled; any other value binds no bundle and selects no tab. Only
        // the tab being opened receives the bundle.
        switch (keyPosition) {
            case 0:
                tabFragmentUtil.bindBundle(R.id.tabOneBtn, bundle)
                        .performClickByPosition(keyPosition);
                break;
            case 1:
                tabFragmentUtil.bindBundle(R.id.tabTwoBtn, bundle)
                        .performClickByPosition(keyPosition);
                break;
            case 2:
                tabFragmentUtil.bindBundle(R.id.tabThreeBtn, bundle)
                        .performClickByPosition(keyPosition);
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {

    }
}
