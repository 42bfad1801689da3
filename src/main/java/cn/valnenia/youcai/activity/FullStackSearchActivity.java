/*
 * Search entry page with a keyword box and a three-column grid of eight search categories, exactly
 * one of which is checked after any tap. Tapping a category stores it in mCategory, then either
 * searches at once or only changes the hint. The action key, the search button and a category tap
 * with text in the box all open FullStackSearchResultActivity with the keyword and mCategory. The
 * page registers itself in AppApplication's temporary page list, which the result page clears when
 * it finishes.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseAdapter;
import cn.valnenia.youcai.adapter.FullStackSearchAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ClearEditText;

import java.util.ArrayList;
import java.util.Iterator;

public class FullStackSearchActivity extends BaseActivity {

    private ClearEditText et_search;

    /**
     * 种类
     */
    private String mCategory="找材料";

    @Override
    protected int setContentResId() {
        return R.layout.activity_full_stack;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        AppApplication.getInstance().addTempPages(this);
        et_search = findViewById(R.id.et_search);
        et_search.setOnSearchAction(new ClearEditText.OnSearchAction() {
            @Override
            public void onSearch(String content) {
                // The callback's content argument is ignored, and the current box text is read
                // instead.
                doSearch(et_search.getText().toString());
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Spacing by column: the left column gets 7dp on its right, the right column 7dp
                // on its left, the middle column both, and every cell 14dp on top. For example,
                // position 4 gives 4 % 3 = 1, a middle cell, so both sides get 7dp.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int spanCount = 3;
                if (childAdapterPosition % spanCount == 0) {
                    outRect.right = ScreenUtil.dpToPxInt(mContext, 7);
                } else if (childAdapterPosition % spanCount == (spanCount - 1)) {
                    outRect.left = ScreenUtil.dpToPxInt(mContext, 7);
                } else {
                    outRect.left = ScreenUtil.dpToPxInt(mContext, 7);
                    outRect.right = ScreenUtil.dpToPxInt(mContext, 7);
                }
                outRect.top = ScreenUtil.dpToPxInt(mContext, 14);
            }
        });

        FullStackSearchAdapter mAdapter = new FullStackSearchAdapter(mContext);
        // The result page uses the same eight titles as its tabs and picks its starting tab by
        // exact string match with the category sent from here.
        String[] titleArray = new String[]{"找材料", "找CMF", "找案例", "找工艺", "找店铺", "找商品", "找通讯录", "找新闻"};
        ArrayList<SortItem> data = new ArrayList<>();

        // Without the extra this is null: no item starts checked, and a search sends a null
        // category until an item is tapped.
        mCategory=getIntent().getStringExtra("category");

        for (String sTitle : titleArray) {
            if(sTitle.equals(mCategory)){
                data.add(new SortItem(sTitle).setChecked(true));
            }else {
                data.add(new SortItem(sTitle));
            }
        }
        mAdapter.addData(data);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View view, SortItem sortItem) {
                // Unchecks every item before checking the tapped one, so only one stays checked.
                Iterator<SortItem> iterator = mAdapter.getDatas().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setChecked(false);
                }
                sortItem.setChecked(true);
                mCategory=sortItem.getTitle();
                mAdapter.notifyDataSetChanged();

                // 有关键字时按类别搜索，否则只切换输入提示
                if(!StringUtil.isEmpty(et_search.getText().toString())){
                    doSearch(et_search.getText().toString());
                }else {
                    int index=0;
                    // Maps the title to an index, and the index to a hint. A title outside the
                    // eight gives -1 and keeps the current hint. For example, tapping 找店铺 with an
                    // empty box gives index 4 and the shop-name hint.
                    switch (mCategory){
                        case "找材料":
                            index=0;
                            break;
                        case "找CMF":
                            index=1;
                            break;
                        case "找案例":
                            index=2;
                            break;
                        case "找工艺":
                            index=3;
                            break;
                        case "找店铺":
                            index=4;
                            break;
                        case "找商品":
                            index=5;
                            break;
                        case "找通讯录":
                            index=6;
                            break;
                        case "找新闻":
                            index=7;
                            break;
                        default:
                            index=-1;
                            break;
                    }

                    switch (index){
                        case 0:
                            et_search.setHint("输入材料");
                            break;
                        case 1:
                            et_search.setHint("输入CMF");
                            break;
                        case 2:
                            et_search.setHint("输入案例");
                            break;
                        case 3:
                            et_search.setHint("输入工艺");
                            break;
                        case 4:
                            et_search.setHint("输入店铺名称");
                            break;
                        case 5:
                            et_search.setHint("输入商品名称");
                            break;
                        case 6:
                            et_search.setHint("找通讯录");
                            break;
                        case 7:
                            et_search.setHint("找新闻");
                            break;
                    }
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                doSearch(et_search.getText().toString());
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
    }


    /**
     * An empty keyword is passed on as is, and each call starts a new result activity.
     */
    private void doSearch(String content){
        //(指定种类搜索结果)查询
        startActivity(new Intent(mContext, FullStackSearchResultActivity.class)
                .putExtra("keyContent",content)
                .putExtra("category",mCategory));
    }

    @Override
    public void onRefresh() {

    }
}
