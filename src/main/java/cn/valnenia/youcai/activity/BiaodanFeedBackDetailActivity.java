/*
 * Shows one feedback entry's fields using only intent extras, with no network call. initView reads
 * the keyBean map and the keyContent column list and hands both to BiaodanFeedBackDetailAdapter.
 * That adapter sits in a DelegateAdapter on a VirtualLayoutManager. initData, bindEvent and
 * onClickEvent are empty.
 */
package cn.valnenia.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BiaodanFeedBackDetailAdapter;
import cn.valnenia.youcai.bean.TableHeadBean;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 填写反馈详情
 */
public class BiaodanFeedBackDetailActivity extends com.solbevel.youcai.base.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_biaodan);
    }

    @Override
    protected void initView() {
        setTitleText("详情");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // Both extras are required: a missing keyBean leaves null here, and entrySet then throws.
        Map<String, Map<String, String>> keyBean = (Map<String, Map<String, String>>) getIntent().getSerializableExtra("keyBean");
        ArrayList<TableHeadBean> keyContent = (ArrayList<TableHeadBean>)getIntent().getSerializableExtra("keyContent");
        Set<Map.Entry<String, Map<String, String>>> entries = keyBean.entrySet();
        BiaodanFeedBackDetailAdapter adapter = new BiaodanFeedBackDetailAdapter(mContext, new LinearLayoutHelper(2));
        adapter.setAllColumnList(keyContent);
        // The entry set is passed as is, so row order follows the map's iteration order.
        adapter.addData(entries);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
