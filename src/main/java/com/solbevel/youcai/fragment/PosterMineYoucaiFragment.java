/*
 * Shows the user's own posters in a two-column grid, with a state layout for loading, empty, error
 * and no-permission, and lets the user open, delete or create posters. Each of these actions goes
 * through PermissionCheckUtil.checkPermission with the same key; its callbacks either go ahead
 * (next), open a membership web page if the user is logged in (needVip), or do nothing
 * (needFeipei). bindEvent ends by calling initData, which builds the paging map (page size 40,
 * fabu_type 1) and loads the list. The refresh and load-more listeners update pageindex in that
 * map. loadPoster fills or appends to the adapter, switches the state layout, and turns load-more
 * off when a page comes back with fewer than 40 items. deletePoster removes an item locally only
 * after the server reports status 1.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.PosterMakerActivity;
import com.solbevel.youcai.activity.PosterYoucaiDetailActivity;
import com.solbevel.youcai.adapter.PosterYoucaiAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.PosterBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class PosterMineYoucaiFragment extends BaseFragment {
    private PosterYoucaiAdapter posterAdapter;
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    /**
     * Starts at 1; only page 1 responses set the state layout and clear the adapter, while later
     * pages only append.
     */
    private int mCurrentPageindex = 1;
    private HashMap<String, Object> mParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_youcai_mine, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        stateLayout = (StateLayout) view.findViewById(R.id.stateLayout);
        // The loading state stays until the first response or the permission check replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        posterAdapter = new PosterYoucaiAdapter(mContext, 1);
        // A child click does nothing until the permission check calls next; then the clicked
        // view's id picks the action: deleteIv asks for confirmation, rlAll opens the detail
        // screen, and any other id does nothing.
        posterAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<PosterBean>() {
            @Override
            public void onChildViewClick(final View view, final PosterBean bean) {
                PermissionCheckUtil.checkPermission("posterlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // needVip opens the membership page only for a logged-in user; otherwise
                        // the click has no effect here.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "营销助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        if (view.getId() == R.id.deleteIv) {
                            new ActionSheetDialog(mContext).builder().setTitle("确认是否删除？").addSheetItem("是", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The delete request goes out only when the single confirming
                                    // item is picked; dismissing the sheet sends nothing.
                                    deletePoster(bean);
                                }
                            }).create().show();
                        } else if (view.getId() == R.id.rlAll) {
                            mContext.startActivity(new Intent(mContext, PosterYoucaiDetailActivity.class).putExtra("KEY_ID", bean.getId()));
                            ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        }
                    }

                    // For clicks, needFeipei does nothing; only initData sets the no-permission
                    // state.
                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        recyclerView.setAdapter(posterAdapter);
        smartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success handler reset the state layout and clear
                // the adapter.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadPoster();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index is raised before the request; onFailed lowers it again for pages above
                // 1.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadPoster();
            }
        });
    }

    @Override
    protected void bindEvent(View mView) {
        // The make button uses the same permission gate; only next opens the poster maker.
        mView.findViewById(R.id.makePosterBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionCheckUtil.checkPermission("posterlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "营销助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, PosterMakerActivity.class));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        // Loading starts here, after every click handler and paging listener is attached.
        initData();
    }

    @Override
    protected void initData() {
        // A new map is built on each call; it takes the current mCurrentPageindex, which is 1 on
        // the first call.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("fabu_type", 1);
        // Unlike the click handlers, needVip here still loads the list; only needFeipei stops it,
        // showing the no-permission state without sending a request.
        PermissionCheckUtil.checkPermission("posterlist", new PermissionCheckUtil.OnPermissionResult() {

            @Override
            public void needVip() {
                loadPoster();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadPoster();
            }
        });
    }

    private void loadPoster() {
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_POSTER_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<PosterBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<PosterBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<PosterBean>>> response) {
                BaseResult<ArrayList<PosterBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // On page 1 the state comes from the item count: zero items shows the empty
                    // state, one or more shows the list.
                    if (mCurrentPageindex == 1) {
                        if (baseResult.getDs().size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        posterAdapter.clear();
                    }
                    posterAdapter.addData(baseResult.getDs());
                    // A page shorter than the requested size of 40 is treated as the last one; for
                    // example, 40 items leave load-more on, and 12 turn it off until a later full
                    // page turns it back on.
                    if (baseResult.getDs().size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex == 1) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<PosterBean>>> response) {
                // A failed later page puts the index back so the next load-more retries it; a
                // failed page 1 shows the network-error state instead.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                // Both indicators are stopped because either gesture may have started this
                // request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }


    private void deletePoster(final PosterBean bean) {
        // Only the status is read from the reply, so the raw BaseResult class is enough as the
        // response type.
        RequestJavaBean<BaseResult> bean1 = new RequestJavaBean<>(UrlConstants.DEL_POSTER, RequestMethod.POST, BaseResult.class);
        bean1.addEncryptMap("id", bean.getId()).commitEncryptMap();
        HttpServer.getInstance().addRequest(mContext, 0, bean1, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    // Removes the clicked bean from the adapter's list, matched by List.remove's
                    // equals comparison, so the grid updates without a reload.
                    posterAdapter.getDatas().remove(bean);
                    posterAdapter.notifyDataSetChanged();
                    // Deleting the last remaining poster switches to the empty state.
                    if (posterAdapter.getDatas().size() == 0) {
                        stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                    } else {
                        stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
