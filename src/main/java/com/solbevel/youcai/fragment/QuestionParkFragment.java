/*
 * Holds query parameters for a question list, built from the fragment arguments (page size 40,
 * page 1, reward and accept status, type). Tapping an item opens the question detail screen for a
 * result with request code 1000. When that code comes back, pageindex is reset to 1 and loadList
 * is called again.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.solbevel.youcai.activity.QuestionDetailActivity;
import com.solbevel.youcai.adapter.QuestionParkAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.QuestionDetailBean;

import java.util.HashMap;

public class QuestionParkFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Copied into params once at startup and reset to 1 when returning from the detail screen.
     */
    private int currentPageIndex = 1;
    private QuestionParkAdapter adapter;
    private HashMap<String, Object> params;
    private Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_queston_park, null);
    }

    @Override
    protected void initView(View view) {
    }

    private void initHeader() {
    }

    @Override
    protected void initData() {
        gson = new Gson();
        params = new HashMap<String, Object>();
        params.put("pagesize", 40);
        params.put("pageindex", currentPageIndex);
        params.put("keyword", "");
        Bundle extras = getArguments();
        if (extras != null) {
            // The two status arguments are read as strings and type as an int. The caller must put
            // them into the Bundle with those types: a missing string gives null and a missing int
            // gives 0.
            params.put("reward_status", extras.getString("reward_status"));
            params.put("accept_status", extras.getString("accept_status"));
            params.put("type", extras.getInt("type"));
        }
        loadList();
    }

    @Override
    protected void bindEvent(View view) {

    }

    private void loadList() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        QuestionDetailBean bean = (QuestionDetailBean) adapterView.getAdapter().getItem(i);
        if (bean != null) {
            Intent intent = new Intent(mContext, QuestionDetailActivity.class);
            // The bean's id is passed as-is under "KEY_ID", unlike the string conversion used in
            // QuestionMineListFragment.
            intent.putExtra("KEY_ID", bean.getId());
            // Request code 1000 is the one onActivityResult checks before resetting the page.
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so a cancelled detail screen also triggers a reset to
        // page 1.
        if (requestCode == 1000) {
            currentPageIndex = 1;
            params.put("pageindex", currentPageIndex);
            loadList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
