/*
 * Shows statistics for one live broadcast whose id arrives in the KEY_ID extra. initData fetches
 * the data and fills the cover image and text fields. userDetailBtn opens ZhiboUserActivity with
 * the same id.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ZhiboDataBean;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class ZhiboDataActivity extends com.solbevel.youcai.base.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_data);
    }

    @Override
    protected void initView() {
        setTitleText("直播数据");
    }

    @Override
    protected void initData() {
        getZhiboData();
    }

    @Override
    protected void bindEvent() {
        // userDetailBtn is the only view hooked here, so onClickEvent checks only its id.
        findViewById(R.id.userDetailBtn).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.userDetailBtn) {
            // Forwards the same KEY_ID this screen received, or 0 if it had none.
            startActivity(new Intent(mContext, ZhiboUserActivity.class)
                    .putExtra("KEY_ID", getIntent().getIntExtra("KEY_ID", 0)));
        }
    }

    private void getZhiboData() {
        RequestJavaBean<BaseResult<ZhiboDataBean>> request = new RequestJavaBean<>(UrlConstants.GET_ZHIBO_DATA,
                RequestMethod.POST,
                new TypeToken<BaseResult<ZhiboDataBean>>() {
                }.getType());
        // The id defaults to 0 when the extra is missing, and is sent as a plain parameter.
        request.add("id", getIntent().getIntExtra("KEY_ID", 0));
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ZhiboDataBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ZhiboDataBean>> response) {
                BaseResult<ZhiboDataBean> baseResult = response.get();
                // Only status 1 fills the views; any other status, or a failed request, leaves the
                // layout's defaults in place.
                if (baseResult.getStatus() == 1) {
                    // Appending "" turns each value into a String, so setText shows it as text; an
                    // int passed directly would be read as a string resource id.
                    ZhiboDataBean ds = baseResult.getDs();
                    Glide.with(mContext).load(StringUtil.addPrestrIf(ds.getCoverImage())).into((ImageView) findViewById(R.id.imageIv));
                    ((TextView) findViewById(R.id.titleTv)).setText(ds.getTitle());
                    ((TextView) findViewById(R.id.dataFangwenLiangTv)).setText(ds.getTotalPV() + "");
                    ((TextView) findViewById(R.id.dataFangwenRenshuTv)).setText(ds.getTotalUV() + "");
                    ((TextView) findViewById(R.id.dataShichangTv)).setText(ds.getAvgDurationStr() + "");
                    ((TextView) findViewById(R.id.dataZhuanfaTv)).setText(ds.getShareCount() + "");
                    ((TextView) findViewById(R.id.dataBaomingCountTv)).setText(ds.getTotalRegistration() + "人");
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ZhiboDataBean>> response) {

            }
        }, true, true);
    }
}
