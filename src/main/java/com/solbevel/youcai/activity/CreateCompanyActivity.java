/*
 * Runs a company certification form in which the user gives the company name and must upload a
 * business licence photo before submitting. Picking a photo previews it, uploads it to
 * UPLOAD_IMAGE_URL, stores the returned URL in mLicenseUrl and then sends that URL to
 * SCAN_LICENSE_CARD, whose reply can overwrite the name field. In edit mode initData first loads
 * the current company to fill the name and mCompanyId. The requests are chained through callbacks,
 * so submit only works with whatever state has arrived by the time it is tapped.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates the user's company ("keyType" 1, named by "title") or edits it ("keyType" 2): the
 * business licence photo is uploaded and read (OCR) to fill in the name, then submitted for
 * certification.
 */
public class CreateCompanyActivity extends BaseActivity {
    private EditText companyNameEt;
    private ImageView licenseIv;
    /**
     * URL of the uploaded licence, set only after an upload that returns status 1; submit refuses
     * to continue while it is empty.
     */
    private String mLicenseUrl;
    /**
     * Stays 0 in create mode; a non-zero value from getMyCompany is sent by submit as company_id.
     */
    private int mCompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_create);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        // A missing "keyType" defaults to 1, so the screen is in create mode unless 2 is passed.
        if (getIntent().getIntExtra("keyType", 1) == 2) {
            setTitleText("编辑企业");
        } else {
            setTitleText("创建企业");
        }
        companyNameEt = (EditText) findViewById(R.id.companyNameEt);
        licenseIv = (ImageView) findViewById(R.id.licenseIv);
    }

    @Override
    protected void bindEvent() {
        licenseIv.setOnClickListener(this);
        findViewById(R.id.submitTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent().getIntExtra("keyType", 1) == 2) {
            getMyCompany();
        } else {
            // In create mode the name is prefilled from the "title" extra; a missing extra leaves
            // the field empty.
            companyNameEt.setText(getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.licenseIv:
                Album.image(mContext).singleChoice().camera(true).columnCount(2).onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // A cancelled or empty pick does nothing; with singleChoice only the first
                        // file is used.
                        if (result != null && result.size() > 0) {
                            // The preview appears before the upload finishes, so if the upload
                            // fails the new photo is shown while mLicenseUrl keeps its previous
                            // value.
                            Glide.with(mContext).load(result.get(0).getPath()).into(licenseIv);
                            uploadFile(new File(result.get(0).getPath()));
                        }
                    }
                }).start();
                break;
            case R.id.submitTv:
                submit();
                break;
        }
    }

    private void getMyCompany() {
        RequestJavaBean<BaseResult<CompanyQiyeBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_MY_COMPANY_INFO, RequestMethod.POST, new TypeToken<BaseResult<CompanyQiyeBean>>() {
        }.getType());
        // An empty map: the request sends no fields of its own.
        requestJavaBean.addEncryptMap(new HashMap<String, Object>());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<CompanyQiyeBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<CompanyQiyeBean>> response) {
                BaseResult<CompanyQiyeBean> result = response.get();
                if (result.getStatus() == 1 && result.getDs() != null) {
                    // Only the id and name are loaded; mLicenseUrl stays empty here, so an edit
                    // still needs a new licence upload before submit passes its check.
                    mCompanyId = result.getDs().getCompany_id();
                    companyNameEt.setText(result.getDs().getCompany_name());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<CompanyQiyeBean>> response) {

            }
        }, true, false);
    }

    /**
     * 上传营业执照
     */
    private void uploadFile(File file) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.UPLOAD_IMAGE_URL, RequestMethod.POST, BaseResult.class);
        // Sent as part "Filedata" with the fixed name "image.jpg" and type image/jpg, whatever the
        // picked file's format.
        request.add("Filedata", new FileBinary(file, "image.jpg", "image/jpg"));
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult bean = response.get();
                if (bean.getStatus() == 1) {
                    // optString gives an empty string when "path" is missing; the resulting value
                    // is both what the scan reads and what submit sends as img_url.
                    mLicenseUrl = StringUtil.addPrestrIf(bean.getJsonObject().optString("path"));
                    scanLicense(mLicenseUrl);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * 识别营业执照
     */
    private void scanLicense(String url) {
        RequestJavaBean<BaseResult<CompanyQiyeBean>> request = new RequestJavaBean<>(UrlConstants.SCAN_LICENSE_CARD, RequestMethod.POST, new TypeToken<BaseResult<CompanyQiyeBean>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("img_url", url);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<CompanyQiyeBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<CompanyQiyeBean>> response) {
                BaseResult<CompanyQiyeBean> bean = response.get();
                // The name is overwritten only when the scan returns a non-empty name, so a failed
                // read keeps what the user typed.
                if (bean.getStatus() == 1 && bean.getDs() != null && !StringUtil.isEmpty(bean.getDs().getCompany_name())) {
                    companyNameEt.setText(bean.getDs().getCompany_name());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<CompanyQiyeBean>> response) {

            }
        }, true, true);
    }

    private void submit() {
        String companyName = companyNameEt.getText().toString().trim();
        // The name is checked before the licence, so an empty name is reported first even when no
        // photo has been uploaded.
        if (StringUtil.isEmpty(companyName)) {
            showToast("请输入企业名称!");
            return;
        }
        if (StringUtil.isEmpty(mLicenseUrl)) {
            showToast("请上传营业执照!");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // company_id is added only after getMyCompany has loaded a company, which marks the
        // request as an edit.
        if (mCompanyId != 0) {
            params.put("company_id", mCompanyId);
        }
        params.put("company_name", companyName);
        params.put("img_url", mLicenseUrl);
        // Uses the inherited submit with the same CREATE_COMPANY URL for both create and edit;
        // they differ only in company_id.
        submit(UrlConstants.CREATE_COMPANY, params);
    }
}
