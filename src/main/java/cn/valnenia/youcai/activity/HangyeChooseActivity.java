/*
 * Lets the user pick values from a four-column grid of SortItem options and returns them to the
 * caller as one comma-joined string. Four fixed category ids load their options from the server;
 * category 0 takes a serialized list and title from the intent. The incoming "keyContent" string
 * marks matching options as checked, and the number of matches is stored in the app-wide value
 * stack under KEY_HANGYE_SIZE, which initData sets to 0. Confirm rebuilds the string from checked
 * items and finishes with RESULT_OK, while a result for request code 999 adds a value or reloads
 * the options.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.HangyeSingleSecondAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class HangyeChooseActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private HangyeSingleSecondAdapter hangyeAdapter;
    private TitleBarView titleBarView;
    /**
     * Taken from the intent extra "category"; it picks the title and the data source, and 0 means
     * the options come from the intent.
     */
    private int categoryId;
    /**
     * Comma-separated selected values: read from "keyContent", rebuilt by getContent and returned
     * on confirm.
     */
    private String content = "";
    private int space5;

    @Override
    protected int setContentResId() {
        return R.layout.activity_hangye;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        content = getIntent().getStringExtra("keyContent");
        categoryId = getIntent().getIntExtra("category", 0);
        // A 5dp offset on every side of each cell, so neighbouring cells end up 10dp apart.
        space5 = ScreenUtil.dpToPxInt(mContext, 5);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(space5, space5, space5, space5);
            }
        });
        hangyeAdapter = new HangyeSingleSecondAdapter(this);

        titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        // Only these four ids fetch options from the server; any other nonzero id sets no title
        // and loads no data.
        if (categoryId == 1892) {
            titleBarView.setTitleText("请选择行业类型");
            getOptions();
        } else if (categoryId == 1893) {
            titleBarView.setTitleText("请选择功能类型");
            getOptions();
        } else if (categoryId == 1894) {
            titleBarView.setTitleText("请选择材质类型");
            getOptions();
        } else if (categoryId == 3156) {
            titleBarView.setTitleText("请选择企业类型");
            getOptions();
        } else if (categoryId == 0) {
            titleBarView.setTitleText("请选择" + getIntent().getStringExtra("title"));
            // For category 0 the caller passes the options as a serialized ArrayList under
            // "keyBean" and the title text under "title".
            sortItems = (ArrayList<SortItem>) getIntent().getSerializableExtra("keyBean");
            fillData();
        }
        if (!TextUtils.isEmpty(content)) {
            hangyeAdapter.setContent(content);
        }
        hangyeAdapter.setCategoryId(categoryId);
        recyclerView.setAdapter(hangyeAdapter);

    }

    @Override
    protected void initEvent() {
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The confirm button uses this activity as its listener, so its click is handled in
        // onClickEvent.
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
    }

    /**
     * Options used only for category 0; onActivityResult can append to this list.
     */
    private ArrayList<SortItem> sortItems;

    /**
     * Checks every option whose value equals one comma-separated part of content, counting each
     * match; for example, content "a,b" with options a, b and c checks a and b and stores 2. It
     * then replaces the adapter data, and does nothing when sortItems is null.
     */
    private void fillData() {
        if (sortItems != null) {
            if (!StringUtil.isEmpty(content)) {
                String[] split = content.split(",");
                int size = 0;
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < sortItems.size(); j++) {
                            if (split[i].equals(sortItems.get(j).getValue())) {
                                sortItems.get(j).setChecked(true);
                                size++;
                            }
                        }
                    }
                    AppApplication.getInstance().getValueStack().put("KEY_HANGYE_SIZE", size);
                }
            }
            hangyeAdapter.clear();
            hangyeAdapter.addData(sortItems);
        }
    }


    @Override
    protected void initData() {
        AppApplication.getInstance().getValueStack().put("KEY_HANGYE_SIZE", 0);
    }

    /**
     * POSTs id=categoryId and add_type=3, then shows the returned options with the current
     * selection checked.
     */
    private void getOptions() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
        stringObjectHashMap.put("id", categoryId);
        stringObjectHashMap.put("add_type", 3);
        RequestJavaBean requestJavaBean = new RequestJavaBean("http://m.service.example/service/api.ashx?action=get_filter_items", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.addParams(stringObjectHashMap);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> ds = result.getDs();
                    if (ds != null) {
                        if (!StringUtil.isEmpty(content)) {
                            String[] split = content.split(",");
                            int size = 0;
                            if (split != null && split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    // Only the first three parts of content are matched here,
                                    // unlike fillData; for example, "a,b,c,d" can check at most a,
                                    // b and c.
                                    if (i < 3) {
                                        for (int j = 0; j < ds.size(); j++) {
                                            if (split[i].equals(ds.get(j).getValue())) {
                                                ds.get(j).setChecked(true);
                                                size++;
                                            }
                                        }
                                    }
                                }
                                AppApplication.getInstance().getValueStack().put("KEY_HANGYE_SIZE", size);
                            }
                        }
                        // Clear then add replaces the list; a failure or a status other than 1
                        // leaves the current list shown.
                        hangyeAdapter.clear();
                        hangyeAdapter.addData(ds);
                    }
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
            //保存数据并改变状态
            getContent();
            Intent intent = new Intent();
            // keyPosition is passed back unchanged, or -1 if the caller gave none.
            intent.putExtra("keyPosition", getIntent().getIntExtra("keyPosition", -1)).putExtra("keyContent", content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Joins the values of checked items with commas and removes the trailing comma; checked a and
     * c give "a,c", and no checked items give "".
     */
    private void getContent() {
        content = "";
        for (SortItem item : hangyeAdapter.getDatas()) {
            if (item.isChecked()) {
                content += item.getValue() + ",";
            }
        }
        if (!StringUtil.isEmpty(content) && content.endsWith(",")) {
            content = content.substring(0, content.length() - 1);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 999) {
            if (categoryId == 0) {
                getContent();
                if (data != null) {
                    // For category 0 the returned value is appended to content and added as a new
                    // option, so fillData then shows it checked; for example, content "a" plus a
                    // new value "x" becomes "a,x".
                    content += "," + data.getStringExtra(KeyConstants.KEY_CHANYELIAN);
                    sortItems.add(new SortItem(data.getStringExtra(KeyConstants.KEY_CHANYELIAN), data.getStringExtra(KeyConstants.KEY_CHANYELIAN)));
                }
                fillData();
            } else {
                // For server categories the current checks are saved into content and the options
                // are fetched again, so the checks are applied to the new list.
                getContent();
                getOptions();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
