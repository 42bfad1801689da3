/*
 * Hosts an InvestorNewFragment in R.id.content under the title from the intent. It passes the
 * optional KEY_PARAMS map on to the fragment as an argument under the same key.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.InvestorNewFragment;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 投资人列表
 */
public class InvestorActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investor);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        // A missing title extra gives setTitleText null.
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        InvestorNewFragment investorNewFragment = new InvestorNewFragment();
        Serializable serializableExtra = getIntent().getSerializableExtra("KEY_PARAMS");
        if(serializableExtra!=null){
            // The extra must really be a HashMap. The cast is unchecked for the key and value
            // types, so only the map class itself is verified here.
            HashMap<String, Object> params = (HashMap<String, Object>) serializableExtra;
            Bundle bundle=new Bundle();
            bundle.putSerializable("KEY_PARAMS",params);
            investorNewFragment.setArguments(bundle);
        }
        // replace removes any fragment already in the container. Without the KEY_PARAMS extra the
        // fragment is added with no arguments.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, investorNewFragment).commit();

    }
    protected void bindEvent() {

    }

    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

}
