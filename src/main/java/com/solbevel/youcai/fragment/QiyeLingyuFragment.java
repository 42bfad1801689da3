/*
 * Shows details for one QiyeDetailBean passed in through create: three join-count labels, a
 * two-image ad row, an auto-scrolling banner, and a list of LingyuBean items with a total count.
 * initView reads the bean from the arguments and sets up the list. initData then fires three
 * separate POST requests, each keyed by the bean's id. Each request fills its own part of the
 * layout when it returns with status 1. A failed request leaves its part unchanged. Taps on list
 * items are passed to an optional listener supplied through setLingyuClickListener.
 */
package com.solbevel.youcai.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.adapter.QiyeLingyuAdaper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LingyuBean;
import com.solbevel.youcai.bean.QiyeDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnLingyuItemClickLentener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyeLingyuFragment extends BaseFragment {

    /**
     * Read from the arguments in initView. When it is null, initData sends no request and every
     * section stays empty.
     */
    private QiyeDetailBean detailBean;

    private QiyeLingyuAdaper mAdapter;
    /**
     * Optional. It is read at click time, so it can be set before or after the view is built.
     */
    private OnLingyuItemClickLentener onLingyuItemClickLentener;
    private TextView lingyuCountTv;

    /**
     * Stores the bean in the arguments under keyBean, which initView reads back. putSerializable
     * requires QiyeDetailBean to be Serializable.
     */
    public static QiyeLingyuFragment create(QiyeDetailBean bean) {
        QiyeLingyuFragment qiyeLingyuFragment = new QiyeLingyuFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("keyBean", bean);
        qiyeLingyuFragment.setArguments(arguments);
        return qiyeLingyuFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiye_lingyu, container, false);
    }

    @Override
    protected void initView(View mView) {
        Bundle bundle = getArguments();
        // Without arguments or a bean, the three labels keep their layout text and detailBean
        // stays null.
        if (bundle != null) {
            detailBean = (QiyeDetailBean) bundle.getSerializable("keyBean");
            if (detailBean != null) {
                TextView oneTv = mView.findViewById(R.id.oneTv);
                oneTv.setText("今日新加入 " + detailBean.getToday_join_count());
                TextView twoTv = mView.findViewById(R.id.twoTv);
                twoTv.setText("本周新加入 " + detailBean.getWeek_join_count());
                TextView threeTv = mView.findViewById(R.id.threeTv);
                threeTv.setText("本月新加入 " + detailBean.getMonth_join_count());
            }
        }
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds a 20dp gap under each list row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 20);
            }
        });
        mAdapter = new QiyeLingyuAdaper(mContext);
        // The item click is passed on only when a listener has been set; otherwise taps do
        // nothing.
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<LingyuBean>() {
            @Override
            public void onItemClick(View view, LingyuBean lingyuBean) {
                if (onLingyuItemClickLentener != null) {
                    onLingyuItemClickLentener.onLingyueClick(lingyuBean);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Filled with getTotal from the list reply, not with the number of rows added to the
        // adapter.
        lingyuCountTv = mView.findViewById(R.id.lingyuCountTv);
    }

    @Override
    protected void bindEvent(View mView) {

    }

    /**
     * Relies on initView having set detailBean. getBanner and initBanner call the same ad endpoint
     * with places 108 and 117. Each reply writes only to its own views, so the order of the three
     * replies does not matter.
     */
    @Override
    protected void initData() {
        if (detailBean != null) {
            getBanner(108);
            initBanner();
            getLingyuList();
        }
    }

    /**
     * Fetches the LingyuBean list for this bean's id, with with_member_count sent as 1.
     */
    private void getLingyuList() {

        RequestJavaBean<BaseResult<ArrayList<LingyuBean>>> mJavaBean = new RequestJavaBean(UrlConstants.GET_LINGYU_SECEND, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<LingyuBean>>>() {
        }.getType());
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("id", detailBean.getId());
        mParams.put("with_member_count", 1);
        mJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, mJavaBean, new RequestListener<BaseResult<ArrayList<LingyuBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<LingyuBean>>> response) {
                BaseResult<ArrayList<LingyuBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<LingyuBean> list = result.getDs();
                    // Clearing first makes a repeated call replace the rows instead of appending
                    // to them.
                    mAdapter.clear();
                    mAdapter.addData(list);
                    lingyuCountTv.setText("共 " + result.getTotal() + " 领域");
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<LingyuBean>>> response) {

            }
        }, true, true);
    }

    /**
     * Requests ads for place 117 under this bean's id and feeds them to the AutoViewPager through
     * AutoBannerAdapter.
     */
    private void initBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", 117);
        params.put("group_id", detailBean.getId());
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> mJavaBean = new RequestJavaBean(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        mJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, mJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> list = result.getDs();
                    AutoViewPager autoViewPager = mView.findViewById(R.id.banner);
                    // The banner is looked up only after a successful reply. An empty or null list
                    // hides it, while a failure or a non-1 status leaves it as laid out.
                    if (list != null && list.size() > 0) {
                        autoViewPager.setRate(360.0f, 65f);
                        autoViewPager.init(new AutoBannerAdapter(mContext, list), 5000);
                    } else {
                        autoViewPager.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Fills the two-image ad row from the reply for the given place. The first ad goes to leftIv
     * and the second, if present, to rightIv; any further ads are ignored. With exactly one ad,
     * rightIv keeps its layout visibility.
     */
    private void getBanner(int place) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", place);
        params.put("group_id", detailBean.getId());
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> mJavaBean = new RequestJavaBean(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        mJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, mJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> list = result.getDs();
                    if (list != null && list.size() > 0) {
                        mView.findViewById(R.id.leftIv).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(0).getImg_url())).into((ImageView) mView.findViewById(R.id.leftIv));
                        mView.findViewById(R.id.leftIv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The click handlers capture list, so each tap opens the page for
                                // the ad shown in that slot from this reply.
                                AppUtils.doPageJump(mContext, list.get(0));
                            }
                        });
                        if (list.size() > 1) {
                            mView.findViewById(R.id.rightIv).setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(StringUtil.addPrestrIf(list.get(1).getImg_url())).into((ImageView) mView.findViewById(R.id.rightIv));
                            mView.findViewById(R.id.rightIv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppUtils.doPageJump(mContext, list.get(1));
                                }
                            });
                        }
                    } else {
                        // An empty or null list hides the whole bannerLl row, both images
                        // included.
                        mView.findViewById(R.id.bannerLl).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Returns this so the call can be chained after create, as in
     * create(bean).setLingyuClickListener(listener).
     */
    public QiyeLingyuFragment setLingyuClickListener(OnLingyuItemClickLentener onLingyuItemClickLentener) {
        this.onLingyuItemClickLentener = onLingyuItemClickLentener;
        return this;
    }

}
