/*
 * Shows the signed-in user's stored profile for editing and posts the edited profile to the
 * server. initView copies the application's user record into the views. Region picks and results
 * from chooser screens started for a result are written both into the views and into the same
 * userInfo object, and submitUserInfo fills that object from the text fields before sending it.
 * Picking a business-card image uploads it, then sends the returned path to a recognition request
 * whose result prefills name, company, position and email. After a successful save the profile is
 * fetched again, stored in the application, and the screen closes.
 */
package cn.valnenia.youcai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CardBean;
import cn.valnenia.youcai.bean.Picker;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import cn.valnenia.youcai.wiget.ActionSheetPicker;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends PickImgActivity {
    private TextView hangyeTv;
    private TextView caizhiTv;
    private TextView gongnengTv;
    private TextView addressTv, productEt;
    private ActionSheetPicker areaPicker;
    private ImageView avatarIv, cardIv;
    private EditText nameEt, companyEt, zhiweiEt, emailEt, weixinEt;
    /**
     * Profile object that every picker callback, chooser result and submitUserInfo writes into; it
     * is never null after initView, because an empty UserInfo replaces a missing stored profile.
     */
    private UserInfo userInfo;
    /**
     * Time of the last back press that showed the exit warning; at zero the first press is always
     * more than 4000 ms later, so it warns instead of exiting.
     */
    private long mExitTime = 0;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to
     * decide which field a returned value belongs to.
     */
    private final int HANGYE = 300, GONGNENG = 302, CAIZHI_TYPE = 303; // 实际上服务器是1892，1893，1894
    private final int ZHUYING = 304;
    private TitleBarView titleBarView;
    private int mType; // 1：完善个人信息页面


    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        avatarIv = findViewById(R.id.avatarIv);
        cardIv = findViewById(R.id.cardIv);
        nameEt = findViewById(R.id.nameEt);
        companyEt = findViewById(R.id.companyEt);
        zhiweiEt = findViewById(R.id.zhiweiEt);
        emailEt = findViewById(R.id.emailEt);
        hangyeTv = findViewById(R.id.hangyeTv);
        caizhiTv = findViewById(R.id.caizhiTv);
        gongnengTv = findViewById(R.id.gongnengTv);
        addressTv = findViewById(R.id.addressTv);
        productEt = findViewById(R.id.productEt);
        weixinEt = findViewById(R.id.weixinEt);
        titleBarView = findViewById(R.id.titleBarView);

        Intent in = getIntent();
        // A missing extra gives 0, which behaves as plain editing; only 1 changes the title, the
        // save endpoint and back-key handling.
        mType = in.getIntExtra("keyType", 0);
        if (mType == 1) {
            titleBarView.setTitleText("完善个人信息");
        } else {
            titleBarView.setTitleText("个人信息");
        }
        // May be null when no profile is stored; the else branch then substitutes an empty object
        // so later setters have a target.
        userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            Glide.with(mContext).load(StringUtil.addPrestrIf(userInfo.getAvatar()))
                    .apply(new RequestOptions().placeholder(R.drawable.img_avatar_default)
                            .error(R.drawable.img_avatar_default).dontAnimate()).into(avatarIv);
            nameEt.setText(userInfo.getNick_name());
            companyEt.setText(userInfo.getCompany_name());
            zhiweiEt.setText(StringUtil.nullStrToEmpty(userInfo.getZhiwei()));
            hangyeTv.setText(userInfo.getHangye());

            emailEt.setText(StringUtil.nullStrToEmpty(userInfo.getEmail()));
            productEt.setText(StringUtil.nullStrToEmpty(userInfo.getProduct()));
            caizhiTv.setText(userInfo.getCaizhi());
            gongnengTv.setText(userInfo.getGongneng());
            weixinEt.setText(StringUtil.nullStrToEmpty(userInfo.getWeixin()));
            String area = "";
            // Province and city are shown only when both exist. The district is then appended
            // after a space whatever came before: "P","C","D" gives "P C D", and a district alone
            // gives " D".
            if (userInfo.getProvince() != null && userInfo.getCity() != null) {
                area = userInfo.getProvince() + " " + userInfo.getCity();
            }
            if (userInfo.getDistrict() != null) {
                area = area + " " + userInfo.getDistrict();
            }
            addressTv.setText(area);
            // With a stored card image, the image is loaded and the button offers re-upload;
            // otherwise it offers a first upload.
            if (!StringUtil.isEmpty(userInfo.getMingpian())) {
                Glide.with(mContext).load(StringUtil.addPrestrIf(userInfo.getMingpian())).into(cardIv);
                TextView shangchuangTv = findViewById(R.id.shangchuangTv);
                shangchuangTv.setText("重新上传名片");
            } else {
                TextView shangchuangTv = findViewById(R.id.shangchuangTv);
                shangchuangTv.setText("上传名片");
            }
            // Slot 0 of the inherited URL map holds the avatar URL; submitUserInfo reads the same
            // slot back as the avatar it sends.
            getUrlMap().put(0, userInfo.getAvatar());
        } else {
            userInfo = new UserInfo();
        }
        // Registers avatarIv under the same key 0 as the URL map, tying the parent's image view to
        // that avatar slot.
        Map map = new HashMap<Integer, ImageView>();
        map.put(0, avatarIv);
        setImageViews(map);
    }

    @Override
    protected void initEvent() {
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Each of these views routes its click to onClickEvent below.
        findViewById(R.id.addressLl).setOnClickListener(this);
        findViewById(R.id.hangyeLl).setOnClickListener(this);
        findViewById(R.id.saveBtnTv).setOnClickListener(this);
        caizhiTv.setOnClickListener(this);
        gongnengTv.setOnClickListener(this);
        cardIv.setOnClickListener(this);
        productEt.setOnClickListener(this);
        findViewById(R.id.shangchuangTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.addressLl: // 地址
                // The picker is built once and reused, so later opens show the same instance
                // rather than a fresh one.
                if (areaPicker == null) {
                    areaPicker = new ActionSheetPicker(this).builder().setPicker(new Picker(Picker.AREAPICKER)).setComfirmListener(new ActionSheetPicker.ComfirmListener() {
                        @Override
                        public void result(ArrayList<SortItem> items) {
                            String address = "";
                            // Positions map to fields: 0 is province, 1 city, 2 district. A
                            // two-item result leaves the earlier district unchanged, and the label
                            // is the items joined by spaces and trimmed, e.g. "P C D".
                            for (int i = 0; i < items.size(); i++) {
                                if (i == 0) {
                                    userInfo.setProvince(items.get(i).getItem());
                                } else if (i == 1) {
                                    userInfo.setCity(items.get(i).getItem());
                                } else if (i == 2) {
                                    userInfo.setDistrict(items.get(i).getItem());
                                }
                                address = address + items.get(i).getItem() + " ";
                            }
                            addressTv.setText(address.trim());
                        }
                    });
                }
                areaPicker.show();
                break;
            case R.id.hangyeLl: // 行业
                // Opens the chooser for the industry category, passing the current label text as
                // the preselected value; the choice returns under HANGYE.
                startActivityForResult(new Intent(mContext, HangyeChooseActivity.class).putExtra("category", 1892).putExtra("keyContent", hangyeTv.getText().toString()), HANGYE);
                break;
            case R.id.caizhiTv: // 目前材质
                // Material and function choosers are given the value held in userInfo, not the
                // label text.
                startActivityForResult(new Intent(this, HangyeChooseActivity.class).putExtra("category", 1894).putExtra("keyContent", userInfo.getCaizhi()), CAIZHI_TYPE);
                break;
            case R.id.gongnengTv: // 目前功能
                startActivityForResult(new Intent(this, HangyeChooseActivity.class).putExtra("category", 1893).putExtra("keyContent", userInfo.getGongneng()), GONGNENG);
                break;
            case R.id.saveBtnTv:
                submitUserInfo();
                break;
            case R.id.productEt: // 主营产品
                // The main-product text is edited on a separate screen; the result arrives under
                // ZHUYING.
                startActivityForResult(new Intent(this, CommonEditContentActivity.class).putExtra("title", "主营产品").putExtra("keyContent", userInfo.getProduct()), ZHUYING);
                break;
            case R.id.cardIv: // 名片
            // The card image and the upload button both start the same pick-and-upload flow.
            case R.id.shangchuangTv: // 上传名片
                selectNameCard();
                break;
        }
    }

    /**
     * 选择名片
     */
    private void selectNameCard() {
        // The album opens only after the permission notice is confirmed; it allows one image,
        // offers the camera, and shows two columns.
        new AlertDialog.Builder(mContext).setMessage("该功能需要相册和相机、存储权限用以选择相册图片或拍照上传图片！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Album.image(mContext).singleChoice().camera(true).columnCount(2).onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // A null or empty result does nothing. Otherwise the first file is shown
                        // locally at once, then uploaded.
                        if (result != null && result.size() > 0) {
                            // 上传相册图片
                            Glide.with(mContext).load(result.get(0).getPath()).into(cardIv);
                            uploadFile(new File(result.get(0).getPath()));
                        }
                    }
                }).start();
            }
        }).create().show();

    }

    /**
     * 提交文件
     */
    private void uploadFile(File file) {
        // Multipart upload: the file goes in the Filedata field under the name image.jpg.
        RequestJavaBean request = new RequestJavaBean("https://m.service.example/tools/upload_ajax.ashx?action=UpLoadFile", RequestMethod.POST, BaseResult.class);
        request.add("Filedata", new FileBinary(file, "image.jpg", "image/jpg"));

        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult bean = response.get();
                // Status 1 is success. The returned path is stored as the card image and then,
                // with the prefix that addPrestrIf may add, sent for recognition, so a later save
                // includes the new card.
                if (bean.getStatus() == 1) {
                    userInfo.setMingpian(bean.getJsonObject().optString("path"));
                    scanNameCard(StringUtil.addPrestrIf(userInfo.getMingpian()));
                } else {
                    // On a non-success status the server's own message is shown.
                    ToastUtil.showShort(mContext, bean.getMsg());
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        }, true, true);
    }

    /**
     * 扫描名片
     */
    private void scanNameCard(String url) {
        // The anonymous TypeToken subclass keeps the generic type, so the response parses into
        // BaseResult with a CardBean payload.
        Type type = new TypeToken<BaseResult<CardBean>>() {
        }.getType();
        RequestJavaBean request = new RequestJavaBean("https://m.service.example/service/api.ashx?action=ocr_card", RequestMethod.POST, type);
        HashMap<String, Object> map = new HashMap<>();
        map.put("img_url", url);
        request.addParams(map);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<CardBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<CardBean>> response) {
                BaseResult<CardBean> bean = response.get();
                // Only a success status with a payload overwrites the four fields. Other statuses
                // and network failures leave the form unchanged without a message.
                if (bean.getStatus() == 1) {
                    CardBean cardBean = bean.getDs();
                    if (cardBean != null) {
                        nameEt.setText(cardBean.getNick_name());
                        companyEt.setText(cardBean.getCompany_name());
                        zhiweiEt.setText(cardBean.getZhiwei());
                        emailEt.setText(cardBean.getEmail());
                    }

                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<CardBean>> response) {

            }
        }, true, true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are applied, and requests with other codes fall through. The
        // super call afterwards still gives the parent class every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case HANGYE:
                    if (intent != null) {
                        // Each branch updates both the label and userInfo, so the value survives
                        // into submitUserInfo.
                        String hangye = intent.getStringExtra("keyContent");
                        hangyeTv.setText(hangye);
                        userInfo.setHangye(hangye);
                    }
                    break;
                case GONGNENG:
                    if (intent != null) {
                        String hangye = intent.getStringExtra("keyContent");
                        gongnengTv.setText(hangye);
                        userInfo.setGongneng(hangye);
                    }
                    break;
                case CAIZHI_TYPE:
                    if (intent != null) {
                        String hangye = intent.getStringExtra("keyContent");
                        caizhiTv.setText(hangye);
                        userInfo.setCaizhi(hangye);
                    }
                    break;
                case ZHUYING:
                    if (intent != null) {
                        String data = intent.getStringExtra("keyContent");
                        // The product is stored directly, and productEt's text, read again at save
                        // time, is set to match.
                        userInfo.setProduct(data);
                        productEt.setText("" + data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted only in completion mode (type 1). The first press, or any
        // press more than 4000 ms after the last warning, shows the warnings and consumes the key.
        // A second press within 4000 ms ends the process with System.exit(0).
        if (keyCode == KeyEvent.KEYCODE_BACK && mType == 1) {
            if ((System.currentTimeMillis() - mExitTime) > 4000) {
                ToastUtil.showShort(mContext, "必须完善个人信息才能使用APP");
                ToastUtil.showShort(mContext, "再按一次返回退出程序");
                mExitTime = System.currentTimeMillis();
                return true;
            } else {
                System.exit(0);
            }
        }
        // In normal editing mode back keeps its default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_user_info;
    }

    /**
     * 保存用户信息
     */
    private void submitUserInfo() {
        // Text fields overwrite the model just before sending. Area, industry, material and
        // function were already written by their callbacks.
        userInfo.setNick_name(nameEt.getText().toString());
        userInfo.setCompany_name(companyEt.getText().toString());
        userInfo.setZhiwei(zhiweiEt.getText().toString());
        userInfo.setEmail(emailEt.getText().toString());
        userInfo.setProduct(productEt.getText().toString());
        // The avatar comes from slot 0 of the inherited URL map.
        userInfo.setAvatar(getUrlMap().get(0));
        userInfo.setWeixin(weixinEt.getText().toString());
        String url = "";
        // Completion mode posts to the improve-info action; normal mode posts to the edit action.
        if (mType == 1) {
            url = "https://m.service.example/service/api.ashx?action=improve_user_info";
        } else {
            url = "https://m.service.example/service/userApi.ashx?action=user_info_edit";
        }
        Type type = new TypeToken<BaseResult>() {
        }.getType();
        RequestJavaBean request = new RequestJavaBean(url, RequestMethod.POST, type);
        // The whole userInfo object is sent as the request parameters.
        request.addParams(userInfo);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult bean = response.get();
                // The server message is shown whether or not the save succeeded; only status 1
                // goes on to fetch the profile again.
                ToastUtil.showShort(mContext, bean.getMsg());
                if (bean.getStatus() == 1) {
                    getUserInfo();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        }, true, true);
    }

    /**
     * 获取用户信息
     */
    protected void getUserInfo() {
        Type type = new TypeToken<BaseResult<UserInfo>>() {
        }.getType();
        RequestJavaBean request = new RequestJavaBean("http://m.service.example/service/userApi.ashx?action=get_user_info", RequestMethod.POST, type);

        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> bean = response.get();
                if (bean.getStatus() == 1) {
                    // The local variable shadows the field. Only the application's stored record
                    // is updated here.
                    UserInfo userInfo = bean.getDs();
                    AppApplication.getInstance().saveUserInfo(userInfo);
                    // MainActivity is started only when neither registered main screen exists.
                    // This screen closes on every successful fetch either way.
                    if (AppApplication.getInstance().getMainActivityZd() == null
                            && AppApplication.getInstance().getMainActivityQy() == null) {
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        }, true, true);
    }
}
