/*
 * Shows and edits one contact card: it loads a member by the id and type passed in the intent,
 * fills the form and a list of extra fields, and posts the edited values back. getContactInfo
 * parses the "member" JSON into bean, which later gates and feeds upDateContactInfo. The avatar
 * view and its current image URL are stored under key 0 in the image and URL maps inherited from
 * the picker base, and the update reads that URL back from key 0. Industry and company-type values
 * come back from picker screens through onActivityResult. City comes from an area dialog.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.ContactCardItemAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberDetailBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ImageLoadOption;
import com.solbevel.youcai.view.ActionSheetAreaDialog;
import com.solbevel.youcai.view.RoundedImageView;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ContactMemberInfoActivity extends PickImgExtendsWeiboBaseActivity {
    private RoundedImageView iv_avatar;
    private EditText et_name,et_mobile,et_company,et_zhiwei,et_email,et_weixin,et_zhuying;
    private TextView tv_city,tv_hangye,et_company_type;
    private RecyclerView recyclerView;
    private ContactCardItemAdapter adapter;
    private GroupMemberDetailBean bean;
    /**
     * Request code for the company-type picker; onActivityResult matches on it, while the industry
     * picker uses the literal 300 instead.
     */
    private final int QIYE_TYPE = 301;
    /**
     * UPDATE_INFO is the what code that sends the update response to this activity's onSucceed.
     */
    private final int UPDATE_INFO = 10,GET_HANGYE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_card_wansan);
    }

    @Override
    protected void initView() {
        setTitleText("完善我的名片");
        setRightButtonText("确定");
        iv_avatar = (RoundedImageView)findViewById(R.id.iv_avatar);
        et_name = (EditText)findViewById(R.id.et_name);
        et_mobile = (EditText)findViewById(R.id.et_mobile);
        et_company = (EditText)findViewById(R.id.et_company);
        et_zhiwei = (EditText)findViewById(R.id.et_zhiwei);
        et_email = (EditText)findViewById(R.id.et_email);
        et_weixin = (EditText)findViewById(R.id.et_weixin);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_company_type = (TextView)findViewById(R.id.et_company_type);
        et_zhuying = (EditText)findViewById(R.id.et_zhuying);
        tv_hangye = (TextView) findViewById(R.id.tv_hangye);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 1, R.drawable.divider_gray_10));
        // The adapter starts empty and is filled with the member's extra fields once the detail
        // request succeeds.
        adapter = new ContactCardItemAdapter(this,true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_comfirm).setOnClickListener(this);
        findViewById(R.id.rl_hangye).setOnClickListener(this);
        findViewById(R.id.rl_city).setOnClickListener(this);
        findViewById(R.id.et_company_type).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getContactInfo();
    }

    private void getContactInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // A missing KEY_FROM_TYPE extra is sent as type 0.
        params.put("id",getIntent().getStringExtra("KEY_ID"));
        params.put("type",getIntent().getIntExtra("KEY_FROM_TYPE",0));
        RequestJavaBean<BaseResult<String>> requestJavaBean =
                new RequestJavaBean(UrlConstants.CONTACT_GROUP_MEMBER_DETAIL,
                        RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        // The response goes to the anonymous listener below with what 0, not to this activity's
        // onSucceed, so it never reaches the UPDATE_INFO branch.
        HttpServer.getInstance().addRequest(this, 0,
                requestJavaBean, new RequestListener<BaseResult<String>>() {
                    @Override
                    public void onSucceed(int what,
                                          Response<BaseResult<String>> response) {
                        BaseResult<String> result = response.get();
                        // Status 1 marks success; with any other status the form stays empty and
                        // bean stays null, so the confirm button does nothing.
                        if(result.getStatus() == 1) {
                            try {
                                // The member object arrives as a JSON string under "member" and is
                                // parsed into the bean with Gson; a JSONException is only logged.
                                bean = new Gson().fromJson(result.getJsonObject()
                                        .getString("member"),GroupMemberDetailBean.class);
                                if(bean != null) {
                                    ImageLoader.getInstance().displayImage(
                                            bean.getImg_url(),iv_avatar,
                                            ImageLoadOption.getUserIconDefaultOption());
                                    et_name.setText(bean.getName());
                                    et_mobile.setText(bean.getMobile());
                                    et_company.setText(bean.getCompany());
                                    et_zhiwei.setText(bean.getZhiwei());
                                    et_email.setText(bean.getEmail());
                                    et_weixin.setText(bean.getWeixin());
                                    tv_city.setText(bean.getCity());
                                    tv_hangye.setText(bean.getHangye());
                                    et_company_type.setText(bean.getCompany_type());
                                    et_zhuying.setText(bean.getProduct());
                                    adapter.addData(bean.getFields());
                                    // Avatar view and URL share key 0, so anything the picker base
                                    // puts at key 0 is what upDateContactInfo sends as img_url.
                                    Map map = new HashMap<>();
                                    map.put(0, iv_avatar);
                                    setImageMap(map);
                                    getUrlMap().put(0, bean.getRealImg_Url());
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what,
                                         Response<BaseResult<String>> response) {

                    }
                }, true, true);
    }
    
    /**
     * Must only run once bean is loaded, because it reads bean.getId(); onClickEvent checks this
     * first.
     */
    private void upDateContactInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Reads the URL stored at key 0, which starts as the loaded real image URL.
        String imgUrl = getUrlMap().get(0);
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String company = et_company.getText().toString().trim();
        String zhiwei = et_zhiwei.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String weixin = et_weixin.getText().toString().trim();
        String city = tv_city.getText().toString().trim();
        String hangye = tv_hangye.getText().toString().trim();
        String company_type = et_company_type.getText().toString().trim();
        String zhuying = et_zhuying.getText().toString().trim();

        params.put("id",bean.getId());
        params.put("img_url",imgUrl);
        params.put("name",name);
        params.put("mobile",mobile);
        params.put("company",company);
        params.put("zhiwei",zhiwei);
        params.put("email",email);
        params.put("weixin",weixin);
        params.put("city",city);
        params.put("hangye",hangye);
        params.put("company_type",company_type);
        params.put("product",zhuying);

        // Each extra field is sent with its own name as the key; HashMap.put replaces, so a field
        // named like a fixed key such as "name" overwrites that value.
        List<SortItem> items = adapter.getDatas();
        for(SortItem item:items) {
            params.put(item.getName(),item.getValue());
        }

        RequestJavaBean<BaseResult<String>> requestJavaBean =
                new RequestJavaBean(UrlConstants.CONTACT_MEMBER_UPDATE,
                        RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        // Passing this as listener sends the result to this activity's onSucceed with what
        // UPDATE_INFO.
        HttpServer.getInstance().addRequest(this, UPDATE_INFO,
                requestJavaBean, this, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The title-bar right button and the confirm view both submit the form.
            case R.id.nav_right_text:
            case R.id.tv_comfirm://确定
                if(bean != null){
                    upDateContactInfo();
                }
                break;
            case R.id.rl_hangye:
                // The current industry text goes out as keyContent and comes back in the result
                // under the same key, matched by request code 300.
                startActivityForResult(new Intent(ContactMemberInfoActivity.this, HangyeCategoryActivity.class)
                                .putExtra("keyContent",tv_hangye.getText().toString()),
                        300);
                break;
            case R.id.rl_city:
                new ActionSheetAreaDialog(ContactMemberInfoActivity.this)
                        .builder().setComfirmListener(new ActionSheetAreaDialog.ComfirmListener() {
                    @Override
                    public void result(String pName, String cName, String dName) {
                        // Only the city name is kept; the province and district names are dropped.
                        tv_city.setText(cName);
                    }
                }).show();
                break;
            case R.id.et_company_type:
                // v is the et_company_type view itself, and View.findViewById returns the view
                // when its own id matches, so this reads the view's own text.
                startActivityForResult(new Intent(mContext, HangyeCategoryNewActivity.class)
                                .putExtra("category", 3156)
                                .putExtra("keyContent", ((TextView)v.findViewById(R.id.et_company_type)).getText().toString()),QIYE_TYPE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing; data is read only when the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 300) {
                String result = data.getStringExtra("keyContent");
                tv_hangye.setText(result);
            } else if (requestCode == QIYE_TYPE) {
                String content = data.getStringExtra("keyContent");
                et_company_type.setText(content);
            }
        }
        // Every result, including these two codes, is passed on to the superclass as well.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onSucceed(int what, Response response) {
        // Only the update request is handled here; the detail request uses its own listener.
        if(what == UPDATE_INFO) {
            BaseResult result = (BaseResult)response.get();
            if(result.getStatus() == 1) {
                showToast(result.getMsg());
                // RESULT_OK tells the caller that the card was saved; on a status other than 1 the
                // screen stays open with no message.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
