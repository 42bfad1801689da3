/*
 * Collects feedback text, a category picked from a server-loaded grid, a phone number and up to
 * three photos, then posts them to the feedback endpoint. initView wires the views and the
 * category grid, initData loads the categories, and onClickEvent handles the photo slots and the
 * submit button. Each photo slot keeps its local path in filePath1, filePath2 or filePath3.
 * submitFeed either posts the text directly or first uploads the photos, collects the returned
 * server paths into imgs and then calls submit. The activity finishes only when the feedback
 * request returns status 1.
 */
package com.solbevel.youcai.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.SuggestAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FileUpLoadResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyboardUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.GlideUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {
	/**
	 * Text of the view last chosen through changeTitle; empty until one is chosen.
	 */
	private String mTitle="";
	/**
	 * Title of the grid category last tapped, sent as the "title" parameter; stays empty if no
	 * category is tapped before submitting.
	 */
	private String mCategoryTitle ="";
	private EditText contentEt;
	private SuggestAdapter mAdapter;
	private ImageView imageIv1,imageIv2,imageIv3;
	private ImageView closeIv1,closeIv2,closeIv3;
	/**
	 * Comma-joined server paths of the uploaded photos, sent as "img_url"; stays empty when no
	 * photo was uploaded.
	 */
	private String imgs = "";
	/**
	 * Local paths of the three photo slots; null or empty means the slot holds no photo and is
	 * left out of the upload.
	 */
	private String filePath1,filePath2,filePath3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
	}

	@Override
	protected void initView() {
		setStatusAndNavBarColor(R.color.white);
		setTitleText("意见反馈");
		KeyboardUtils.initFloatLayout(mContext,findViewById(R.id.scrollView));
		imageIv1 = (ImageView) findViewById(R.id.imageIv1);
		imageIv2 = (ImageView) findViewById(R.id.imageIv2);
		imageIv3 = (ImageView) findViewById(R.id.imageIv3);
		closeIv1 = (ImageView) findViewById(R.id.closeIv1);
		closeIv2 = (ImageView) findViewById(R.id.closeIv2);
		closeIv3 = (ImageView) findViewById(R.id.closeIv3);
		contentEt = findViewById(R.id.contentEt);
		final TextView textListenerTv = findViewById(R.id.textListenerTv);
		contentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Refreshes the counter on every edit with the current length over 300; this
				// listener only displays the count and does not cut the text.
				textListenerTv.setText(s.length() + "/300");
			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		// Categories are laid out three per row.
		recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Every cell gets 16dp of space above it and 10dp to its right, converted to
				// pixels on each call.
				outRect.top = ScreenUtils.dpToPxInt(mContext,16);
				outRect.right = ScreenUtils.dpToPxInt(mContext,10);
			}
		});
		mAdapter = new SuggestAdapter(mContext);
		mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
			@Override
			public void onItemClick(View view, SortItem sortItem) {
				// Keeps a single selection: every item is unchecked before the tapped one is
				// checked, and the whole list is redrawn so the old highlight clears.
				for (SortItem sortItem1 : mAdapter.getDatas()) {
					sortItem1.setChecked(false);
				}
				sortItem.setChecked(true);
				mCategoryTitle = sortItem.getTitle();
				mAdapter.notifyDataSetChanged();
			}
		});
		recyclerView.setAdapter(mAdapter);
	}

	@Override
	protected void bindEvent() {
		findViewById(R.id.submitBtn).setOnClickListener(this);
		closeIv1.setOnClickListener(this);
		closeIv2.setOnClickListener(this);
		closeIv3.setOnClickListener(this);
		imageIv1.setOnClickListener(this);
		imageIv2.setOnClickListener(this);
		imageIv3.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		loadFAQCategory();
	}

	/**
	 * Fetches the category list by POST. Only a response status of 1 replaces the grid's data;
	 * failures and other statuses leave the grid as it was, which is empty on first load.
	 */
	private void loadFAQCategory() {
		RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestBean = new RequestJavaBean<>(UrlConstants.GET_FEED_CATEOGRY, RequestMethod.POST,new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType());
		HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
			@Override
			public void onSucceed(int position, Response<BaseResult<ArrayList<SortItem>>> response) {
				BaseResult<ArrayList<SortItem>> dataResponse = response.get();
				if(dataResponse.getStatus()==1){
					ArrayList<SortItem> ds = dataResponse.getDs();
					mAdapter.changeData(ds);
				}
			}

			@Override
			public void onFailed(int position, Response<BaseResult<ArrayList<SortItem>>> response) {

			}
		}, true, true);
	}

	private TextView selectView;
	/**
	 * Keeps exactly one view disabled at a time: the previously chosen view is re-enabled, the
	 * tapped one is disabled, and its text is stored in mTitle.
	 */
	public void changeTitle(View view){
		if(selectView!=null){
			selectView.setEnabled(true);
		}
		selectView = (TextView) view;
		selectView.setEnabled(false);
		mTitle = selectView.getText().toString();
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()){
			case R.id.submitBtn:
				submitFeed();
				break;
			case R.id.imageIv1:
				// Opens the picker for a single image with the camera option in a two-column grid.
				// Only the first returned file is used, and the delete icon appears only when its
				// path is non-empty.
				Album.image(mContext)
					.singleChoice()
					.camera(true)
					.columnCount(2)
					.onResult(new Action<ArrayList<AlbumFile>>() {
						@Override
						public void onAction(ArrayList<AlbumFile> resultBean) {
							// 拿到用户选择的图片路径列表；
							if(resultBean!=null&&resultBean.size()>0){
								filePath1 = resultBean.get(0).getPath();
								if(!StringUtil.isEmpty(filePath1)){
									GlideUtil.load(mContext,filePath1).into(imageIv1);
									closeIv1.setVisibility(View.VISIBLE);
								}
							}
						}
					}).start();
				break;
			case R.id.imageIv2:
				// Same flow as the first slot, writing filePath2, imageIv2 and closeIv2.
				Album.image(mContext)
					.singleChoice()
					.camera(true)
					.columnCount(2)
					.onResult(new Action<ArrayList<AlbumFile>>() {
						@Override
						public void onAction(ArrayList<AlbumFile> resultBean) {
							// 拿到用户选择的图片路径列表；
							if(resultBean!=null&&resultBean.size()>0){
								filePath2 = resultBean.get(0).getPath();
								if(!StringUtil.isEmpty(filePath2)){
									GlideUtil.load(mContext,filePath2).into(imageIv2);
									closeIv2.setVisibility(View.VISIBLE);
								}
							}
						}
					}).start();
				break;
			case R.id.imageIv3:
				// Same flow as the first slot, writing filePath3, imageIv3 and closeIv3.
				Album.image(mContext)
					.singleChoice()
					.camera(true)
					.columnCount(2)
					.onResult(new Action<ArrayList<AlbumFile>>() {
						@Override
						public void onAction(ArrayList<AlbumFile> resultBean) {
							// 拿到用户选择的图片路径列表；
							if(resultBean!=null&&resultBean.size()>0){
								filePath3 = resultBean.get(0).getPath();
								if(!StringUtil.isEmpty(filePath3)){
									GlideUtil.load(mContext,filePath3).into(imageIv3);
									closeIv3.setVisibility(View.VISIBLE);
								}
							}
						}
					}).start();
				break;
			// Clearing a slot restores the add placeholder and nulls the path, so submitFeed and
			// upLoadImgList both skip this slot afterwards.
			case R.id.closeIv1:
				closeIv1.setVisibility(View.GONE);
				imageIv1.setImageResource(R.drawable.bg_add);
				filePath1 = null;
				break;
			case R.id.closeIv2:
				closeIv2.setVisibility(View.GONE);
				imageIv2.setImageResource(R.drawable.bg_add);
				filePath2 = null;
				break;
			case R.id.closeIv3:
				closeIv3.setVisibility(View.GONE);
				imageIv3.setImageResource(R.drawable.bg_add);
				filePath3 = null;
				break;

		}
	}

	private void submitFeed() {
		// 清空上一次提交时拼接的图片地址
		imgs = "";
		// With no photo in any slot the feedback is posted at once; otherwise the photos go first
		// and upLoadImgList calls submit when it finishes.
		if(StringUtil.isEmpty(filePath1)&&StringUtil.isEmpty(filePath2)&&StringUtil.isEmpty(filePath3)){
			submit();
		}else {
			upLoadImgList();
		}
	}

	/**
	 * Sends the trimmed text, the category title, the joined image paths and the trimmed phone
	 * number through addEncryptMap. On success the server message is toasted and the screen closes
	 * only on status 1, so the user can edit and resubmit otherwise; on failure only the dialog is
	 * dismissed.
	 */
	private void submit(){

		showProgressDialog();
		HashMap<String, Object> params = new HashMap<>();
		params.put("content",contentEt.getText().toString().trim());
		params.put("title",mCategoryTitle);
		params.put("img_url",imgs);
		params.put("mobile",((EditText)findViewById(R.id.mobileEt)).getText().toString().trim());
		RequestJavaBean<BaseResult> requestBean = new RequestJavaBean<>(UrlConstants.FEED_BACK_URL, RequestMethod.POST,BaseResult.class);
		requestBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult>() {
			@Override
			public void onSucceed(int position, Response<BaseResult> response) {
				dissmissProgressDialog();
				BaseResult dataResponse = response.get();
				showToast(dataResponse.getMsg());
				if(dataResponse.getStatus()==1){
					finish();
				}
			}

			@Override
			public void onFailed(int position, Response<BaseResult> response) {
				dissmissProgressDialog();
			}
		}, true, false);
	}

	/**
	 * 上传
	 */
	private void upLoadImgList() {

		showProgressDialog();
		List<Binary> binaries = new ArrayList<>();
		// Only filled slots become parts, each with a fixed file name by slot: photos in slots 1
		// and 3 are sent as image1.jpg and image3.jpg.
		if (!StringUtil.isEmpty(filePath1)) {
			binaries.add(new FileBinary(new File(filePath1), "image1.jpg", "image/*"));
		}
		if (!StringUtil.isEmpty(filePath2)) {
			binaries.add(new FileBinary(new File(filePath2), "image2.jpg", "image/*"));
		}
		if (!StringUtil.isEmpty(filePath3)) {
			binaries.add(new FileBinary(new File(filePath3), "image3.jpg", "image/*"));
		}
		RequestJavaBean<BaseResult<ArrayList<FileUpLoadResult>>> requestBean = new RequestJavaBean<BaseResult<ArrayList<FileUpLoadResult>>>(UrlConstants.UPLOAD_IMAGE_muti, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<FileUpLoadResult>>>(){}.getType());
		// All parts go under the single "Filedata" field.
		requestBean.add("Filedata",binaries);
		HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ArrayList<FileUpLoadResult>>>() {
			@Override
			public void onSucceed(int position, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
				// The dialog is closed here because submit opens its own.
				dissmissProgressDialog();
				BaseResult<ArrayList<FileUpLoadResult>> dataResponse = response.get();
				if(dataResponse.getStatus()==1){
					// Each path is appended with a comma and the final comma is then cut:
					// "a/1.jpg" and "a/2.jpg" build "a/1.jpg,a/2.jpg," and end as
					// "a/1.jpg,a/2.jpg". A status other than 1 stops here without posting the
					// feedback.
					for (FileUpLoadResult result : dataResponse.getFiles()) {
						imgs += result.getPath()+",";
					}
					if(imgs.endsWith(",")){
						imgs = imgs.substring(0,imgs.length()-1);
					}
					submit();
				}
			}

			@Override
			public void onFailed(int position, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
				dissmissProgressDialog();
				// A failed upload still posts the feedback, with imgs left empty.
				submit();
			}
		}, true, false);
	}
}
