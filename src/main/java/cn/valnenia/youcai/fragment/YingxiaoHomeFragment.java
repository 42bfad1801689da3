/*
 * Shows a sales-helper home screen with the user's own company, a headline list, visit and lead
 * statistics, and a banner pager. initView selects the today tag and finds the banner pager.
 * bindEvent wires the buttons to onClickEvent, which opens activities or switches tabs in the host
 * MainYingxiaozhushouActivity. initData starts four independent network requests whose callbacks
 * fill their own views in mView, in whatever order responses arrive, and each failure callback is
 * empty so views stay as they were. DataTagClick keeps one selected time tag and reloads the
 * statistics with that tag's number; doRateLl shows rate rows only for time type 5.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;
import cn.valnenia.youcai.activity.XiansuoActivity;
import cn.valnenia.youcai.activity.YingxiaoBiaodanActivity;
import cn.valnenia.youcai.activity.YoucaiYunShangchengActivity;
import cn.valnenia.youcai.activity.YoucaiZhiboActivity;
import cn.valnenia.youcai.bean.SaleHomeData;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.ClgActivity;
import com.solbevel.youcai.activity.MyMingpianActivity;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class YingxiaoHomeFragment extends BaseFragment {
    /**
     * Assigned in initView; getTopBanner makes it visible and fills it only when the server
     * returns at least one banner.
     */
    private AutoViewPager autoViewPager;

    @Override
    protected void initView() {
        // The today tag starts selected; DataTagClick is built with this same view, so the first
        // tap on another tag can deselect it.
        mView.findViewById(R.id.tagToday).setSelected(true);
        autoViewPager = mView.findViewById(R.id.autoViewPager);
        autoViewPager.setRate(345,138);
    }

    @Override
    protected void bindEvent() {
        // All four time tags share one listener instance, so its selectView field ensures only one
        // tag shows as selected at a time.
        DataTagClick dataTagClick = new DataTagClick(mView.findViewById(R.id.tagToday));
        mView.findViewById(R.id.tagToday).setOnClickListener(dataTagClick);
        mView.findViewById(R.id.tagYesToday).setOnClickListener(dataTagClick);
        mView.findViewById(R.id.tagSevenDay).setOnClickListener(dataTagClick);
        mView.findViewById(R.id.tagThirtyDay).setOnClickListener(dataTagClick);

        // The fragment itself is the listener for these buttons, and each id registered here has a
        // matching case in onClickEvent.
        mView.findViewById(R.id.biaodanBtnRl).setOnClickListener(this);
        mView.findViewById(R.id.yunzanhuiBtn).setOnClickListener(this);
        mView.findViewById(R.id.mingpianBtn).setOnClickListener(this);
        mView.findViewById(R.id.zhiboBtn).setOnClickListener(this);
        mView.findViewById(R.id.xiansuoTuijianLl).setOnClickListener(this);
        mView.findViewById(R.id.yunShangchengBtn).setOnClickListener(this);
        mView.findViewById(R.id.yunzanguan).setOnClickListener(this);
        mView.findViewById(R.id.moreTv).setOnClickListener(this);
        mView.findViewById(R.id.xundanLl).setOnClickListener(this);
        mView.findViewById(R.id.xunqiuGCLl).setOnClickListener(this);
    }


    @Override
    protected void onClickEvent(View view) {
        // An id with no case falls to default and does nothing.
        switch (view.getId()){
            case R.id.biaodanBtnRl:
                startActivity(new Intent(mContext, YingxiaoBiaodanActivity.class));
                break;
            case R.id.yunzanhuiBtn:
                // The web page is opened with only a title extra.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","有材云展会"));
                break;
            case R.id.mingpianBtn:
                startActivity(new Intent(mContext, MyMingpianActivity.class));
                break;
            case R.id.zhiboBtn:
                startActivity(new Intent(mContext, YoucaiZhiboActivity.class));
                break;
            case R.id.yunzanguan:
                // The activity opens only when isLogin returns true; otherwise this click has no
                // further effect here.
                if(AppApplication.getInstance().isLogin(mContext)){
                    startActivity(new Intent(mContext, ClgActivity.class));
                }
                break;
            case R.id.xiansuoTuijianLl:
                startActivity(new Intent(mContext, XiansuoActivity.class));
                break;

            case R.id.yunShangchengBtn:
                startActivity(new Intent(mContext, YoucaiYunShangchengActivity.class));
                break;
            // This case and the next cast the host to MainYingxiaozhushouActivity and switch its
            // tab instead of starting an activity, so they throw ClassCastException if the
            // fragment sits in any other activity.
            case R.id.moreTv:
                ((MainYingxiaozhushouActivity)getActivity()).getTabFragmentUtil().performClickByViewId(R.id.tabThreeBtn);
                break;
            case R.id.xundanLl:
                ((MainYingxiaozhushouActivity)getActivity()).getTabFragmentUtil().performClickByViewId(R.id.tabTwoBtn);
                break;
            case R.id.xunqiuGCLl:
                startActivity(new Intent(mContext, MainXuqiuDingyueActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The four requests run independently; loadGaikuangData(5) uses type 5, the only type for
        // which doRateLl shows the rate rows.
        getSelfCompanyList();
        getToutiaoList();
        loadGaikuangData(5);
        getTopBanner();
    }

    /**
     * Requests banners with key "12"; a status other than 1 or an empty list leaves the pager as
     * it was.
     */
    private void getTopBanner() {
        CommonApi.getBanner(mContext, "12", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult= response.get();
                if(baseResult.getStatus()==1){
                    ArrayList<HomeBanner> dataList = baseResult.getDs();
                    if(dataList.size()>0){
                        autoViewPager.setVisibility(View.VISIBLE);
                        autoViewPager.init(new AutoBannerAdapter(mContext,dataList,0), 5000);
                        // Auto-scrolling starts only with two or more banners, since a single page
                        // has nothing to cycle to.
                        if(dataList.size()>1){
                            autoViewPager.start();
                        }
                    }
                }
            }

            // Failures are ignored, so the pager keeps its earlier state.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    /**
     * Shared click listener for the four time tags; selectView always holds the tag currently
     * shown as selected.
     */
    public class DataTagClick implements View.OnClickListener{
        /**
         * Last parsed tag value, returned by getTimeType; it stays 0 until the first click.
         */
        private int timeType;
        private View selectView;

        public DataTagClick(View view){
            this.selectView=view;
        }

        @Override
        public void onClick(View view) {
            // The old tag is deselected before the new one is selected, so tapping the already
            // selected tag ends selected and still reloads the data.
            selectView.setSelected(false);
            view.setSelected(true);
            selectView = view;
            // Each tag view must carry a String tag holding an integer; a missing tag or
            // non-numeric text makes parseInt throw NumberFormatException.
            timeType = Integer.parseInt((String) view.getTag());
            loadGaikuangData(timeType);
        }

        public int getTimeType() {
            return timeType;
        }
    }



    /**
     * Posts time_type to GET_SALE_HOME_DATA and fills three counters, each followed by its rate
     * row; the callback uses the time_type captured here, and whichever response arrives last sets
     * the values shown.
     */
    private void loadGaikuangData(int time_type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("time_type",time_type);
        // The anonymous TypeToken subclass keeps the full generic type BaseResult<SaleHomeData>
        // for parsing the response.
        RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_SALE_HOME_DATA, RequestMethod.POST, new TypeToken<BaseResult<SaleHomeData>>() {
        }.getType());
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<SaleHomeData>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<SaleHomeData>> response) {
                BaseResult<SaleHomeData> result = response.get();
                if(result.getStatus()==1){
                    SaleHomeData saleHomeData = result.getDs();
                    // A null payload or a status other than 1 leaves the previous numbers on
                    // screen.
                    if(saleHomeData!=null){
                        ((TextView)mView.findViewById(R.id.qyFangwenliangTv)).setText("" + saleHomeData.getVisit_count());
                        // Each counter pair sets the count text, then hands the matching rate and
                        // its row, arrow and text views to doRateLl.
                        doRateLl(time_type,saleHomeData.getVisit_rate(),mView.findViewById(R.id.fagnwenLiangRateLl),(ImageView)mView.findViewById(R.id.fagnwenliangArrowIv),(TextView) mView.findViewById(R.id.fagnwenliangRateTv));

                        ((TextView)mView.findViewById(R.id.dianpuFangwenliangTv)).setText("" + saleHomeData.getUser_count());
                        doRateLl(time_type,saleHomeData.getUser_rate(),mView.findViewById(R.id.dianpuRateLl),(ImageView)mView.findViewById(R.id.dianpuArrowIv),(TextView)mView.findViewById(R.id.dianpuRateTv));

                        ((TextView)mView.findViewById(R.id.xiansuoTv)).setText("" + saleHomeData.getFeedback_count());
                        doRateLl(time_type,saleHomeData.getFeedback_rate(),mView.findViewById(R.id.xiansuoLl),(ImageView)mView.findViewById(R.id.xiansuoArrowIv),(TextView)mView.findViewById(R.id.xiansuoRateTv));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<SaleHomeData>> response) {

            }
        },true,false);
    }

    /**
     * For timeType 5, a rate of 8 shows an up arrow with red text "8%", -12 shows a down arrow
     * with green text "12%", and 0 hides the arrow and shows grey "0%"; any other timeType hides
     * the row.
     */
    private void doRateLl(int timeType,int rate,View parentView,ImageView arror,TextView rateTv){
        if(timeType==5){
            parentView.setVisibility(View.VISIBLE);
            if(rate>0){
                arror.setVisibility(View.VISIBLE);
                arror.setImageResource(R.drawable.up_arror);
                rateTv.setTextColor(Color.parseColor("#ffeb3737"));
            }else if(rate<0){
                arror.setVisibility(View.VISIBLE);
                arror.setImageResource(R.drawable.down_arror);
                rateTv.setTextColor(Color.parseColor("#17DE88"));
            }else{
                arror.setVisibility(View.GONE);
                rateTv.setTextColor(Color.parseColor("#999999"));
            }
            // The sign is dropped because the arrow and colour already show direction.
            rateTv.setText(Math.abs(rate)+"%");
        }else{
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
            // switching tags.
            parentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests items with key "117" and shows up to three headline rows, each opening its item
     * through AppUtils.doPageJump.
     */
    private void getToutiaoList() {
        CommonApi.getBanner(mContext, "117", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult= response.get();
                if(baseResult.getStatus()==1){
                    ArrayList<HomeBanner> dataList = baseResult.getDs();
                    // Rows are revealed cumulatively: 1 item shows row one, 2 also show the first
                    // divider and row two, 3 or more add the second divider and row three; items
                    // past the third are ignored.
                    if(dataList.size()>0){
                        mView.findViewById(R.id.toutiaoOneLl).setVisibility(View.VISIBLE);
                        ((TextView)mView.findViewById(R.id.toutiaoTitleOneTv)).setText(dataList.get(0).getTitle());
                        // The lambda captures dataList, so a click opens the item from the
                        // response that set this listener.
                        mView.findViewById(R.id.toutiaoOneLl).setOnClickListener(v -> AppUtils.doPageJump(mContext,dataList.get(0)));
                        if(dataList.size()>1){
                            mView.findViewById(R.id.lineOne).setVisibility(View.VISIBLE);
                            mView.findViewById(R.id.toutiaoTwoLl).setVisibility(View.VISIBLE);
                            ((TextView)mView.findViewById(R.id.toutiaoTitleTwoTv)).setText(dataList.get(1).getTitle());
                            mView.findViewById(R.id.toutiaoTwoLl).setOnClickListener(v -> AppUtils.doPageJump(mContext,dataList.get(1)));
                            if(dataList.size()>2){
                                mView.findViewById(R.id.lineTwo).setVisibility(View.VISIBLE);
                                mView.findViewById(R.id.toutiaoThreeLl).setVisibility(View.VISIBLE);
                                ((TextView)mView.findViewById(R.id.toutiaoTitleThreeTv)).setText(dataList.get(2).getTitle());
                                mView.findViewById(R.id.toutiaoThreeLl).setOnClickListener(v -> AppUtils.doPageJump(mContext,dataList.get(2)));
                            }
                        }
                    }else{
                        // An empty list hides the whole headline section rather than single rows.
                        mView.findViewById(R.id.toutiaoLl).setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    /**
     * Posts my_type 1 to GET_CLG_COMPANY_LIST and shows the first returned company's picture and
     * name.
     */
    private void getSelfCompanyList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("my_type",1);

        RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
        }.getType());
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> result = response.get();
                if(result.getStatus()==1){
                    ArrayList<CompanyQiyeBean> companyQiyeBeans = result.getDs();
                    // A null or empty list leaves the logo and name untouched.
                    if(companyQiyeBeans!=null&&companyQiyeBeans.size()>0){
                        companySelfBean = companyQiyeBeans.get(0);
                        Glide.with(mContext).load(StringUtil.addPrestrIf(companySelfBean.getMain_pic())).into((ImageView)mView.findViewById(R.id.logoIv));
                        ((TextView)mView.findViewById(R.id.companyNameTv)).setText(companySelfBean.getCompany_name());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {

            }
        },false,true);
    }


    @Override
    protected int setContentResId() {
        return R.layout.fragment_yingxiao_home;
    }

    /**
     * Holds the first company from the latest successful getSelfCompanyList response; null until
     * then.
     */
    private CompanyQiyeBean companySelfBean;

}
