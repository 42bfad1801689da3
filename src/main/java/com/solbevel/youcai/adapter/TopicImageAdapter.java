/*
 * Lists a topic article's album images using the item_weibo_img layout. Each bound row wires its
 * long-image, gif and normal image views, so a tap opens the image preview screen with the whole
 * album list and the tapped position. The options built in the constructor decode at a
 * power-of-two sample size in RGB_565 and cache in memory and on disk. The static helpers put a
 * badge on gif images, show a long picture in a subsampling view with gestures off, or show a
 * normal bitmap center-cropped.
 */
package com.solbevel.youcai.adapter;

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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.TopicGroupArticleDetailBean;
import com.solbevel.youcai.constants.NewFeature;
import com.solbevel.youcai.view.imgpreview.ImageDetailsTopicActivity;

import java.io.File;
import java.util.ArrayList;

public class TopicImageAdapter extends RecycleBaseAdapter<TopicGroupArticleDetailBean.Album> {
    private DisplayImageOptions options;
    public TopicImageAdapter(Context context) {
        super(context);
        // Power-of-two sampling and 16-bit RGB_565 pixels keep decoded bitmaps small. Caching in
        // memory and on disk avoids decoding the same image again.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item layout's root layout params are not applied from any parent
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_weibo_img, null);
        return new ViewHolderRecycleBase(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderRecycleBase imageViewHolder= (ViewHolderRecycleBase)holder;
        ImageView imageType=(ImageView)imageViewHolder.getView(R.id.imageType);
        ImageView gifView=(ImageView)imageViewHolder.getView(R.id.gifView);
        SubsamplingScaleImageView longImg=(SubsamplingScaleImageView)imageViewHolder.getView(R.id.longImg);
        ImageView norImg=(ImageView)imageViewHolder.getView(R.id.norImg);
        longImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageDetailsTopicActivity.class);
                // The list is sent as a Serializable extra. getDatas() must return an ArrayList at
                // runtime or the cast throws, and each Album must be serializable for the extra to
                // be written.
                intent.putExtra("keyImgList",(ArrayList)getDatas());
                // position is the bind-time value captured by the final parameter, and the preview
                // opens at it.
                intent.putExtra("keyPosition",position);
                mContext.startActivity(intent);
            }
        });
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageDetailsTopicActivity.class);
                intent.putExtra("keyImgList",(ArrayList)getDatas());
                intent.putExtra("keyPosition",position);
                mContext.startActivity(intent);
            }
        });
        norImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageDetailsTopicActivity.class);
                intent.putExtra("keyImgList",(ArrayList)getDatas());
                intent.putExtra("keyPosition",position);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * for gif image
     * */
    private static void setLabelForGif(String imageUris, ImageView label) {
        // endsWith is case-sensitive, so "a.gif" shows the badge while "a.GIF" does not.
        if (imageUris.endsWith(".gif")) {

            label.setVisibility(View.VISIBLE);
            label.setImageResource(R.drawable.timeline_image_gif);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    private static void displayLongPic(File source, Bitmap bitmap, SubsamplingScaleImageView longImg, ImageView imageType) {
        imageType.setVisibility(View.VISIBLE);
        imageType.setImageResource(R.drawable.timeline_image_longimage);
        // Zoom, pan and quick-scale are off, so the long image stays a fixed preview inside the
        // row.
        longImg.setZoomEnabled(false);
        longImg.setPanEnabled(false);
        longImg.setQuickScaleEnabled(false);
        // When timeline quality differs from thumbnail quality, the image starts from a state with
        // scale 0, center (0,0) and orientation 0, and the minimum scale is center-crop so it
        // fills the view. Otherwise the library's default placement is used.
        if (NewFeature.timeline_img_quality != NewFeature.thumbnail_quality) {
            longImg.setImage(ImageSource.uri(source.getAbsolutePath()), new ImageViewState(0, new PointF(0, 0), 0));
            longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        } else {
            longImg.setImage(ImageSource.uri(source.getAbsolutePath()));
        }
    }

    /**
     * Just display a common picture.显示普通高度的图片 *
     *
     * @param bitmap
     * @param norImg
     * @param imageType
     */
    public static void displayNorImg(File source, Bitmap bitmap, ImageView norImg, ImageView imageType) {
        // Normal-height images carry no type badge, so the badge is hidden before the bitmap is
        // shown center-cropped.
        imageType.setVisibility(View.GONE);
        norImg.setImageBitmap(bitmap);
        norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
