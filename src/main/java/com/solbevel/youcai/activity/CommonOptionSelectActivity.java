/*
 * Lets the user tick options from a list of SortItem passed in the "keyBean" extra. Values already
 * chosen arrive as a comma-separated string in "keyContent", and matching items are pre-ticked
 * before the list is shown. On confirm, the ticked values are joined with commas and returned with
 * RESULT_OK, together with the caller's "keyPosition".
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.CommonOptionAdapter;
import com.solbevel.youcai.base.WeiboBaseActivity;
import com.solbevel.youcai.bean.SortItem;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 通用选项选择页,选中的值以逗号拼接后返回
 */

public class CommonOptionSelectActivity extends WeiboBaseActivity {

    private CommonOptionAdapter commonOptionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_option_select);
    }

    @Override
    protected void initView() {
        setTitleText("请选择");
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recyclerView);

        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.drawable.divider_gray_10));
        commonOptionAdapter = new CommonOptionAdapter(this);
        recycleView.setAdapter(commonOptionAdapter);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ArrayList<SortItem> optionList = (ArrayList<SortItem>) getIntent().getSerializableExtra("keyBean");
        String keyContent = getIntent().getStringExtra("keyContent");

        // Pre-ticking is skipped when no earlier selection exists or no option list was passed.
        if (!StringUtil.isEmpty(keyContent) && optionList != null) {
            // For example, "a,c" with values a, b and c ticks a and c. Matching is exact and
            // case-sensitive, and every item with a matching value is ticked.
            String[] split = keyContent.split(",");
            for (int i = 0; i < split.length; i++) {
                for (SortItem sortItem : optionList) {
                    if (split[i].equals(sortItem.getValue())) {
                        sortItem.setChecked(true);
                    }
                }
            }
        }

        commonOptionAdapter.addData(optionList);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_comfirm) {
            // 确定

            String keyContent = "";
            ArrayList<SortItem> datas = commonOptionAdapter.getDatas();
            for (SortItem sortItem : datas) {
                if (sortItem.isChecked()) {
                    // Each value gets a trailing comma, so ticking a and c returns "a,c,". With
                    // nothing ticked, the result is "".
                    keyContent += sortItem.getValue() + ",";
                }
            }
            Intent intent = new Intent();
            // keyPosition is echoed back, defaulting to -1, so the caller can tell which field the
            // result belongs to.
            intent.putExtra("keyPosition", getIntent().getIntExtra("keyPosition", -1)).putExtra("keyContent", keyContent);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
