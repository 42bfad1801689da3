/*
 * Collects a request form (title, summary, address, expiry time and up to nine images) and posts
 * it. The image grid starts with one AlbumFile whose path is empty: tapping it opens the album
 * picker, and tapping any other cell opens a preview. On publish, after the login check, local
 * images are uploaded first and the returned paths are joined into img_ablum. publishXunjia then
 * reads the logged-in user's details and the form fields, and submit posts them. On status 1 the
 * success screen opens and this one finishes. currentDate is shared between the time picker and
 * the posted expire_time.
 */
package cn.valnenia.youcai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.solbevel.youcai.activity.CaigouSubmitSuccessActivity;
import com.solbevel.youcai.activity.PreviewImageActivity;
import com.solbevel.youcai.adapter.BaseAdapterForImgSelect;
import com.solbevel.youcai.adapter.ImageSelectAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FileUpLoadResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PublishXunjiaActivity extends com.solbevel.youcai.base.BaseActivity {
    private ImageSelectAdapter mAdapter;
    private TimePickerView timePickerView;
    /**
     * Holds the chosen time as "yyyy-MM-dd HH:mm". It starts as the time the view was built, only
     * the picker's confirm callback changes it, and it is sent unchanged as expire_time.
     */
    private String currentDate;
    /**
     * Upper bound on images. The picker's allowance is this value minus the number of images the
     * adapter already holds as remote files.
     */
    private final int maxSelect = 9;
    /**
     * Comma-joined server paths of the uploaded images, or null when there were no local images.
     * It is posted as albums.
     */
    private String img_ablum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_xunjia);

    }

    @Override
    protected void initView() {
        setTitleText("发布询价");
        setStatusAndNavBarColor(R.color.white);
        // The default expiry is the moment the screen opens, formatted to the minute to match what
        // the picker can select.
        currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        TextView timeTv = findViewById(R.id.timeTv);
        timeTv.setText(currentDate);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new ImageSelectAdapter(mContext);
        // This empty-path item is the grid's add cell. The click handler tells it apart from real
        // images only by its empty path.
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath("");
        mAdapter.addData(albumFile);
        mAdapter.setOnItemClickListener(new BaseAdapterForImgSelect.OnItemClickListener<AlbumFile>() {
            @Override
            public void onItemClick(View view, AlbumFile data) {
                if (StringUtil.isEmpty(data.getPath())) {
                    selectPic();
                } else {
                    // The preview list skips the add cell. keyPosition, however, is the tapped
                    // item's index in the adapter's full data list.
                    ArrayList<String> imgList = new ArrayList<>();
                    for (AlbumFile file : mAdapter.getDatas()) {
                        if (!StringUtil.isEmpty(file.getPath())) {
                            imgList.add(file.getPath());
                        }
                    }
                    startActivity(new Intent(mContext, PreviewImageActivity.class)
                            .putExtra("keyImgList", imgList)
                            .putExtra("keyPosition", mAdapter.getDatas().indexOf(data)));
                    ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.publishBtn).setOnClickListener(this);
        findViewById(R.id.timeTv).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.publishBtn:
                // If checkLogin returns false nothing is sent. publishXunjia reads the stored user
                // info, so it runs only behind this check.
                if(LoginUtils.checkLogin(mContext)){
                    ArrayList<String> liuList= mAdapter.getLocalFilePath();
                    // Local images are uploaded first, and publishXunjia runs only after that
                    // upload succeeds. With no local images it publishes directly, and img_ablum
                    // is cleared to null first.
                    if(liuList.size()>0){
                        upLoadImages(liuList);
                    }else {
                        img_ablum = null;
                        publishXunjia();
                    }
                }

                break;
            case R.id.timeTv:
                // The picker is built on the first tap and reused afterwards, so its builder
                // settings and dialog styling are applied once.
                if (timePickerView==null){
                    initTimePicker();
                }
                timePickerView.show(v);
                break;
        }
    }
    private void selectPic() {
        // The album opens only from the positive button. Cancelling the dialog any other way opens
        // nothing.
        new AlertDialog.Builder(mContext).setMessage("需要相册、相机和存储权限用以选择和拍摄图片做头像。")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Album.image(mContext)
                                .multipleChoice()
                                .camera(true)
                                .columnCount(2)
                                .widget(Widget.newDarkBuilder(mContext)
                                        .title("选择图片(可多选)")
                                        .statusBarColor(Color.parseColor("#06be6a"))
                                        .navigationBarColor(Color.parseColor("#06be6a"))
                                        .toolBarColor(Color.parseColor("#06be6a"))
                                        .build())
                                .selectCount(maxSelect - mAdapter.getRemoteFile().size())
                                .checkedList(mAdapter.getLocalFile())
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(ArrayList<AlbumFile> result) {
                                        // A result shorter than maxSelect and one at or above it
                                        // go to different adapter updates.
                                        if (result.size() < maxSelect) {
                                            mAdapter.notifyRemoteFileWithAdd(result);
                                        } else {
                                            mAdapter.notifyRemoteFile(result);
                                        }
                                    }
                                })
                                .start();
                    }
                }).create().show();
    }
    private void upLoadImages(ArrayList<String> liuList) {
        // Each file becomes one part named image0.jpg, image1.jpg and so on, by list index. Every
        // part is sent under the single Filedata key.
        List<Binary> fileBinaryList = new ArrayList<>();
        for (int i = 0; i < liuList.size(); i++) {
            FileBinary fileBinary = new FileBinary(new File(liuList.get(i)), "image" + i + ".jpg", "image/*");
            fileBinaryList.add(fileBinary);
        }
        RequestJavaBean<BaseResult<ArrayList<FileUpLoadResult>>> request = new RequestJavaBean<BaseResult<ArrayList<FileUpLoadResult>>>(UrlConstants.UPLOAD_IMAGE_muti, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<FileUpLoadResult>>>() {
        }.getType());
        request.add("Filedata", fileBinaryList);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<FileUpLoadResult>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
                BaseResult<ArrayList<FileUpLoadResult>> result = response.get();
                if(result.getStatus()==1){
                    ArrayList<FileUpLoadResult> files = result.getFiles();
                    // Each path goes through addPrestrIf and then gets a comma. Paths p1 and p2
                    // give "p1,p2,", and the trailing comma is cut to leave "p1,p2". An empty file
                    // list leaves img_ablum as an empty string, not null.
                    img_ablum = "";
                    for (FileUpLoadResult file : files) {
                        img_ablum += StringUtil.addPrestrIf(file.getPath()) + ",";
                    }
                    if (img_ablum.endsWith(",")) {
                        img_ablum = img_ablum.substring(0, img_ablum.length()-1);
                    }
                    // Publishing follows only a status-1 upload. Other statuses and onFailed stop
                    // here and show a message.
                    publishXunjia();
                } else {
                    showToast(result.getMsg() == null ? "请求出错!" : result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
                showToast("请求出错!");
            }
        }, true, true);
    }
    //设置时间控件
    private void initTimePicker(){
        // Only the confirm callback changes currentDate and the visible text. The change and
        // cancel listeners only log.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                TextView timeTv = PublishXunjiaActivity.this.findViewById(R.id.timeTv);
                timeTv.setText(currentDate);
                Log.i("pvTime", "onTimeSelect:"+getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // Styles the dialog as a bottom sheet: the container is full width and anchored at the
        // bottom, the window has bottom gravity, a slide animation and a 0.3 dim. Each null check
        // skips its styling step rather than failing.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    /**
     * Used only for the log line in onTimeSelect. It formats with the default locale, unlike
     * currentDate, which uses Locale.CHINA.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = format.format(date);
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return currentTime;
    }
    //发布询价
    private void publishXunjia(){
        // The contact fields come from the application's stored user info, which the earlier login
        // check guards. Text fields are trimmed, and albums is null when no images were uploaded.
        HashMap<String, Object> params = new HashMap<>();
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        params.put("company_name", userInfo.getCompany_name());
        params.put("name", userInfo.getNick_name());
        params.put("zhiwei", userInfo.getZhiwei());
        params.put("mobile", userInfo.getMobile());
        params.put("email",userInfo.getEmail());
        params.put("title",((EditText)findViewById(R.id.titleEt)).getText().toString().trim());
        params.put("content",((EditText)findViewById(R.id.zhaiyaoEt)).getText().toString().trim());
        params.put("location",((EditText)findViewById(R.id.addressEt)).getText().toString().trim());
        params.put("expire_time",currentDate);
        params.put("albums",img_ablum);
        // The value 4 is sent in the form, while 7 is passed to submit and becomes the keyType
        // extra for the success screen.
        params.put("type", 4);
        submit(params, 7);
    }

    private void submit(HashMap<String, Object> params, final int jumpType) {
        // The map goes in through addEncryptMap rather than as plain parameters, unlike the upload
        // request.
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.CAIGOU_PUBLISH, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Only status 1 leaves the screen. Any other status keeps the form filled in and
                // shows the server's message.
                if (result.getStatus() == 1) {
                        startActivity(new Intent(mContext, CaigouSubmitSuccessActivity.class).putExtra("keyType", jumpType));
                        finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                showToast("请求出错!");
            }
        }, true, true);
    }
}
