/*
 * Builds the signed-in user's query parameters for signed-up meetings. As an AdapterView item
 * listener, it fetches a tapped meeting's detail and opens the detail screen with it. The tap
 * makes one POST carrying the meeting id, and the activity starts only when the server answers
 * with status 1 and at least one detail record.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.InvestmentMeetingDetailActivity;
import com.solbevel.youcai.adapter.SignUpMeetingAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.InvestmentMeeting;
import com.solbevel.youcai.bean.InvestmentMeetingDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 报名的会议
 */
public class MySignUpMeetingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private SignUpMeetingAdapter mAdapter;
    /**
     * Filled in initData with the user id, the token and the "type" argument.
     */
    HashMap<String,Object> params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_meeting, container, false);
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        UserToken userToken = AppApplication.getInstance().getUserToken();
        // Requires arguments that hold a "type" string; if getArguments() returned null, this call
        // would throw.
        String type = getArguments().getString("type");
        params.put("user_id",userToken.getUser_id());
        params.put("token",userToken.getToken());
        params.put("type",type);
        loadInvestmentMeetingData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The tapped item is cast to InvestmentMeeting, and a null item skips the request
        // entirely.
        final InvestmentMeeting companyBasic = (InvestmentMeeting) parent.getAdapter().getItem(position);
        if (companyBasic != null) {
            // A local map holding only the meeting id, separate from the params field that carries
            // the user's query.
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("id",companyBasic.getId());
            RequestJavaBean<BaseResult<ArrayList<InvestmentMeetingDetail>>> request = new RequestJavaBean<BaseResult<ArrayList<InvestmentMeetingDetail>>>(UrlConstants.MEETING_DETAIL_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<InvestmentMeetingDetail>>>(){}.getType());
            request.addEncryptMap(params);
            HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<InvestmentMeetingDetail>>>() {
                @Override
                public void onSucceed(int what, Response<BaseResult<ArrayList<InvestmentMeetingDetail>>> response) {
                    BaseResult<ArrayList<InvestmentMeetingDetail>> result = response.get();
                    if (result.getStatus() == 1) {
                        ArrayList<InvestmentMeetingDetail> companyList = result.getDs();
                        // Only the first detail in the returned list is passed on; an empty list
                        // opens nothing.
                        if (!companyList.isEmpty()) {
                            Intent intent = new Intent(getActivity(), InvestmentMeetingDetailActivity.class);
                            intent.putExtra("title", getArguments().getString("title"));
                            intent.putExtra("type",getArguments().getInt("type"));
                            // The detail and the tapped list item travel as the extras "data" and
                            // "data2", so both types must be storable in an Intent.
                            intent.putExtra("data", companyList.get(0));
                            intent.putExtra("data2",companyBasic);
                            startActivity(intent);
                        }
                    }
                }

                // A failed request is dropped silently, and the tap has no visible effect.
                @Override
                public void onFailed(int what, Response<BaseResult<ArrayList<InvestmentMeetingDetail>>> response) {

                }
            },true,true);
        }
    }


    private void loadInvestmentMeetingData(final boolean isLoadMore) {
    }

}
