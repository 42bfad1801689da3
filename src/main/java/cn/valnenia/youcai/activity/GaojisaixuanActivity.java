/*
 * Screen that loads two groups of tags from one endpoint, lets the user switch between the
 * "gongyi" list (request type 5) and the "gongneng" list (request type 2), check children, reset
 * or confirm. Each top-level SortItem becomes a header adapter followed by a two-column grid
 * adapter of its children, and the pairs are appended to the DelegateAdapter of that list.
 * Comma-separated id strings read from SharedPreferences pre-check matching children when a
 * response arrives. The enabled state of the two tab labels marks which list is shown: the
 * disabled label is the active tab. Confirm walks both DelegateAdapters and returns the checked
 * children to the caller in the result Intent.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.SelectFirstTagAdapter;
import cn.valnenia.youcai.adapter.SelectSecondTagAdapter;
import cn.valnenia.youcai.bean.SelectMode;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class GaojisaixuanActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * 10dp converted to pixels; used for the grid gap and the left, right and bottom margins of
     * every child grid.
     */
    private int space10;
    /**
     * Each DelegateAdapter is bound to its own VirtualLayoutManager, and both stay alive across
     * tab switches, so checked state survives switching.
     */
    private DelegateAdapter mAdapterGongneng, mAdapterGongyi;
    private VirtualLayoutManager layoutManagerGongneng, layoutManagerGongyi;
    /**
     * A disabled label means its list is the one currently attached to recyclerView.
     */
    private TextView gongnengTv, gongyiTv;
    /**
     * Comma-separated child ids, for example "3,7", restored from SharedPreferences and used only
     * to pre-check items when the lists load.
     */
    private String gongyiSelect, gongnengSelect;

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        gongyiTv = (TextView) findViewById(R.id.gongyiTv);
        // The gongyi tab starts as the active one, which is what the isEnabled check in the gongyi
        // callback relies on.
        gongyiTv.setEnabled(false);
        gongnengTv = (TextView) findViewById(R.id.gongnengTv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        layoutManagerGongyi = new VirtualLayoutManager(mContext);
        layoutManagerGongneng = new VirtualLayoutManager(mContext);

        mAdapterGongyi = new DelegateAdapter(layoutManagerGongyi, true);
        mAdapterGongneng = new DelegateAdapter(layoutManagerGongneng, true);
    }

    @Override
    protected void initEvent() {
        gongyiTv.setOnClickListener(this);
        gongnengTv.setOnClickListener(this);
        findViewById(R.id.resetTv).setOnClickListener(this);
        findViewById(R.id.comfirmTv).setOnClickListener(this);
        ((TitleBarView) findViewById(R.id.titleBarView)).setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    protected void initData() {
        getGongneng();
        getGongyi();
        // The callbacks read space10 and both selection strings when the server responds.
        space10 = ScreenUtil.dpToPxInt(mContext, 10.0F);
        gongyiSelect = SharedPreferencedUtils.getString(mContext, "gongyiSelect", "");
        gongnengSelect = SharedPreferencedUtils.getString(mContext, "gongnengSelect", "");
    }

    private void getGongyi() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>("http://m.tags-service.example/service/api.ashx?action=get_article_tags_first",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        // The only difference between the two requests is this type value: 5 here, 2 in
        // getGongneng.
        javaBean.addParams("type", 5);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> javaBean = response.get();
                // Only status 1 counts as success; any other status, a null list or an empty list
                // leaves this DelegateAdapter without sub-adapters.
                if (javaBean.getStatus() == 1) {
                    ArrayList<SortItem> sortItems = javaBean.getDs();
                    if (sortItems != null && sortItems.size() > 0) {
                        ArrayList<DelegateAdapter.Adapter> list = new ArrayList<>();
                        for (SortItem sortItem : sortItems) {
                            // The header adapter shows the parent item with its tip, and the grid
                            // adapter built below shows its children, so adapters are added in
                            // header-then-grid pairs.
                            SelectFirstTagAdapter adapter1 = new SelectFirstTagAdapter(mContext, 1);
                            sortItem.setTip("（可以选择多项）");
                            adapter1.addData(sortItem);
                            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                            gridLayoutHelper.setGap(space10);
                            gridLayoutHelper.setMargin(space10, 0, space10, space10);
                            // Auto-expand off keeps a lone item in the last row at half width
                            // instead of stretching it across both columns.
                            gridLayoutHelper.setAutoExpand(false);
                            SelectSecondTagAdapter adapter = new SelectSecondTagAdapter(mContext, gridLayoutHelper, 2);
                            // Multi-select mode is paired with the tip text that says several
                            // items may be chosen.
                            adapter.setSelectType(SelectMode.DOUBLE_MULTI);
                            if (!StringUtil.isEmpty(gongyiSelect)) {
                                // Ids are compared as strings against getId() plus "", so with a
                                // saved "3,7" the children whose ids are 3 and 7 get checked,
                                // while a saved "07" would match nothing.
                                String[] ids = gongyiSelect.split(",");
                                for (String id : ids) {
                                    for (SortItem item : sortItem.getChildren()) {
                                        if (id.equals(item.getId() + "")) {
                                            item.setChecked(true);
                                        }
                                    }
                                }
                            }
                            adapter.addData(sortItem.getChildren());
                            list.add(adapter1);
                            list.add(adapter);
                        }
                        // Appends every header/grid pair at once, so the list is built in the same
                        // order as the server's groups.
                        mAdapterGongyi.addAdapters(list);
                        // Attached here only while the gongyi tab is still the one shown.
                        if (!gongyiTv.isEnabled()) {
                            recyclerView.setLayoutManager(layoutManagerGongyi);
                            recyclerView.setAdapter(mAdapterGongyi);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void getGongneng() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>("http://m.tags-service.example/service/api.ashx?action=get_article_tags_first",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        // Type 2 selects the gongneng group from the same endpoint.
        javaBean.addParams("type", 2);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> javaBean = response.get();
                if (javaBean.getStatus() == 1) {
                    ArrayList<SortItem> sortItems = javaBean.getDs();
                    if (sortItems != null && sortItems.size() > 0) {
                        ArrayList<DelegateAdapter.Adapter> list = new ArrayList<>();
                        for (SortItem sortItem : sortItems) {
                            SelectFirstTagAdapter adapter1 = new SelectFirstTagAdapter(mContext, 1);
                            sortItem.setTip("（可以选择一项）");
                            adapter1.addData(sortItem);
                            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                            gridLayoutHelper.setGap(space10);
                            gridLayoutHelper.setMargin(space10, 0, space10, space10);
                            gridLayoutHelper.setAutoExpand(false);
                            SelectSecondTagAdapter adapter = new SelectSecondTagAdapter(mContext, gridLayoutHelper, 2);
                            // Single-select mode is paired with the tip text that says only one
                            // item may be chosen.
                            adapter.setSelectType(SelectMode.DOUBLE_SINGLE);
                            if (!StringUtil.isEmpty(gongnengSelect)) {
                                String[] ids = gongnengSelect.split(",");
                                for (String id : ids) {
                                    for (SortItem item : sortItem.getChildren()) {
                                        if (id.equals(item.getId() + "")) {
                                            item.setChecked(true);
                                        }
                                    }
                                }
                            }
                            adapter.addData(sortItem.getChildren());
                            list.add(adapter1);
                            list.add(adapter);
                        }
                        // The gongneng DelegateAdapter is filled here but only attached when the
                        // user taps the gongneng tab.
                        mAdapterGongneng.addAdapters(list);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Receives clicks from the four views that initEvent registers with this activity as the
     * listener.
     */
    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.gongyiTv:
                // The layout manager has to be swapped together with the adapter because each
                // DelegateAdapter was constructed with its own VirtualLayoutManager.
                gongyiTv.setEnabled(false);
                gongnengTv.setEnabled(true);
                recyclerView.setLayoutManager(layoutManagerGongyi);
                recyclerView.setAdapter(mAdapterGongyi);
                break;
            case R.id.gongnengTv:
                gongyiTv.setEnabled(true);
                gongnengTv.setEnabled(false);
                recyclerView.setLayoutManager(layoutManagerGongneng);
                recyclerView.setAdapter(mAdapterGongneng);
                break;
            case R.id.resetTv:
                // Only the grid adapters hold checkable children; the header adapters are skipped
                // by the instanceof test.
                for (int i = 0; i < mAdapterGongyi.getAdaptersCount(); i++) {
                    DelegateAdapter.Adapter adapter = mAdapterGongyi.findAdapterByIndex(i);
                    if (adapter instanceof SelectSecondTagAdapter) {
                        for (SortItem data : ((SelectSecondTagAdapter) adapter).getDatas()) {
                            if (data.isChecked()) {
                                data.setChecked(false);
                            }
                        }
                    }
                }

                for (int i = 0; i < mAdapterGongneng.getAdaptersCount(); i++) {
                    DelegateAdapter.Adapter adapter = mAdapterGongneng.findAdapterByIndex(i);
                    if (adapter instanceof SelectSecondTagAdapter) {
                        for (SortItem data : ((SelectSecondTagAdapter) adapter).getDatas()) {
                            if (data.isChecked()) {
                                data.setChecked(false);
                            }
                        }
                    }
                }
                // Both lists are notified, because only one is attached and the other must show
                // the cleared state when its tab is opened.
                mAdapterGongyi.notifyDataSetChanged();
                mAdapterGongneng.notifyDataSetChanged();
                // Clearing the stored strings stops the next opening of this screen from
                // pre-checking the old ids.
                SharedPreferencedUtils.setString(mContext, "gongyiSelect", "");
                SharedPreferencedUtils.setString(mContext, "gongnengSelect", "");
                break;
            case R.id.comfirmTv:
                // Checked children are collected in adapter order, group by group, separately for
                // each list.
                ArrayList<SortItem> gongyiSelectList = new ArrayList<>();
                ArrayList<SortItem> gongnengSelectList = new ArrayList<>();
                for (int i = 0; i < mAdapterGongyi.getAdaptersCount(); i++) {
                    DelegateAdapter.Adapter adapter = mAdapterGongyi.findAdapterByIndex(i);
                    if (adapter instanceof SelectSecondTagAdapter) {
                        for (SortItem data : ((SelectSecondTagAdapter) adapter).getDatas()) {
                            if (data.isChecked()) {
                                gongyiSelectList.add(data);
                            }
                        }
                    }
                }

                for (int i = 0; i < mAdapterGongneng.getAdaptersCount(); i++) {
                    DelegateAdapter.Adapter adapter = mAdapterGongneng.findAdapterByIndex(i);
                    if (adapter instanceof SelectSecondTagAdapter) {
                        for (SortItem data : ((SelectSecondTagAdapter) adapter).getDatas()) {
                            if (data.isChecked()) {
                                gongnengSelectList.add(data);
                            }
                        }
                    }
                }
                Intent intent = new Intent();
                // The lists go in through the Serializable overload of putExtra, so the SortItem
                // objects must serialize for the Intent to be delivered.
                intent.putExtra(KeyConstants.KEY_LIST_GONGYI, gongyiSelectList);
                intent.putExtra(KeyConstants.KEY_LIST_GONGNENG, gongnengSelectList);
                // The result is set before finish so that the calling activity receives RESULT_OK
                // with both lists.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_gaoji_saixuan;
    }
}
