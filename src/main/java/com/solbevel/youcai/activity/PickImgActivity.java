/*
 * Base class for screens whose ImageViews let the user choose a picture. A tap shows a notice,
 * then an album-or-camera choice, then a request for storage and camera permissions, and then the
 * chosen source starts. Both sources end in the system crop activity at 1:1 and 600x600, and the
 * cropped JPEG is uploaded. On success the image shows in the tapped ImageView and its URL is
 * stored in urlMap under that slot index. Subclasses call setImageViews first and read results
 * through getUrlMap.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.PermissionUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 从相机和相册获取图片并选择裁剪，裁剪后上传，上传后的地址按图片序号保存在 urlMap 中
 */
public abstract class PickImgActivity extends BaseActivity {

    /**
     * These three distinct request codes let onActivityResult tell album, camera and crop results
     * apart.
     */
    private final int REQUEST_CODE_PICK_IMAGE = 0x1FE;// 调用相册的请求码
    private final int REQUEST_CODE_CAPTURE_CAMEIA = 0x1FF;// 调用相机的请求码
    private final int CUT_OK = 0x200;// 调用裁剪的请求码
    /**
     * Fixed camera output file head.jpg in the external storage root. Every capture reuses it, and
     * it is read back when the camera returns.
     */
    private File file;
    /**
     * The URI where the crop activity is told to write. After CUT_OK it is converted back to a
     * File and uploaded.
     */
    private Uri uritempFile;
    /**
     * Image slots keyed by index. setImageViews sets the map, and the upload callback uses it to
     * show the result.
     */
    private Map<Integer, ImageView> imgMap;
    /**
     * Index of the slot last confirmed in the notice dialog. It becomes the upload's what code.
     */
    private int currentIndex;
    /**
     * Uploaded URL per slot index. A second upload to the same slot replaces the earlier URL.
     */
    private Map<Integer, String> urlMap = new HashMap<>();

    /**
     * 开启相机获取
     */
    private void startPickCarmera() {
        try {
            // Capture proceeds only when shared storage is mounted; otherwise a no-storage toast
            // is shown.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "head.jpg");
                // An existing head.jpg is kept, and the camera writes over it.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception e) {
                        ToastUtil.showShort(mContext, "创建文件失败");
                        return;
                    }
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full-size photo to this URI instead
                // of returning a thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(file, intent));
                startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
            } else {
                ToastUtil.showShort(mContext, "无存储空间");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri getFileUri(File f, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (intent != null) {
                // setFlags replaces any flags already on the intent with the read grant alone.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f);
        }
        return Uri.fromFile(f);
    }

    /**
     * 开启相册获取
     */
    protected void startPickAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE: // 直接从相册获取
                // The chosen image's URI goes straight to cropping. A cancel or a null intent does
                // nothing.
                if (resultCode == RESULT_OK && data != null) {
                    clipPhoto(data.getData());
                }
                break;
            case REQUEST_CODE_CAPTURE_CAMEIA: // 调用相机拍照
                // When EXTRA_OUTPUT is used, the camera may return no data, so the saved file
                // itself is checked and then cropped.
                if (resultCode == RESULT_OK && file != null && file.exists()) {
                    clipPhoto(getFileUri(file, null));
                }
                break;
            case CUT_OK://裁剪图片ok
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    // Any failure while turning the crop URI into a File or starting the upload
                    // shows the upload-failed toast.
                    uploadFile(new File(new URI(uritempFile.toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "图片上传失败");
                }
                break;
        }
        // super runs after the switch, so the base class and fragments still receive every result,
        // including these three codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用系统裁剪
     */
    public void clipPhoto(Uri uri) {
        // The extras below are read by whichever activity handles this crop action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("circleCrop", false);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        // The crop output goes to small.jpg in external storage and is overwritten on each crop.
        // This is the file uploaded after CUT_OK.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + File.separator + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CUT_OK);
    }

    private void uploadFile(File imagedataFile) {
        // Posts the file as the multipart field Filedata to the image upload URL and parses the
        // reply into BaseResult.
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.UPLOAD_IMAGE_URL, RequestMethod.POST, BaseResult.class);
        requestJavaBean.add("Filedata", new FileBinary(imagedataFile, "image.jpg", "image/jpg"));
        // currentIndex is handed to the request as its what code, and the callback uses what to
        // pick both the ImageView and the urlMap key.
        HttpServer.getInstance().addRequest(this, currentIndex, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult rSing = response.get();
                // The server's "path" value passes through addPrestrIf before it is shown and
                // stored. A missing key gives an empty string from optString.
                String path = StringUtil.addPrestrIf(rSing.getJsonObject().optString("path"));
                Glide.with(mContext).load(path).into(imgMap.get(what));
                urlMap.put(what, path);
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * 设置可点击选择图片的ImageView，key为图片序号
     */
    protected void setImageViews(Map<Integer, ImageView> imgMap) {
        // Replaces the slot map. Each non-null ImageView gets a listener bound to its key; null
        // views and a null map are skipped.
        this.imgMap = imgMap;
        if (imgMap != null) {
            for (Map.Entry<Integer, ImageView> entity : imgMap.entrySet()) {
                ImageView img = entity.getValue();
                if (img != null) {
                    img.setOnClickListener(new picSelectClick(entity.getKey()));
                }
            }
        }
    }

    /**
     * 已上传图片的地址，key为图片序号
     */
    public Map<Integer, String> getUrlMap() {
        // Returns the same map that upload callbacks keep writing to, so later uploads show up in
        // it.
        return urlMap;
    }

    private void pick(final boolean album) {
        // All three permissions are requested for either source, and the chosen source starts only
        // in succeed.
        PermissionUtil.with(mContext)
                .rationale("需要开启相册/相机权限")
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .start(new OnPermissionResult() {
                    @Override
                    public void succeed() {
                        if (album) {
                            startPickAlbum();
                        } else {
                            startPickCarmera();
                        }
                    }
                });
    }

    /**
     * Click listener that remembers the slot index of one ImageView.
     */
    class picSelectClick implements View.OnClickListener {

        private int mIndex;

        public picSelectClick(int index) {
            this.mIndex = index;
        }

        @Override
        public void onClick(View v) {
            // The notice comes first. Only its button records the slot and opens the source
            // choice, so closing the notice another way changes nothing.
            new AlertDialog.Builder(mContext).setMessage("该功能需要相册和相机、存储权限用以选择相册图片或拍照上传图片！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Set before the permission request and picking start, so the eventual upload
                    // is tied to this slot.
                    currentIndex = mIndex;
                    new ActionSheetDialog(mContext)
                            .builder()
                            .setTitle("选择图片")
                            .addSheetItem("从相册获取图片", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    pick(true);
                                }
                            })
                            .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    pick(false);
                                }
                            })
                            .create()
                            .show();
                }
            }).create().show();
        }
    }
}
