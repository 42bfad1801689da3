/*
 * Lets the user type a tag and returns it to the calling screen by one of two paths, chosen by the
 * category extra. When that extra is empty or "0", confirming puts the trimmed text into the
 * result under KEY_CHANYELIAN without any request. Otherwise initData loads the existing tags for
 * that category into a three-column grid, and confirming posts the text as a new tag and returns
 * the server's item under keyContent. Confirming with blank text ends with RESULT_OK and no data
 * on either path.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.TagEditAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class TagAddActivity extends BaseActivity {

    private EditText tagEt;
    private TagEditAdapter mAdapter;

    @Override
    protected int setContentResId() {
        return R.layout.activity_tag_add;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);

        tagEt = (EditText) findViewById(R.id.tagEt);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns for the existing tags; the grid is filled only on the server path.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new TagEditAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Trimmed first, so input made only of spaces counts as blank.
                String content = tagEt.getText().toString().trim();
                if (!StringUtil.isEmpty(content)) {
                    // This test must stay the exact negation of the one in initData, so the screen
                    // that fetched tags for a category is the same one that submits to it.
                    if (StringUtil.isEmpty(getIntent().getStringExtra("category")) || "0".equals(getIntent().getStringExtra("category"))) {
                        Intent intent = new Intent();
                        intent.putExtra(KeyConstants.KEY_CHANYELIAN, content);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        submitTag(content);
                    }
                } else {
                    // Blank input still reports RESULT_OK, but with no intent, so a caller reading
                    // extras finds no data.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // In local mode no request is made at startup, and the grid and tip stay as the layout
        // defines them.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("category")) && !"0".equals(getIntent().getStringExtra("category"))) {
            getTag();
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * 获取自己的标签
     */
    private void getTag() {

        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>("http://m.app.example/service/newsApi.ashx?action=get_my_hangye_tag",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());

        HashMap<String, Object> params = new HashMap<>();
        params.put("parent_id", getIntent().getStringExtra("category"));
        // Sent as plain parameters through addParams, unlike the encrypted map used by the list
        // requests in the fragment.
        javaBean.addParams(params);

        HttpServer.getInstance().addRequest(mContext, 0, javaBean,
                new RequestListener<BaseResult<ArrayList<SortItem>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                        BaseResult<ArrayList<SortItem>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<SortItem> list = result.getDs();
                            // The tip text appears only when tags exist. An empty reply, any other
                            // status or a failed request leaves the grid empty.
                            if (list != null && list.size() > 0) {
                                findViewById(R.id.tipTv).setVisibility(View.VISIBLE);
                                mAdapter.addData(list);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

                    }
                }, true, true);
    }

    /**
     * 新增标签
     */
    private void submitTag(String content) {

        RequestJavaBean<BaseResult<SortItem>> javaBean = new RequestJavaBean<>("http://m.app.example/service/newsApi.ashx?action=add_article_tag",
                RequestMethod.POST, new TypeToken<BaseResult<SortItem>>() {
        }.getType());

        HashMap<String, Object> params = new HashMap<>();
        params.put("parent_id", getIntent().getStringExtra("category"));
        params.put("title", content);
        javaBean.addParams(params);

        HttpServer.getInstance().addRequest(mContext, 0, javaBean,
                new RequestListener<BaseResult<SortItem>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<SortItem>> response) {
                        BaseResult<SortItem> result = response.get();
                        // Only status 1 closes the screen. Any other status, or a failed request,
                        // leaves it open with the text still entered so the user can confirm
                        // again.
                        if (result.getStatus() == 1) {
                            SortItem item = result.getDs();
                            Intent intent = new Intent();
                            // Returns the server item's value rather than the typed text, and
                            // under a different key from the local path.
                            intent.putExtra("keyContent", item.getItem());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<SortItem>> response) {

                    }
                }, true, true);
    }

    @Override
    public void onRefresh() {

    }
}
