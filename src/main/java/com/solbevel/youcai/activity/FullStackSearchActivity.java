/*
 * Lets the user pick one of fifteen search categories from a three-column grid and type a keyword.
 * It then opens FullStackSearchResultActivity with the keyword and the chosen category as extras.
 * The category starts from the "category" extra and changes on each grid tap, and mCategory is the
 * single value every search reads. The page registers itself with addTempPages, and
 * FullStackSearchResultActivity.finish calls clearTempPages, so the two pages are linked through
 * the application object.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.solbevel.youcai.adapter.FullStackSearchAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

/**
 * 全栈搜索
 */
public class FullStackSearchActivity extends BaseActivity {

    private ClearSearchEditText et_search;
    /**
     * Category sent with each search; initView replaces this default with the "category" extra,
     * which may be null.
     */
    private String mCategory = "找研报";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_stack_qy);
        AppApplication.getInstance().addTempPages(this);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleBarVisiable(false);
        et_search = findViewById(R.id.et_search);
        et_search.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                doSearch(content);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Spacing by column: left cells get 7dp on the right, right cells 7dp on the left, middle
        // cells 7dp on both sides, and every cell 14dp on top. For example, position 4 gives 4 % 3
        // == 1, so it takes the middle branch.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                if (index % 3 == 0) {
                    outRect.right = ScreenUtils.dpToPxInt(mContext, 7);
                } else if (index % 3 == 2) {
                    outRect.left = ScreenUtils.dpToPxInt(mContext, 7);
                } else {
                    outRect.left = ScreenUtils.dpToPxInt(mContext, 7);
                    outRect.right = ScreenUtils.dpToPxInt(mContext, 7);
                }
                outRect.top = ScreenUtils.dpToPxInt(mContext, 14);
            }
        });

        String[] strings = new String[]{"找研报", "找课程", "找专家", "找技术", "找测试服务", "找测试机构", "找CMF", "找可持续材料", "找材料", "找工艺", "找案例", "找商品", "找店铺", "找通讯录", "找新闻"};
        FullStackSearchAdapter mAdapter = new FullStackSearchAdapter(mContext);
        ArrayList<SortItem> list = new ArrayList<>();
        mCategory = getIntent().getStringExtra("category");
        for (String string : strings) {
            // Only the label equal to the incoming category is pre-checked, so at most one cell
            // starts selected; a null extra checks none.
            if (string.equals(mCategory)) {
                list.add(new SortItem(string).setChecked(true));
            } else {
                list.add(new SortItem(string));
            }
        }
        mAdapter.addData(list);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View view, SortItem data) {
                // Clearing every item before checking the tapped one keeps exactly one category
                // checked; notifyDataSetChanged redraws all cells because two of them change.
                for (SortItem temp : mAdapter.getDatas()) {
                    temp.setChecked(false);
                }
                data.setChecked(true);
                mCategory = data.getTitle();
                mAdapter.notifyDataSetChanged();
                // With a keyword already typed, a tap searches at once in the new category; with
                // an empty box the category becomes the hint instead.
                if (!StringUtil.isEmpty(et_search.getText())) {
                    doSearch(et_search.getText());
                } else {
                    et_search.setHint(mCategory);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Each call starts a new result page; the keyword may be empty because the search button calls
     * this without checking the text.
     */
    private void doSearch(String content) {
        startActivity(new Intent(mContext, FullStackSearchResultActivity.class).putExtra("keyContent", content).putExtra("category", mCategory));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_search:
                doSearch(et_search.getText());
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
