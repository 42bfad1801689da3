/*
 * Shows a swipeable card stack of items fetched from the server above a comment list for the same
 * category, and lets a logged-in user post a comment. onCreate reads the type and category from
 * the intent and then builds the views before it sends the two requests. Both requests answer in
 * one shared callback, which routes on the request code and fills the card adapter or the comment
 * adapter. Swiping a card removes it from dataList and refills the stack one item at a time from
 * dataSource, looping over it. The page background follows the card after the one that left.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solbevel.youcai.adapter.CainvCommentAdapter;
import com.solbevel.youcai.adapter.CardAdapter;
import com.solbevel.youcai.adapter.GoodTouPaio;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Comment;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyboardUtils;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.cardview.SwipeFlingAdapterView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class CainvlangpinxuanActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Given to CardAdapter and forwarded to the detail page; a value of 7 makes the card list
     * request send type 3, and any other value sends 1.
     */
    private int mType;

    /**
     * Comment page number, starting at 1 and set back to 1 after a comment is posted successfully.
     */
    private int mCurrentIndex = 1;
    private String mCategoryId;
    /**
     * Comment-list parameters, built once in initData and reused by every loadComment call, so an
     * entry changed here affects each later reload.
     */
    private HashMap<String, Object> mParams;
    private CainvCommentAdapter adapter;
    private ImageView iv_main_bg;
    private TextView tv_commit;
    private EditText et_comment;
    private SwipeFlingAdapterView cardView;
    private CardAdapter cardAdapter;
    /**
     * The cards the swipe view is showing now: flings remove its head, and onAdapterAboutToEmpty
     * appends items from dataSource.
     */
    private ArrayList<GoodTouPaio> dataList;
    /**
     * Index into dataSource of the next card to append when the stack runs low; it wraps to 0
     * after the last item and is not reset when a new list loads.
     */
    private int i;
    /**
     * Holds the contents of the last successful load, untouched by swipes, for the looping refill
     * and for finding the card that follows an exited one.
     */
    private ArrayList<GoodTouPaio> dataSource = new ArrayList<>();
    /**
     * Ensures the background is taken from the first card only on the first non-empty load.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cainvlang_pingxuan);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mType = getIntent().getIntExtra("type", 0);
        mCategoryId = getIntent().getStringExtra("category");
        // initView has to run before initData, because the response callback writes into
        // cardAdapter and adapter, which initView creates.
        initView();
        initData();
    }

    protected void initView() {
        KeyboardUtils.initInputLayout(this, findViewById(R.id.root));
        iv_main_bg = (ImageView) findViewById(R.id.iv_main_bg);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.nav_right_button).setOnClickListener(this);
        TextView title = ((TextView) findViewById(R.id.nav_title));
        title.setText(getIntent().getStringExtra("title"));
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        et_comment = (EditText) findViewById(R.id.et_comment);
        et_comment.setHintTextColor(Color.parseColor("#cccccc"));
        initCardView();
        ListView listView = (ListView) findViewById(R.id.listView);
        // The card view sits in its own inflated header layout, and its parent in that layout
        // becomes the list header, so the cards scroll above the comments.
        listView.addHeaderView((View) cardView.getParent());
        adapter = new CainvCommentAdapter(this);
        listView.setAdapter(adapter);

    }

    private void initCardView() {
        cardView = (SwipeFlingAdapterView) LayoutInflater.from(this).inflate(R.layout.header_cainvlang, null).findViewById(R.id.cardView);
        cardAdapter = new CardAdapter(this, mType);
        cardView.setAdapter(cardAdapter);
        cardView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // Drops the card that was flung off the top; dataList must already hold the loaded
                // list by then.
                dataList.remove(0);
                cardAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                // The background moves to the following card, wrapping at the end: with 3 items,
                // the card at index 0 leads to index 1, and the card at index 2 leads to index 0.
                int index = dataSource.indexOf(dataObject);
                if (index != -1) {
                    if (index != dataSource.size() - 1) {
                        setActivityBgDrawable(dataSource.get(index + 1).getImg_url());
                    } else {
                        setActivityBgDrawable(dataSource.get(0).getImg_url());
                    }
                }
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                int index = dataSource.indexOf(dataObject);
                if (index != -1) {
                    if (index != dataSource.size() - 1) {
                        setActivityBgDrawable(dataSource.get(index + 1).getImg_url());
                    } else {
                        setActivityBgDrawable(dataSource.get(0).getImg_url());
                    }
                }
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                // refill the cards from the full source list in a loop
                if (dataSource.size() > 0) {
                    // With 3 items, i runs 0, 1, 2 across successive calls, then resets from 3 to
                    // 0, so the stack repeats the list without end.
                    if (i == dataSource.size()) {
                        i = 0;
                    }
                    dataList.add(dataSource.get(i));
                    cardAdapter.notifyDataSetChanged();
                    i++;
                }
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }
        });
        cardView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                Intent intent = new Intent(CainvlangpinxuanActivity.this, CainvlangDetailActivity.class);
                intent.putExtra("type", mType);
                // Every card item is a GoodTouPaio, so the cast yields its id for the detail page;
                // type, category and title are passed on as this page received them.
                intent.putExtra("id", ((GoodTouPaio) dataObject).getId());
                intent.putExtra("category", mCategoryId);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.nav_right_button:
                break;
            case R.id.tv_commit:
                // A comment is sent only when LoginUtils.checkLogin passes.
                if (LoginUtils.checkLogin(this)) {
                    commitComment();
                }
                break;
        }

    }

    protected void initData() {
        mParams = new HashMap<>();
        // Requests 40 comments per page.
        mParams.put("pageSize", 40);
        mParams.put("pageindex", mCurrentIndex);
        mParams.put("type", mCategoryId);
        loadComment();
        loadCainvlangMsg();
    }

    private void loadCainvlangMsg() {
        String url = UrlConstants.GET_LIST_CAILIAO;
        RequestJavaBean<BaseResult<ArrayList<GoodTouPaio>>> request = null;
        int caocaoType = 1;
        if (mType == 7) {
            caocaoType = 3;
        }
        Type type = new TypeToken<BaseResult<ArrayList<GoodTouPaio>>>() {
        }.getType();
        request = new RequestJavaBean<>(url, RequestMethod.POST, type);
        // This local map shadows the field, so the card request leaves the comment parameters
        // untouched; pageSize 0 is sent as given.
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("category_id", mCategoryId);
        mParams.put("pageSize", 0);
        mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
        mParams.put("type", caocaoType);
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, LOAD_CAINV_MSG, request, requestCallBack, true, false);
    }

    private void loadComment() {
        RequestJavaBean<BaseResult<ArrayList<Comment>>> request;
        Type type = new TypeToken<BaseResult<ArrayList<Comment>>>() {
        }.getType();
        request = new RequestJavaBean<>(UrlConstants.HIGH_SCHOOL_COMMENT, RequestMethod.POST, type);
        // Sends the shared field mParams, including any page index changed after a post.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, LOAD_COMMENT, request, requestCallBack, true, false);
    }

    private void commitComment() {
        // The text is trimmed first; blank input shows a toast and sends no request.
        String msg = et_comment.getText().toString().trim();
        if (StringUtil.isBlank(msg)) {
            ToastUtil.showShort(this, "评论不能为空");
            return;
        }
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.HIGH_SCHOOL_COMMENT_COMMIT, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("txtContent", msg);
        mParams.put("type", mCategoryId);
        mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, COMMINT_COMMENT, request, requestCallBack, true, true);
    }

    /**
     * Codes passed to addRequest and returned as what, so the single callback can tell the three
     * responses apart.
     */
    private final int LOAD_CAINV_MSG = 10;
    private final int LOAD_COMMENT = 11;
    private final int COMMINT_COMMENT = 12;

    private RequestListener requestCallBack = new RequestListener() {
        @Override
        public void onSucceed(int what, Response response) {
            switch (what) {
                case LOAD_CAINV_MSG:
                    BaseResult<ArrayList<GoodTouPaio>> result = (BaseResult<ArrayList<GoodTouPaio>>) response.get();
                    // Only status 1 is handled; any other status leaves the current cards as they
                    // are.
                    if (result.getStatus() == 1) {
                        dataList = result.getDs();
                        // dataSource is its own list, so copying the contents here keeps it intact
                        // while flings later remove items from dataList.
                        dataSource.clear();
                        dataSource.addAll(dataList);
                        cardAdapter.changeDataSet(dataList);
                        if (isFirst && dataList.size() > 0) {
                            isFirst = false;
                            setActivityBgDrawable(dataList.get(0).getImg_url());
                        }
                    }
                    break;
                case LOAD_COMMENT:
                    BaseResult<ArrayList<Comment>> result2 = (BaseResult<ArrayList<Comment>>) response.get();
                    if (result2.getStatus() == 1) {
                        adapter.changeDataSet(result2.getDs());
                    }
                    break;
                case COMMINT_COMMENT:
                    BaseResult result1 = (BaseResult) response.get();
                    if (result1.getStatus() == 1) {
                        // On success, the input is cleared and the list is reloaded from page 1 so
                        // the new comment appears, then the server's message is shown.
                        et_comment.setText("");
                        mCurrentIndex = 1;
                        mParams.put("pageindex", "" + mCurrentIndex);
                        loadComment();
                        ToastUtil.showShort(CainvlangpinxuanActivity.this, result1.getMsg());

                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response response) {

        }
    };

    /**
     * 设置页面背景图
     */
    public void setActivityBgDrawable(String bgImaUrl) {
        iv_main_bg.setVisibility(View.VISIBLE);
        View parent = (View) iv_main_bg.getParent();
        parent.setBackgroundResource(R.drawable.trans_bg);
        // A URL without an http prefix is treated as relative and joined to the server prefix, for
        // example "/img/a.jpg" becomes serverPre + "/img/a.jpg".
        if (!bgImaUrl.startsWith("http")) {
            bgImaUrl = AppApplication.getInstance().getServerPre() + bgImaUrl;
        }
        DisplayImageOptions options;
        // The image is cached in memory only, not on disk, and decoded as RGB_565 at 2 bytes per
        // pixel; bg_main is shown while loading, on failure and for an empty URI.
        options = new DisplayImageOptions.Builder().cacheOnDisk(false).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .resetViewBeforeLoading(true).showImageOnFail(R.drawable.bg_main)
                .showImageForEmptyUri(R.drawable.bg_main).showImageOnLoading(R.drawable.bg_main)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(bgImaUrl, iv_main_bg, options);
    }


}
