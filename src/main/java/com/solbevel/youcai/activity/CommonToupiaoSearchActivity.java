/*
 * Shows one category's entries as a list under a header image, with keyword search as the user
 * types. The category id comes from the "id" extra, defaulting to 304, which alone also shows a
 * link to the comment screen. initData asks for the category detail, whose image fills the header,
 * and then builds mParams and loads page 1. Each text change and each return from an item with
 * result 500 resets to page 1 and refetches. Every list request gets a rising sequence number as
 * its tag, and onSucceed drops any reply whose tag is not the latest, so a slow earlier search can
 * never overwrite a later one.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.CommonToupiaoAdapter;
import com.solbevel.youcai.adapter.GoodTouPaio;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PopMenuUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.ClearEditText;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonToupiaoSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ImageView imageView;
    private TextView tv_toupiao;

    private CommonToupiaoAdapter mAdapter;
    private HashMap<String, Object> mParams;

    /**
     * The category id from the intent; it is sent with the category detail, the list, share and
     * search requests.
     */
    private int mCurrentId;
    private int mCurrentPage = 1; // 已经加载到第几页了
    /**
     * Number of the most recent list request; only its response is shown.
     */
    private int mListRequestSeq;
    private final int LOAD_CATEGORY_DETAIL = 10;
    private final int LOAD_LIST_DATA = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_school);
    }

    @Override
    protected void initView() {
        setTitleBarVisiable(false);
        mCurrentId = getIntent().getIntExtra("id", 304);

        tv_toupiao = (TextView) findViewById(R.id.tv_toupiao);
        // Only category 304 gets the link to the comment screen; the view is hidden for every
        // other category.
        if (mCurrentId==304) {
            tv_toupiao.setText("查看精彩评论");
        }else {
            tv_toupiao.setVisibility(View.GONE);
        }
        tv_toupiao.setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        // The header image is built in code at 160dp tall and stretched with FIT_XY; it is added
        // before setAdapter, which older ListView versions require.
        imageView = new ImageView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(this, 160));
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdapter = new CommonToupiaoAdapter(CommonToupiaoSearchActivity.this);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.addHeaderView(imageView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        final ClearEditText editText = (ClearEditText) findViewById(R.id.et_keywords);
        editText.setHint("请输入关键词");
        editText.setHintTextColor(Color.parseColor("#A8A49F"));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit restarts at page 1 with the new keyword; mParams is created in
                // initData, so this relies on initData having run before the first edit.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage + "");
                mParams.put("keyword", s.toString());
                loadListData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        // The category detail request is independent of mParams, so it can be sent before the map
        // is built.
        loadCategoryDetail();
        mParams = new HashMap<String, Object>();
        mParams.put("category_id", mCurrentId);
        // Asks for up to 40 entries per page.
        mParams.put("pageSize", 40);
        mParams.put("pageindex", mCurrentPage);
        mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
        loadListData();
    }

    private void loadCategoryDetail() {
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<BaseResult>(UrlConstants.GET_CATEGORY_DETAIL, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("category_id", mCurrentId);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, LOAD_CATEGORY_DETAIL, javaBean, this, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen, started for its result from onItemClick, returning result code 500
        // triggers a reload of page 1 with the current keyword.
        if (resultCode == 500) {
            mCurrentPage = 1;
            mParams.put("pageindex", mCurrentPage + "");
            loadListData();
        }
    }

    private void loadListData() {
        RequestJavaBean<BaseResult<ArrayList<GoodTouPaio>>> javaBean = new RequestJavaBean<BaseResult<ArrayList<GoodTouPaio>>>(UrlConstants.GET_LIST_CAILIAO, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<GoodTouPaio>>>() {
        }.getType());
        javaBean.addEncryptMap(mParams);
        // Tags this request with the next sequence number; onSucceed compares it with
        // mListRequestSeq to find stale replies.
        javaBean.setTag(++mListRequestSeq);
        HttpServer.getInstance().addRequest(this, LOAD_LIST_DATA, javaBean, this, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("channel", "投票");
                params.put("category", mCurrentId);
                    ShareUtils.getInstance(CommonToupiaoSearchActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Opens the popup menu; only its search entry does anything, through
                // MyMeunuListen.
                PopMenuUtils.showPopW(this, v, new MyMeunuListen(), true, false, false);
                break;
            case R.id.tv_toupiao:
                if (LoginUtils.checkLogin(this)) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("from", "高校投票");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the ListView's own adapter, which accounts for the header row; the
        // header has no data item, so a tap on it yields null and is ignored.
        GoodTouPaio toupiao = (GoodTouPaio) parent.getAdapter().getItem(position);
        if (toupiao != null) {
                {
                    Intent intent = new Intent(this, HighSchoolDetailActivity.class);
                    intent.putExtra("id", toupiao.getId());
                    intent.putExtra("from", "投票");
                    // Request code 500 starts the detail screen; its result comes back through
                    // onActivityResult.
                    startActivityForResult(intent, 500);
                }

        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case LOAD_CATEGORY_DETAIL:
                BaseResult<Object> baseResult = (BaseResult<Object>) response.get();
                if (baseResult.getStatus() == 1) {
                        // The header image comes from the category detail reply and is only shown
                        // when the status is 1.
                        ImageLoader.getInstance().displayImage(baseResult.getImg_url(),imageView);
                }
                break;
            case LOAD_LIST_DATA:
                // Example: the first load sends tag 1, then typing "a" and "ab" sends tags 2 and
                // 3; if the reply tagged 2 arrives after 3 was sent, it no longer matches
                // mListRequestSeq 3 and is skipped.
                if (!Integer.valueOf(mListRequestSeq).equals(response.getTag())) {
                    break;
                }
                BaseResult<ArrayList<GoodTouPaio>> data = (BaseResult<ArrayList<GoodTouPaio>>) response.get();
                if (data.getStatus() == 1) {
                    ArrayList<GoodTouPaio> list = data.getDs();
                    // mCurrentPage is never raised above 1 in this class, so each accepted reply
                    // clears the adapter and replaces the list.
                    if (mCurrentPage == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {

    }

    /**
     * Popup menu callbacks; publish and share do nothing, and search opens the search screen with
     * a type code and this category's id as a string.
     */
    class MyMeunuListen implements PopMenuUtils.MenuSelectListen {
        @Override
        public void publish() {
        }

        @Override
        public void search() {
            Intent it = new Intent(CommonToupiaoSearchActivity.this, CommonSearchActivity.class);
            it.putExtra("type", 16090901);
            it.putExtra("id", "" + mCurrentId);
            startActivity(it);
            overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
        }

        @Override
        public void share() {
        }
    }
}
