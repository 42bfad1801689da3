/*
 * Factory methods, each building a new DisplayImageOptions for one kind of image shown in the app.
 * Most use the same drawable for the loading, empty-URI and failure states, so the view is never
 * blank while it waits. They differ mainly in that placeholder, in scale type and in whether
 * caching is on.
 */
package com.solbevel.youcai.utils;

import android.graphics.Bitmap;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 *功能：图片加载配置类,
 */
public class ImageLoadOption {

	/**
	 * 用户头像配置
	 * @return
	 */
	public static DisplayImageOptions getUserIconDefaultOption() {
		// EXACTLY_STRETCHED scales the decoded bitmap to the exact target view size, enlarging it
		// if needed, and resetViewBeforeLoading clears a reused view's old image before loading
		// starts.
		return new DisplayImageOptions.Builder().cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.resetViewBeforeLoading(true)
				.showImageOnFail(R.drawable.icon_default)
				.showImageForEmptyUri(R.drawable.icon_default)
				.showImageOnLoading(R.drawable.icon_default)
				.bitmapConfig(Bitmap.Config.RGB_565).build();// RGB_565节省内存
	}
	/**
	 * 添加图标配置
	 * @return
	 */
	public static DisplayImageOptions getIconAddDefaultOption() {
		return new DisplayImageOptions.Builder().cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.resetViewBeforeLoading(true)
				.showImageOnFail(R.drawable.bg_add)
				.showImageForEmptyUri(R.drawable.bg_add)
				.showImageOnLoading(R.drawable.bg_add)
				.bitmapConfig(Bitmap.Config.RGB_565).build();// RGB_565节省内存
	}

	/**
	 * This option has no placeholders and resetViewBeforeLoading(false), so a reused view keeps
	 * its previous image until the new one fades in over 1000 ms; IN_SAMPLE_INT shrinks the image
	 * by a whole-number factor while decoding instead of stretching it.
	 */
	public static DisplayImageOptions getnullImgOption() {
		return new DisplayImageOptions.Builder().cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.resetViewBeforeLoading(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(1000)).build();
	}

	/**
	 * 个人资料背景配置
	 * @return
	 */
	public static DisplayImageOptions getProfileBackgroundOption() {
		return new DisplayImageOptions.Builder().cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.resetViewBeforeLoading(true)
				.showImageOnFail(R.drawable.bg_profile_putong)
				.showImageForEmptyUri(R.drawable.bg_profile_putong)
				.showImageOnLoading(R.drawable.bg_profile_putong)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * 列表广告配置
	 * @return
	 */
	public static DisplayImageOptions getLiveAdDefaultOption() {
		return new DisplayImageOptions.Builder().cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.resetViewBeforeLoading(true)
				.showImageOnFail(R.drawable.live_banner)
				.showImageForEmptyUri(R.drawable.live_banner)
				.showImageOnLoading(R.drawable.live_banner)
				.bitmapConfig(Bitmap.Config.RGB_565).build();// RGB_565节省内存
	}

	public static DisplayImageOptions getNoCancheOption() {
		// Both caches are off, so every display fetches and decodes the image again and reuses
		// nothing from an earlier load.
		return new DisplayImageOptions.Builder().cacheOnDisk(false)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.resetViewBeforeLoading(true)
				.showImageOnFail(R.drawable.trans_bg)
				.showImageForEmptyUri(R.drawable.trans_bg)
				.showImageOnLoading(R.drawable.trans_bg)
				.bitmapConfig(Bitmap.Config.RGB_565).build();// RGB_565节省内存
	}
	/**
	 * 我的--我的群组聊天联系人默认
	 * @return
	 */
	public static DisplayImageOptions getGroupDefaultIconOption() {
		// Same pattern as the other placeholder options, with the green contact icon used for all
		// three states.
		return new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.resetViewBeforeLoading(true)
				.showImageOnFail(R.drawable.icon_contact_green)
				.showImageForEmptyUri(R.drawable.icon_contact_green)
				.showImageOnLoading(R.drawable.icon_contact_green)
				.bitmapConfig(Bitmap.Config.RGB_565).build();// RGB_565节省内存
	}
}
