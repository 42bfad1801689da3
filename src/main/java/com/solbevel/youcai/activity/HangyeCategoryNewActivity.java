/*
 * Requests the options of one filter category from GET_SAIXUAN and shows them in a four-column
 * grid through HangyeSingleSecondAdapter. Options are matched by value, not by title: the values
 * in content are checked as the options arrive, and confirm joins the checked values back into
 * content and returns them. When a tag-adding screen returns, the current checks are read back
 * into content before the options are requested again, so they are restored on the reloaded list.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.HangyeSingleSecondAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks options of the filter category passed as "category" (3156: company type). The checked
 * values are returned joined by commas under "keyContent"; the values passed in "keyContent" are
 * checked when the options arrive.
 */
public class HangyeCategoryNewActivity extends BaseActivity {
    private HangyeSingleSecondAdapter hangyeAdapter;
    /**
     * Filter category from the "category" extra, 0 when absent; it picks the title and is sent as
     * the request id.
     */
    private int categoryId;
    /**
     * Comma-separated option values. They are set from the extra, rebuilt on confirm and before a
     * reload, and used to check options when they arrive.
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hangye_category_new);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        content = getIntent().getStringExtra("keyContent");
        categoryId = getIntent().getIntExtra("category", 0);
        if (categoryId == 3156) {
            setTitleText("请选择企业类型");
        } else {
            setTitleText("请选择");
        }
        final int space5 = ScreenUtil.dpToPxInt(mContext, 5);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Five dp on every side puts 10 dp between neighbouring cells and 5 dp at the
                // grid's edges.
                outRect.set(space5, space5, space5, space5);
            }
        });
        hangyeAdapter = new HangyeSingleSecondAdapter(this);
        // TextUtils.isEmpty also covers a missing extra, so the adapter only gets content that has
        // text.
        if (!TextUtils.isEmpty(content)) {
            hangyeAdapter.setContent(content);
        }
        hangyeAdapter.setCategoryId(categoryId);
        recyclerView.setAdapter(hangyeAdapter);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getOptions();
    }

    private void getOptions() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", categoryId);
        map.put("add_type", 3);
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_SAIXUAN, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                // Each value from content checks every option with an equal value; for example,
                // "5,7" checks the options valued 5 and 7. A failed request or a status other than
                // 1 leaves the current list as it is.
                if (result.getStatus() == 1 && result.getDs() != null) {
                    ArrayList<SortItem> ds = result.getDs();
                    if (!StringUtil.isEmpty(content)) {
                        for (String value : content.split(",")) {
                            for (SortItem item : ds) {
                                if (value.equals(item.getValue())) {
                                    item.setChecked(true);
                                }
                            }
                        }
                    }
                    hangyeAdapter.clear();
                    hangyeAdapter.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_comfirm) {
            content = "";
            for (SortItem item : hangyeAdapter.getDatas()) {
                if (item.isChecked()) {
                    // For checked values 5 and 7 this builds "5,7,", and the trailing comma is cut
                    // to return "5,7"; with none checked the result is an empty string.
                    content += item.getValue() + ",";
                }
            }
            if (content.endsWith(",")) {
                content = content.substring(0, content.length() - 1);
            }
            setResult(RESULT_OK, new Intent().putExtra("keyContent", content));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tag added from the "+添加标签" entry shows up when the options are fetched again.
        if (resultCode == RESULT_OK && requestCode == 999) {
            // With no options loaded yet, content keeps the values passed in, so they still get
            // checked after the reload.
            if (!hangyeAdapter.getDatas().isEmpty()) {
                content = "";
                for (SortItem item : hangyeAdapter.getDatas()) {
                    if (item.isChecked()) {
                        content += item.getValue() + ",";
                    }
                }
            }
            getOptions();
        }
    }
}
