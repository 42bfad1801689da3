/*
 * Wraps YanbaoyoucaiFragemnt in the base fragment container. It copies category, title and
 * KEY_HANGYE from the intent into the fragment's arguments, and the title bar falls back to 有材研报
 * when no title is given.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseFragmentContainerActivity;
import com.solbevel.youcai.fragment.YanbaoyoucaiFragemnt;

/**
 * 有材研报列表：可按研报分类 "category" 或行业 "KEY_HANGYE" 打开，标题由 "title" 传入
 */
public class YcYanbaoActivity extends BaseFragmentContainerActivity {

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitleText(StringUtil.isEmpty(title) ? "有材研报" : title);
        Fragment fragment = new YanbaoyoucaiFragemnt();
        Bundle bundle = new Bundle();
        // A missing category extra reaches the fragment as 0.
        bundle.putInt("category", getIntent().getIntExtra("category", 0));
        // The raw title, which may be null, is passed on rather than the 有材研报 fallback shown in
        // the title bar.
        bundle.putString("title", title);
        bundle.putString("KEY_HANGYE", getIntent().getStringExtra("KEY_HANGYE"));
        fragment.setArguments(bundle);
        showFragment(fragment);
    }
}
