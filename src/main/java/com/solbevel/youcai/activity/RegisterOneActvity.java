/*
 * Role-selection step of registration: the user picks one of nine rows, each mapped to a numeric
 * user_type. Selection is single-choice: changeStatus un-highlights the previously chosen row,
 * highlights the tapped one and stores its code in type. "Next" needs a chosen code and a stored
 * user, then posts the code. If status 1 comes back, it opens RegisterTwoTypeTwoActivity for code
 * 3 and RegisterTwoTypeoneActivity for any other code. "Skip" goes straight to
 * RegisterTwoTypeoneActivity without saving a role.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class RegisterOneActvity extends BaseActivity {
    /**
     * The nine markers show which row is chosen; changeStatus keeps at most one visible.
     */
    private ImageView iv_position_one;
    private ImageView iv_position_two;
    private ImageView iv_position_three;
    private ImageView iv_position_four;
    private ImageView iv_position_five;
    private ImageView iv_position_six;
    private ImageView iv_position_senven;
    private ImageView iv_position_eight;
    private ImageView iv_position_nign;

    private TextView tv_position_one;
    private TextView tv_position_two;
    private TextView tv_position_three;
    private TextView tv_position_four;
    private TextView tv_position_five;
    private TextView tv_position_six;
    private TextView tv_position_senven;
    private TextView tv_position_eight;
    private TextView tv_position_nign;
    /**
     * The currently chosen pair of label and marker. Both are null until the first tap, which is
     * why changeStatus checks before clearing them.
     */
    private ImageView currentImageView;
    private TextView currentTv;
    /**
     * User type code sent to the server; 0 means nothing chosen yet and blocks "next".
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_one);
    }
    @Override
    protected void initView() {
        setTitleText("身份选择");
        // Clicks on this right-hand text arrive in onClickEvent as nav_right_text.
        setRightButtonText("跳过");
        findViewById(R.id.ll_position_one).setOnClickListener(this);
        findViewById(R.id.ll_position_two).setOnClickListener(this);
        findViewById(R.id.ll_position_three).setOnClickListener(this);
        findViewById(R.id.ll_position_four).setOnClickListener(this);
        findViewById(R.id.ll_position_five).setOnClickListener(this);
        findViewById(R.id.ll_position_six).setOnClickListener(this);
        findViewById(R.id.ll_position_seven).setOnClickListener(this);
        findViewById(R.id.ll_position_eight).setOnClickListener(this);
        findViewById(R.id.ll_position_nign).setOnClickListener(this);
        iv_position_one = (ImageView)findViewById(R.id.iv_position_one);
        iv_position_two = (ImageView)findViewById(R.id.iv_position_two);
        iv_position_three = (ImageView)findViewById(R.id.iv_position_three);
        iv_position_four = (ImageView)findViewById(R.id.iv_position_four);
        iv_position_five = (ImageView)findViewById(R.id.iv_position_five);
        iv_position_six = (ImageView)findViewById(R.id.iv_position_six);
        iv_position_senven = (ImageView)findViewById(R.id.iv_position_senven);
        iv_position_eight = (ImageView)findViewById(R.id.iv_position_eight);
        iv_position_nign = (ImageView)findViewById(R.id.iv_position_nign);

        tv_position_one =(TextView)findViewById(R.id.tv_position_one);
        tv_position_two =(TextView)findViewById(R.id.tv_position_two);
        tv_position_three =(TextView)findViewById(R.id.tv_position_three);
        tv_position_four =(TextView)findViewById(R.id.tv_position_four);
        tv_position_five =(TextView)findViewById(R.id.tv_position_five);
        tv_position_six =(TextView)findViewById(R.id.tv_position_six);
        tv_position_senven =(TextView)findViewById(R.id.tv_position_senven);
        tv_position_eight =(TextView)findViewById(R.id.tv_position_eight);
        tv_position_nign =(TextView)findViewById(R.id.tv_position_nign);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // The next button's listener is set here, while the row listeners are set in initView.
        findViewById(R.id.tv_next).setOnClickListener(this);

    }

    @Override
    protected void onClickEvent(View v) {
        // Codes do not follow row order: for example row two sends 4, row six sends 2 and row
        // seven sends 3.
        switch (v.getId()) {
            case R.id.ll_position_one:
                changeStatus(tv_position_one,iv_position_one,1);
                break;
            case R.id.ll_position_two:
                changeStatus(tv_position_two,iv_position_two,4);
                break;
            case R.id.ll_position_three:
                changeStatus(tv_position_three, iv_position_three,5);
                break;
            case R.id.ll_position_four:
                changeStatus(tv_position_four, iv_position_four,6);
                break;
            case R.id.ll_position_five:
                changeStatus(tv_position_five, iv_position_five,7);
                break;
            case R.id.ll_position_six:
                changeStatus(tv_position_six, iv_position_six,2);
                break;
            case R.id.ll_position_seven:
                changeStatus(tv_position_senven, iv_position_senven,3);
                break;
            case R.id.ll_position_eight:
                changeStatus(tv_position_eight, iv_position_eight,8);
                break;
            case R.id.ll_position_nign:
                changeStatus(tv_position_nign, iv_position_nign,9);
                break;
            case R.id.nav_right_text:
                // Skipping registers this page as temp and moves on without calling
                // changeUserType, so no role is saved.
                AppApplication.getInstance().addTempPages(this);
                startActivity(new Intent(this, RegisterTwoTypeoneActivity.class));
                break;
            case R.id.tv_next:
                // Stops here while no row has been tapped.
                if(type==0){
                    showToast("请选择你的角色");
                    return;
                }
                // changeUserType reads the user_id from the stored user info, so it is called only
                // when that info exists.
                if(AppApplication.getInstance().getUserInfo()!=null){
                    changeUserType();
                }else{
                    showToast("未登录？");
                }

                break;
        }
    }

    private void changeUserType() {
        Map<String,Object> params=new HashMap<>();
        // The request carries only the user_id and the chosen code.
        params.put("user_id",AppApplication.getInstance().getUserInfo().getUser_id());
        params.put("user_type",type);
        RequestJavaBean<BaseResult> localRequestJavaBean=new RequestJavaBean<>(UrlConstants.CHANGE_USER_TYPE, RequestMethod.POST, BaseResult.class);
        localRequestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, localRequestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult=response.get();
                if(baseResult.getStatus()==1){
                    AppApplication.getInstance().addTempPages(RegisterOneActvity.this);
                    // Code 3, which comes from row seven, leads to the type-two screen. Any other
                    // non-zero code, for example 1 from row one, leads to the type-one screen.
                    // Either way this page is registered as temp first.
                    if(type==3){
                        Intent intent=new Intent(RegisterOneActvity.this,RegisterTwoTypeTwoActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(RegisterOneActvity.this,RegisterTwoTypeoneActivity.class);
                        startActivity(intent);
                    }

                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        },true,true);

    }



    /**
     * Requests here use their own listener, so the base callbacks stay empty.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    /**
     * Clears the previous choice (label disabled, marker hidden) before marking the new one. For
     * example, tapping row one and then row six leaves row one unmarked and type equal to 2.
     * Tapping the same row twice clears it and sets it again, so nothing changes. The parameters
     * shadow the fields, hence the explicit this.
     */
    public void changeStatus(TextView currentTextView,ImageView currentImageView,int type){
        if(this.currentTv !=null && this.currentImageView !=null){
            this.currentTv.setEnabled(false);
            this.currentImageView.setVisibility(View.INVISIBLE);
        }

        currentTextView.setEnabled(true);
        currentImageView.setVisibility(View.VISIBLE);
        this.currentTv =currentTextView;
        this.currentImageView =currentImageView;
        this.type=type;
    }
}
