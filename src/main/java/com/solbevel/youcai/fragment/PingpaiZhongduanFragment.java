/*
 * Shows three child list fragments in one container, with three text-view tabs choosing which
 * child is visible, and fetches two summary counts for labels above them. initView creates and
 * adds all three children once and shows only the first. bindEvent's click handlers move the
 * activated look from the tab held in currentButton to the clicked tab, then hide the other two
 * children and show the matching one. initData sends a single POST whose success fills the today
 * and total labels.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ZhongduanData;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class PingpaiZhongduanFragment extends BaseFragment {

    private TextView todayBangdanTv, weekBangdanTv, monthBangdanTv;
    /**
     * Holds the tab currently drawn as activated, so each click can switch off exactly that view
     * before switching on the new one; initView sets it, so the click handlers depend on initView
     * having run first.
     */
    private TextView currentButton;
    private HuoyueUserFragment fragment1, fragment2, fragment3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pingpaizhongduan, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        todayBangdanTv = (TextView) view.findViewById(R.id.todayBangdanTv);
        weekBangdanTv = (TextView) view.findViewById(R.id.weekBangdanTv);
        monthBangdanTv = (TextView) view.findViewById(R.id.monthBangdanTv);

        // Today starts activated because fragment1, the child paired with the today tab, is the
        // one shown first.
        todayBangdanTv.setActivated(true);
        currentButton = todayBangdanTv;

        // Each child is built with its own int argument; the click handlers pair fragment1 with
        // today, fragment2 with week and fragment3 with month.
        fragment1 = HuoyueUserFragment.create(2);
        fragment2 = HuoyueUserFragment.create(3);
        fragment3 = HuoyueUserFragment.create(4);
        // All three children are added to the same container once, so a tab switch only toggles
        // visibility and each child keeps whatever it has already loaded instead of being
        // recreated.
        getChildFragmentManager().beginTransaction().add(R.id.contentFl, fragment3).commit();
        getChildFragmentManager().beginTransaction().add(R.id.contentFl, fragment2).commit();
        getChildFragmentManager().beginTransaction().add(R.id.contentFl, fragment1).commit();

        // After the adds, this transaction leaves only fragment1 visible, matching the activated
        // today tab.
        getChildFragmentManager().beginTransaction().hide(fragment3).hide(fragment2).show(fragment1).commit();
    }

    @Override
    protected void bindEvent(View mView) {
        todayBangdanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old tab is deactivated before the reassignment; clicking the tab that is
                // already selected deactivates and reactivates the same view, so nothing changes.
                currentButton.setActivated(false);
                currentButton = todayBangdanTv;
                currentButton.setActivated(true);
                getChildFragmentManager().beginTransaction().hide(fragment3).hide(fragment2).show(fragment1).commit();

            }
        });
        weekBangdanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentButton.setActivated(false);
                currentButton = weekBangdanTv;
                currentButton.setActivated(true);
                getChildFragmentManager().beginTransaction().hide(fragment3).hide(fragment1).show(fragment2).commit();
            }
        });
        monthBangdanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentButton.setActivated(false);
                currentButton = monthBangdanTv;
                currentButton.setActivated(true);
                getChildFragmentManager().beginTransaction().hide(fragment2).hide(fragment1).show(fragment3).commit();
            }
        });
    }

    @Override
    protected void initData() {
        getZhongduanData();
    }

    private void getZhongduanData() {
        RequestJavaBean bean = new RequestJavaBean<>("http://m.api.example/service/api.ashx?action=get_zhongduan_data", RequestMethod.POST, new TypeToken<BaseResult<ZhongduanData>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ZhongduanData>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ZhongduanData>> response) {
                BaseResult<ZhongduanData> baseResult = response.get();
                // Only status 1 updates the labels; any other status, and the empty onFailed
                // below, leave them as the layout defines them.
                if (baseResult.getStatus() == 1) {
                    ZhongduanData ds = baseResult.getDs();
                    ((TextView) mView.findViewById(R.id.todayTv)).setText("今日活跃：" + ds.getTotal_today());
                    ((TextView) mView.findViewById(R.id.totalTv)).setText("总注册：" + ds.getTotal());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ZhongduanData>> response) {

            }
        }, true, false);
    }
}
