/*
 * Loads the region list from the server and tags each entry with the upper-case first letter of
 * its title's pinyin. It sorts the entries by that letter and shows them in a list indexed by a
 * side letter bar, with hot regions in a separate grid. loadData parses the response, and
 * filledData and PinyinComparator prepare the full list. The side bar listener jumps the list to
 * the first entry for a touched letter through listAdapter.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.AddressGridAdapter;
import com.solbevel.youcai.adapter.AddressListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CapitalAddress;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.CharacterParser;
import com.solbevel.youcai.view.SideBar;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CapitalAddressFragment extends BaseFragment {
    private ListView listView;
    private SideBar mSideBar;
    private TextView tv_dialog;
    private AddressListAdapter listAdapter;
    private AddressGridAdapter gridAdapter;
    private GridView gridView;
    /**
     * Turns a title into its pinyin spelling; only the first character of that spelling is used.
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_capital_address,  null);
    }

    @Override
    protected void initView(View view) {
        tv_dialog = (TextView) view.findViewById(R.id.tv_dialog);
        mSideBar = (SideBar) view.findViewById(R.id.mSideBar);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mSideBar.setTextView(tv_dialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = listAdapter.getPositionForSection(s.charAt(0));
                // A touched letter scrolls the list to the first entry with that first_letter; a
                // result of -1 means the adapter found none, and the list stays where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        listView = (ListView) view.findViewById(R.id.listView);
        gridView = (GridView) view.findViewById(R.id.gridView);
        listAdapter = new AddressListAdapter(getActivity());
        listView.setAdapter(listAdapter);
        gridAdapter = new AddressGridAdapter(getActivity());
        gridView.setAdapter(gridAdapter);

    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void bindEvent(View view) {

    }

    /**
     * 为listView填充数据
     */
    private List<CapitalAddress.Address> filledData(ArrayList<CapitalAddress.Address> list) {
        // Sets first_letter in place on each entry and returns the same list, so sorting the
        // returned value also sorts the list that was passed in.
        for (CapitalAddress.Address address : list) {
            String pinyin = characterParser.getSelling(address.getTitle());
            // Upper-cases the first pinyin character: a spelling that starts with b gives B, while
            // one that starts with a digit fails the letter test below and gets #.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                address.setFirst_letter(sortString.toUpperCase());
            } else {
                address.setFirst_letter("#");
            }

        }
        return list;
    }

    /**
     * Orders entries by first_letter only: @ comes before everything, # after everything, and
     * letters in alphabetical order; entries with equal letters compare as 0, and because
     * Collections.sort is stable they keep their server order.
     */
    class PinyinComparator implements Comparator<CapitalAddress.Address> {

        public int compare(CapitalAddress.Address o1, CapitalAddress.Address o2) {
            if (o1.getFirst_letter().equals(o2.getFirst_letter())) {
                return 0;
            } else if (o1.getFirst_letter().equals("@") || o2.getFirst_letter().equals("#")) {
                return -1;
            } else if (o1.getFirst_letter().equals("#") || o2.getFirst_letter().equals("@")) {
                return 1;
            } else {
                return o1.getFirst_letter().compareTo(o2.getFirst_letter());
            }
        }

    }

    private void loadData() {
        // The request carries no parameters; the response body is the whole region object rather
        // than a list.
        RequestJavaBean request = new RequestJavaBean(UrlConstants.CAPITAL_ADDRESS, RequestMethod.POST, new TypeToken<BaseResult<CapitalAddress>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<CapitalAddress>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<CapitalAddress>> response) {
                BaseResult<CapitalAddress> result = response.get();
                if (result.getStatus() == 1) {
                        // The JSON object of the result is parsed again with Gson into
                        // CapitalAddress, which yields both all_region and hot_region.
                        CapitalAddress data =new Gson().fromJson(result.getJsonObject().toString() ,new TypeToken<CapitalAddress>(){}.getType());
                        // Sorting comes before changeDataSet because the list is sorted in place
                        // and the adapter receives that same list; the side bar's letter positions
                        // depend on this order.
                        Collections.sort(filledData(data.getAll_region()), pinyinComparator);
                        listAdapter.changeDataSet(data.getAll_region());
                        gridAdapter.changeDataSet(data.getHot_region());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<CapitalAddress>> response) {

            }
        }, true, false);
    }
}
