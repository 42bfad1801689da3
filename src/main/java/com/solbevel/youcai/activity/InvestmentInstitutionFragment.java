/*
 * Lists investment institutions in a ListView and offers search, publish and share actions.
 * initData calls initParams to set up page 1 with a page size of 12, then posts the parameters. On
 * success the adapter is cleared when the page is 1, and the rows are then appended. Tapping a row
 * opens CommonWebViewActivity with that institution's id. The search and publish views start
 * CommonSearchActivity and FabuActivity, and publish first requires login. MyMeunuListen repeats
 * these actions, plus a list share, for the popup menu.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.InstitutionListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.InvestmentInstitution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PopMenuUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 投资机构
 */

public class InvestmentInstitutionFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Built by initParams and sent as-is with each list request.
     */
    private HashMap<String, Object> mParams;
    private InstitutionListAdapter mAdapter;
    private LinearLayout llSearch;
    /**
     * The page number sent as pageindex. At 1, a response replaces the list instead of appending
     * to it.
     */
    private int mCurrentIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_investment_institution, container, false);
    }

    @Override
    protected void initView(View mRootView) {
        llSearch = (LinearLayout) mRootView.findViewById(R.id.llSearch);
        llSearch.setVisibility(View.VISIBLE);
        mAdapter = new InstitutionListAdapter(mContext);
        ListView listView = (ListView) mRootView.findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void bindEvent(View mRootView) {
        mRootView.findViewById(R.id.tv_fabu).setOnClickListener(this);
        mRootView.findViewById(R.id.et_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initParams();
        loadInstitutionData(true);
    }

    /**
     * isShowDialog is passed through as the last argument of addRequest. initData passes true.
     */
    private void loadInstitutionData(boolean isShowDialog) {
        RequestJavaBean<BaseResult<ArrayList<InvestmentInstitution>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.INSTITUTION_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<InvestmentInstitution>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0,
                requestJavaBean, new RequestListener<BaseResult<ArrayList<InvestmentInstitution>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<InvestmentInstitution>>> response) {
                        BaseResult<ArrayList<InvestmentInstitution>> baseResult = response.get();
                        if (baseResult.getStatus() == 1) {
                            ArrayList<InvestmentInstitution> data = baseResult.getDs();
                            // Example: on page 1 a previous list of 12 rows is cleared, then the
                            // 12 new rows are added. On any other page they are appended after the
                            // existing rows.
                            if (mCurrentIndex == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<InvestmentInstitution>>> response) {

                    }
                }, true, isShowDialog);
    }

    private void initParams() {
        mCurrentIndex = 1;
        mParams = new HashMap<>();
        // Both values are sent as strings: pagesize "12" and pageindex "1".
        mParams.put("pagesize", "12");
        mParams.put("pageindex", "" + mCurrentIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back through the view's adapter and cast, and a null item opens nothing.
        InvestmentInstitution item = (InvestmentInstitution) parent.getAdapter().getItem(position);
        if (item != null) {
            // The string concatenation turns the id into a string extra; an id of 42 becomes "42".
            // istransbar and title configure the web view screen.
            startActivity(new Intent(mContext, CommonWebViewActivity.class)
                    .putExtra("istransbar", true)
                    .putExtra("title", "投资机构详情")
                    .putExtra("KEY_ID", item.getId() + ""));
        }
    }

    /**
     * Receives the action chosen in the PopMenuUtils popup shown for ll_right_share. search and
     * publish match the et_search and tv_fabu branches of onClick.
     */
    class MyMeunuListen implements PopMenuUtils.MenuSelectListen {

        @Override
        public void search() {
            Intent intent = new Intent(mContext, CommonSearchActivity.class);
            intent.putExtra("type", 16101403);
            startActivity(intent);
            // Called right after startActivity so that the search screen slides in from the bottom
            // while this one fades out.
            getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
        }

        @Override
        public void publish() {
            // Publishing goes ahead only when checkLogin returns true.
            if (LoginUtils.checkLogin(mContext)) {
                Intent intent = new Intent(mContext, FabuActivity.class);
                intent.putExtra("item", 160527011);
                startActivity(intent);
            }
        }

        @Override
        public void share() {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("channel","投资机构");
            // Shares the list link with only the channel label as a parameter.
            ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK,hashMap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fabu:
                // Same login gate and same publish type code as the popup's publish().
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, FabuActivity.class);
                    intent.putExtra("item", 160527011);
                    startActivity(intent);
                }
                break;
            case R.id.et_search:
                // This intent is declared in the case's own scope, so it does not clash with the
                // one inside the tv_fabu if-block.
                Intent intent = new Intent(mContext, CommonSearchActivity.class);
                intent.putExtra("type", 16101403);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
                break;
            case R.id.ll_right_share:
                // The popup is anchored on the clicked view, and MyMeunuListen handles the chosen
                // item.
                PopMenuUtils.showPopW(mContext, v, new MyMeunuListen(), true,true,true);
                break;
        }
    }
}
