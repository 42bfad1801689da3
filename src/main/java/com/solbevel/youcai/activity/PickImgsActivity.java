/*
 * Base class for screens that collect up to nine images in a GridView. urlList holds uploaded URLs
 * followed by one "add" marker. Tapping the marker opens the Album picker, limited to the free
 * slots. Each chosen file is uploaded on its own, and each success inserts its URL just before the
 * marker and refreshes the grid. Subclasses call setImgGridView once and read urlList through
 * getUrlMap; its last entry is the marker.
 */
package com.solbevel.youcai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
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
import java.util.List;

/**
 * 多图选择：九宫格中最后一格为“添加”，选中的图片逐张上传，上传后的地址依次排在“添加”之前
 */
public abstract class PickImgsActivity extends BaseActivity {

    /**
     * Marker for the add cell. It is matched with endsWith, so any entry ending in "add" is
     * treated as the add cell.
     */
    private static final String ADD = "add";
    /**
     * Upper limit on images held in the grid, not counting the marker.
     */
    private static final int MAX_COUNT = 9;
    private List<String> urlList = new ArrayList<>();
    private ImgGridAdapter mAdapter;

    /**
     * 设置显示图片的九宫格
     */
    protected void setImgGridView(GridView gridView) {
        // Resets the list to only the marker, so calling this again drops earlier uploads.
        urlList.clear();
        urlList.add(ADD);
        mAdapter = new ImgGridAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell reacts to taps; image cells do nothing.
                if (urlList.get(position).endsWith(ADD)) {
                    pickImages();
                }
            }
        });
    }

    /**
     * 已上传图片的地址，最后一项为“添加”
     */
    public List<String> getUrlMap() {
        return urlList;
    }

    private void pickImages() {
        // Free slots are MAX_COUNT minus the stored images, and size minus one excludes the
        // marker. For example, with 3 uploaded the size is 4, which leaves 9 - 3 = 6. Uploads
        // still in flight are not counted yet.
        int count = MAX_COUNT - (urlList.size() - 1);
        if (count <= 0) {
            showToast("最多选择" + MAX_COUNT + "张图片");
            return;
        }
        // Album picker in multi-select mode, with a camera entry, two columns, and a selection cap
        // of count.
        Album.image(mContext)
                .multipleChoice()
                .camera(true)
                .columnCount(2)
                .selectCount(count)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // Every file starts its own upload, and each URL is inserted when its
                        // response arrives, so grid order follows completion order.
                        for (AlbumFile albumFile : result) {
                            uploadFile(new File(albumFile.getPath()));
                        }
                    }
                })
                .start();
    }

    protected void uploadFile(File imagedataFile) {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.UPLOAD_IMAGE_URL, RequestMethod.POST, BaseResult.class);
        requestJavaBean.add("Filedata", new FileBinary(imagedataFile, "image.jpg", "image/jpg"));
        // Every upload uses what 0, because placement comes from the list position and not from
        // the code.
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult rSing = response.get();
                // 新图片排在“添加”之前
                urlList.add(urlList.size() - 1, StringUtil.addPrestrIf(rSing.getJsonObject().optString("path")));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Grid adapter that reads straight from urlList, with one cell per entry including the marker.
     */
    class ImgGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public Object getItem(int position) {
            return urlList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells and inflates item_image_select only when there is none to
            // reuse.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_image_select, null);
            }
            ImageView imageIv = (ImageView) convertView.findViewById(R.id.imageIv);
            String url = urlList.get(position);
            if (url.endsWith(ADD)) {
                // 复用的格子可能还有加载中的图片
                Glide.with(mContext).clear(imageIv);
                imageIv.setImageResource(R.drawable.i_add_plus);
            } else {
                // Loading into a reused ImageView replaces any Glide request still pending on it.
                Glide.with(mContext).load(url).into(imageIv);
            }
            return convertView;
        }
    }
}
