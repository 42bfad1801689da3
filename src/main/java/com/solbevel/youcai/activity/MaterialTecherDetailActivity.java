/*
 * Shows one materials teacher. initData posts the id received in the Intent to
 * MATERIAL_TECHER_DETAIL and takes the first teacher from the returned list. It fills the name,
 * title and portrait views, then loads the teacher's detail page into the WebView. Image and page
 * paths are joined to the app's server prefix. The share button shares this detail by the same id.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.MaterialTecher;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 材料名师详情
 */
public class MaterialTecherDetailActivity extends BaseActivity {

	private RoundedImageView iv_header;
	private TextView tv_name;
	private TextView tv_org;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_techer_detail);
	}

	@Override
	protected void initView() {
		setRightButtonDrawable(R.drawable.icon_share_black, "分享");
		iv_header = (RoundedImageView) findViewById(R.id.iv_header);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_org = (TextView) findViewById(R.id.tv_org);
		webView = (WebView) findViewById(R.id.webView);

		// With a WebViewClient set, links followed inside the detail page load in this WebView
		// rather than being handed to another app.
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initData() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", getIntent().getStringExtra("id"));
		// The detail endpoint answers in the same list shape as the teacher list, so the same
		// generic type is parsed here.
		Type type = new TypeToken<BaseResult<ArrayList<MaterialTecher>>>() {}.getType();
		RequestJavaBean javaBean = new RequestJavaBean(UrlConstants.MATERIAL_TECHER_DETAIL, RequestMethod.POST, type);
		javaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<ArrayList<MaterialTecher>>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<MaterialTecher>>> response) {
				BaseResult<ArrayList<MaterialTecher>> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					// Only the first entry of Ds is shown, since the request names a single id.
					MaterialTecher mt = baseResult.getDs().get(0);
					tv_name.setText(mt.getTitle());
					// The second text line shows the teacher's zhicheng field, not an organisation
					// name.
					tv_org.setText(mt.getZhicheng());
					// Both the image and the page address are built as getServerPre plus the path
					// from the response; for a prefix P and img_url "a.png" the loader fetches P +
					// "a.png".
					ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre() + mt.getImg_url(), iv_header);
					webView.loadUrl(AppApplication.getInstance().getServerPre() + mt.getDetail_url());
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<MaterialTecher>>> response) {

			}
		}, true, false);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_right_share:    // 分享
				HashMap<String, Object> param = new HashMap<String, Object>();
				// The share payload sends the Intent's id under the key article_id.
				param.put("article_id", getIntent().getStringExtra("id"));
				ShareUtils.getInstance(MaterialTecherDetailActivity.this).shareDetailCommon(param);
				break;
		}
	}

	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}
}
