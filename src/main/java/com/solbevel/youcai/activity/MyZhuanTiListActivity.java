/*
 * Shows the signed-in user's ZhuanTiCateGoryBean entries for one category, loaded from the server
 * and shown in an in-class adapter. initData builds the shared request map `mParams` once:
 * category, page size 40, page index, user id and token. Every later load posts that map. A
 * response clears the adapter when `mCurrentIndex` is 1 and otherwise appends to it. Long-pressing
 * a row offers edit, which opens FabuActivity for a result, or delete, which posts to the delete
 * endpoint. A successful delete or a return from the editor triggers a reload; a plain tap opens
 * the entry's detail screen.
 */
package com.solbevel.youcai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ZhuanTiCateGoryBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyZhuanTiListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Built during field initialization with the activity as its Context; that context is only
     * used later, inside getView, to inflate rows.
     */
    private MyZhuanTiListAdapter mAdapter = new MyZhuanTiListAdapter(this);

    /**
     * One-based page number. When it is 1, a load replaces the adapter's contents instead of
     * appending; this class only ever sets it to 1.
     */
    private int mCurrentIndex = 1;

    /**
     * Request parameters shared by every list load. The map is created in initData, so
     * loadListDatas and the delete callback depend on initData having run first.
     */
    private HashMap<String, Object> mParams;
    private String category_id;
    /**
     * Compared with "100" when the editor is launched; the "type" extra is added only on a match.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_my_zhuanti_list);
    }

    @Override
    protected void initView() {
        setTitleText("我的专题");
    }

    /**
     * 删除
     *
     * @param news
     */
    protected void deleteNew(final ZhuanTiCateGoryBean news) {
        // The delete request carries the current user's id and token plus the entry's id as
        // "article_id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", AppApplication.getInstance().getUserToken()
                .getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken()
                .getToken());
        params.put("article_id", news.getId());
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.DELETE_ARTICLE,
                RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean,
                new RequestListener<BaseResult>() {

                    @Override
                    public void onSucceed(int requestWhat,
                                          Response<BaseResult> response) {
                        BaseResult baseResult = response.get();
                        // Only status 1 counts as success. The page is reset to 1 so the reload
                        // replaces the list. For example, with `mCurrentIndex` at 3 the reload
                        // would append without clearing, and the deleted row would remain.
                        if (baseResult.getStatus() == 1) {
                            mCurrentIndex = 1;
                            // The reset must also go into `mParams`, since the map, not the field,
                            // is what loadListDatas sends.
                            mParams.put("pageindex", "" + mCurrentIndex);
                            loadListDatas();
                        }
                    }

                    // A failed delete leaves the list as it is.
                    @Override
                    public void onFailed(int requestWhat,
                                         Response<BaseResult> response) {

                    }

                }, true, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used to launch the editor. `resultCode` is not checked, so a
        // reload happens even when the editor returns without saving.
        if (requestCode == 0) {
            loadListDatas();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null is then stored as
        // "category_id".
        category_id = getIntent().getStringExtra("category_id");
        mParams = new HashMap<String, Object>();
        mParams.put("category_id", category_id);
        // Page size and page index are sent as strings here.
        mParams.put("pageSize", "40");
        mParams.put("pageindex", "" + mCurrentIndex);
        // Reads the current user's credentials once; later loads reuse these values from the map.
        mParams.put("user_id", AppApplication.getInstance().getUserToken()
                .getUser_id());
        mParams.put("token", AppApplication.getInstance().getUserToken()
                .getToken());
        loadListDatas();

    }

    /**
     * Posts `mParams` to the list endpoint. The TypeToken lets the response's `ds` array be parsed
     * into ZhuanTiCateGoryBean objects.
     */
    private void loadListDatas() {
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.ZHUANTILIST,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ZhuanTiCateGoryBean>>>() {
        }.getType());
        requestBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, 0, requestBean,
                new RequestListener<BaseResult<ArrayList<ZhuanTiCateGoryBean>>>() {

                    @Override
                    public void onSucceed(
                            int requestWhat,
                            Response<BaseResult<ArrayList<ZhuanTiCateGoryBean>>> response) {
                        BaseResult<ArrayList<ZhuanTiCateGoryBean>> body = response
                                .get();
                        if (body.getStatus() == 1) {
                            ArrayList<ZhuanTiCateGoryBean> list = body.getDs();
                            // Only the first page clears existing rows; any other page would be
                            // appended after them.
                            if (mCurrentIndex == 1) {
                                mAdapter.clear();
                            }
                            // addDatas appends and calls notifyDataSetChanged, which also redraws
                            // the rows emptied by clear().
                            mAdapter.addDatas(list);

                        }
                    }

                    @Override
                    public void onFailed(
                            int requestWhat,
                            Response<BaseResult<ArrayList<ZhuanTiCateGoryBean>>> response) {

                    }

                }, true, false);
    }


    /**
     * The list starts null, so getCount reports 0 until the first addDatas or changeDataSet call.
     */
    class MyZhuanTiListAdapter extends BaseAdapter {

        private Context context;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public MyZhuanTiListAdapter(Context context) {
            this.context = context;
        }

        private ArrayList<ZhuanTiCateGoryBean> list;

        /**
         * Replaces the backing list with the caller's reference rather than a copy, then refreshes
         * the view.
         */
        public void changeDataSet(ArrayList<ZhuanTiCateGoryBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Indexes the backing list directly; both click handlers reach it through
            // parent.getAdapter().
            return list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_my_zhuanti_list, null);
                viewHolder.tv_title = (TextView) convertView
                        .findViewById(R.id.tv_title);
                viewHolder.tv_statu = (TextView) convertView
                        .findViewById(R.id.tv_statu);
                viewHolder.tv_time = (TextView) convertView
                        .findViewById(R.id.tv_time);
                // The holder is cached on the row so recycled rows skip the findViewById lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_title.setText(list.get(position).getTitle());
            viewHolder.tv_time.setText(list.get(position).getAdd_time());
            // Status 0 shows "通过" in white on green, 1 shows "未申" in green on gray, and 2 shows
            // "不过" in white on pink. Any other value leaves the label exactly as the recycled row
            // last set it.
            if (list.get(position).getStatus() == 0) {
                viewHolder.tv_statu.setText("通过");
                viewHolder.tv_statu.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_statu.setBackgroundResource(R.drawable.bg_round_green);
            } else if (list.get(position).getStatus() == 1) {
                viewHolder.tv_statu.setText("未申");
                viewHolder.tv_statu.setTextColor(Color.parseColor("#06BE6A"));
                viewHolder.tv_statu.setBackgroundResource(R.drawable.bg_round_gray);
            } else if (list.get(position).getStatus() == 2) {
                viewHolder.tv_statu.setText("不过");
                viewHolder.tv_statu.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_statu.setBackgroundResource(R.drawable.bg_round_pink);
            }
            return convertView;
        }

        /**
         * Empties the list in place without notifying; the caller's following addDatas triggers
         * the refresh.
         */
        public void clear() {
            if (list != null) {
                list.clear();
            }
        }

        /**
         * Creates the backing list on first use, appends the page, and refreshes the view.
         */
        public void addDatas(ArrayList<ZhuanTiCateGoryBean> list) {
            if (this.list == null) {
                this.list = new ArrayList<ZhuanTiCateGoryBean>();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Caches the three text views of one row layout.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_statu;
        TextView tv_time;
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Each request in this class passes its own listener, so these activity-level callbacks stay
     * empty.
     */
    @Override
    public void onSucceed(int requestWhat, Response response) {

    }

    @Override
    public void onFailed(int requestWhat, Response response) {

    }

    /**
     * Only after the login check passes does this show an action sheet with edit and delete. It
     * returns true in every case, so the long press is consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (LoginUtils.checkLogin(this)) {
            // Declared final so both sheet listeners can capture the selected entry.
            final ZhuanTiCateGoryBean zhuanTi = (ZhuanTiCateGoryBean) parent.getAdapter().getItem(position);
            if (zhuanTi != null) {
                new ActionSheetDialog(this).builder()
                        .addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(
                                                MyZhuanTiListActivity.this, FabuActivity.class);
                                        // The editor receives the fixed item code 16062402 and the
                                        // entry itself. It is started with request code 0, so its
                                        // return reloads this list through onActivityResult.
                                        intent.putExtra("item", 16062402);
                                        intent.putExtra("bean", zhuanTi);
                                        if ("100".equals(type)) {
                                            intent.putExtra("type", "100");
                                        }
                                        startActivityForResult(intent, 0);
                                    }
                                })
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Deletion starts immediately, with no confirmation step.
                                        deleteNew(zhuanTi);
                                    }
                                }).create().show();
            }
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap opens the detail screen with the entry's id, but only when the login check passes.
        if (LoginUtils.checkLogin(this)) {
            ZhuanTiCateGoryBean zhuanTi = (ZhuanTiCateGoryBean) parent.getAdapter().getItem(position);
            if (zhuanTi != null) {
                Intent intent = new Intent(
                        MyZhuanTiListActivity.this, NewsDetail2Activity.class);
                intent.putExtra("id", zhuanTi.getId());
                startActivity(intent);
            }
        }
    }
}
