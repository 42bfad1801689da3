/*
 * Lists entries for one category and opens a detail screen when one is tapped. initData reads
 * "type" and "category_id" from the arguments, builds page-1 parameters and fetches; the type
 * picks which of two list endpoints is called. The reply fills the adapter built in initView, and
 * taps read the clicked item back from that adapter.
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
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.adapter.QuanguoxingAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CountryDataBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryItemZXFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
    /**
     * Built in initData with a page size of 40, the current page number and the category id;
     * loadDatas sends it unchanged.
     */
    private HashMap<String, Object> mParams;
    private QuanguoxingAdapter mAdapter;
    /**
     * Stays at 1 in this class, so each successful reply clears the adapter before adding.
     */
    private int mCurrentIndex = 1;
    private String type = "";

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so layout parameters on the layout root are not applied
        // against a container.
        return inflater.inflate(R.layout.fragment_country_item_zx, null);
    }

    protected void initData()
    {
        // The caller must put both "type" and "category_id" into the arguments before this runs.
        type = getArguments().getString("type");
        this.mParams = new HashMap();
        this.mParams.put("pageSize", Integer.valueOf(40));
        this.mParams.put("pageindex", Integer.valueOf(this.mCurrentIndex));
        this.mParams.put("category_id", getArguments().getString("category_id"));

        loadDatas(type);
    }

    @Override
    protected void initView(View rootView)
    {
        mAdapter = new QuanguoxingAdapter(mContext);
        ListView listView = rootView.findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }


    @Override
    protected void bindEvent(View rootView)
    {

    }

    private void loadDatas(String type)
    {
        // GET_LIST_SHIJIE is the default; only a type equal to the literal below switches to
        // GET_LIST_QUANGUO, and a null type keeps the default because equals is called on the
        // literal.
        String url = UrlConstants.GET_LIST_SHIJIE;
        if ("全国行".equals(type))
        {
            url = UrlConstants.GET_LIST_QUANGUO;
        }
        RequestJavaBean<BaseResult<ArrayList<CountryDataBean>>> mRequest =
                new RequestJavaBean<>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CountryDataBean>>>()
                {
                }.getType());
        mRequest.addEncryptMap(this.mParams);
        HttpServer.getInstance().addRequest(this.mContext, 0, mRequest, new RequestListener<BaseResult<ArrayList<CountryDataBean>>>()
        {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CountryDataBean>>> response)
            {
                BaseResult<ArrayList<CountryDataBean>> result = response.get();
                if (result.getStatus() == 1)
                {
                    ArrayList<CountryDataBean> ds = result.getDs();
                    // A status of 1 with no ds leaves the current list as it is, as does any other
                    // status.
                    if (ds == null)
                    {
                        return;
                    }
                    if (mCurrentIndex == 1)
                    {
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CountryDataBean>>> response)
            {

            }
        }, true, false);
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // The item comes from the adapter at the tapped position; its id is passed to the detail
        // activity under "id", and a null item opens nothing.
        CountryDataBean news = (CountryDataBean) parent.getAdapter().getItem(position);
        if (news != null)
        {
            Intent intent = new Intent(getActivity(), NewsDetail2Activity.class);
            intent.putExtra("id", news.getId());
            startActivity(intent);
        }
    }
}
