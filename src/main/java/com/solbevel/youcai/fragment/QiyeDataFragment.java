/*
 * Shows a statistics dashboard of six cards: shop, company, business card, article, poster and
 * e-library. Each card is fetched from its own POST endpoint and written into fixed views of one
 * inflated layout. initData loads every card with time type 5. After that, each card's row of time
 * buttons is driven by its own inner tab-click listener, which moves the selected state, stores
 * the clicked button's numeric tag as the period and reloads only that card. Every loader writes
 * counts into TextViews and passes each change rate to doRateLl, which shows rate rows only for
 * time type 5. The more buttons open detail activities, most of them behind a login check, and
 * three of them pass the card's current period as the keyType extra.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.DianpuDataBean;
import cn.valnenia.youcai.bean.MingpianVisiBean;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.DianpuVisitActivity;
import com.solbevel.youcai.activity.DianziMingpianVisitActivity;
import com.solbevel.youcai.activity.DianziWenkuDataActivity;
import com.solbevel.youcai.activity.HuokeArticleDataActivity;
import com.solbevel.youcai.activity.HuokePosterDataActivity;
import com.solbevel.youcai.activity.QiyeVisitActivity;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DianziWenkuDataBean;
import com.solbevel.youcai.bean.HuokeArticleData;
import com.solbevel.youcai.bean.HuokeHaibaoDataBean;
import com.solbevel.youcai.bean.QiyeVisitBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * Acts as the listener only for the six more buttons; the time buttons of each card go to that
 * card's own tab-click object instead.
 */
public class QiyeDataFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One listener per card, built in bindEvent. doClickEvent reads three of them through
     * getTimeType (shop, company and business card) to pass that card's current period on to the
     * detail page.
     */
    private DianpuTabClick dianpuTabClick;//店铺
    private QiyeTabClick qiyeTabClick;//企业
    private MingpianTabClick mingpianTabClick;//名片
    private WenzhangTabClick wenzhangTabClick;//文章
    private HaibaoTabClick haibaoTabClick;//海报
    private DianzhiWenkuTabClick dianzhiWenkuTabClick;//电子文库

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates without attaching to the container, which is what false means here, and returns
        // the view for the fragment framework to add.
        return inflater.inflate(R.layout.fragment_qiye_data, container, false);
    }

    @Override
    protected void initView(View view) {
        // Marks the first button of each card's time row as selected. This matches initData, which
        // loads every card with time type 5, and the tab-click objects, which start with these
        // same buttons as their selected view.
        view.findViewById(R.id.scTodayBtn).setSelected(true);
        view.findViewById(R.id.qyTodayBtn).setSelected(true);
        view.findViewById(R.id.mpTodayBtn).setSelected(true);
        view.findViewById(R.id.wzTodayBtn).setSelected(true);
        view.findViewById(R.id.hbTodayBtn).setSelected(true);
        view.findViewById(R.id.dzTodayBtn).setSelected(true);
    }

    @Override
    protected void bindEvent(View view) {
        //店铺
        dianpuTabClick = new DianpuTabClick(mView.findViewById(R.id.scTodayBtn));
        // One listener object covers all four time buttons of a card. The object built just above
        // holds the first button as its selected view, so the first click can clear that button's
        // selected state.
        mView.findViewById(R.id.scTodayBtn).setOnClickListener(dianpuTabClick);
        mView.findViewById(R.id.scYestodayBtn).setOnClickListener(dianpuTabClick);
        mView.findViewById(R.id.sc7daysBtn).setOnClickListener(dianpuTabClick);
        mView.findViewById(R.id.sc30daysBtn).setOnClickListener(dianpuTabClick);
        // The more button goes to this fragment's onClick rather than to the tab listener, so
        // pressing it never changes the selected period.
        mView.findViewById(R.id.moreShangchengBtn).setOnClickListener(this);
        //企业
        qiyeTabClick = new QiyeTabClick(mView.findViewById(R.id.qyTodayBtn));
        mView.findViewById(R.id.qyTodayBtn).setOnClickListener(qiyeTabClick);
        mView.findViewById(R.id.qyYestodayBtn).setOnClickListener(qiyeTabClick);
        mView.findViewById(R.id.qy7daysBtn).setOnClickListener(qiyeTabClick);
        mView.findViewById(R.id.qy30daysBtn).setOnClickListener(qiyeTabClick);
        mView.findViewById(R.id.moreQiyeBtn).setOnClickListener(this);
        //名片
        mingpianTabClick = new MingpianTabClick(mView.findViewById(R.id.mpTodayBtn));
        mView.findViewById(R.id.mpTodayBtn).setOnClickListener(mingpianTabClick);
        mView.findViewById(R.id.mpYestodayBtn).setOnClickListener(mingpianTabClick);
        mView.findViewById(R.id.mp7daysBtn).setOnClickListener(mingpianTabClick);
        mView.findViewById(R.id.mp30daysBtn).setOnClickListener(mingpianTabClick);
        mView.findViewById(R.id.moreMingpianBtn).setOnClickListener(this);
        //文章
        wenzhangTabClick = new WenzhangTabClick(mView.findViewById(R.id.wzTodayBtn));
        mView.findViewById(R.id.wzTodayBtn).setOnClickListener(wenzhangTabClick);
        mView.findViewById(R.id.wzYestodayBtn).setOnClickListener(wenzhangTabClick);
        mView.findViewById(R.id.wz7daysBtn).setOnClickListener(wenzhangTabClick);
        mView.findViewById(R.id.wz30daysBtn).setOnClickListener(wenzhangTabClick);
        mView.findViewById(R.id.moreWenzhangBtn).setOnClickListener(this);
        //海报
        haibaoTabClick = new HaibaoTabClick(mView.findViewById(R.id.hbTodayBtn));
        mView.findViewById(R.id.hbTodayBtn).setOnClickListener(haibaoTabClick);
        mView.findViewById(R.id.hbYestodayBtn).setOnClickListener(haibaoTabClick);
        mView.findViewById(R.id.hb7daysBtn).setOnClickListener(haibaoTabClick);
        mView.findViewById(R.id.hb30daysBtn).setOnClickListener(haibaoTabClick);
        mView.findViewById(R.id.moreHaibaoBtn).setOnClickListener(this);
        //电子文库
        dianzhiWenkuTabClick=new DianzhiWenkuTabClick(mView.findViewById(R.id.dzTodayBtn));
        mView.findViewById(R.id.dzTodayBtn).setOnClickListener(dianzhiWenkuTabClick);
        mView.findViewById(R.id.dzYestodayBtn).setOnClickListener(dianzhiWenkuTabClick);
        mView.findViewById(R.id.dz7daysBtn).setOnClickListener(dianzhiWenkuTabClick);
        mView.findViewById(R.id.dz30daysBtn).setOnClickListener(dianzhiWenkuTabClick);
        mView.findViewById(R.id.moreDianziBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Every card first loads with time type 5, the only type for which doRateLl shows the
        // change-rate rows.
        loadDianpuData(5);//店铺
        loadQiyeVisitData(5);//企业
        loadMingpianData(5);//名片
        loadHuokeArticleData(5);//文章
        loadHuokeHaibaoData(5);//海报
        loadDianziWenkuData(5);//电子文库
    }

    @Override
    public void onClick(View v) {
        // Only the six more buttons are registered with this listener, so in practice every call
        // lands in one of the switch cases below.
        doClickEvent(v);
    }

    private void doClickEvent(View v) {
        switch (v.getId()) {
            // LoginUtils.checkLogin decides whether the detail page opens; when it returns false,
            // nothing is started here.
            case R.id.moreDianziBtn:
                if (LoginUtils.checkLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, DianziWenkuDataActivity.class));
                }
                break;
            case R.id.moreHaibaoBtn:
                if (LoginUtils.checkLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, HuokePosterDataActivity.class));
                }
                break;
            case R.id.moreMingpianBtn:
                // keyType carries the period last picked on this card's time row, so the detail
                // page can start on the same range. The value is 5 until a time button of this
                // card is clicked.
                mContext.startActivity(new Intent(mContext, DianziMingpianVisitActivity.class).putExtra("keyType", mingpianTabClick.getTimeType()));
                break;
            case R.id.moreQiyeBtn:
                if (LoginUtils.checkLogin(mContext)) {
                    // Passes the company card's current period, read from qiyeTabClick, as
                    // keyType.
                    mContext.startActivity(new Intent(mContext, QiyeVisitActivity.class).putExtra("keyType", qiyeTabClick.getTimeType()));
                }
                break;
            case R.id.moreShangchengBtn:
                if (LoginUtils.checkLogin(mContext)) {
                    // Passes the shop card's current period from dianpuTabClick. The article,
                    // poster and e-library pages are started with no extra.
                    mContext.startActivity(new Intent(mContext, DianpuVisitActivity.class).putExtra("keyType", dianpuTabClick.getTimeType()));
                }
                break;
            case R.id.moreWenzhangBtn:
                if (LoginUtils.checkLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, HuokeArticleDataActivity.class));
                }
                break;
        }
    }

    /*****************名片数据********************/
    private void loadMingpianData(final int time_type) {
        // The period goes into the map handed to addEncryptMap under the key time_type, the same
        // key that every loader in this class uses.
        HashMap<String, Object> encrypt = new HashMap<>();
        encrypt.put("time_type", time_type);
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResult<MingpianVisiBean>, which erasure would otherwise drop, so the response can be
        // parsed into that nested shape.
        RequestJavaBean<BaseResult<MingpianVisiBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_MINGPIAN_DATA_LIST, RequestMethod.POST, new TypeToken<BaseResult<MingpianVisiBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(encrypt);
        // Every loader submits with what code 0. The listener is created fresh per call, so it
        // captures this call's time_type for the later doRateLl calls.
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<MingpianVisiBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<MingpianVisiBean>> response) {
                BaseResult<MingpianVisiBean> data = response.get();
                // Only status 1 updates the card. Any other status, like a null payload, leaves
                // the views showing whatever they held before.
                if (data.getStatus() == 1) {
                    MingpianVisiBean bean = data.getDs();
                    if (bean != null) {
                        ((TextView) mView.findViewById(R.id.mpFangwenliangTv)).setText(bean.getVisit_count() + "");
                        // Each count is written as a string, then its rate goes to doRateLl
                        // together with the row, arrow and label views of that same metric.
                        // Passing the request's own time_type means the row is styled for the
                        // period these numbers were fetched for.
                        doRateLl(time_type, bean.getVisit_rate(), mView.findViewById(R.id.mpRateLL), (ImageView) mView.findViewById(R.id.mpFangwenliangArrowIv), (TextView) mView.findViewById(R.id.mpFangwenliangChangeTV));
                        ((TextView) mView.findViewById(R.id.mpFangwenRenshuTv)).setText(bean.getUser_count() + "");
                        doRateLl(time_type,bean.getUser_rate(),mView.findViewById(R.id.mprsRateLL),(ImageView)mView.findViewById(R.id.mpFangwenRenshuArrowIv),(TextView)mView.findViewById(R.id.mpFangwenRenshuChangeTV));
                        ((TextView) mView.findViewById(R.id.mpXiansuoCountTv)).setText(bean.getFeedback_count() + "");
                        // The business card shows three metrics: visit, user and feedback counts,
                        // each followed by its rate.
                        doRateLl(time_type, bean.getFeedback_rate(), mView.findViewById(R.id.mpxsRateLl), (ImageView) mView.findViewById(R.id.mpXiansuoArrowIv), (TextView) mView.findViewById(R.id.mpXianshuoChangeTV));
                    }
                }
            }

            // Failures are ignored, so a failed reload after a tab click leaves the previous
            // numbers on screen under the newly selected button.
            @Override
            public void onFailed(int what, Response<BaseResult<MingpianVisiBean>> response) {

            }
        }, true, false);
    }

    /*****************企业数据********************/
    private void loadQiyeVisitData(final int time_type) {
        HashMap<String, Object> encrypt = new HashMap<>();
        encrypt.put("time_type", time_type);
        // Same request shape as the business card loader, but sent to the company visit endpoint.
        RequestJavaBean<BaseResult<QiyeVisitBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_QIYE_VISIT_DATA_LIST, RequestMethod.POST, new TypeToken<BaseResult<QiyeVisitBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(encrypt);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<QiyeVisitBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<QiyeVisitBean>> response) {
                BaseResult<QiyeVisitBean> data = response.get();
                if (data.getStatus() == 1) {
                    // The card stays unchanged when the data or its nested company object is
                    // absent.
                    QiyeVisitBean.CompanyDatas bean = data.getDs() == null ? null : data.getDs().getCompanyData();
                    if (bean != null) {
                        ((TextView) mView.findViewById(R.id.qyFangwenliangTv)).setText(bean.getVisit_count() + "");
                        // The company card shows five metrics, each count followed by its rate:
                        // visits, users, feedback, favourites and shares.
                        doRateLl(time_type, bean.getVisit_rate(), mView.findViewById(R.id.qyRateLl), (ImageView) mView.findViewById(R.id.qyFangwenliangArrowIv), (TextView) mView.findViewById(R.id.qyFangwenliangChangeTV));
                        ((TextView) mView.findViewById(R.id.qyFangwenRenshuTv)).setText(bean.getUser_count() + "");
                        doRateLl(time_type, bean.getUser_rate(), mView.findViewById(R.id.qiyeRenshuLl), (ImageView) mView.findViewById(R.id.qyFangwenRenshuArrowIv), (TextView) mView.findViewById(R.id.qyFangwenRenshuChangeTV));
                        ((TextView) mView.findViewById(R.id.qyXiansuoCountTv)).setText(bean.getFeedback_count() + "");
                        doRateLl(time_type, bean.getFeedback_rate(), mView.findViewById(R.id.qixiansuoRateLl), (ImageView) mView.findViewById(R.id.qyXiansuoArrowIv), (TextView) mView.findViewById(R.id.qyXianshuoChangeTV));
                        ((TextView) mView.findViewById(R.id.qyShouchangTv)).setText(bean.getFavourite_count() + "");
                        doRateLl(time_type, bean.getFavourite_rate(), mView.findViewById(R.id.qyshoucRateLl), (ImageView) mView.findViewById(R.id.qyShouchangArrowIv), (TextView) mView.findViewById(R.id.qyShouchangChangeTV));
                        ((TextView) mView.findViewById(R.id.qyZhuanfaTv)).setText(bean.getShare_count() + "");
                        doRateLl(time_type, bean.getShare_rate(), mView.findViewById(R.id.qyzhuanfaRateLl), (ImageView) mView.findViewById(R.id.qyZhuanfaArrowIv), (TextView) mView.findViewById(R.id.qyZhuanfaChangeTV));
                    }
                }
            }

            // A failed company request changes nothing on the card.
            @Override
            public void onFailed(int what, Response<BaseResult<QiyeVisitBean>> response) {

            }
        }, true, false);
    }

    /**********************文章数据**************************/
    private void loadHuokeArticleData(final int timeType) {
        HashMap<String, Object> encrypt = new HashMap<>();
        // The article and poster loaders name their parameter timeType, but the request key is
        // still time_type.
        encrypt.put("time_type", timeType);
        RequestJavaBean<BaseResult<HuokeArticleData>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_HUOKE_ARTICLE_DATA_LIST, RequestMethod.POST, new TypeToken<BaseResult<HuokeArticleData>>() {
        }.getType());
        requestJavaBean.addEncryptMap(encrypt);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<HuokeArticleData>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<HuokeArticleData>> response) {
                BaseResult<HuokeArticleData> data = response.get();
                if (data.getStatus() == 1) {
                    HuokeArticleData huokeArticleData = data.getDs();
                    if (huokeArticleData != null) {
                        ((TextView) mView.findViewById(R.id.wzFangwenliangTv)).setText(huokeArticleData.getShare_count() + "");
                        doRateLl(timeType, huokeArticleData.getShare_rate(), mView.findViewById(R.id.wzRateLl), (ImageView) mView.findViewById(R.id.wzFangwenliangArrowIv), (TextView) mView.findViewById(R.id.wzFangwenliangChangeTV));
                        ((TextView) mView.findViewById(R.id.wzFangwenRenshuTv)).setText(huokeArticleData.getVisit_count() + "");
                        doRateLl(timeType, huokeArticleData.getVisit_rate(), mView.findViewById(R.id.wzFangwenRateLl), (ImageView) mView.findViewById(R.id.wzFangwenRenshuArrowIv), (TextView) mView.findViewById(R.id.wzFangwenRenshuChangeTV));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<HuokeArticleData>> response) {

            }
        }, true, false);
    }

    /**********************海报数据*******************************/
    private void loadHuokeHaibaoData(final int timeType) {
        HashMap<String, Object> encrypt = new HashMap<>();
        encrypt.put("time_type", timeType);
        RequestJavaBean<BaseResult<HuokeHaibaoDataBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_HUOKE_HAIBAO_DATA_LIST, RequestMethod.POST, new TypeToken<BaseResult<HuokeHaibaoDataBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(encrypt);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<HuokeHaibaoDataBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<HuokeHaibaoDataBean>> response) {
                BaseResult<HuokeHaibaoDataBean> data = response.get();
                if (data.getStatus() == 1) {
                    HuokeHaibaoDataBean huokeHaibaoDataBean = data.getDs();
                    if (huokeHaibaoDataBean != null) {
                        ((TextView) mView.findViewById(R.id.hbFangwenliangTv)).setText(huokeHaibaoDataBean.getVisit_count() + "");
                        doRateLl(timeType, huokeHaibaoDataBean.getVisit_rate(), mView.findViewById(R.id.hbRateLl), (ImageView) mView.findViewById(R.id.hbFangwenliangArrowIv), (TextView) mView.findViewById(R.id.hbFangwenliangChangeTV));
                        ((TextView) mView.findViewById(R.id.hbFangwenRenshuTv)).setText(huokeHaibaoDataBean.getShare_count() + "");
                        doRateLl(timeType, huokeHaibaoDataBean.getShare_rate(), mView.findViewById(R.id.hbshareRateLl), (ImageView) mView.findViewById(R.id.hbFangwenRenshuArrowIv), (TextView) mView.findViewById(R.id.hbFangwenRenshuChangeTV));
                    }
                }
            }

            // A failed poster request leaves the poster figures unchanged.
            @Override
            public void onFailed(int what, Response<BaseResult<HuokeHaibaoDataBean>> response) {

            }
        }, true, false);
    }

    /****************
     * 店铺数据
     *****************/
    private void loadDianpuData(final int time_type) {
        HashMap<String, Object> encrypt = new HashMap<>();
        encrypt.put("time_type", time_type);
        // The shop card is read from GET_DIANPU_DATA, and its payload holds the figures directly
        // rather than in a nested object.
        RequestJavaBean<BaseResult<DianpuDataBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_DIANPU_DATA, RequestMethod.POST, new TypeToken<BaseResult<DianpuDataBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(encrypt);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<DianpuDataBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<DianpuDataBean>> response) {
                BaseResult<DianpuDataBean> data = response.get();
                if (data.getStatus() == 1) {
                    DianpuDataBean dianpuDataBean = data.getDs();
                    if (dianpuDataBean != null) {
                        ((TextView) mView.findViewById(R.id.scFangwenliangTv)).setText(dianpuDataBean.getVisit_count() + "");
                        doRateLl(time_type,dianpuDataBean.getVisit_rate(),mView.findViewById(R.id.dpRateLl),(ImageView) mView.findViewById(R.id.scFangwenliangArrowIv),(TextView) mView.findViewById(R.id.scFangwenliangChangeTV));
                        ((TextView) mView.findViewById(R.id.scFangwenRenshuTv)).setText(dianpuDataBean.getUser_count() + "");
                        doRateLl(time_type,dianpuDataBean.getUser_rate(),mView.findViewById(R.id.userRateLl),(ImageView) mView.findViewById(R.id.scFangwenRenshuArrowIv),(TextView) mView.findViewById(R.id.scFangwenRenshuChangeTV));
                        ((TextView) mView.findViewById(R.id.scXiansuoCountTv)).setText(dianpuDataBean.getFeedback_count() + "");
                        doRateLl(time_type,dianpuDataBean.getFeedback_rate(),mView.findViewById(R.id.feedbackRateLl),(ImageView) mView.findViewById(R.id.scXiansuoArrowIv),(TextView) mView.findViewById(R.id.scXianshuoChangeTV));
                        ((TextView) mView.findViewById(R.id.scShouchangTv)).setText(dianpuDataBean.getFavourite_count() + "");
                        doRateLl(time_type,dianpuDataBean.getFavourite_rate(),mView.findViewById(R.id.scscRateLl),(ImageView)mView.findViewById(R.id.scShouchangArrowIv),(TextView)mView.findViewById(R.id.scShouchangChangeTV));
                        ((TextView) mView.findViewById(R.id.scZhuanfaTv)).setText(dianpuDataBean.getShare_count() + "");
                        doRateLl(time_type,dianpuDataBean.getShare_rate(),mView.findViewById(R.id.sczfRateLl),(ImageView)mView.findViewById(R.id.scZhuanfaArrowIv),(TextView) mView.findViewById(R.id.scZhuanfaChangeTV));
                    }
                }
            }

            // A failed shop request leaves the shop figures unchanged.
            @Override
            public void onFailed(int what, Response<BaseResult<DianpuDataBean>> response) {

            }
        }, true, false);
    }

    //只有time_type为5时显示变化比例，其余隐藏
    private void doRateLl(final int time_type, int dataRate, View rateLl, ImageView arrowImageView, TextView changeTV) {
        // The rate row is shown only when the period passed in is 5. Callers pass the period of
        // the request that produced the data, not the tab's current value.
        if (time_type == 5) {
            rateLl.setVisibility(View.VISIBLE);
            // A positive rate shows the up arrow with one text color, a negative rate shows the
            // down arrow with a second color, and zero hides the arrow and uses a third color.
            if (dataRate > 0) {
                arrowImageView.setVisibility(View.VISIBLE);
                arrowImageView.setImageResource(R.drawable.up_arror);
                changeTV.setTextColor(Color.parseColor("#ffeb3737"));
            } else if (dataRate < 0) {
                arrowImageView.setVisibility(View.VISIBLE);
                arrowImageView.setImageResource(R.drawable.down_arror);
                changeTV.setTextColor(Color.parseColor("#17DE88"));
            } else {
                // GONE removes the arrow from layout entirely, so a zero rate shows only its
                // label.
                arrowImageView.setVisibility(View.GONE);
                changeTV.setTextColor(Color.parseColor("#999999"));
            }
            // The arrow carries the sign, so the label shows only the size of the rate. A rate of
            // -12 becomes "12%" with the down arrow, 7 becomes "7%" with the up arrow, and 0
            // becomes "0%" with no arrow.
            changeTV.setText(Math.abs(dataRate) + "%");
        } else {
            // INVISIBLE rather than GONE keeps the row's space reserved in the layout while its
            // contents are hidden.
            rateLl.setVisibility(View.INVISIBLE);
        }

    }

    /****************
     * 数据切换点击事件
     *****************/
    public class DianpuTabClick implements View.OnClickListener {
        /**
         * The button currently marked selected in this card's time row. It starts as the button
         * handed to the constructor and is replaced on every click.
         */
        private View selectView;
        /**
         * Starts at 5, the time type initData loads and the selected "today" button stands for,
         * until a click sets it from the button's tag.
         */
        private int timeType = 5;//记住当前选中的时间

        public DianpuTabClick(View selectView) {
            this.selectView = selectView;
        }

        @Override
        public void onClick(View v) {
            // Clearing the old view before selecting the new one keeps one time button selected.
            // Clicking the already selected button clears and reselects it, and the card still
            // reloads.
            selectView.setSelected(false);
            v.setSelected(true);
            selectView = v;
            // Each time button must carry a String tag holding an integer; a missing or
            // non-numeric tag throws inside this click handler.
            timeType = Integer.parseInt((String) v.getTag());
            // Only the shop card is reloaded; the other five keep their own periods and data.
            loadDianpuData(timeType);

        }

        /**
         * Read by doClickEvent when the more-shop button opens its detail page.
         */
        public int getTimeType() {
            return timeType;
        }
    }

    public class QiyeTabClick implements View.OnClickListener {
        private View selectView;
        private int timeType = 5;//记住当前选中的时间

        public QiyeTabClick(View selectView) {
            this.selectView = selectView;
        }

        @Override
        public void onClick(View v) {
            // Same select-store-reload steps as the shop listener, applied to the company card's
            // time row.
            selectView.setSelected(false);
            v.setSelected(true);
            selectView = v;
            timeType = Integer.parseInt((String) v.getTag());
            // Reloads only the company card with the new period.
            loadQiyeVisitData(timeType);
        }

        /**
         * Read by doClickEvent for the keyType extra of the company visit page.
         */
        public int getTimeType() {
            return timeType;
        }

    }

    /**************名片******************/
    public class MingpianTabClick implements View.OnClickListener {
        private View selectView;
        private int timeType = 5;//记住当前选中的时间

        public MingpianTabClick(View selectView) {
            this.selectView = selectView;
        }

        @Override
        public void onClick(View v) {
            selectView.setSelected(false);
            v.setSelected(true);
            selectView = v;
            timeType = Integer.parseInt((String) v.getTag());
            // Reloads only the business card statistics with the new period.
            loadMingpianData(timeType);
        }

        /**
         * Read by doClickEvent for the keyType extra of the business card visit page.
         */
        public int getTimeType() {
            return timeType;
        }

    }

    public class WenzhangTabClick implements View.OnClickListener {
        private View selectView;
        /**
         * Has no initializer, so it holds 0 until the first click even though the card first loads
         * with 5. doClickEvent does not read it.
         */
        private int timeType;//记住当前选中的时间

        public WenzhangTabClick(View selectView) {
            this.selectView = selectView;
        }

        @Override
        public void onClick(View v) {
            selectView.setSelected(false);
            v.setSelected(true);
            selectView = v;
            timeType = Integer.parseInt((String) v.getTag());
            // Reloads only the article card with the period from the clicked button.
            loadHuokeArticleData(timeType);
        }

        public int getTimeType() {
            return timeType;
        }

    }

    public class HaibaoTabClick implements View.OnClickListener {
        private View selectView;
        /**
         * As in the article listener, this starts at 0, and doClickEvent does not read it.
         */
        private int timeType;//记住当前选中的时间

        public HaibaoTabClick(View selectView) {
            this.selectView = selectView;
        }

        @Override
        public void onClick(View v) {
            selectView.setSelected(false);
            v.setSelected(true);
            selectView = v;
            timeType = Integer.parseInt((String) v.getTag());
            // Reloads only the poster card with the new period.
            loadHuokeHaibaoData(timeType);
        }

        public int getTimeType() {
            return timeType;
        }

    }

    /*******************电子文库********************/
    public class DianzhiWenkuTabClick implements View.OnClickListener{
        private View selectView;
        /**
         * Starts at 0 like the article and poster listeners, and is not read when the more
         * e-library button is pressed.
         */
        private int timeType;//记住当前选中的时间

        public DianzhiWenkuTabClick(View selectView) {
            this.selectView = selectView;
        }
        @Override
        public void onClick(View v) {
            selectView.setSelected(false);
            v.setSelected(true);
            selectView = v;
            timeType = Integer.parseInt((String) v.getTag());
            // Reloads only the e-library card with the new period.
            loadDianziWenkuData(timeType);
        }
        public int getTimeType() {
            return timeType;
        }
    }

    /*********************电子文库数据******************/

    private void loadDianziWenkuData(final int timeType){
        // Same request pattern as the other loaders, sent to the e-library endpoint with time_type
        // as its only parameter.
        HashMap<String,Object> encrypt=new HashMap<>();
        encrypt.put("time_type",timeType);
        RequestJavaBean<BaseResult<DianziWenkuDataBean>> requestJavaBean=new RequestJavaBean<>(UrlConstants.GET_DIANZI_WENKU_DATA_LIST,RequestMethod.POST,new TypeToken<BaseResult<DianziWenkuDataBean>>(){}.getType());
        requestJavaBean.addEncryptMap(encrypt);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<DianziWenkuDataBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<DianziWenkuDataBean>> response) {
                BaseResult<DianziWenkuDataBean> data=response.get();
                // As elsewhere, only status 1 with a non-null payload updates the views.
                if(data.getStatus()==1){
                    DianziWenkuDataBean dianziWenkuDataBean=data.getDs();
                    if(dianziWenkuDataBean!=null){
                        ((TextView)mView.findViewById(R.id.dzFangwenliangTv)).setText(dianziWenkuDataBean.getShare_count()+"");
                        doRateLl(timeType,dianziWenkuDataBean.getShare_rate(),mView.findViewById(R.id.dzRateLl),(ImageView)mView.findViewById(R.id.dzFangwenliangArrowIv),(TextView)mView.findViewById(R.id.dzFangwenliangChangeTV));
                        ((TextView)mView.findViewById(R.id.dzFangwenRenshuTv)).setText(dianziWenkuDataBean.getVisit_count()+"");
                        doRateLl(timeType,dianziWenkuDataBean.getVisit_rate(),mView.findViewById(R.id.dzshareRateLl),(ImageView)mView.findViewById(R.id.dzFangwenRenshuArrowIv),(TextView)mView.findViewById(R.id.dzFangwenRenshuChangeTV));

                    }
                }
            }

            // A failed e-library request leaves the e-library figures as they were.
            @Override
            public void onFailed(int what, Response<BaseResult<DianziWenkuDataBean>> response) {

            }
        },true,false);
    }
}
