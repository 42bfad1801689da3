/*
 * Lists the articles of one topic category passed in by the caller, and offers share and search
 * from a popup menu. initData reads category_id and type from the intent, builds the request map
 * and picks the endpoint; type "100" switches from the topic list URL to the alternative list URL.
 * loadListDatas posts the map, fills mCateGoryList (the adapter's own list) and then notifies the
 * adapter. The same type check decides the share channel and the extra passed to the search
 * screen. Tapping a row opens the article detail screen with the row's id.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ZhuanTiListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ZhuanTiCateGoryBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.PopMenuUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 材料专题二级列表数据
 */
public class ZhuanTiSecondListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Sent as the type extra to the search screen, to mark the search as coming from this
     * second-level list.
     */
    public static final  int  ZHUANTI_TYPE_TWO=16062301;
    public static final  int MATERIALS_SCHOOL_ARTICEL =16072501;
    private ZhuanTiListAdapter mAdapter;
    private String category_id;
    private ArrayList<ZhuanTiCateGoryBean> mCateGoryList;
    private  HashMap<String,Object> mParams;
    /**
     * Page number sent as pageindex. A response for page 1 replaces the rows instead of appending
     * them, and the shown code never advances this value, so each load replaces the list.
     */
    private int mCurrentIndex = 1;// 当前页
    /**
     * Default endpoint; initData replaces it for type "100" before the first load.
     */
    private String url = UrlConstants.ZHUANTILIST;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanti_second_list);
    }

    protected void initView() {
        setTitleText(getIntent().getStringExtra("title") + "专题");
        setRightButtonDrawable(R.drawable.btn_share);
        mAdapter = new ZhuanTiListAdapter(this);
        // The adapter's own list, so rows added to mCateGoryList are the rows shown.
        mCateGoryList = (ArrayList<ZhuanTiCateGoryBean>) mAdapter.getDatas();
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        category_id = getIntent().getStringExtra("category_id");
        mParams=new HashMap<>();
        mParams.put("category_id",category_id);
        // Paging values are sent as strings, asking for up to 40 rows per page with an empty
        // keyword.
        mParams.put("pageSize","40");
        mParams.put("pageindex",""+mCurrentIndex);
        mParams.put("keyword","");
        type = getIntent().getStringExtra("type");
        // Comparing from the literal side keeps a missing type extra (null) on the default
        // endpoint instead of throwing.
        if ("100".equals(type)) {
            url = UrlConstants.MING_XIAO_LIST;
        }
        loadListDatas();
    }

  private  void loadListDatas(){
      RequestJavaBean<BaseResult<ArrayList<ZhuanTiCateGoryBean>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<ZhuanTiCateGoryBean>>>(url,
          RequestMethod.POST,new TypeToken<BaseResult<ArrayList<ZhuanTiCateGoryBean>>>(){}.getType());
      requestJavaBean.addEncryptMap(mParams);
      HttpServer.getInstance().addRequest(this,0,requestJavaBean, new RequestListener<BaseResult<ArrayList<ZhuanTiCateGoryBean>>>() {
          @Override
          public void onSucceed(int what, Response<BaseResult<ArrayList<ZhuanTiCateGoryBean>>> response) {
              BaseResult<ArrayList<ZhuanTiCateGoryBean>> json = response.get();
              if (json.getStatus() == 1) {
                  ArrayList<ZhuanTiCateGoryBean> datas = json.getDs();

                  if (mCurrentIndex == 1) {
                      mCateGoryList.clear();
                  }
                  // Appending to mCateGoryList changes the adapter's data directly, so the
                  // notifyDataSetChanged call is what makes the ListView redraw.
                  mCateGoryList.addAll(datas);
                  mAdapter.notifyDataSetChanged();
              }
          }

          @Override
          public void onFailed(int what, Response<BaseResult<ArrayList<ZhuanTiCateGoryBean>>> response) {

          }
      },true,false);

  }

    @Override
    protected void onClickEvent(View v) {
        // The right title-bar button opens the popup menu, and this screen's MyMeunuListen handles
        // whichever entry is chosen.
        if (v.getId() == R.id.ll_right_share) {
            PopMenuUtils.showPopW(ZhuanTiSecondListActivity.this, v,
                    new MyMeunuListen(), true, false, true);
        }
    }

    class MyMeunuListen implements PopMenuUtils.MenuSelectListen {

        @Override
        public void publish() {

        }

        @Override
        public void share() {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            // Both branches send the same category; only the channel label depends on type.
            if ("100".equals(type)) {
                paramsMap.put("channel", "材料名校");
                paramsMap.put("category", category_id);
            } else {
                paramsMap.put("channel", "专题");
                paramsMap.put("category", category_id);
            }
            ShareUtils.getInstance(ZhuanTiSecondListActivity.this)
                    .shareListCommon(UrlConstants.SHARE_LIST_LINK,paramsMap);
        }

        @Override
        public void search() {
            Intent intent = new Intent(ZhuanTiSecondListActivity.this,
                    CommonSearchActivity.class);
            // listType is set only for type "100", while the category id goes under id in both
            // cases.
            if ("100".equals(type)) {
                intent.putExtra("listType", "100");
            }
            intent.putExtra("type", ZHUANTI_TYPE_TWO);
            intent.putExtra("id", category_id);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_bottom,R.anim.alpha_out);

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reads the row through the view's adapter rather than by indexing mCateGoryList. A null
        // item opens nothing.
        ZhuanTiCateGoryBean item = (ZhuanTiCateGoryBean) parent
                .getAdapter().getItem(position);
        if(item!=null){
            Intent intent = new Intent(this, NewsDetail2Activity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }

    /**
     * Requests on this screen report through the anonymous listener in loadListDatas, not through
     * these class-level callbacks.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
