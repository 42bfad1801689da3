/*
 * Builds and submits one of four publish forms (purchase, supply, group purchase or inquiry),
 * chosen by the integer keyType extra, by inflating the matching section into contentLl. initView
 * loads that form's category radio buttons from the server, sets up a deadline picker and an image
 * grid, loads units for type 3, and prefills contact fields from the stored user. Server callbacks
 * and pickers write shared fields (units, unitId, endTime, img_ablum), and the form builders read
 * them at submit time. On submit, local images are uploaded first and the form is published from
 * the upload callback with the joined image paths; without local images it is published at once.
 * publishCase routes to the per-type builder, which fills a map and passes it to submit; on status
 * 1, submit opens the success screen with a jump code of 4 to 7 and closes this screen.
 */
package com.solbevel.youcai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.BaseAdapterForImgSelect;
import com.solbevel.youcai.adapter.ImageSelectAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FileUpLoadResult;
import cn.valnenia.youcai.bean.SelectMode;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 采购发布
 */
public class CaigouPublishActivity extends BaseActivity {

    /**
     * Form kind from the keyType extra. Values 1 to 4 select the inflated section, the category
     * list type, the builder run by publishCase and the posted type field.
     */
    private int mType;
    /**
     * Request code for the industry selector. onActivityResult matches it before writing the
     * chosen item into hangyeTv.
     */
    private final int REQUEST_HANGYE = 10;
    /**
     * Upper bound on images. selectPic allows this minus the adapter's remote files, so with 3
     * remote files up to 6 more can be picked.
     */
    private final int maxSelect = 9;

    /**
     * Category group found inside the inflated section. It is set before getLeixing is called
     * because that request's callback fills it, and it stays null for a keyType outside 1 to 4.
     */
    private RadioGroup leixingRg;

    /**
     * Grid adapter holding the picker tile and chosen images; the submit handler asks it for local
     * file paths to upload.
     */
    private ImageSelectAdapter mAdapter;
    /**
     * Deadline text produced by getTime when the picker confirms. It is null until then and goes
     * into the map as expire_time in either state.
     */
    private String endTime;
    private TimePickerView timePickerView;
    /**
     * Unit options, loaded only for type 3. They stay null until getUnit gets status 1, which is
     * why the unitTv handler returns early on null.
     */
    private ArrayList<SortItem> units;
    /**
     * Id of the unit chosen in the action sheet, posted as unit by publishJicai; null if no unit
     * was picked.
     */
    private String unitId;

    /**
     * Comma-joined uploaded image paths, set by upLoadImages just before it calls publishCase. It
     * is null when no upload has succeeded, and every builder posts it as albums.
     */
    private String img_ablum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_caigou);
    }

    @Override
    protected void initView() {
        // Without a keyType extra the purchase form (1) is used. A value outside 1 to 4 inflates
        // no section.
        mType = getIntent().getIntExtra("keyType", 1);
        setStatusAndNavBarColor(R.color.white);
        // The picker is built before the switch so the timeTv listeners below find it; they still
        // null-check it.
        initTimePicker();
        switch (mType) {
            case 1:
                setTitleText("发布采购需求");
                // Each case appends its own layout to contentLl, so leixingRg, timeTv and the
                // other section views can only be looked up after this inflate.
                LinearLayout linearLayout = findViewById(R.id.contentLl);
                View view = LayoutInflater.from(mContext).inflate(R.layout.include_caigou, null);
                linearLayout.addView(view);
                leixingRg = findViewById(R.id.leixingRg);
                findViewById(R.id.hangyeLl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the single-choice selector with the current industry text as
                        // keyContent; the pick returns through onActivityResult under
                        // REQUEST_HANGYE.
                        startActivityForResult(new Intent(mContext, CommonSelectActivity.class).putExtra("title", "选择采购行业").putExtra("KEY_MODE", SelectMode.SINGLE_SINGLE).putExtra("keyContent", ((TextView) findViewById(R.id.hangyeTv)).getText().toString()), REQUEST_HANGYE);
                    }
                });
                // Requests type-1 categories; the radio buttons appear only when that request
                // returns.
                getLeixing(1);

                findViewById(R.id.timeTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timePickerView != null) {
                            timePickerView.show(v);
                        }
                    }
                });
                break;
            case 2:
                // Supply form: categories and deadline like the purchase form, but with no
                // industry selector.
                setTitleText("发布供应需求");
                linearLayout = findViewById(R.id.contentLl);
                view = LayoutInflater.from(mContext).inflate(R.layout.include_gongying, null);
                linearLayout.addView(view);
                leixingRg = findViewById(R.id.leixingRg);
                getLeixing(2);
                findViewById(R.id.timeTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timePickerView != null) {
                            timePickerView.show(v);
                        }
                    }
                });
                break;
            case 3:
                // Group-purchase form: adds the unit list and the unit action sheet on top of
                // categories and deadline.
                setTitleText("发布集采需求");
                linearLayout = findViewById(R.id.contentLl);
                view = LayoutInflater.from(mContext).inflate(R.layout.include_jicai, null);
                linearLayout.addView(view);
                leixingRg = findViewById(R.id.leixingRg);
                getLeixing(3);
                // Only this form loads the unit list that the unitTv handler below reads.
                getUnit();
                findViewById(R.id.timeTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timePickerView != null) {
                            timePickerView.show(v);
                        }
                    }
                });
                // Declared final because the sheet item listeners write the chosen unit's title
                // into it.
                final TextView unitTv = (TextView) findViewById(R.id.unitTv);
                unitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // units are loaded asynchronously and stay null if the request failed
                        if (units == null) {
                            return;
                        }
                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext).builder();
                        // One sheet item per loaded unit, added in list order.
                        for (final SortItem children : units) {
                            actionSheetDialog.addSheetItem(children.getTitle(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The index is used as 1-based: which 1 reads units.get(0),
                                    // which 2 reads units.get(1).
                                    SortItem sortItem = units.get(which - 1);
                                    unitId = sortItem.getId();
                                    unitTv.setText(sortItem.getTitle());
                                }
                            });
                        }
                        actionSheetDialog.create().show();
                    }
                });
                break;
            case 4:
                // Inquiry form: categories and deadline, with no industry or unit picker.
                setTitleText("发布询价");
                linearLayout = findViewById(R.id.contentLl);
                view = LayoutInflater.from(mContext).inflate(R.layout.include_xunjia, null);
                linearLayout.addView(view);
                leixingRg = findViewById(R.id.leixingRg);
                getLeixing(4);
                findViewById(R.id.timeTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timePickerView != null) {
                            timePickerView.show(v);
                        }
                    }
                });
                break;
        }

        // Three-column image grid, shared by every form type.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ImageSelectAdapter(mContext);
        // Seeds the grid with one AlbumFile whose path is empty; the click handler treats that
        // tile as the picker button.
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath("");
        mAdapter.addData(albumFile);
        mAdapter.setOnItemClickListener(new BaseAdapterForImgSelect.OnItemClickListener<AlbumFile>() {
            @Override
            public void onItemClick(View v1, AlbumFile albumFile) {
                // An empty path marks the picker tile and opens the album; any other tile opens
                // the preview.
                if (StringUtil.isEmpty(albumFile.getPath())) {
                    selectPic();
                } else {
                    // Only non-empty paths are collected, so the picker tile is left out of the
                    // preview list.
                    ArrayList<String> filePath = new ArrayList<String>();
                    for (AlbumFile imgFile : mAdapter.getDatas()) {
                        if (!StringUtil.isEmpty(imgFile.getPath())) {
                            filePath.add(imgFile.getPath());
                        }
                    }
                    // The start position is the tile's index in the adapter's full list, with the
                    // picker tile counted.
                    startActivity(new Intent(mContext, PreviewImageActivity.class).putExtra("keyImgList", filePath).putExtra("keyPosition", mAdapter.getDatas().indexOf(albumFile)));
                    ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Prefills contact fields from the stored user when there is one; initData runs the same
        // fill.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            ((EditText) findViewById(R.id.nameEt)).setText(userInfo.getNick_name());
            ((EditText) findViewById(R.id.mobileEt)).setText(userInfo.getMobile());
            ((EditText) findViewById(R.id.companyNameEt)).setText(userInfo.getCompany_name());
            ((EditText) findViewById(R.id.zhiweiEt)).setText(userInfo.getZhiwei());
            ((EditText) findViewById(R.id.emailEt)).setText(userInfo.getEmail());
        }
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Same contact prefill as at the end of initView; with no stored user the fields keep
        // whatever they hold.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            ((EditText) findViewById(R.id.nameEt)).setText(userInfo.getNick_name());
            ((EditText) findViewById(R.id.mobileEt)).setText(userInfo.getMobile());
            ((EditText) findViewById(R.id.companyNameEt)).setText(userInfo.getCompany_name());
            ((EditText) findViewById(R.id.zhiweiEt)).setText(userInfo.getZhiwei());
            ((EditText) findViewById(R.id.emailEt)).setText(userInfo.getEmail());
        }
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                // With local images the upload runs first and publishes from its callback;
                // otherwise the form is published immediately.
                ArrayList<String> path = mAdapter.getLocalFilePath();
                if (path.size() > 0) {
                    upLoadImages(path);
                } else {
                    publishCase();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_HANGYE:
                if (resultCode == RESULT_OK && data != null) {
                    // The selector returns a list. Only the first item's tag is shown, and a
                    // missing or empty list leaves hangyeTv unchanged.
                    ArrayList<SortItem> hyList = (ArrayList<SortItem>) data.getSerializableExtra("keyBean");
                    if (hyList != null && hyList.size() > 0) {
                        ((TextView) findViewById(R.id.hangyeTv)).setText(hyList.get(0).getTag());
                    }
                }
                break;
        }
    }

    /**
     * Routes to the builder for mType. It is reached from the submit button or after a successful
     * upload, and does nothing for a type outside 1 to 4.
     */
    private void publishCase() {
        switch (mType) {
            case 1:
                publishCaigou();
                break;
            case 2:
                publishGongying();
                break;
            case 3:
                publishJicai();
                break;
            case 4:
                publishXunjia();
                break;
        }
    }

    /**
     * 发布采购需求
     */
    private void publishCaigou() {
        HashMap<String, Object> map = new HashMap<>();
        String companyName = ((EditText) findViewById(R.id.companyNameEt)).getText().toString().trim();
        String name = ((EditText) findViewById(R.id.nameEt)).getText().toString().trim();
        String zhiwei = ((EditText) findViewById(R.id.zhiweiEt)).getText().toString().trim();
        String mobile = ((EditText) findViewById(R.id.mobileEt)).getText().toString().trim();
        String email = ((EditText) findViewById(R.id.emailEt)).getText().toString().trim();
        // Only the purchase form sends an industry: the text shown in hangyeTv, which is empty
        // until a pick is made.
        String hangye = ((TextView) findViewById(R.id.hangyeTv)).getText().toString().trim();
        map.put("company_name", companyName);
        map.put("name", name);
        map.put("zhiwei", zhiwei);
        map.put("mobile", mobile);
        map.put("email", email);
        map.put("hangye", hangye);
        // exhibit_id comes from the KEY_ID extra and is 0 when that extra is absent.
        map.put("exhibit_id", getIntent().getIntExtra("KEY_ID", 0));
        // If neither button is checked, no is_public key is added; show_mobile below behaves the
        // same way.
        switch (((RadioGroup) findViewById(R.id.fabugongkaiRg)).getCheckedRadioButtonId()) {
            case R.id.fabunoRb:
                map.put("is_public", 0);
                break;
            case R.id.fabuyesRb:
                map.put("is_public", 1);
                break;
        }
        switch (((RadioGroup) findViewById(R.id.shoujigongkaiRg)).getCheckedRadioButtonId()) {
            case R.id.shoujinoRb:
                map.put("show_mobile", 0);
                break;
            case R.id.shoujiyesRb:
                map.put("show_mobile", 1);
                break;
        }
        // Category button ids are the list indexes set in getLeixing. With nothing checked the id
        // is -1, no button is found and category is left out of the map.
        RadioButton radioButton = findViewById(leixingRg.getCheckedRadioButtonId());
        if (radioButton != null) {
            // The tag is the server id that getLeixing stored on the button, not its visible
            // title.
            String leixing = (String) radioButton.getTag();
            map.put("category", leixing);
            Log.i("TAG", "-------------xx:" + leixing);
        } else {
            Log.i("TAG", "-------------xx:" + radioButton);
        }
        map.put("title", ((EditText) findViewById(R.id.caigouNameEt)).getText().toString().trim());
        map.put("content", ((EditText) findViewById(R.id.remarkEt)).getText().toString().trim());
        map.put("expire_time", endTime);
        map.put("location", ((EditText) findViewById(R.id.addressEt)).getText().toString().trim());
        map.put("albums", img_ablum);
        // type 1 is sent to the server; jump code 4 is passed on to the success screen.
        map.put("type", 1);
        submit(map, 4);
    }

    /**
     * 发布供应需求
     */
    private void publishGongying() {
        // Same fields as publishCaigou except hangye and show_mobile; posts type 2 with jump code
        // 5.
        HashMap<String, Object> map = new HashMap<>();
        String companyName = ((EditText) findViewById(R.id.companyNameEt)).getText().toString().trim();
        String name = ((EditText) findViewById(R.id.nameEt)).getText().toString().trim();
        String zhiwei = ((EditText) findViewById(R.id.zhiweiEt)).getText().toString().trim();
        String mobile = ((EditText) findViewById(R.id.mobileEt)).getText().toString().trim();
        String email = ((EditText) findViewById(R.id.emailEt)).getText().toString().trim();
        map.put("company_name", companyName);
        map.put("name", name);
        map.put("zhiwei", zhiwei);
        map.put("mobile", mobile);
        map.put("email", email);
        map.put("exhibit_id", getIntent().getIntExtra("KEY_ID", 0));
        switch (((RadioGroup) findViewById(R.id.fabugongkaiRg)).getCheckedRadioButtonId()) {
            case R.id.fabunoRb:
                map.put("is_public", 0);
                break;
            case R.id.fabuyesRb:
                map.put("is_public", 1);
                break;
        }

        RadioButton radioButton = findViewById(leixingRg.getCheckedRadioButtonId());
        if (radioButton != null) {
            String leixing = (String) radioButton.getTag();
            map.put("category", leixing);
            Log.i("TAG", "-------------xx:" + leixing);
        } else {
            Log.i("TAG", "-------------xx:" + radioButton);
        }
        map.put("title", ((EditText) findViewById(R.id.caigouNameEt)).getText().toString().trim());
        map.put("content", ((EditText) findViewById(R.id.remarkEt)).getText().toString().trim());
        map.put("expire_time", endTime);
        map.put("location", ((EditText) findViewById(R.id.addressEt)).getText().toString().trim());
        map.put("albums", img_ablum);
        map.put("type", 2);
        submit(map, 5);
    }

    /**
     * 发布集采需求
     */
    private void publishJicai() {
        // Same base fields as publishGongying plus remark, amount, unit and two prices; posts type
        // 3 with jump code 6.
        HashMap<String, Object> map = new HashMap<>();
        String companyName = ((EditText) findViewById(R.id.companyNameEt)).getText().toString().trim();
        String name = ((EditText) findViewById(R.id.nameEt)).getText().toString().trim();
        String zhiwei = ((EditText) findViewById(R.id.zhiweiEt)).getText().toString().trim();
        String mobile = ((EditText) findViewById(R.id.mobileEt)).getText().toString().trim();
        String email = ((EditText) findViewById(R.id.emailEt)).getText().toString().trim();
        map.put("company_name", companyName);
        map.put("name", name);
        map.put("zhiwei", zhiwei);
        map.put("mobile", mobile);
        map.put("email", email);
        map.put("exhibit_id", getIntent().getIntExtra("KEY_ID", 0));
        switch (((RadioGroup) findViewById(R.id.fabugongkaiRg)).getCheckedRadioButtonId()) {
            case R.id.fabunoRb:
                map.put("is_public", 0);
                break;
            case R.id.fabuyesRb:
                map.put("is_public", 1);
                break;
        }

        RadioButton radioButton = findViewById(leixingRg.getCheckedRadioButtonId());
        if (radioButton != null) {
            String leixing = (String) radioButton.getTag();
            map.put("category", leixing);
            Log.i("TAG", "-------------xx:" + leixing);
        } else {
            Log.i("TAG", "-------------xx:" + radioButton);
        }
        map.put("title", ((EditText) findViewById(R.id.caigouNameEt)).getText().toString().trim());
        map.put("content", ((EditText) findViewById(R.id.remarkEt)).getText().toString().trim());
        map.put("expire_time", endTime);
        map.put("location", ((EditText) findViewById(R.id.addressEt)).getText().toString().trim());
        map.put("remark", ((EditText) findViewById(R.id.beizhuEt)).getText().toString().trim());
        // Amount and prices are sent as trimmed strings; no numeric check is made here.
        map.put("need_amount", ((EditText) findViewById(R.id.numberEt)).getText().toString().trim());
        // The id picked from the unit sheet, or null when the user never opened it or units failed
        // to load.
        map.put("unit", unitId);
        map.put("price", ((EditText) findViewById(R.id.priceEt)).getText().toString().trim());
        map.put("origin_price", ((EditText) findViewById(R.id.shicangjiaEt)).getText().toString().trim());
        map.put("albums", img_ablum);
        map.put("type", 3);
        submit(map, 6);
    }

    /**
     * 发布询价
     */
    private void publishXunjia() {
        // Contact fields, both visibility choices, category, title, content and deadline, but no
        // location; posts type 4 with jump code 7.
        HashMap<String, Object> map = new HashMap<>();
        String companyName = ((EditText) findViewById(R.id.companyNameEt)).getText().toString().trim();
        String name = ((EditText) findViewById(R.id.nameEt)).getText().toString().trim();
        String zhiwei = ((EditText) findViewById(R.id.zhiweiEt)).getText().toString().trim();
        String mobile = ((EditText) findViewById(R.id.mobileEt)).getText().toString().trim();
        String email = ((EditText) findViewById(R.id.emailEt)).getText().toString().trim();
        map.put("company_name", companyName);
        map.put("name", name);
        map.put("zhiwei", zhiwei);
        map.put("mobile", mobile);
        map.put("email", email);
        map.put("exhibit_id", getIntent().getIntExtra("KEY_ID", 0));
        switch (((RadioGroup) findViewById(R.id.fabugongkaiRg)).getCheckedRadioButtonId()) {
            case R.id.fabunoRb:
                map.put("is_public", 0);
                break;
            case R.id.fabuyesRb:
                map.put("is_public", 1);
                break;
        }
        switch (((RadioGroup) findViewById(R.id.shoujigongkaiRg)).getCheckedRadioButtonId()) {
            case R.id.shoujinoRb:
                map.put("show_mobile", 0);
                break;
            case R.id.shoujiyesRb:
                map.put("show_mobile", 1);
                break;
        }

        RadioButton radioButton = findViewById(leixingRg.getCheckedRadioButtonId());
        if (radioButton != null) {
            String leixing = (String) radioButton.getTag();
            map.put("category", leixing);
            Log.i("TAG", "-------------xx:" + leixing);
        } else {
            Log.i("TAG", "-------------xx:" + radioButton);
        }
        map.put("title", ((EditText) findViewById(R.id.caigouNameEt)).getText().toString().trim());
        map.put("content", ((EditText) findViewById(R.id.remarkEt)).getText().toString().trim());
        map.put("expire_time", endTime);
        map.put("albums", img_ablum);
        map.put("type", 4);
        submit(map, 7);
    }

    /**
     * Adds exhibit_category from the category extra (0 when absent) and posts the map to
     * CAIGOU_PUBLISH through addEncryptMap. On status 1 it opens CaigouSubmitSuccessActivity with
     * jumpType as keyType and finishes; any other status shows the server message and keeps the
     * form open.
     */
    private void submit(HashMap<String, Object> map, final int jumpType) {
        map.put("exhibit_category", getIntent().getIntExtra("category", 0));
        RequestJavaBean request = new RequestJavaBean(UrlConstants.CAIGOU_PUBLISH, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    startActivity(new Intent(mContext, CaigouSubmitSuccessActivity.class).putExtra("keyType", jumpType));
                    finish();
                } else {
                    showToast(baseResult.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                // Transport failures show a generic message and leave the form as filled.
                showToast("请求出错!");
            }
        }, true, true);
    }

    /***
     * 获取采购的类型
     */
    private void getLeixing(int type) {
        // The requested type equals mType, so each form gets its own category list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_CAIGOU_LEIXING, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> sortResult = response.get();
                if (sortResult.getStatus() == 1) {
                    ArrayList<SortItem> sortItems = sortResult.getDs();
                    // Clears earlier buttons so that a repeated call does not stack a second set.
                    leixingRg.removeAllViews();
                    int dp10 = ScreenUtils.dpToPxInt(mContext, 10f);
                    for (int i = 0; i < sortItems.size(); i++) {
                        RadioButton rb = new RadioButton(mContext);
                        // Ids are the list indexes 0 to n-1; check(0) and the builders' lookups
                        // depend on them.
                        rb.setId(i);
                        rb.setButtonDrawable(R.drawable.rb_yellow_selector);
                        rb.setPadding(dp10, dp10, dp10, dp10);
                        rb.setTextSize(14f);
                        rb.setTextColor(Color.parseColor("#666666"));
                        rb.setText(sortItems.get(i).getTitle());
                        // Stores the item's id as the tag; the builders read it back as the
                        // category value.
                        rb.setTag(sortItems.get(i).getId());
                        leixingRg.addView(rb);
                    }
                    // Selects the first category. With an empty list no button has id 0, so
                    // nothing is checked and no category is sent.
                    leixingRg.check(0);
                }
            }

            // A failed request leaves the group empty, so no category is posted.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, false, true);
    }

    /***
     * 获取单位
     */
    private void getUnit() {
        // Unit list request without parameters. The result is kept in units for the unitTv sheet
        // and stays null on failure or a status other than 1.
        RequestJavaBean request = new RequestJavaBean(UrlConstants.DANWEI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> sortResult = response.get();
                if (sortResult.getStatus() == 1) {
                    units = sortResult.getDs();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, false, true);
    }

    /**
     * Opens the multi-select album with camera access and the current local files pre-checked. The
     * limit is maxSelect minus remote files, e.g. 9 - 2 = 7.
     */
    private void selectPic() {
        Album.image(mContext)
                .multipleChoice()
                .camera(true)
                .columnCount(2)
                .selectCount(maxSelect - mAdapter.getRemoteFile().size())
                .widget(Widget
                        .newDarkBuilder(mContext)
                        .title("选择图片(可多选)")
                        .statusBarColor(Color.parseColor("#06be6a"))
                        .navigationBarColor(Color.parseColor("#06be6a"))
                        .toolBarColor(Color.parseColor("#06be6a"))
                        .build()
                )
                .checkedList(mAdapter.getLocalFile())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // The adapter gets one of two update calls depending on whether the pick
                        // count reached maxSelect: 4 picks use notifyRemoteFileWithAdd, 9 use
                        // notifyRemoteFile.
                        if (result.size() < maxSelect) {
                            mAdapter.notifyRemoteFileWithAdd(result);
                        } else {
                            mAdapter.notifyRemoteFile(result);
                        }
                    }
                })
                .start();
    }

    /**
     * Sends all local images in a single multipart request under Filedata, then builds img_ablum
     * from the returned paths and publishes.
     */
    private void upLoadImages(ArrayList<String> path) {
        List<FileBinary> files = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            FileBinary fileBinary = new FileBinary(new File(path.get(i)), "image" + i + ".jpg", "image/*");
            files.add(fileBinary);
        }
        RequestJavaBean request = new RequestJavaBean(UrlConstants.UPLOAD_IMAGE_muti, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<FileUpLoadResult>>>() {
        }.getType());
        request.add("Filedata", files);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<FileUpLoadResult>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
                BaseResult<ArrayList<FileUpLoadResult>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<FileUpLoadResult> filedata = baseResult.getFiles();
                    // Reset before joining, so that a second upload does not append to paths from
                    // an earlier one.
                    img_ablum = "";
                    // Each returned path is passed through StringUtil.addPrestrIf and followed by
                    // a comma.
                    for (FileUpLoadResult fileUpLoadResult : filedata) {
                        img_ablum += (StringUtil.addPrestrIf(fileUpLoadResult.getPath()) + ",");
                    }
                    // Drops the trailing comma: prepared paths a and b give "a,b," and then "a,b".
                    if (img_ablum.endsWith(",")) {
                        img_ablum = img_ablum.substring(0, img_ablum.length() - 1);
                    }
                    // The form is published only after a status-1 upload. Any other status, and
                    // onFailed below, leaves the form unsent and shows a message.
                    publishCase();
                } else {
                    showToast(baseResult.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
                showToast("请求出错!");
            }
        }, true, true);
    }

    /**
     * Builds the deadline picker as a full-width dialog docked at the bottom. Confirming a time
     * stores it in endTime and shows it in timeTv.
     */
    private void initTimePicker() {
        TimePickerBuilder pvBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatted value is both displayed and posted, so what the user sees is
                // what is sent.
                endTime = getTime(date);
                TextView textView = findViewById(R.id.timeTv);
                textView.setText("" + endTime);
                Log.i("pvTime", "onTimeSelect:" + getTime(date));
            }
        });
        pvBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        // Shows year, month, day, hour and minute columns without seconds, matching the pattern
        // used by getTime.
        pvBuilder.setType(new boolean[]{true, true, true, true, true, false});
        pvBuilder.isDialog(true);
        pvBuilder.addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
            }
        });
        // Shows five rows per column; the lines below double the row spacing and fade rows away
        // from the centre.
        pvBuilder.setItemVisibleCount(5);

        pvBuilder.setLineSpacingMultiplier(2.0f);


        pvBuilder.isAlphaGradient(true);

        timePickerView = pvBuilder.build();
        // The dialog is null-checked before styling. Its container is given full width with no
        // side margins and bottom gravity.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the picker with a dim amount of 0.3.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats with the pattern yyyy-MM-dd HH:mm in the default locale and time zone, so seconds
     * are dropped. A new SimpleDateFormat is created on each call.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
