/*
 * Shows a list of product entries fetched with the user's id and token, and opens a detail
 * activity when one is tapped. initData calls initParams, which resets the page to 1 and builds
 * mParams, and then loadInstitutionData posts that map and clears and refills the adapter for page
 * 1. A long press offers an action sheet whose single item calls removeFocuse. A successful
 * removal toasts the server message and reloads page 1 with the same mParams. mCurrentIndex and
 * mParams are the state shared between the first load and that reload.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.adapter.ProductListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Product;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFocuseNewProductFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Page index; set to 1 by initParams and after a removal. When it is 1, the success callback
	 * clears the adapter before adding.
	 */
	private int mCurrentIndex;
	private HashMap<String, Object> mParams;
	private ProductListAdapter mAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mRoot = inflater.inflate(R.layout.fragment_myfocuse_newproduct, container, false);
		return mRoot;
	}

	@Override
	protected void initData() {
		initParams();
		loadInstitutionData();
	}

	private void initParams() {
		UserToken token = AppApplication.getInstance().getUserToken();
		mCurrentIndex = 1;
		mParams = new HashMap<>();
		mParams.put("user_id", token.getUser_id());
		mParams.put("token", token.getToken());
		// Page size and index go into the map as strings; the index starts at "1".
		mParams.put("pagesize", "12");
		mParams.put("pageindex", "" + mCurrentIndex);
	}

	private void loadInstitutionData() {
		RequestJavaBean<BaseResult<ArrayList<Product>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<Product>>>(UrlConstants.GET_FOCUSE_XINPING,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<Product>>>() {}.getType());
		requestJavaBean.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext,0,requestJavaBean,new RequestListener<BaseResult<ArrayList<Product>>>() {
			@Override
			public void onSucceed(int i, Response<BaseResult<ArrayList<Product>>> response) {
				BaseResult<ArrayList<Product>> result = response.get();
				if (result.getStatus() == 1) {
					ArrayList<Product> list = result.getDs();
					// Clearing on page 1 makes the post-removal reload replace the rows instead of
					// appending a second copy.
					if (mCurrentIndex == 1) {
						mAdapter.clear();
					}
					mAdapter.addData(list);
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult<ArrayList<Product>>> response) {

			}
		}, true, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product product = (Product) parent.getAdapter().getItem(position);
		if (product != null) {
			Intent newsDetailIntent = new Intent(getActivity(), NewsDetail2Activity.class);
			// The product id goes to the detail activity as an int extra under "id", unlike the
			// stringified KEY_ID used for the web screens.
			newsDetailIntent.putExtra("id", product.getId());
			startActivity(newsDetailIntent);
		}
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
		new ActionSheetDialog(mContext).builder().setTitle("请选择操作")
				.addSheetItem("取消收藏",
						ActionSheetDialog.SheetItemColor.Red,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// The product is resolved only when the sheet item is tapped, from
								// the position captured at long-press time; null means nothing is
								// removed.
								Product product = (Product) parent.getAdapter().getItem(position);
								if (product != null) {
									removeFocuse(product.getId());
								}
							}
						}).create().show();
		// Consuming the long press keeps onItemClick from also opening the detail screen.
		return true;
	}

	private void removeFocuse(int id) {
		HashMap<String, Object> hmParams = new HashMap<>();
		hmParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		hmParams.put("token", AppApplication.getInstance().getUserToken().getToken());
		hmParams.put("id", id);
		// Only the status and message of the reply are read, so the raw BaseResult type is enough.
		RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(hmParams);
		HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
			@Override
			public void onSucceed(int i, Response<BaseResult> response) {
				BaseResult result = response.get();
				// After a successful removal, paging restarts at 1 and the list is fetched again
				// so the removed product disappears.
				if (result.getStatus() == 1) {
					showToast(result.getMsg());
					mCurrentIndex = 1;
					mParams.put("pageindex",mCurrentIndex);
					loadInstitutionData();
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult> response) {

			}
		}, true, true);
	}

	@Override
	protected void initView(View mRoot) {
		// The adapter is created here, and the load callback writes into it, so initView must have
		// run before a response arrives.
		ListView mListView = (ListView) mRoot.findViewById(R.id.newproduct_listview);
		mAdapter = new ProductListAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
	}

	@Override
	protected void bindEvent(View mRoot) {

	}
}
