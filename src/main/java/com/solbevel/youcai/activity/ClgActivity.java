package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.UpdatePageEvent;
import com.solbevel.youcai.fragment.ClgFragment;
import com.solbevel.youcai.utils.RxBus;

import io.reactivex.functions.Consumer;

/**
 * 云展馆. Hosts ClgFragment, which draws its own tool bar; its back button posts UpdatePageEvent.
 */
public class ClgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initView() {
        setTitleBarVisiable(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ClgFragment()).commit();
    }

    @Override
    protected void bindEvent() {
        add(RxBus.getDefault().register(UpdatePageEvent.class, new Consumer<UpdatePageEvent>() {
            @Override
            public void accept(UpdatePageEvent updatePageEvent) throws Exception {
                finish();
            }
        }));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
