/*
 * Shows a list of hot questions filtered by the "type" argument, plus an auto-scrolling ad banner.
 * initView reads type from the arguments. initData uses it to build the list parameters and choose
 * the ad place, then starts the list, rewarding-list and ad loads. loadList forces accept_status
 * to 1 and replaces the adapter contents on each success. A successful ad load builds and starts
 * the banner through fetchData. onClick opens the publish screen or a "more" screen, with titles
 * and status strings chosen by type.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.PublishQuestionActivity;
import com.solbevel.youcai.activity.QuestionDetailActivity;
import com.solbevel.youcai.activity.QuestionMoreActivity;
import com.solbevel.youcai.adapter.MyAdapter;
import com.solbevel.youcai.adapter.QuestionParkAdapter;
import com.solbevel.youcai.adapter.RewardingAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.QuestionDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.view.AutoScrollViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 悬赏问题
 */
public class QuestionRewardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Banner pager; it gets an adapter only after the ad request succeeds with a non-null list.
     */
    private AutoScrollViewPager viewpager_middler;
    private QuestionParkAdapter adapter;
    private HashMap<String, Object> params;
    private RewardingAdapter rewardingAdapter;
    /**
     * Defaults to 0 when the fragment has no arguments. It selects the reward variant throughout.
     */
    private int type;
    /**
     * Request code used when opening the publish and detail screens.
     */
    private final int REFRESH_LIST = 99;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_queston_reward, null);
    }

    @Override
    protected void initView(View view) {
        // type must be read here, before initData builds params and the ad request from it.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        viewpager_middler = (AutoScrollViewPager) view.findViewById(R.id.viewpager_middler);
        adapter = new QuestionParkAdapter(mContext);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        initHeader();
    }

    private void initHeader() {
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        params = new HashMap<String, Object>();
        params.put("type", type);
        // Requests only questions flagged hot.
        params.put("is_hot", 1);
        // Type 0 asks for rewarded questions (1); any other type asks for unrewarded ones (0).
        params.put("reward_status", type == 0 ? 1 : 0);
        loadList();
        loadRewardingList();

        loadAd();
    }

    private void loadAd() {
        HashMap<String, Object> paramAd = new HashMap<>();
        // The ad place follows the same split: "18" for type 0, "19" otherwise.
        if (type == 0) {
            paramAd.put("place", "18");
        } else {
            paramAd.put("place", "19");
        }
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestAd = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
                }.getType());
        requestAd.addEncryptMap(paramAd);

        HttpServer.getInstance().addRequest(mContext, 0, requestAd, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> resultAd = response.get();
                if (resultAd.getStatus() == 1) {
                    ArrayList<HomeBanner> dataList = resultAd.getDs();
                    // A null list leaves the pager without an adapter, in whatever visibility the
                    // layout gives it.
                    if (dataList != null) {
                        fetchData(viewpager_middler, dataList);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    /**
     * Gives the pager a fresh adapter, enables circular paging, starts at the first page without
     * animation, starts auto-scrolling with 4000, and only then makes the pager visible.
     */
    public void fetchData(AutoScrollViewPager viewpager, ArrayList<HomeBanner> list) {
        MyAdapter myAdapter = new MyAdapter(getActivity(), viewpager, list);
        viewpager.setCanCricle(true);
        viewpager.setAdapter(myAdapter);
        viewpager.setCurrentItem(0, false);
        viewpager.StartScroll(4000);
        viewpager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(HomeBanner homeBanner) {
                // A failed banner jump is printed and swallowed, so a bad banner cannot crash the
                // screen.
                try {
                    AppUtils.doPageJump(getActivity(), homeBanner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewpager.setVisibility(View.VISIBLE);

    }

    private void loadList() {
        // Written into the shared params on every call, so each list request asks for
        // accept_status 1.
        params.put("accept_status", 1);
        RequestJavaBean<BaseResult<ArrayList<QuestionDetailBean>>> request = new RequestJavaBean<>(UrlConstants.QUESTION_PARK_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<QuestionDetailBean>>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<QuestionDetailBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QuestionDetailBean>>> response) {
                BaseResult<ArrayList<QuestionDetailBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<QuestionDetailBean> ds = result.getDs();
                    // Clearing before adding means each successful load replaces the list rather
                    // than extending it.
                    adapter.clear();
                    adapter.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QuestionDetailBean>>> response) {
            }
        }, true, false);
    }

    private void loadRewardingList() {
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_publish:
                // The publish screen opens only when checkLogin returns true.
                if (LoginUtils.checkLogin(getActivity())) {
                    intent = new Intent(getActivity(), PublishQuestionActivity.class);
                    intent.putExtra("keyType", type);
                    startActivityForResult(intent, REFRESH_LIST);
                }
                break;
            case R.id.tv_more_reward:
                intent = new Intent(getActivity(), QuestionMoreActivity.class);
                // Both "more" buttons send the status values as strings. For this button,
                // reward_status is "1" for type 0 and "0" otherwise, with accept_status "1".
                if (type == 0) {
                    intent.putExtra("title", "获奖回答");
                    intent.putExtra("reward_status", "1");
                    intent.putExtra("accept_status", "1");
                } else {
                    intent.putExtra("title", "已采纳回答");
                    intent.putExtra("reward_status", "0");
                    intent.putExtra("accept_status", "1");
                }
                intent.putExtra("keyType", type);
                startActivity(intent);
                break;
            case R.id.tv_more_ing:
                intent = new Intent(getActivity(), QuestionMoreActivity.class);
                // The in-progress button uses the same reward_status split but sends accept_status
                // "2" instead of "1".
                if (type == 0) {
                    intent.putExtra("title", "进行中的悬赏问答");
                    intent.putExtra("reward_status", "1");
                    intent.putExtra("accept_status", "2");
                } else {
                    intent.putExtra("title", "进行中的问股");
                    intent.putExtra("reward_status", "0");
                    intent.putExtra("accept_status", "2");
                }
                intent.putExtra("keyType", type);
                startActivity(intent);
                break;
        }
    }

    /**
     * Every result is passed straight to super; REFRESH_LIST results trigger no reload here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        QuestionDetailBean bean = (QuestionDetailBean) adapterView.getAdapter().getItem(position);
        if (bean != null) {
            Intent intent = new Intent(mContext, QuestionDetailActivity.class);
            intent.putExtra("KEY_ID", bean.getId());
            // The detail screen is opened for a result with REFRESH_LIST, like the publish screen.
            startActivityForResult(intent, REFRESH_LIST);
        }
    }
}
