/*
 * Builds a scrolling page from stacked section adapters: a search header, a two-column grid of
 * tags, then two titled lists of recommended items fetched from the server. initView creates the
 * adapters and click routes, and initData fires four independent POST requests whose success
 * callbacks each fill one adapter. The header's search type (1 or 2, chosen from a popup) is
 * shared state that the search button passes on, and the "more" links send the same two codes.
 * Item taps in the two lists go through PermissionCheckUtil and open a web page only when its next
 * callback fires.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.GaoxiaoHeaderAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.TagBeanImageAdapter1;
import com.solbevel.youcai.adapter.TechnologyDemandGridAdapter;
import com.solbevel.youcai.adapter.TechnologySolutionGridAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.bean.TagBean;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.TechnologySolutionActivity;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PopMenuUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhuantiActivity extends BaseActivity {


    /**
     * Kept as fields because the network callbacks and the popup listener fill or update these
     * adapters after initView returns.
     */
    private GaoxiaoHeaderAdapter gaoxiaoHeaderAdapter;
    private TechnologySolutionGridAdapter adapter_fangan;
    private TechnologyDemandGridAdapter adapter_xuqiu;
    private TagBeanImageAdapter1 hezuojigouAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up R.id.recyclerView, so it can only work once this layout has been set.
        setContentView(R.layout.activity_zhuanti);
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.white);
        setTitleText("高校专区");
        RecyclerView rv = findViewById(R.id.recyclerView);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rv.setLayoutManager(layoutManager);
        // Each adapter added to this DelegateAdapter becomes one section, and sections appear top
        // to bottom in the order of addAdapter calls below.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        gaoxiaoHeaderAdapter = new GaoxiaoHeaderAdapter(mContext);
        // Only the two child ids passed at the end of this call reach the listener; the switch
        // sends each to the popup or to the search screen.
        gaoxiaoHeaderAdapter.setOnItemChildClickListener((v, holder, data) -> {
            switch (v.getId()) {
                case R.id.rl_category:
                    showPopView(v);
                    break;
                case R.id.rl_search:
                    // Passes whatever search type and word the header currently holds, so a choice
                    // made in showPopView (1 or 2) decides which search the new screen runs.
                    startActivity(new Intent(mContext,TechnologServiceSearchActivity.class)
                            .putExtra("type",gaoxiaoHeaderAdapter.getSearchType())
                            .putExtra("value",gaoxiaoHeaderAdapter.getSearchWord()));
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
                    break;
            }

            return false;
        }, R.id.rl_category,R.id.rl_search);

        // A single placeholder item makes the header render exactly one row; its real content
        // comes later from setCategoryList.
        gaoxiaoHeaderAdapter.addData(new Object());
        delegateAdapter.addAdapter(gaoxiaoHeaderAdapter);

        // Two columns with an 8dp gap and 15dp padding on every side on a white background; auto
        // expand is off, so an odd last item keeps its single-column width.
        GridLayoutHelper gridLayoutHelper9 = new GridLayoutHelper(2);
        gridLayoutHelper9.setBgColor(0xffffffff);
        gridLayoutHelper9.setGap(ScreenUtil.dpToPxInt(mContext,8));
        int dpToPx = ScreenUtil.dpToPxInt(mContext, 15);
        gridLayoutHelper9.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        gridLayoutHelper9.setAutoExpand(false);
        hezuojigouAdapter = new TagBeanImageAdapter1(mContext, gridLayoutHelper9);
        hezuojigouAdapter.setOnItemClickListener((v, holder, bean) -> {
            // The tapped tag's title is sent under the extra key "合作机构".
            mContext.startActivity(new Intent(mContext,TechnologySolutionActivity.class).putExtra("合作机构",bean.getTitle()));
        });
        delegateAdapter.addAdapter(hezuojigouAdapter);

        HomeCailiaoduanTitleAdapter titleAdapter1 = new HomeCailiaoduanTitleAdapter(mContext);
        // A one-row section header; its "更多" child opens the search screen with type 1, the same
        // code the popup uses for "技术方案".
        titleAdapter1.addData(new HomeCailiaoduanTitleBean(0, "推荐技术方案", "", "更多"));
        titleAdapter1.setOnChildViewClickLisenter((view, data) -> {
               startActivity(new Intent(mContext,TechnologServiceSearchActivity.class)
                       .putExtra("type",1));
               overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
        });
        delegateAdapter.addAdapter(titleAdapter1);

        adapter_fangan = new TechnologySolutionGridAdapter(mContext, new LinearLayoutHelper(2));
        // The cast fixes the lambda to the two-argument OnItemClickListener form, which takes the
        // view and the bound TechnologySolution.
        adapter_fangan.setOnItemClickListener((BaseDelegateAdapter.OnItemClickListener<TechnologySolution>) (view, bean) -> {
            // This list checks login first and does nothing when checkLogin returns false; the
            // demand list below skips this step and goes straight to the permission check.
            if(LoginUtils.checkLogin(mContext)){
                PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // Opens the membership page only for a logged-in user; otherwise the tap
                        // has no effect.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title","研发助手会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void next() {
                        // The item's id travels as KEY_ID so the web page can load that one entry.
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title","方案详细")
                                .putExtra("KEY_ID", bean.getId()));
                    }
                });
            }
        });
        delegateAdapter.addAdapter(adapter_fangan);

        HomeCailiaoduanTitleAdapter titleAdapter2 = new HomeCailiaoduanTitleAdapter(mContext);
        titleAdapter2.addData(new HomeCailiaoduanTitleBean(0, "推荐技术需求", "", "更多"));
        // Same pattern as the first title, but sends type 2 to match the popup's second choice.
        titleAdapter2.setOnChildViewClickLisenter((view, bean) -> {
            startActivity(new Intent(mContext,TechnologServiceSearchActivity.class)
                    .putExtra("type",2));
            overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
        });
        delegateAdapter.addAdapter(titleAdapter2);

        adapter_xuqiu = new TechnologyDemandGridAdapter(mContext, new LinearLayoutHelper(2));
        adapter_xuqiu.setOnItemClickListener((view, holder, bean) -> {
            // Uses a different permission key from the solution list, so each list can be gated on
            // its own.
            PermissionCheckUtil.checkPermission("tecxuqiulist", new PermissionCheckUtil.OnPermissionResult() {
                @Override
                public void needVip() {
                    if (AppApplication.getInstance().isLogin(mContext)) {
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title","研发助手会员页"));
                    }
                }

                @Override
                public void needFeipei() {

                }

                @Override
                public void next() {
                    // Unlike the other branches, this calls the activity's own startActivity
                    // rather than going through mContext.
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title","技术需求详情")
                            .putExtra("KEY_ID", bean.getId()));
                }
            });
        });
        delegateAdapter.addAdapter(adapter_xuqiu);

        rv.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // All four requests are sent at once without waiting; each callback fills only its own
        // adapter, so the order in which responses arrive does not matter.
        loadCategory();
        loadTuijianJishu();
        loadTuijianXuqiu();
        initHezuojigou();
    }

    /**
     * Fetches child tags for parent_id "2010" and shows them in the grid section.
     */
    private void initHezuojigou() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_id","2010");
        RequestJavaBean<BaseResult<ArrayList<TagBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_CHILD_TAGS, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TagBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TagBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TagBean>>> response) {
                BaseResult<ArrayList<TagBean>> baseResult = response.get();
                // Only status 1 counts as success; any other status leaves the grid as it was.
                if (baseResult.getStatus() == 1) {
                    ArrayList<TagBean> data = baseResult.getDs();
                    // Clearing before adding replaces the grid contents, so a repeated load does
                    // not duplicate items.
                    hezuojigouAdapter.clear();
                    hezuojigouAdapter.addData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TagBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Requests the "lingyu" entries flagged is_hot = 1 and hands them to the header's category
     * list.
     */
    private void loadCategory() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "lingyu");
        map.put("is_hot",1);
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD,
                RequestMethod.POST
                , new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // This response is read from getItems, while the other three requests read
                    // getDs.
                    ArrayList<SortItem> items = baseResult.getItems();
                    // A null list is skipped, so the header keeps any categories it already had.
                    if (items != null) {
                        gaoxiaoHeaderAdapter.setCategoryList(items);
                    }

                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * The switch has no cases, so a click routed here does nothing.
     */
    @Override
    protected void onClickEvent(View v) {

            switch (v.getId()) {

            }
    }

    private void showPopView(View v) {
        // The first title selects type 1; any other choice, including the second title, falls to
        // the else branch and selects type 2.
        String[] titles = {"技术方案", "技术需求"};
        PopMenuUtils.getInstance().showCommonLeftPop(this, v, null, titles, new PopMenuUtils.PopItemClickListener() {
            @Override
            public void onItemClick(String item) {
                if("技术方案".equals(item)){
                    // Stores both the hint text and the numeric type in the header, which the
                    // rl_search click later reads back through getSearchType.
                    gaoxiaoHeaderAdapter.setSearchType("搜索技术方案",1);
                }else{
                    gaoxiaoHeaderAdapter.setSearchType("搜索技术需求",2);
                }
            }
        });
    }

    /**
     * Asks DEMAND_LIST_URL for page 1 with five recommended entries and fills the lower list.
     */
    private void loadTuijianXuqiu() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagesize", 5);
        map.put("pageindex", 1);
        map.put("is_recommend", 1); // 1 推荐
        RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.DEMAND_LIST_URL,
                RequestMethod.POST
                , new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                BaseResult<ArrayList<TechnologySolution>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<TechnologySolution> data = baseResult.getDs();
                    // Replaces rather than appends, so the list never holds more than one page
                    // from this request.
                    adapter_xuqiu.clear();
                    adapter_xuqiu.addData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {

            }
        }, true, false);
    }

    /**
     * Same request shape as loadTuijianXuqiu but aimed at SOLUTION_LIST_URL, filling the upper
     * list that follows the first title.
     */
    private void loadTuijianJishu() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagesize", 5);
        map.put("pageindex", 1);
        map.put("is_recommend", 1); // 1 推荐
        RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.SOLUTION_LIST_URL,
                RequestMethod.POST
                , new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                BaseResult<ArrayList<TechnologySolution>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<TechnologySolution> data = baseResult.getDs();
                    // Clears first so the five fetched entries replace earlier data instead of
                    // piling on.
                    adapter_fangan.clear();
                    adapter_fangan.addData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {

            }
        }, true, false);
    }
}
