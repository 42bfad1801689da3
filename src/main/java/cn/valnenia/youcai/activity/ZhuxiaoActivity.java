/*
 * Loads a status object from the server and shows one of two panels, statusWeitijiaoLl or
 * statusYitijiaoLl, according to its page_status, plus an optional pop-up message. The zhuxiao
 * button works only once the agreement checkbox is ticked. It then goes through a confirmation
 * dialog and yesOrNotZhuxiao, which either blocks with the server's cancel remark, shows the
 * privilege list for a second confirmation, or posts the zhuxiao request directly. A successful
 * zhuxiao request switches to statusYitijiaoLl, while a successful chexiao request shows a dialog
 * whose confirm button switches back. Every dialog uses the same centered, full-width window
 * setup, and all the decision and dialog methods share the loaded statusBean.
 */
package cn.valnenia.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.PrivilegeAdapter;
import cn.valnenia.youcai.bean.ZhuxiaoResult;
import cn.valnenia.youcai.bean.ZhuxiaoStatusBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.ToastUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class ZhuxiaoActivity extends BaseActivity {

	private LinearLayout statusWeitijiaoLl, statusYitijiaoLl;
	/**
	 * Set only by a successful status response. yesOrNotZhuxiao, showPrivilegeDialog and
	 * showCanotZhuxiaoDialog all read it, so they depend on that response having arrived.
	 */
	private ZhuxiaoStatusBean statusBean;

	@Override
	protected int setContentResId() {
		return R.layout.activity_zhuxiao;
	}

	@Override
	protected void initView() {
		setWindowStyle(true, true, true);

		statusWeitijiaoLl = findViewById(R.id.statusWeitijiaoLl);
		statusYitijiaoLl = findViewById(R.id.statusYitijiaoLl);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	protected void initEvent() {
		TitleBarView titleBarView = findViewById(R.id.titleBarView);
		titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onRightClick() {

			}
		});

		// All three views send their clicks through this activity to onClickEvent.
		findViewById(R.id.zhuxiaoBtnTv).setOnClickListener(this);
		findViewById(R.id.chexiaoBtnTv).setOnClickListener(this);
		findViewById(R.id.zhuxiaoXieyiTv).setOnClickListener(this);

		CheckBox agreeCb = findViewById(R.id.agreeCb);
		agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Mirrors the checkbox into the checked field, which the zhuxiao button tests
				// before doing anything else.
				checked = isChecked;
			}
		});
	}

	@Override
	protected void initData() {
		getZhuxiaoStatus();
	}

	private void getZhuxiaoStatus() {
		RequestJavaBean<BaseResult<ZhuxiaoStatusBean>> requestJavaBean = new RequestJavaBean<BaseResult<ZhuxiaoStatusBean>>("http://api.example/service/api.ashx?action=get_cancel_status", RequestMethod.POST, new TypeToken<BaseResult<ZhuxiaoStatusBean>>() {}.getType());
		HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ZhuxiaoStatusBean>>() {
			@Override
			public void onSucceed(int i, Response<BaseResult<ZhuxiaoStatusBean>> response) {
				BaseResult<ZhuxiaoStatusBean> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					statusBean = baseResult.getDs();

					if (statusBean != null) {
						// Any page_status other than 0 shows statusYitijiaoLl; after this branch
						// exactly one of the two panels is visible.
						if(statusBean.getPage_status() == 0){

							statusWeitijiaoLl.setVisibility(View.VISIBLE);
							statusYitijiaoLl.setVisibility(View.GONE);
						}else{

							statusWeitijiaoLl.setVisibility(View.GONE);
							statusYitijiaoLl.setVisibility(View.VISIBLE);

						}

						// The pop-up is optional: only a non-null pop_obj produces a dialog, which
						// appears on top of whichever panel was chosen.
						if (statusBean.getPop_obj() != null) {
							showPopDialog(statusBean.getPop_obj());
						}
					}
				}

			}

			// A failed status request changes nothing: the panels keep their layout defaults and
			// statusBean stays as it was.
			@Override
			public void onFailed(int i, Response<BaseResult<ZhuxiaoStatusBean>> response) {

			}
		}, true, true);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.chexiaoBtnTv:
				chexiao();
				break;
			case R.id.zhuxiaoBtnTv:
				// If the agreement is not ticked, the user only sees a toast; no dialog or request
				// follows.
				if (checked) {
					showAganDialog();
				} else {
					ToastUtil.showShort(mContext, "请查看并同意账号注销协议");
				}
				break;

			case R.id.zhuxiaoXieyiTv:
				startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "账号注销协议"));
				break;
		}
	}


	private void showPopDialog(ZhuxiaoResult zhuxiaoResult) {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_zhuxiao_pop);
		View btnTv = dialog.findViewById(R.id.btnTv);
		btnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView titleTv = dialog.findViewById(R.id.titleTv);
		titleTv.setText(zhuxiaoResult.getTitle());

		TextView contentTv = dialog.findViewById(R.id.contentTv);
		contentTv.setText(zhuxiaoResult.getContent());

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);

		// The 20dp padding on the decor view keeps the content off the screen edges, because the
		// width set below is MATCH_PARENT.
		int padding = ScreenUtil.dpToPxInt(mContext, 20);
		window.getDecorView().setPadding(padding, padding, padding, padding);

		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// The attributes are written back before show(), so the dialog opens with this size and
		// gravity.
		window.setAttributes(attributes);

		dialog.show();
	}


	/**
	 * Tracks agreeCb. It starts false, so the zhuxiao button is blocked until the box is ticked.
	 */
	private boolean checked;

	private void showAganDialog() {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_zhuxiao_agan);

		dialog.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Dismisses first and then decides, because the decision may open another dialog.
				yesOrNotZhuxiao();
			}
		});

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);

		int padding = ScreenUtil.dpToPxInt(mContext, 20);
		window.getDecorView().setPadding(padding, padding, padding, padding);

		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		window.setAttributes(attributes);

		dialog.show();
	}

	private void yesOrNotZhuxiao() {
		// A cancel_status of 0 lets the flow continue; any other value shows the blocking dialog
		// with the server's remark. With a non-empty privilege list the user must confirm once
		// more in showPrivilegeDialog; a null or empty list goes straight to the request.
		if(statusBean.getCancel_status()==0){
			if (statusBean.getPrivilege_list() != null && statusBean.getPrivilege_list().size() > 0) {
				showPrivilegeDialog();
			} else {
				zhuxiao();
			}
		}else{
			showCanotZhuxiaoDialog();
		}
	}

	private void zhuxiao() {
		RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>("http://api.example/service/api.ashx?action=submit_cancel_apply", RequestMethod.POST, BaseResult.class);
		HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
			@Override
			public void onSucceed(int i, Response<BaseResult> response) {
				BaseResult baseResult = response.get();

				// Only status 1 switches panels; any other status, or a failed request, leaves the
				// current panel showing.
				if (baseResult.getStatus() == 1) {
					statusWeitijiaoLl.setVisibility(View.GONE);
					statusYitijiaoLl.setVisibility(View.VISIBLE);

				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult> response) {

			}
		}, true, true);
	}

	private void chexiao() {
		RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>("http://api.example/service/api.ashx?action=remove_cancel_apply", RequestMethod.POST, BaseResult.class);
		HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
			@Override
			public void onSucceed(int i, Response<BaseResult> response) {
				BaseResult baseResult = response.get();

				if (baseResult.getStatus() == 1) {
					// The switch back to the first panel waits until the user confirms this
					// dialog.
					showYiChexiaoDialog();
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult> response) {

			}
		}, true, true);
	}

	private void showYiChexiaoDialog() {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_zhuxiao_chexiao);

		dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Restores statusWeitijiaoLl, the same state that a page_status of 0 produces on
				// load.
				statusWeitijiaoLl.setVisibility(View.VISIBLE);
				statusYitijiaoLl.setVisibility(View.GONE);
			}
		});

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);

		int padding = ScreenUtil.dpToPxInt(mContext, 20);
		window.getDecorView().setPadding(padding, padding, padding, padding);

		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		window.setAttributes(attributes);

		dialog.show();
	}

	private void showPrivilegeDialog() {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_zhuxiao_privilege);

		RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL, false));
		// Lists the same privilege_list that yesOrNotZhuxiao found non-empty before opening this
		// dialog.
		recyclerView.setAdapter(new PrivilegeAdapter(mContext, statusBean.getPrivilege_list()));

		dialog.findViewById(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Confirming here is the second path into zhuxiao(); the first is an empty
				// privilege list.
				zhuxiao();
			}
		});

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);

		int padding = ScreenUtil.dpToPxInt(mContext, 20);
		window.getDecorView().setPadding(padding, padding, padding, padding);

		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		window.setAttributes(attributes);

		dialog.show();
	}

	private void showCanotZhuxiaoDialog() {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		// Reuses the pop-up layout, but sets the title here and fills the content from
		// cancel_remark.
		dialog.setContentView(R.layout.dialog_zhuxiao_pop);
		View btnTv = dialog.findViewById(R.id.btnTv);
		btnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Closing this dialog also closes the activity, so the user cannot continue the
				// flow from this screen.
				finish();

			}
		});
		TextView titleTv = dialog.findViewById(R.id.titleTv);
		titleTv.setText("账号无法注销");

		TextView contentTv = dialog.findViewById(R.id.contentTv);
		contentTv.setText(statusBean.getCancel_remark());

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);

		int padding = ScreenUtil.dpToPxInt(mContext, 20);
		window.getDecorView().setPadding(padding, padding, padding, padding);

		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		window.setAttributes(attributes);

		dialog.show();
	}
}
