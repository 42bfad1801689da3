/*
 * Searches one of two remote lists and shows the results in a ListView; the intent's "type" extra
 * picks the list, and tapping a row opens a web view for that row's id. onCreate builds the views
 * before loading, because initParams writes into et_search and LoadData fills adapters created in
 * initView. A search keyword comes from the "keyContent" extra or from pressing Enter in
 * et_search. Every request reuses the single mParams map. Page 1 is always sent with REFRESH, so
 * each new search replaces the rows shown instead of adding to them.
 */
package com.solbevel.youcai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.SuperManAdapter;
import com.solbevel.youcai.adapter.TalentInfoAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SuperMan;
import com.solbevel.youcai.bean.TalentInfo;
import com.solbevel.youcai.bean.TalentInfoDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：人才搜索
 */
public class TalentSearchActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView iv_close;
    private EditText et_search;
    /**
     * Request body shared by every LoadData call. "pagesize" stays "12", while "pageindex" and
     * "keyword" are overwritten in place before each search; all values are stored as strings.
     */
    private HashMap<String, Object> mParams;
    private int mCurrentIndex;
    private String url;
    /**
     * Set to the row count of the most recent successful page.
     */
    private int SIZE;
    private ArrayList<TalentInfo> datas;
    private TalentInfoAdapter mAdapter;
    /**
     * Passed as LoadData's type so the success handler clears the list before adding rows; any
     * other value appends.
     */
    private int REFRESH = 1;
    private int LOADMORE = 2;
    /**
     * Only one list/adapter pair is ever created: datas/mAdapter when searchType is ZHAOPIN,
     * listDatas/superManAdapter otherwise. Every branch on searchType must use the matching pair,
     * since the other pair stays null.
     */
    private ArrayList<SuperMan> listDatas;
    private SuperManAdapter superManAdapter;
    private int searchType;//搜索类型-->求职|招聘
    /**
     * ZHAOPIN is the default when the intent has no "type" extra. Any other value uses the second
     * list, but onItemClick opens rows from that list only when the value equals QIUZI.
     */
    private int ZHAOPIN = 1;
    private int QIUZI = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industrial_search);
        // initView has to run first because initParams calls et_search.setText and LoadData writes
        // into the adapters built there.
        initView();
        initData();
    }

    private void initData() {
        initParams();
        // If a keyword extra was present, initParams has already sent one request. Both requests
        // use REFRESH, so each response clears the list before adding and the rows are not
        // doubled.
        LoadData(REFRESH, searchType);
    }

    private void initParams() {
        mCurrentIndex = 1;
        mParams = new HashMap<String, Object>();
        mParams.put("pagesize", "12");
        mParams.put("pageindex", mCurrentIndex + "");
        String keyword = getIntent().getStringExtra("keyContent");
        // "keyword" is added only for a non-empty extra; otherwise the first request carries no
        // keyword key until Enter is pressed.
        if (!StringUtil.isEmpty(keyword)) {
            mParams.put("keyword", keyword);
            et_search.setText(keyword);
            LoadData(REFRESH, searchType);
        }
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        searchType = getIntent().getIntExtra("type", ZHAOPIN);
        if (searchType == ZHAOPIN) {
            datas = new ArrayList<TalentInfo>();
            mAdapter = new TalentInfoAdapter(this, datas);
        } else {
            listDatas = new ArrayList<SuperMan>();
            superManAdapter = new SuperManAdapter(this, listDatas);
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        // The adapter chosen here must agree with the branch above, since only that one was
        // constructed.
        listView.setAdapter(searchType == ZHAOPIN ? mAdapter : superManAdapter);
        listView.setOnItemClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter the keyboard is hidden, paging restarts at 1, the keyword becomes the
                // current field text (which may be empty) and the list is reloaded. Returning
                // false lets the EditText handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(TalentSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mCurrentIndex = 1;
                    mParams.put("pageindex", mCurrentIndex + "");
                    mParams.put("keyword", et_search.getText().toString());
                    LoadData(REFRESH, searchType);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                // The animation override comes right after finish so the screen closes with these
                // transitions; onKeyDown does the same for the back key.
                overridePendingTransition(R.anim.alpha_in, R.anim.out_to_bottom);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.out_to_bottom);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * type decides between clearing and appending. The searchType parameter shadows the field, and
     * the callback reads the parameter captured here. The url field is reassigned on every call.
     */
    private void LoadData(final int type, final int searchType) {
        if (searchType == ZHAOPIN) {
            url = UrlConstants.TALENT_LIST_URL;
        } else {
            url = UrlConstants.GET_NEED_JOB_MAN;
        }
        final RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(url, RequestMethod.POST, BaseResult.class);
        // The request sends whatever mParams holds at this moment, so callers must update
        // pageindex and keyword before calling.
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // Only status 1 touches the list; any other status, and onFailed, leave the rows
                // already shown as they are.
                if (baseResult.getStatus() == 1) {
                    if (searchType == ZHAOPIN) {
                        Gson gson = new Gson();
                        // The "ds" member of the result's JSON object is read as a string and
                        // parsed by Gson into a list of the row type. The anonymous TypeToken
                        // subclass keeps the generic element type.
                        ArrayList<TalentInfo> _datas = gson.fromJson(baseResult.getJsonObject().optString("ds"), new TypeToken<ArrayList<TalentInfo>>() {
                        }.getType());
                        SIZE = _datas.size();
                        // For example, a refresh that returns 12 rows leaves exactly 12 rows,
                        // while an append of 12 rows after 12 leaves 24.
                        if (type == REFRESH) {
                            datas.clear();
                        }
                        datas.addAll(_datas);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Gson gson = new Gson();
                        ArrayList<SuperMan> _datas = gson.fromJson(baseResult.getJsonObject().optString("ds"), new TypeToken<ArrayList<SuperMan>>() {
                        }.getType());
                        SIZE = _datas.size();
                        if (type == REFRESH) {
                            listDatas.clear();
                        }
                        listDatas.addAll(_datas);
                        superManAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (searchType == ZHAOPIN) {
            // The row comes from the ListView's own adapter and is cast to the type that matches
            // searchType.
            TalentInfo info = (TalentInfo) parent.getAdapter().getItem(position);
            if (info != null) {
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                // The web view gets the row id as a string under "KEY_ID" together with a fixed
                // title.
                intent.putExtra("KEY_ID", "" + info.getId());
                intent.putExtra("title", "职位描述");
                startActivity(intent);
            }
        } else if (searchType == QIUZI) {
            SuperMan superMan = (SuperMan) parent.getAdapter().getItem(position);
            if (superMan != null) {
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("KEY_ID", "" + superMan.getId());
                intent.putExtra("title", "人才详情");
                startActivity(intent);
            }
        }
    }

    /**
     * Requests the detail record for one id and opens TalentInfoDetailActivity with the first
     * element of "ds". A status other than 1, or a null or empty list, means no screen is opened.
     */
    private void startTalentInfoDetailActivity(TalentInfo info) {
        HashMap<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("id", info.getId() + "");
        // A TypeToken is used because the nested generic result type cannot be given as a plain
        // Class.
        final RequestJavaBean<BaseResult<ArrayList<TalentInfoDetail>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<TalentInfoDetail>>>(UrlConstants.TALENT_INFO_DETAIL_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TalentInfoDetail>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(localHashMap);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TalentInfoDetail>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TalentInfoDetail>>> response) {
                BaseResult<ArrayList<TalentInfoDetail>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<TalentInfoDetail> datas = baseResult.getDs();
                    if (datas == null || datas.isEmpty()) return;
                    Intent intent = new Intent(TalentSearchActivity.this, TalentInfoDetailActivity.class);
                    intent.putExtra("data", datas.get(0));
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TalentInfoDetail>>> response) {

            }
        }, true, true);
    }
}
