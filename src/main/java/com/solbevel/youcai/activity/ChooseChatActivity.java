/*
 * Shows the user's contacts or groups in a sorted list with sticky headers, a letter side bar and
 * a text filter. initData reads keyType, category and shareType from the launching intent, then
 * loadContactData posts keyType as the type parameter. On status 1, the reply is kept in mList and
 * a sorted copy in changeList fills the adapter. filterData rebuilds changeList from mList on
 * Enter or when the search box is emptied. Side-bar touches scroll to the first row of the touched
 * letter.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ChatDataAdapter;
import com.solbevel.youcai.base.WeiboBaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.MemberMultiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.OnRecyclerViewItemClickListener;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.SideBar;
import com.solbevel.youcai.view.endlessrecyclerview.StickyRecyclerHeaderViewDecoration;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 联系人列表
 */
public class ChooseChatActivity extends WeiboBaseActivity {

	private TextView anno;

	private RecyclerView recyclerView;

	private ChatDataAdapter mAdapter;

	private SideBar sideBar;

	private LinearLayoutManager mLayoutManager;

	/**
	 * Holds the full server reply. It stays null until the first successful load and is never
	 * filtered in place.
	 */
	private ArrayList<MemberMultiBean> mList;

	/**
	 * Holds the rows currently shown. Each filter rebuilds it from mList and sorts it before it
	 * goes to the adapter.
	 */
	private ArrayList<MemberMultiBean> changeList;

	/**
	 * Value of the keyType extra, default 0, which is sent to the server as type.
	 */
	private int mType;

	/**
	 * Together with mCategory, this selects what a row tap does in onItemClick.
	 */
	private int mShareType;

	private int mCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_chat);
	}

	@Override
	protected void initView() {
		setTitleText("选择");
		initSearch();
		initRecyclerView();
		initSideBar();
	}

	@Override
	protected void initData() {
		// The extras must be read before loadContactData, because that call sends mType.
		mType = getIntent().getIntExtra("keyType", 0);
		mCategory = getIntent().getIntExtra("category", 0);
		mShareType = getIntent().getIntExtra("shareType", 0);
		loadContactData();
	}

	@Override
	protected void bindEvent() {
	}

	@Override
	protected void onClickEvent(View v) {

	}

	/**
	 * 初始化列表
	 */
	private void initRecyclerView() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		recyclerView.setHasFixedSize(true);
		mAdapter = new ChatDataAdapter(this);
		mAdapter.setOnRecyclerViewListener(new OnRecyclerViewItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// With shareType 0 and category 0, the tapped member is returned to the caller as
				// keyBean with RESULT_OK. The cast to Serializable requires the row object to
				// implement it.
				if (mShareType == 0) {
					if (mCategory == 0) {
						setResult(RESULT_OK, new Intent().putExtra("keyBean", (Serializable) mAdapter.getDatas().get(position)));
						finish();
					} else if (mCategory == 1) {
						HomeBanner homeBanner = (HomeBanner) ChooseChatActivity.this.getIntent().getSerializableExtra("keyBean");
						MemberMultiBean memberBean = mAdapter.getDatas().get(position);
					}
				} else if (mShareType == 1) {
					if (mCategory == 1) {
						HomeBanner homeBanner = (HomeBanner) ChooseChatActivity.this.getIntent().getSerializableExtra("keyBean");
						MemberMultiBean memberBean = mAdapter.getDatas().get(position);
					}
				} else if (mShareType == 2) {
					if (mCategory == 1) {
						HomeBanner homeBanner = (HomeBanner) ChooseChatActivity.this.getIntent().getSerializableExtra("keyBean");
						MemberMultiBean memberBean = mAdapter.getDatas().get(position);

					}
				}
            }

			@Override
			public boolean onItemLongClick(int position) {

				return false;
			}
		});
		mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(mLayoutManager);
		// The sticky header decoration is built from the same adapter that holds the rows.
		recyclerView.addItemDecoration(new StickyRecyclerHeaderViewDecoration(mAdapter));
		recyclerView.setAdapter(mAdapter);
	}

	/**
	 * 初始化搜索框
	 */
	private void initSearch() {
		final EditText et_search = (EditText) findViewById(R.id.et_search);
		et_search.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter's down event is handled, so one press filters once rather than twice.
                // Returning false lets the key continue to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    ((InputMethodManager) ChooseChatActivity.this.getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    ChooseChatActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    filterData(et_search.getText().toString());
                }
                return false;
            }

        });
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering while typing happens only when the box becomes empty, which restores
				// the full list. Non-empty text is applied only on Enter.
				if (StringUtil.isEmpty(s.toString())) {
					filterData("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}
	
	private void filterData(String filterStr) {
		// 联系人尚未加载完成
		if (changeList == null || mList == null) {
			return;
		}
		// The list starts empty each time, so a result never builds on an earlier filter.
		changeList.clear();
		if (TextUtils.isEmpty(filterStr)) {
			changeList.addAll(mList);
		} else {
			for (MemberMultiBean c : mList) {
				// The match is a case-sensitive substring test on the title, and members with a
				// null title are skipped. For example, "an" keeps "Zhang" but not "AN".
				if (c.getTitle() != null && c.getTitle().contains(filterStr)) {
					changeList.add(c);
				}
			}
		}
		// Sorting uses MemberMultiBean's natural order, so the bean must be Comparable.
		Collections.sort(changeList);
		mAdapter.clear();
		mAdapter.addData(changeList);
	}

	/**
	 * 初始化侧边栏
	 */
	private void initSideBar() {
		sideBar = (SideBar) findViewById(R.id.sideBar);
		anno = (TextView) findViewById(R.id.anno);
		anno.setVisibility(View.GONE);
		sideBar.setTextView(anno);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used. A result of -1 means no
                // section starts with it, and the list is left where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the section's first row at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
	}

	/**
	 * 加载联系人列表
	 */
	private void loadContactData() {
		// The TypeToken carries the full generic type, so the reply is parsed into a BaseResult
		// holding a list of members.
		RequestJavaBean<BaseResult<ArrayList<MemberMultiBean>>> requestJavaBean = new RequestJavaBean(UrlConstants.GET_MY_FRIEND_OR_GORUP, RequestMethod.POST,
				new TypeToken<BaseResult<ArrayList<MemberMultiBean>>>() {}.getType());
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", mType);
		requestJavaBean.addEncryptMap(map);
		// This request uses its own listener, so the activity-level onSucceed and onFailed below
		// receive nothing for it.
		HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MemberMultiBean>>>() {

			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<MemberMultiBean>>> response) {
				BaseResult<ArrayList<MemberMultiBean>> result = response.get();
				// Any status other than 1 leaves mList and changeList null, so filtering stays
				// inactive until a load succeeds.
				if (result.getStatus() == 1) {
					mList = result.getDs();
					// changeList is only created here, which is why filterData returns early
					// before the first successful load.
					changeList = new ArrayList<MemberMultiBean>();
					changeList.addAll(mList);
					Collections.sort(changeList);
					mAdapter.clear();
					mAdapter.addData(changeList);
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<MemberMultiBean>>> response) {
				
			}
		}, true, false);
	}

	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}
}
