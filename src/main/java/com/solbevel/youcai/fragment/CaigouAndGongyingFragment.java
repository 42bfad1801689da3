/*
 * Shows a paged list of CaigouXinxiBean records fetched by POST from UrlConstants.CAIGOU_XINXI,
 * with the adapter's display mode and the request's "type" and "list_type" taken from the fromType
 * and fabuType arguments. initView reads the arguments, builds the shared mParams map, wires
 * pull-to-refresh, load-more, child and item clicks, and attaches the adapter, so loadList relies
 * on it having run first. Refresh and load-more only change mCurrentPageindex and the "pageindex"
 * entry before calling loadList, whose callbacks page the results into the adapter and set the
 * state layout. Delete buttons post either the record id or its feedback id, then drop the bean
 * from the adapter on success.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouAndGongyingShangActivity;
import com.solbevel.youcai.activity.CaigouGongyingLiuyanActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.CaigouAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的采购和供应
 */
public class CaigouAndGongyingFragment extends BaseFragment {

    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number sent as "pageindex"; starts at 1, is reset to 1 on refresh, goes up by one on
     * load-more, and goes back down by one when a page above 1 fails or returns a status other
     * than 1.
     */
    private int mCurrentPageindex=1;
    /**
     * Request body reused by every loadList call; after initView only the "pageindex" entry is
     * rewritten.
     */
    private HashMap<String,Object> mParams;
    private CaigouAdapter mAdapter;
    /**
     * Read from the fragment arguments in initView; Bundle.getInt yields 0 for a missing key,
     * which matches none of the branches below.
     */
    private int fromType,fabuType;

    /**
     * Stores both ints under the keys initView reads; with no KEY_XUNYUAN, a fromType of 1 sends
     * "xunyuan" as 0.
     */
    public static CaigouAndGongyingFragment create(int fromType, int fabuType){
        CaigouAndGongyingFragment fragment=new CaigouAndGongyingFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("KEY_FROM_TYPE",fromType);
        bundle.putInt("KEY_FABU_TYPE",fabuType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument form plus KEY_XUNYUAN, which initView only reads when fromType is
     * 1.
     */
    public static CaigouAndGongyingFragment create(int fromType, int fabuType,int xunyuan){
        CaigouAndGongyingFragment fragment=new CaigouAndGongyingFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("KEY_FROM_TYPE",fromType);
        bundle.putInt("KEY_FABU_TYPE",fabuType);
        bundle.putInt("KEY_XUNYUAN",xunyuan);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_shoucang_caigou,container,false);
    }

    @Override
    protected void initView(View view) {
        mParams=new HashMap<>();
        Bundle bundle=getArguments();
        if (bundle!=null) {
            fromType = bundle.getInt("KEY_FROM_TYPE");
            fabuType = bundle.getInt("KEY_FABU_TYPE");
            // adapter display type depends on list source and list kind
            if (fromType==1) {
                // Each fromType and fabuType pair maps to one adapter mode, e.g. fromType 2 with
                // fabuType 3 gives mode 1 and fromType 4 with fabuType 1 gives mode 3.
                if (fabuType==1) {
                    mAdapter = new CaigouAdapter(mContext, 0);
                }else if (fabuType==3){
                    mAdapter = new CaigouAdapter(mContext, 4);
                }
                // Only fromType 1 adds "xunyuan" to the request; other sources send no such key.
                mParams.put("xunyuan",bundle.getInt("KEY_XUNYUAN"));
            }else if (fromType==2) {
                if (fabuType == 1) {
                    mAdapter = new CaigouAdapter(mContext, 5);
                } else if (fabuType == 3) {
                    mAdapter = new CaigouAdapter(mContext, 1);
                }
            }else if (fromType==3){
                if (fabuType == 1) {
                    mAdapter = new CaigouAdapter(mContext, 6);
                } else if (fabuType == 3) {
                    mAdapter = new CaigouAdapter(mContext, 2);
                }
            }else if (fromType==4){
                if (fabuType == 1) {
                    mAdapter = new CaigouAdapter(mContext, 3);
                } else if (fabuType == 3) {
                    mAdapter = new CaigouAdapter(mContext, 7);
                }
            }
        }
        mParams.put("pageindex",mCurrentPageindex);
        // The page size of 40 is the same number loadList compares against to decide whether
        // load-more stays enabled.
        mParams.put("pagesize",40);
        mParams.put("type",this.fromType);
        mParams.put("list_type",fabuType);

        stateLayout=(StateLayout)mView.findViewById(R.id.stateLayout);
        // The loading state stays until the first loadList response sets empty, default or network
        // error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout=(SmartRefreshLayout)view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes loadList's success path clear the adapter before
                // adding rows.
                mCurrentPageindex=1;
                mParams.put("pageindex",mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; the failure paths in loadList
                // lower it again so a retry asks for the same page.
                mCurrentPageindex++;
                mParams.put("pageindex",mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager=new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter=new DelegateAdapter(layoutManager);
        // Any child click, not just the two handled ids, ends by zeroing the bean's new message
        // count and redrawing the list; this changes only local data and sends no request.
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View childView, final CaigouXinxiBean bean) {
                if (childView.getId() == R.id.tvDelete) {
                    new ActionSheetDialog(mContext).builder()
                            .setTitle("是否删除?")
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    //删除
                                    if (fabuType==1){
                                        deleteMyFabu(bean);
                                    }else if (fabuType==3){
                                        deleteMyBaoming(bean);
                                    }
                                }
                            })
                            .create().show();
                } else if (childView.getId() == R.id.tvGongyingShangList) {
                    if (fabuType==1){
                        // fromType 2 or 3 picks the first title string, any other fromType the
                        // second; fabuType 1 passes getId as KEY_ID while fabuType 3 passes
                        // getFeedback_id turned into a string by appending "".
                        if (fromType==2||fromType==3) {
                            startActivity(new Intent(mContext, CaigouAndGongyingShangActivity.class).putExtra("title", "采购商列表").putExtra("KEY_ID", bean.getId()));
                        }else {
                            startActivity(new Intent(mContext, CaigouAndGongyingShangActivity.class).putExtra("title", "供应商列表").putExtra("KEY_ID", bean.getId()));
                        }
                    }else if (fabuType==3){
                        if (fromType==2||fromType==3) {
                            startActivity(new Intent(mContext, CaigouGongyingLiuyanActivity.class).putExtra("title", "供应商信息").putExtra("KEY_ID", bean.getFeedback_id()+""));
                        }else {
                            startActivity(new Intent(mContext, CaigouGongyingLiuyanActivity.class).putExtra("title", "采购商信息").putExtra("KEY_ID", bean.getFeedback_id()+""));
                        }
                    }
                }
                bean.setNew_message_count(0);
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean bean) {
                // Item taps act only when fabuType is 1 and the bean's status is 0; each fromType
                // from 1 to 4 opens the same web view activity with its own title resource and the
                // bean id.
                if (fabuType==1) {
                    if (fromType==1){
                        //跳转采购详情
                        if (bean.getStatus()==0) {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_caigou_detail)).putExtra("KEY_ID", bean.getId()));
                        }
                    }else if (fromType==2){
                        //跳转供应详情
                        if (bean.getStatus()==0) {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_gongying_detail)).putExtra("KEY_ID", bean.getId()));
                        }
                    }else if (fromType==3){
                        if (bean.getStatus()==0) {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_jicai_detail)).putExtra("KEY_ID", bean.getId()));
                        }
                    }else if (fromType==4){
                        if (bean.getStatus()==0) {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_xunjia_detail)).putExtra("KEY_ID", bean.getId()));
                        }
                    }
                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        loadList();
    }

    private void loadList(){
        // The anonymous TypeToken subclass keeps the full generic type at runtime so the response
        // parses into a BaseResult holding an ArrayList of beans.
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> requestJavaBean=new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST,new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>(){}.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                BaseResult<ArrayList<CaigouXinxiBean>> baseResult=response.get();
                // Status 1 is taken as success; on page 1 the state layout switches to empty or
                // default and old rows are cleared before appending, while later pages only
                // append.
                if (baseResult.getStatus()==1){
                    ArrayList<CaigouXinxiBean> mList=baseResult.getDs();
                    if (mCurrentPageindex==1) {
                        if (mList.size()==0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(mList);
                    // A short page ends paging: if page 3 brings 25 rows, load-more is turned off
                    // and no page 4 is asked for; a full page of 40 keeps it on, and the next
                    // empty page then turns it off.
                    if (mList.size()<40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }else if (mCurrentPageindex>1) {
                    mCurrentPageindex--;
                }
                // Both finish calls run because the same callback serves whichever gesture,
                // refresh or load-more, started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Page 1 keeps index 1, so a failed first load retried by refresh still asks for
                // page 1.
                if (mCurrentPageindex>1) {
                    mCurrentPageindex--;
                }
                // The network error state is set whichever page failed, including a failed
                // load-more after rows were shown.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        },true,false);
    }

    /**
     * Posts the bean's id; on status 1 removes that bean from the adapter data, redraws, and shows
     * the empty state once no rows remain, otherwise the default state.
     */
    private void deleteMyFabu(final CaigouXinxiBean bean){
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",bean.getId());
        RequestJavaBean<BaseResult> requestJavaBean=new RequestJavaBean<>(UrlConstants.DELETE_MY_FABU_CAIGOU, RequestMethod.POST,BaseResult.class);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult=response.get();
                if (baseResult.getStatus()==1){
                    // List.remove(Object) drops the first element equal to the bean, so the list
                    // shrinks by at most one row per delete.
                    mAdapter.getDatas().remove(bean);
                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getDatas().size()==0){
                        stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                    }else {
                        stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    }
                }
            }

            // A failed delete leaves the list and the state layout unchanged.
            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        },true,true);
    }

    /**
     * Same flow as deleteMyFabu, but it sends the bean's feedback id to the
     * DELETE_MY_BAOMING_CAIGOU URL.
     */
    private void deleteMyBaoming(final CaigouXinxiBean bean){
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",bean.getFeedback_id());
        RequestJavaBean<BaseResult> requestJavaBean=new RequestJavaBean<>(UrlConstants.DELETE_MY_BAOMING_CAIGOU, RequestMethod.POST,BaseResult.class);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult=response.get();
                if (baseResult.getStatus()==1){
                    mAdapter.getDatas().remove(bean);
                    mAdapter.notifyDataSetChanged();
                    // After the last row is removed the empty state replaces the list, just as an
                    // empty first page does in loadList.
                    if (mAdapter.getDatas().size()==0){
                        stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                    }else {
                        stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        },true,true);
    }
}
