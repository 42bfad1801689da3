/*
 * Screen fragment with a fixed title bar that places one CaigouXinxiFragment in its container,
 * built from the "title" and "KEY_HANGYE" arguments. The back button on the title bar finishes the
 * host activity. Refresh requests are forwarded to that child, found by its tag.
 */
package cn.valnenia.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.solbevel.youcai.fragment.CaigouXinxiFragment;

public class TabXuqiuFragment extends BaseFragment {
    private String mTitle;
    private String mHangye;

    @Override
    protected int setContentResId() {
        return R.layout.activity_xuqiu_fabu;
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        TitleBarView titleBarView = mView.findViewById(R.id.titleBarView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString("title");
            mHangye = arguments.getString("KEY_HANGYE");
        }
        // The bar title is fixed. The "title" argument is only passed on to the child fragment.
        titleBarView.setTitleText("材料需求");
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The tag check stops a second child from being added when the view is rebuilt or the
        // fragment manager has restored the child.
        if (getChildFragmentManager().findFragmentByTag("TabXuqiuFragment") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.containerFl, CaigouXinxiFragment.create(mTitle, mHangye), "TabXuqiuFragment").commit();
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Passes the bundle to the child found by the same tag used when it was added.
     */
    @Override
    public void onRefresh(Bundle bundle) {
        ((CaigouXinxiFragment) getChildFragmentManager().findFragmentByTag("TabXuqiuFragment")).onRefresh(bundle);
    }
}
