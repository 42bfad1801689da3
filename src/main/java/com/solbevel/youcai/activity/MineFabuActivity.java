/*
 * Shows a fixed menu of six publishing categories in a ListView. Tapping a row opens
 * CommonMineActivity with that row's title as the "title" extra. initData fills the adapter that
 * initView creates and attaches, so the adapter must exist before initData runs.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.ListItemAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.ListItemBean;

import java.util.ArrayList;

/**
 * 我的发布
 */
public class MineFabuActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Created and attached in initView. initData then replaces its contents with the menu rows.
     */
    private ListItemAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_item);
    }

    @Override
    protected void initView() {
        setTitleText("我的发布");
        ListView listView = (ListView) findViewById(R.id.listView);
        mAdapter = new ListItemAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // All six rows share one icon and differ only in title, and the title is the only thing
        // the click handler forwards.
        ArrayList<ListItemBean> list = new ArrayList<ListItemBean>();
        list.add(new ListItemBean("我的项目", R.drawable.icon_my_question));
        list.add(new ListItemBean("我的新品", R.drawable.icon_my_question));
        list.add(new ListItemBean("我的人才", R.drawable.icon_my_question));
        list.add(new ListItemBean("我的名片", R.drawable.icon_my_question));
        list.add(new ListItemBean("我的产业园", R.drawable.icon_my_question));
        list.add(new ListItemBean("我的新闻", R.drawable.icon_my_question));
        mAdapter.changeDataSet(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row back from the list's own adapter by position, so the forwarded title
        // matches the row that was tapped.
        ListItemBean bean = (ListItemBean) parent.getAdapter().getItem(position);
        // Only the title string is passed on; no index or id goes with it.
        startActivity(new Intent(this, CommonMineActivity.class).putExtra("title", bean.getTitle()));
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
