/*
 * Shows the attachment list for one item: the id given to create is posted to the attachment
 * endpoint, and the JSON array under "ds" in the reply is parsed into FileBean objects that
 * replace the adapter's contents. The reply callback writes into mAdapter, so the adapter built in
 * initView has to exist before a reply arrives.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.FileAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FileBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactGroupFujianFragment extends BaseFragment
{
    private ListView listView;
    private FileAdapter mAdapter;

    /**
     * Stores keyId under "KEY_ID"; loadFiles reads it back as the article_id, so an instance made
     * without this factory has no arguments to read.
     */
    public static Fragment create(String keyId)
    {
        ContactGroupFujianFragment fragment = new ContactGroupFujianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", keyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_contact_group_fujian, container, false);
    }

    @Override
    protected void initView(View rootView)
    {
        listView = (ListView) rootView.findViewById(R.id.listView);
        mAdapter = new FileAdapter(mContext);
        listView.setAdapter(mAdapter);

    }

    @Override
    protected void bindEvent(View rootView)
    {

    }

    @Override
    protected void initData()
    {
        loadFiles();
    }

    /**
     * Posts article_id and a fixed type of 1 as an encrypted map; the reply is decoded as a plain
     * BaseResult and the list is pulled out of it by hand below.
     */
    private void loadFiles()
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("article_id", getArguments().getString("KEY_ID"));
        map.put("type", 1);
        RequestJavaBean<BaseResult> mRequest = new RequestJavaBean<>(UrlConstants.GET_ATTATCH, RequestMethod.POST, BaseResult.class);
        mRequest.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, mRequest, new RequestListener<BaseResult>()
        {
            @Override
            public void onSucceed(int what, Response<BaseResult> response)
            {
                BaseResult result = response.get();
                // Only status 1 changes the list; any other status leaves the items already shown
                // in place.
                if (result.getStatus() == 1)
                {
                    try
                    {
                        // The "ds" field is read as a JSON string and turned into a typed list
                        // through a TypeToken; if reading or parsing throws, the exception is
                        // printed and the old items stay, because clear runs only after parsing
                        // succeeds.
                        ArrayList<FileBean> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<FileBean>>()
                        {
                        }.getType());
                        mAdapter.clear();
                        mAdapter.addData(ds);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response)
            {

            }
        }, true, false);
    }
}
