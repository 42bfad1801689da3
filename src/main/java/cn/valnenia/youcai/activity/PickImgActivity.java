/*
 * Lets a subclass attach image slots. Tapping a slot shows a notice and then an action sheet for
 * album or camera, asks for storage and camera permissions, gets a picture, crops it to a 600x600
 * square JPEG and uploads it. The slot key travels through currentIndex into the upload request's
 * what value. The success callback uses that value to pick the ImageView to load and the urlMap
 * key under which the returned URL is stored. Subclasses must call setImageViews before any slot
 * responds, and they read the results through getUrlMap.
 */
package cn.valnenia.youcai.activity;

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

import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.ActionSheetDialog;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.PermissionUtil;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 从相机和相册获取图片并选择裁剪
 */
public abstract class PickImgActivity extends BaseActivity {

    /**
     * The three request codes must stay distinct, because onActivityResult tells the returns apart
     * only by them.
     */
    private final int REQUEST_CODE_PICK_IMAGE = 0x1FE;// 调用相册的请求码
    private final int REQUEST_CODE_CAPTURE_CAMEIA = 0x1FF;// 调用相机的请求码
    private final int CUT_OK = 0x200;// 调用裁剪的请求码
    /**
     * The camera output file is kept in a field, because onActivityResult needs it after the
     * camera returns.
     */
    private File file;
    /**
     * Set by clipPhoto and read on CUT_OK, so the cropped image is located without relying on the
     * returned intent.
     */
    private Uri uritempFile;
    private Map<Integer, ImageView> imgMap;
    /**
     * Holds the slot of the most recently constructed sheet listener; uploadFile sends it as the
     * request's what value.
     */
    private int currentIndex;
    /**
     * Maps a slot key to its uploaded URL; uploading again to the same slot overwrites the earlier
     * URL.
     */
    private Map<Integer, String> urlMap = new HashMap<>();


    /**
     * 开启相机获取
     */
    private void startPickCarmera() {
        // Any exception here is only printed; the user sees a toast only for a failed file
        // creation or missing storage.
        try {
            // 获取相机
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 原图，测试sd卡是否已装好，
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "head.jpg");
                // The capture always reuses the fixed head.jpg, so each new photo overwrites the
                // previous one.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception e) {
                        ToastUtil.showShort(mContext, "创建文件失败");
                        return;
                    }
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", file);

                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
            } else {
                ToastUtil.showShort(mContext, "无存储空间");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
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
                // An album result is accepted whenever data is present; resultCode is not checked
                // on this path.
                if (data != null) {
                    clipPhoto(data.getData());
                }
                break;
            case REQUEST_CODE_CAPTURE_CAMEIA: // 调用相机拍照
                // Rebuilds the same URI that was given to the camera, since the capture intent is
                // not relied on to return it.
                if (resultCode == RESULT_OK && file != null && file.exists()) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    clipPhoto(uri);
                }
                break;
            case CUT_OK://裁剪图片ok
                try {
                    // The cropped image is read from the file URI set in clipPhoto, not from data.
                    // Conversion and upload errors are printed and told to the user.
                    if (resultCode == RESULT_OK) {
                        uploadFile(new File(new URI(uritempFile.toString())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "图片上传失败");
                }
                break;
        }
        // super runs after the switch, so the base class still sees every result, including the
        // three handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用系统裁剪
     */
    public void clipPhoto(Uri uri) {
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
        // The crop writes to small.jpg in the storage root, overwriting any earlier crop, and the
        // URI is stored for the CUT_OK branch.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + File.separator + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CUT_OK);

    }

    private void uploadFile(File imagedataFile) {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>("https://app.example/tools/upload_ajax.ashx?action=UpLoadFile", RequestMethod.POST, BaseResult.class);
        requestJavaBean.add("Filedata", new FileBinary(imagedataFile, "image.jpg", "image/jpg"));
        // currentIndex is passed as what, so the callback knows which slot the upload belongs to
        // even if the user picks another slot later.
        HttpServer.getInstance().addRequest(this, currentIndex, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult rSing = response.get();
                // The returned path is passed through StringUtil.addPrestrIf before being loaded
                // into the slot's ImageView and stored in urlMap; upload failures are ignored.
                Glide.with(mContext).load(StringUtil.addPrestrIf(rSing.getJsonObject().optString("path"))).into(imgMap.get(what));
                urlMap.put(what, StringUtil.addPrestrIf(rSing.getJsonObject().optString("path")));
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Each non-null ImageView gets a click listener bound to its map key; a null map leaves no
     * slot clickable.
     */
    protected void setImageViews(Map<Integer, ImageView> imgMap) {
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
     * Returns the field itself, so a caller that keeps the map sees later uploads too.
     */
    public Map<Integer, String> getUrlMap() {
        return urlMap;
    }

    class AlbumOnClick implements ActionSheetDialog.OnSheetItemClickListener {
        public AlbumOnClick(int index) {
            // The slot is recorded when the action sheet is built, before the user chooses, and
            // the sheet's own index argument is not used.
            currentIndex = index;
        }

        @Override
        public void onClick(int index) {
            // Album selection also asks for CAMERA, because both sheet items request the same
            // permission set; only the granted path continues.
            PermissionUtil.with(mContext)
                    .rationale("需要开启相册/相机权限")
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .start(new OnPermissionResult() {
                        @Override
                        public void succeed() {
                            startPickAlbum();
                        }
                    });
        }
    }

    class CarmeraOnClick implements ActionSheetDialog.OnSheetItemClickListener {
        public CarmeraOnClick(int index) {
            currentIndex = index;
        }

        @Override
        public void onClick(int index) {
            PermissionUtil.with(mContext)
                    .rationale("需要开启相册/相机权限")
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .start(new OnPermissionResult() {
                        @Override
                        public void succeed() {
                            startPickCarmera();
                        }
                    });
        }
    }

    /**
     * Holds one slot key; a tap shows the permission notice first, and only its confirm button
     * opens the album/camera sheet for that slot.
     */
    class picSelectClick implements View.OnClickListener {

        private int mIndex;

        public picSelectClick(int index) {
            this.mIndex = index;
        }

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(mContext).setMessage("该功能需要相册和相机、存储权限用以选择相册图片或拍照上传图片！").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new ActionSheetDialog(PickImgActivity.this)
                            .builder()
                            .addSheetItem("从相册获取图片", null, new AlbumOnClick(mIndex))
                            .addSheetItem("拍照", null, new CarmeraOnClick(mIndex))
                            .setCanceledOnTouchOutside(true)
                            .setTitle("选择图片")
                            .create()
                            .show();
                }
            }).create().show();
        }
    }
}
