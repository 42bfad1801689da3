/*
 * Shows a server-fetched list split into titled groups, with a letter index beside it. initView
 * links a VirtualLayoutManager to a DelegateAdapter. initData requests every group, and the
 * success callback appends, for each group, a title adapter followed by a children adapter, while
 * indexMap records where each title lands in the combined list. When AZSortView reports a selected
 * letter, annoText shows it and the list jumps to the recorded position; releasing hides the text.
 * indexMap and delegateAdapter are created in initView and are filled by the fetch callback.
 */
package cn.valnenia.youcai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.SortDataAdapter;
import cn.valnenia.youcai.adapter.SortTitleAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.AZSortView;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:品牌
 */
public class PingpaiActivity extends BaseActivity {
    private TextView annoText;//提示类别的文本
    private RecyclerView recyclerView;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Maps a group title to the flat position of its title row. Only the fetch callback fills it,
     * so before data arrives every lookup misses and selecting a letter just shows it.
     */
    private Map<String, Integer> indexMap;//a：1
    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        indexMap = new HashMap<>();
        annoText = findViewById(R.id.annoText);
        recyclerView = findViewById(R.id.recyclerView);
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        AZSortView sortView = findViewById(R.id.sortView);
        sortView.setSelectListener(new AZSortView.SelectListener() {
            @Override
            public void select(int index, String pinyin) {
                annoText.setText(pinyin);
                annoText.setVisibility(View.VISIBLE);
                // A letter that matches no group title is still shown but does not scroll, since
                // this lookup is the only link between the index bar's string and the list.
                if (null != indexMap.get(pinyin)) {
                    virtualLayoutManager.scrollToPositionWithOffset(indexMap.get(pinyin), -1);
                }
            }

            @Override
            public void unSelect(int index, String pinyin) {
                annoText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        getPingpai();
    }
    private void getPingpai(){
        RequestJavaBean request = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>("https://m.api-host.example/service/api.ashx?action=get_all_brand", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType());
        HttpServer.getInstance().addRequest(mContext, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> gongyinglist = result.getDs();
                    // A status other than 1, or a null or empty list, leaves the list as it was.
                    if (null != gongyinglist && gongyinglist.size() > 0) {
                        int count = 0;
                        for (SortItem item : gongyinglist) {
                            // The offsets assume one row for the title plus one row per child.
                            // Groups A with 3 children and B with 2 give A→0 and B→4, and count
                            // ends at 7. A repeated title overwrites the earlier entry, so the
                            // index jumps to the last such group. getChildren() must not be null.
                            indexMap.put(item.getTitle(), count);
                            count = count + 1 + item.getChildren().size();
                            // Title and children adapters are added in pairs, in response order,
                            // so the rows appear in the same order the stored positions were
                            // counted.
                            delegateAdapter.addAdapter(new SortTitleAdapter(mContext, item.getTitle()));
                                    delegateAdapter.addAdapter(new SortDataAdapter(mContext, item.getChildren()));
                        }
                        // One refresh is done after every group's adapters are added, rather than
                        // one per group.
                        delegateAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }
    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_pingpai;
    }
}
