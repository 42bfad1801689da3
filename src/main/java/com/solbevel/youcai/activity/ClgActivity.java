/*
 * Shows ClgFragment with this activity's own title bar hidden, and closes the screen when an
 * UpdatePageEvent arrives on the default RxBus.
 */
package com.solbevel.youcai.activity;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.bean.UpdatePageEvent;
import com.solbevel.youcai.fragment.ClgFragment;
import com.solbevel.youcai.utils.RxBus;

import io.reactivex.functions.Consumer;

/**
 * 云展馆. Hosts ClgFragment, which draws its own tool bar; its back button posts UpdatePageEvent.
 */
public class ClgActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        setTitleBarVisiable(false);
        showFragment(new ClgFragment());
    }

    @Override
    protected void bindEvent() {
        // Any UpdatePageEvent on the default bus finishes this screen, whichever sender posted it;
        // the registration result is handed to add().
        add(RxBus.getDefault().register(UpdatePageEvent.class, new Consumer<UpdatePageEvent>() {
            @Override
            public void accept(UpdatePageEvent updatePageEvent) throws Exception {
                finish();
            }
        }));
    }
}
