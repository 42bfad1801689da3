/*
 * Shows a microblog's attached images in a RecyclerView and loads each item's thumbnail into the
 * plain image view, using one shared Universal Image Loader option set. Tapping a row's plain, GIF
 * or long-image view opens the full-screen viewer with the whole image list and the tapped
 * position. Separate static helpers prepare each display mode: a GIF label chosen by file suffix,
 * a long image in a non-interactive subsampling view with its marker, and a plain bitmap cropped
 * to fill its view.
 */
package com.solbevel.youcai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.WeiboBean;
import com.solbevel.youcai.constants.NewFeature;
import com.solbevel.youcai.view.imgpreview.ImageDetailsActivity;

import java.io.File;
import java.util.ArrayList;

public class WeiboImageAdapter extends RecycleBaseAdapter<WeiboBean.WeiboAlbum> {

    /**
     * Downsamples by powers of two and decodes to RGB_565, which takes half the memory of
     * ARGB_8888. Caching in memory and on disk lets rows scrolled back into view reload without a
     * network fetch.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public WeiboImageAdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so any layout params on the layout's root are dropped and the
        // layout manager's defaults are used.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.item_weibo_img, null);

        return new ViewHolderRecycleBase(view, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolderRecycleBase base = (ViewHolderRecycleBase) holder;
        ImageView imageType = (ImageView) base.getView(R.id.imageType);
        ImageView gifView = (ImageView) base.getView(R.id.gifView);
        SubsamplingScaleImageView longImg = (SubsamplingScaleImageView) base.getView(R.id.longImg);
        ImageView norImg = (ImageView) base.getView(R.id.norImg);
        // Only the thumbnail path is loaded here, into the plain view. The GIF and long-image
        // views keep whatever the layout gives them.
        ImageLoader.getInstance().displayImage(getDatas().get(position).getThumb_path(), norImg, options);

        // All three views get the same handler, using the position captured when the row was
        // bound.
        longImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                // The cast needs the adapter's list to be an ArrayList, or a ClassCastException is
                // thrown on tap. The whole list is sent so the viewer can page through every
                // image, starting at keyPosition.
                intent.putExtra("keyImgList", (ArrayList) getDatas());
                intent.putExtra("keyPosition",position);
                mContext.startActivity(intent);
            }
        });
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                intent.putExtra("keyImgList", (ArrayList) getDatas());
                intent.putExtra("keyPosition",position);
                mContext.startActivity(intent);
            }
        });
        norImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                intent.putExtra("keyImgList", (ArrayList) getDatas());
                intent.putExtra("keyPosition",position);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 给gif图片加gif标记
     */
    private static void setLabelForGif(String fileName, ImageView gifView) {

        // The match is case-sensitive, so "a.gif" shows the label but "a.GIF" hides it. A null
        // name throws.
        if (fileName.endsWith(".gif")) {
            gifView.setVisibility(View.VISIBLE);
            gifView.setImageResource(R.drawable.timeline_image_gif);
        } else {
            gifView.setVisibility(View.GONE);
        }

    }

    private static void displayLongPic(File source, Bitmap bitmap,
                                       SubsamplingScaleImageView longImg, ImageView markView) {

        // 显示长微博图标
        markView.setVisibility(View.VISIBLE);
        markView.setImageResource(R.drawable.timeline_image_longimage);

        // Zoom, pan and double-tap quick scale are all turned off so the preview stays static
        // inside the list.
        longImg.setZoomEnabled(false);
        longImg.setPanEnabled(false);
        longImg.setQuickScaleEnabled(false);
        // When timeline quality differs from thumbnail quality, the image starts from a state
        // centred on point (0,0). The view clamps that state, so display begins at the image's
        // top-left, and a minimum scale type is also set. Otherwise the library's default
        // placement is used.
        if (NewFeature.timeline_img_quality != NewFeature.thumbnail_quality) {
            longImg.setImage(ImageSource.uri(source.getAbsolutePath()), new ImageViewState(0, new PointF(0, 0), 0));
            longImg.setMinimumScaleType(2);
        } else {
            longImg.setImage(ImageSource.uri(source.getAbsolutePath()));
        }

    }

    public static void displayNorImg(File source, Bitmap bitmap,
                                     ImageView norImg, ImageView markView) {
        // Hides the marker view, then shows the decoded bitmap directly.
        markView.setVisibility(View.GONE);
        norImg.setImageBitmap(bitmap);
        // CENTER_CROP fills the whole view and trims the overflow rather than leaving empty bands.
        norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
