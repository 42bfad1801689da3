/*
 * Requests the tag tree under a fixed id from GET_TAG_TREE, with the activity itself as the
 * listener. When it arrives, the children whose titles were passed in are checked, an add-tag
 * entry is appended to each first level, and the first levels are shown in ParentAdapter.
 * Selecting a first level through selectParent fills the child grid with that level's children.
 * The limit and the number already checked are kept on the application object. 完成 walks the tree
 * held by ParentAdapter in order and returns the checked titles, and a tag added elsewhere is
 * inserted under the current first level.
 */
package com.solbevel.youcai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.google.gson.Gson;
import com.solbevel.youcai.adapter.HangyeSecondAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * Picks industries from the industry tree: first levels on the left, their children on the right.
 * At most "keyCount" items (3 when not passed) can be checked. The titles passed in "keyContent"
 * (comma separated) start checked, and the checked titles are returned the same way under
 * "keyContent".
 */
public class HangyeCategoryActivity extends BaseActivity {
    /**
     * Title and item of the entry appended last to each first level's children; new tags are
     * inserted before it so it stays last.
     */
    private static final String ADD_TAG = "+添加标签";
    /**
     * Request code matched in onSucceed, since this activity is the listener for the tree request.
     */
    private final int INIT_HANGYE = 10;
    private ParentAdapter parentAdapter;
    private HangyeSecondAdapter secondAdapter;
    /**
     * First level whose children fill the grid; ParentAdapter highlights it, and onActivityResult
     * adds new tags under it.
     */
    private SortItem currentParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hangye_category);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("选择行业");
        setRightButtonText("完成");
        // The limit comes from "keyCount", 3 when absent. The count is reset to 0 here and set to
        // the number pre-checked once the tree arrives, so a count left on the application object
        // by an earlier pick does not carry over.
        AppApplication.getInstance().setHangyeMaxSize(getIntent().getIntExtra("keyCount", 3));
        AppApplication.getInstance().setHangyeCurrentSize(0);

        RecyclerView parentRv = findViewById(R.id.parentRv);
        parentRv.setLayoutManager(new LinearLayoutManager(mContext));
        parentAdapter = new ParentAdapter(mContext);
        parentRv.setAdapter(parentAdapter);

        RecyclerView childRv = findViewById(R.id.childRv);
        childRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        secondAdapter = new HangyeSecondAdapter(mContext);
        secondAdapter.setParentAdapter(parentAdapter);
        childRv.setAdapter(secondAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "1891");
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.GET_TAG_TREE, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(param);
        HttpServer.getInstance().addRequest(this, INIT_HANGYE, request, this, true, true);
    }

    @Override
    public void onSucceed(int what, Response response) {
        if (what == INIT_HANGYE) {
            BaseResult result = (BaseResult) response.get();
            if (result.getStatus() == 1) {
                try {
                    // The tree comes as a JSON string under "tree"; a parse failure is caught
                    // below and leaves both lists empty.
                    SortItem tree = new Gson().fromJson(result.getJsonObject().getString("tree"), SortItem.class);
                    if (tree != null && tree.getChildren() != null && tree.getChildren().size() > 0) {
                        String content = getIntent().getStringExtra("keyContent");
                        int checked = 0;
                        for (SortItem parent : tree.getChildren()) {
                            if (parent.getChildren() == null) {
                                continue;
                            }
                            for (SortItem child : parent.getChildren()) {
                                // Wrapping both sides in commas matches whole titles only. With
                                // keyContent "机械,电子", the string ",机械,电子," contains ",电子," but not
                                // ",电,", so a title 电 stays unchecked.
                                if (!StringUtil.isEmpty(content) && ("," + content + ",").contains("," + child.getTitle() + ",")) {
                                    child.setChecked(true);
                                    checked++;
                                }
                            }
                            // First levels without children are skipped above and get no add
                            // entry.
                            parent.getChildren().add(new SortItem(ADD_TAG).setItem(ADD_TAG));
                        }
                        AppApplication.getInstance().setHangyeCurrentSize(checked);
                        parentAdapter.clear();
                        parentAdapter.addData(tree.getChildren());
                        // The first level is selected so the grid is not empty when the tree
                        // arrives.
                        selectParent(tree.getChildren().get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the grid from the parent's children, add entry included, and notifies both adapters
     * so the highlight moves along with the grid.
     */
    private void selectParent(SortItem parent) {
        currentParent = parent;
        secondAdapter.setCategory(parent.getId());
        secondAdapter.clear();
        if (parent.getChildren() != null) {
            secondAdapter.addData(parent.getChildren());
        }
        secondAdapter.notifyDataSetChanged();
        parentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.nav_right_text) {
            String content = "";
            for (SortItem parent : parentAdapter.getDatas()) {
                if (parent.getChildren() == null) {
                    continue;
                }
                for (SortItem child : parent.getChildren()) {
                    if (child.isChecked()) {
                        // Titles are joined in tree order with commas and no trailing comma; with
                        // nothing checked the result is an empty string.
                        content += (content.isEmpty() ? "" : ",") + child.getTitle();
                    }
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("keyContent", content));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tag added under the current first level is put just before its add entry.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null && currentParent != null) {
            String tag = data.getStringExtra("keyContent");
            if (!StringUtil.isEmpty(tag)) {
                currentParent.getChildren().add(currentParent.getChildren().size() - 1, new SortItem(tag, tag));
                selectParent(currentParent);
            }
        }
    }

    /**
     * First levels of the tree; the one shown on the right is drawn highlighted.
     */
    class ParentAdapter extends RecycleBaseAdapter<SortItem> {

        public ParentAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolderRecycleBase(mInflater.inflate(R.layout.item_hangye_first, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolderRecycleBase mHolder = (ViewHolderRecycleBase) holder;
            final SortItem bean = getDatas().get(position);
            mHolder.setText(R.id.titleTv, bean.getTitle());
            // Compared by reference with currentParent: the selected level is white and the rest
            // are light grey.
            mHolder.getConvertView().setBackgroundColor(bean == currentParent ? Color.WHITE : Color.parseColor("#f5f5f5"));
            mHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectParent(bean);
                }
            });
        }
    }
}
