/*
 * Lets the user pick purchase industries from the list fetched by CaigouApi.getHangye, laid out in
 * a three-column grid. The "KEY_MODE" extra sets how the adapter lets items be chosen. The loaded
 * items are pre-checked against the "keyContent" extra before they reach the adapter. Tapping the
 * right-hand 确定 button walks the adapter's data, collects the checked items and returns them to
 * the caller.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SelectMode;
import cn.valnenia.youcai.http.RequestListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.solbevel.youcai.adapter.SelectSecondTagAdapter;
import com.solbevel.youcai.api.CaigouApi;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * Selection screen, titled by the "title" extra: the purchase industries, chosen as KEY_MODE
 * says, the one named by "keyContent" checked. 确定 returns the checked ones as "keyBean".
 */
public class CommonSelectActivity extends BaseActivity {

    /**
     * Holds the loaded items and their checked state. The confirm click reads this state back.
     */
    private SelectSecondTagAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText(getIntent().getStringExtra("title"));
        setRightButtonText("确定");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // 10dp in pixels, used both as the gap between cells and as the margin on all four sides
        // of the grid.
        int space10 = ScreenUtils.dpToPxInt(mContext, 10.0F);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setGap(space10);
        gridLayoutHelper.setMargin(space10, space10, space10, space10);
        // With auto-expand off, a last row with fewer than three items keeps the normal cell width
        // instead of stretching to fill the row.
        gridLayoutHelper.setAutoExpand(false);
        mAdapter = new SelectSecondTagAdapter(mContext, gridLayoutHelper, 1);
        // The mode arrives as a Serializable extra; when the caller omits it, null is what the
        // adapter receives.
        mAdapter.setSelectType((SelectMode) getIntent().getSerializableExtra("KEY_MODE"));
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        CaigouApi.getHangye(mContext, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    // Only an exact title match is pre-checked. With no "keyContent" extra,
                    // equals(null) is false, so nothing starts checked; items with duplicate
                    // titles would all be checked.
                    String current = getIntent().getStringExtra("keyContent");
                    for (SortItem item : result.getDs()) {
                        item.setChecked(item.getTitle() != null && item.getTitle().equals(current));
                    }
                    // The list is appended to without clearing, which matches the single load made
                    // from initData.
                    mAdapter.addData(result.getDs());
                }
            }

            // On failure the grid stays empty, and 确定 then returns an empty list.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The right-hand title button set up as 确定 in initView.
            case R.id.nav_right_text:
                ArrayList<SortItem> checked = new ArrayList<>();
                for (SortItem item : mAdapter.getDatas()) {
                    if (item.isChecked()) {
                        checked.add(item);
                    }
                }
                // The ArrayList goes in through the Serializable putExtra overload, so the caller
                // must read "keyBean" back with getSerializableExtra.
                setResult(RESULT_OK, new Intent().putExtra("keyBean", checked));
                finish();
                break;
        }
    }
}
