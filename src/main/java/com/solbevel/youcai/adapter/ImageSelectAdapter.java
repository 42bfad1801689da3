/*
 * Backs an image picker grid in which each AlbumFile is one cell. An empty path marks the
 * add-image cell, a path starting with "http" marks an already uploaded image, and any other path
 * is a local file. The getters split the list by these rules. The notify methods rebuild it from
 * an album result while keeping uploaded images at the front, either with or without a trailing
 * add cell.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * 发布时选择图片的九宫格。路径为空的一项是“添加图片”格，放在最后；
 * 以http开头的是已上传的网络图片，其余是本地选择的图片。
 */
public class ImageSelectAdapter extends BaseAdapterForImgSelect<AlbumFile> {

    public ImageSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_image_select;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, AlbumFile bean, int position) {
        // An empty path draws the add-plus drawable; any other path, local or remote, is passed to
        // Glide to load.
        ImageView imageIv = holder.getView(R.id.imageIv);
        if (StringUtil.isEmpty(bean.getPath())) {
            imageIv.setImageResource(R.drawable.i_add_plus);
        } else {
            Glide.with(mContext).load(bean.getPath()).into(imageIv);
        }
    }

    private boolean isRemote(AlbumFile file) {
        return !StringUtil.isEmpty(file.getPath()) && file.getPath().startsWith("http");
    }

    /**
     * 本地选择的图片，回传给相册作为已选中项
     */
    public ArrayList<AlbumFile> getLocalFile() {
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (AlbumFile file : getDatas()) {
            if (!StringUtil.isEmpty(file.getPath()) && !isRemote(file)) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * 本地选择图片的路径，用于上传
     */
    public ArrayList<String> getLocalFilePath() {
        // Builds on getLocalFile, so it returns the same local cells in grid order, as plain path
        // strings.
        ArrayList<String> paths = new ArrayList<>();
        for (AlbumFile file : getLocalFile()) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /**
     * 已上传的网络图片
     */
    public ArrayList<AlbumFile> getRemoteFile() {
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (AlbumFile file : getDatas()) {
            if (isRemote(file)) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * 用相册返回的结果替换本地图片，已满不再显示“添加图片”格
     */
    public void notifyRemoteFile(ArrayList<AlbumFile> result) {
        // The remote files must be copied out before the clear, since they are filtered from the
        // same list that is about to be emptied.
        ArrayList<AlbumFile> remote = getRemoteFile();
        getDatas().clear();
        getDatas().addAll(remote);
        // The new grid is uploaded images first, then the album result; earlier local images and
        // any add cell are dropped, so the result must hold the full current local selection.
        getDatas().addAll(result);
        notifyDataSetChanged();
    }

    /**
     * 用相册返回的结果替换本地图片，并在最后加上“添加图片”格
     */
    public void notifyRemoteFileWithAdd(ArrayList<AlbumFile> result) {
        // Same rebuild as notifyRemoteFile, so remote images again come first and earlier local
        // images are replaced.
        ArrayList<AlbumFile> remote = getRemoteFile();
        getDatas().clear();
        getDatas().addAll(remote);
        getDatas().addAll(result);
        // An AlbumFile with an empty path is appended last; onBindHolder draws it as the add
        // button and the local and remote getters both exclude it.
        AlbumFile addFile = new AlbumFile();
        addFile.setPath("");
        getDatas().add(addFile);
        notifyDataSetChanged();
    }
}
