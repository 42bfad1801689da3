/*
 * Fetches a list of exhibits from the server and turns each one into a web-view page in a
 * ViewPager, with a sliding tab titled by the exhibit's title. A button opens a bottom sheet that
 * lists the same exhibits and jumps the pager to the one picked. initView must run before the
 * response arrives, because the success callback adds pages through fragmentAdapter and refreshes
 * tabLayout. The field list is the state shared by the request callback and the click handler: it
 * stays null until a response with status 1 arrives, and page i in the pager is list item i.
 */
package cn.valnenia.youcai.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.adapter.TabItemAdapter;
import cn.valnenia.youcai.bean.ZanhuiBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.view.ActionSheetXmlDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 主题展
 */
public class YunzanhuiZhutizanFragment extends BaseFragment {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private CommonViewPagerFragmentAdapter fragmentAdapter;
    private ActionSheetXmlDialog dialog;
    /**
     * Null until a status-1 response; its order matches the pager pages, which the sheet's click
     * handler relies on to turn a title into a page index.
     */
    private ArrayList<ZanhuiBean> list;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_yun_zanhui_zz;
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        // The pager is bound to the tab strip while it is still empty; pages are added later in
        // onSucceed and both are notified then.
        tabLayout = mView.findViewById(R.id.tabLayout);
        viewPager = mView.findViewById(R.id.viewPager);
        fragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.notifyDataSetChanged();

    }

    @Override
    protected void bindEvent() {
        // The select button is routed through onClickEvent via the fragment itself, while the back
        // button only finishes the host activity.
        mView.findViewById(R.id.selectTabIv).setOnClickListener(this);
        mView.findViewById(R.id.backCurrentIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.selectTabIv:
                // Before a successful response there is nothing to list, so the click is ignored
                // rather than opening an empty sheet.
                if (list == null) {
                    break;
                }
                // The sheet is built on the first click after the list arrives and reused after
                // that. Its items come from list as it stood at that click.
                if (dialog == null) {
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_tab_selector, null);
                    RecyclerView recycleView = view1.findViewById(R.id.recyclerView);
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                    recycleView.setLayoutManager(layoutManager);
                    DelegateAdapter adapter = new DelegateAdapter(layoutManager);
                    TabItemAdapter itemAdapter = new TabItemAdapter(mContext);
                    itemAdapter.addData(list);
                    itemAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<ZanhuiBean>() {
                        @Override
                        public void onClick(View v, BaseViewHolder viewHolder, ZanhuiBean clickBean) {
                            // The sheet is closed first, then the clicked item is located by
                            // title, not by identity.
                            dialog.dismiss();
                            if (list!=null){
                                // The scan stops at the first title that matches, so with
                                // duplicate titles the earlier page is chosen, e.g. two items
                                // titled "A" at 1 and 3 always select page 1.
                                for (int i =0;i<list.size();i++){
                                    ZanhuiBean bean = list.get(i);
                                    if (bean.getTitle().equals(clickBean.getTitle())){
                                        viewPager.setCurrentItem(i,true);
                                        return;
                                    }
                                }
                            }
                        }
                    });
                    adapter.addAdapter(itemAdapter);
                    recycleView.setAdapter(adapter);
                    view1.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The listeners above read the dialog field when they are clicked, so
                    // assigning it here, after they are built, is enough for their dismiss calls
                    // to work.
                    dialog = new ActionSheetXmlDialog(mContext)
                            .builder(view1).setCanceledOnTouchOutside(true);
                }
                dialog.show();
                break;
        }
    }

    @Override
    protected void initData() {
        getZanhuiList();
    }

    private void getZanhuiList() {
        String url = "http://api.example/service/api.ashx?action=GetExhibitList";
        RequestJavaBean<BaseResult<ArrayList<ZanhuiBean>>> javaBean = new RequestJavaBean<>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ZanhuiBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<ZanhuiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ZanhuiBean>>> response) {
                BaseResult<ArrayList<ZanhuiBean>> baseResult = response.get();
                // Any other status leaves list null, so the pager stays empty and the select
                // button keeps doing nothing.
                if (baseResult.getStatus() == 1) {
                    list = baseResult.getDs();
                    if (list != null && list.size() > 0) {
                        for (ZanhuiBean bean : list) {
                            // Each page gets the fixed label, the exhibit id and false, plus the
                            // pager itself; the tab text is the exhibit title.
                            fragmentAdapter.addFragment(CommonWebViewFragment.create("主题展", bean.getId(), false).setViewPager(viewPager), bean.getTitle());
                        }
                        // The pager adapter is notified before the tab strip so the strip rebuilds
                        // from the new page count and titles.
                        fragmentAdapter.notifyDataSetChanged();
                        tabLayout.notifyDataSetChanged();
                    }
                }
            }

            // A failed request changes nothing, leaving list null and the pager empty.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ZanhuiBean>>> response) {

            }
        }, true, false);
    }
}
