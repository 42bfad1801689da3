/*
 * Builds the talent platform landing screen: a header inflated into headerContainer holds an
 * auto-scrolling banner, a label view of position tags and a grid of recommended enterprise tags.
 * initData sends three independent POST requests, and each success callback fills its own views
 * and, for the two tag requests, one title list. The title lists are handed to the search screen,
 * and tapping a label or a grid item opens a search or a web page keyed by that tag's title.
 * bindEvent and all callbacks use views found in initHeader, so initView has to have run before
 * them.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.MyAdapter;
import com.solbevel.youcai.adapter.TuijianQiyeAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.TagBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.AutoScrollViewPager;
import com.solbevel.youcai.view.MultiLabelView;
import com.solbevel.youcai.view.ScrollGridView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class RencaiPlatformActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Root of the inflated header; the header's child views are looked up through it rather than
     * through the activity layout.
     */
    private View headerView;
    private AutoScrollViewPager viewpager_header;
    private MultiLabelView labelView;
    private ScrollGridView gv_qiye;
    /**
     * Titles of the position tags from loadTJZhiweiTags; they are shown in labelView and passed to
     * the search screen.
     */
    private ArrayList<String> tags_zhiwei;
    /**
     * Titles of the enterprise tags from loadTJQiyeTabs; they are passed to the search screen,
     * while the grid gets the full TagBean objects.
     */
    private ArrayList<String> tags_qiye;
    private TuijianQiyeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_mine);
    }

    @Override
    protected void initView() {
        // The standard title bar is hidden and the layout's own rl_diytitle bar is shown instead;
        // it supplies the iv_back, iv_right and tv_search views that bindEvent wires.
        setTitleBarVisiable(false);
        findViewById(R.id.rl_diytitle).setVisibility(View.VISIBLE);

        initHeader();
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_platform_rencai, null);
        ((ViewGroup) findViewById(R.id.headerContainer)).addView(headerView);
        viewpager_header = headerView.findViewById(R.id.viewpager_header);
        viewpager_header.setTitleVisiable((false));
        gv_qiye = headerView.findViewById(R.id.gv_qiye);
        labelView = headerView.findViewById(R.id.labelView);
        // Tapping a label opens the talent search with type 1 and the label's text as the search
        // key.
        labelView.setOnLabelChangeListener(new MultiLabelView.OnLabelChangeListener() {
            @Override
            public void onLabelChange(TextView label) {
                Intent intent = new Intent(RencaiPlatformActivity.this, TalentSearchActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("keyContent", label.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
            }
        });
        labelView.setCanCancle(true);

        mAdapter = new TuijianQiyeAdapter(this);
        gv_qiye.setAdapter(mAdapter);
        // Grid taps go to this activity's onItemClick.
        gv_qiye.setOnItemClickListener(this);
    }

    @Override
    protected void bindEvent() {

        // These views exist only in the inflated header, so this depends on initHeader having set
        // headerView.
        headerView.findViewById(R.id.rl_zhaoren).setOnClickListener(this);
        headerView.findViewById(R.id.rl_qiuzhi).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_zhiwei).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_qiye).setOnClickListener(this);
        headerView.findViewById(R.id.rl_rencaiqz).setOnClickListener(this);
        // These three come from the activity layout's custom title bar, not from the header.
        findViewById(R.id.iv_right).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The lists are created before the requests go out, because the success callbacks clear
        // and refill them in place.
        tags_zhiwei = new ArrayList<String>();
        tags_qiye = new ArrayList<String>();

        // None of the three callbacks reads what another one writes, so the order in which the
        // responses arrive does not change the result.
        loadTJQiyeTabs();
        loadTJZhiweiTags();
        loadAd();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Shares with the channel set to this screen's name; ShareUtils builds the rest.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("channel", "人才平台");
                ShareUtils.getInstance(this).shareListCommon(params);

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Passes whatever tag titles have arrived so far; if a tag request has not
                // succeeded yet, that list is empty.
                Intent it_search = new Intent(this, RencaiSearchActivity.class);
                it_search.putExtra("tags_zhiwei", tags_zhiwei);
                it_search.putExtra("tags_qiye", tags_qiye);
                startActivity(it_search);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
                break;
            case R.id.tv_more_qiye:
                startActivity(new Intent(this, EnterpriseActivity.class));
                break;
            // Both this link and rl_qiuzhi open TalentInfoActivity on the "招聘" page, while
            // rl_zhaoren opens it on the "人才" page.
            case R.id.tv_more_zhiwei:
                Intent it_zhiwei = new Intent(this, TalentInfoActivity.class);
                it_zhiwei.putExtra("showPage", "招聘");
                startActivity(it_zhiwei);

                break;
            case R.id.rl_zhaoren:
                Intent it = new Intent(this, TalentInfoActivity.class);
                it.putExtra("showPage", "人才");
                startActivity(it);

                break;
            case R.id.rl_qiuzhi:
                Intent it_qiuzhi = new Intent(this, TalentInfoActivity.class);
                it_qiuzhi.putExtra("showPage", "招聘");
                startActivity(it_qiuzhi);
                break;
            case R.id.rl_rencaiqz:
                startActivity(new Intent(this, RencaiLooperActivity.class));

                break;

            default:
                break;
        }
    }

    private void loadTJZhiweiTags() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Asks GET_CHILD_TAGS for the children of tag 1178; loadTJQiyeTabs uses the same endpoint
        // with 1180.
        params.put("parent_id", 1178);
        RequestJavaBean<BaseResult<ArrayList<TagBean>>> requestBean = new RequestJavaBean<BaseResult<ArrayList<TagBean>>>(UrlConstants.GET_CHILD_TAGS, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<TagBean>>>() {
                }.getType());
        requestBean.add(params);
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ArrayList<TagBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TagBean>>> response) {
                BaseResult<ArrayList<TagBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<TagBean> list = result.getDs();

                    // Clearing first means a repeated response replaces the titles rather than
                    // duplicating them.
                    tags_zhiwei.clear();
                    for (TagBean tag : list) {
                        tags_zhiwei.add(tag.getTitle());
                    }
                    // The same list object that the search intent reads is handed to the label
                    // view.
                    labelView.addLabels(tags_zhiwei);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TagBean>>> response) {

            }
        }, true, false);

    }

    /**
     * Fills two things from one response: tags_qiye gets just the titles, and the grid adapter
     * gets the TagBean objects that onItemClick later reads back.
     */
    private void loadTJQiyeTabs() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("parent_id", 1180);
        RequestJavaBean<BaseResult<ArrayList<TagBean>>> requestBean = new RequestJavaBean<BaseResult<ArrayList<TagBean>>>(UrlConstants.GET_CHILD_TAGS, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<TagBean>>>() {
                }.getType());
        requestBean.add(params);
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ArrayList<TagBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TagBean>>> response) {
                BaseResult<ArrayList<TagBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<TagBean> list = result.getDs();
                    tags_qiye.clear();
                    for (TagBean tag : list) {
                        tags_qiye.add(tag.getTitle());
                    }

                    // Clear then add, so the grid shows only the latest response.
                    mAdapter.clear();
                    mAdapter.addData(list);
                    // The grid is made visible only here, so it becomes visible only after a
                    // status-1 response.
                    gv_qiye.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TagBean>>> response) {

            }
        }, true, false);
    }

    /**
     * 加载广告
     */
    private void loadAd() {

        HashMap<String, Object> map = new HashMap<String, Object>();
        // Parameters go through addEncryptMap here, unlike the tag requests, which use add.
        map.put("place", "28");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> request = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(
                UrlConstants.GET_AD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
                }.getType());
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(this, 0, request,
                new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
                    @Override
                    public void onSucceed(
                            int what,
                            Response<BaseResult<ArrayList<HomeBanner>>> response) {
                        BaseResult<ArrayList<HomeBanner>> result = response.get();
                        if (result.getStatus() == 1) {

                            ArrayList<HomeBanner> homeBanners = result.getDs();
                            // The banner is built only for a non-empty list; otherwise the view
                            // pager keeps its earlier state and visibility.
                            if (homeBanners != null && homeBanners.size() > 0) {
                                fetchData(viewpager_header, homeBanners);
                            }
                        }
                    }

                    @Override
                    public void onFailed(
                            int what,
                            Response<BaseResult<ArrayList<HomeBanner>>> response) {

                    }
                }, true, false);
    }

    /**
     * 轮播图填充数据
     *
     * @param viewpager
     * @param homeBanners
     */
    public void fetchData(final AutoScrollViewPager viewpager,
                          ArrayList<HomeBanner> homeBanners) {
        // A new adapter is built for each call, so the pager shows only the banners from this
        // response.
        MyAdapter adapter = new MyAdapter(this, viewpager, homeBanners);
        viewpager.setCanCricle(true);
        viewpager.setAdapter(adapter);
        // Jumps to the first banner without animation before auto-scrolling starts.
        viewpager.setCurrentItem(0, false);
        viewpager.StartScroll(4000);
        viewpager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(HomeBanner banner) {
                // Any exception from the page jump is caught and printed, so a banner that cannot
                // be opened does not crash the activity.
                try {
                    AppUtils.doPageJump(RencaiPlatformActivity.this, banner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The pager is shown only once it has an adapter and banners.
        viewpager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter is the TuijianQiyeAdapter filled in loadTJQiyeTabs, so its items are
        // cast to TagBean; a null item is ignored.
        TagBean itemAtPosition = (TagBean) parent.getAdapter().getItem(position);
        if (itemAtPosition != null) {
            Intent it = new Intent(this, CommonWebViewActivity.class);
            it.putExtra("title", "人才企业详细");
            // The tag's title is passed as keyType; the web view screen uses it together with the
            // fixed title.
            it.putExtra("keyType", itemAtPosition.getTitle());
            startActivity(it);
        }

    }
}
