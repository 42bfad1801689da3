/*
 * Maps the numeric type of a HomeBanner to the activity it opens, passing article_id and link_url
 * as extras where that page needs them. Types not listed open the link web page only when link_url
 * is non-empty, and do nothing otherwise. The two switch methods store the chosen edition in
 * shared preferences, rebuild the HTTP setup with the same flag, clear the app's pages, then start
 * that edition's main page or the guide page, and finish the caller.
 */
package com.solbevel.youcai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.activity.LeedActivity;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.MeetingGongyinglianHuodongActivity;
import cn.valnenia.youcai.activity.MeetingPeixunHuodongActivity;
import cn.valnenia.youcai.activity.MeetingYearActivity;
import cn.valnenia.youcai.activity.ToupiaoYearActivity;
import cn.valnenia.youcai.activity.ZhiboYearActivity;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.MainActivity;
import com.solbevel.youcai.activity.ShangxueyuanNewActivity;
import com.solbevel.youcai.activity.YoucaiZhishuActivity;
import com.solbevel.youcai.bean.HomeBanner;

/**
 * Page router for the jump information the server gives (banners, ads, pushes, web-page clicks),
 * and the switch between the two editions.
 */
public class AppUtils {

    /**
     * 根据跳转信息的type打开对应页面
     */
    public static void doPageJump(Context context, HomeBanner banner) {
        // Null jump info opens nothing, so callers may pass a banner that was not found.
        if (banner == null) {
            return;
        }
        switch (banner.getType()) {
            // The whole banner is passed so the link web page can read its link and other fields.
            case 19: // 链接页面
                context.startActivity(new Intent(context, CommonLinkUrlWebViewActivity.class).putExtra("banner", banner));
                break;
            case 35: // 会员页
                context.startActivity(new Intent(context, CommonWebViewActivity.class)
                        .putExtra("title", "VIP会员权益"));
                break;
            case 49: // 登录
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case 1021: // 商学院
                context.startActivity(new Intent(context, ShangxueyuanNewActivity.class));
                break;
            case 1025: // 有材指数
                context.startActivity(new Intent(context, YoucaiZhishuActivity.class));
                break;
            case 1030:
            // Types 1030 and 10001 open the same yearly meeting page with the same extras;
            // article_id and link_url are passed as they are, without checks.
            case 10001: // 年度会议，article_id为分类，link_url为年份
                context.startActivity(new Intent(context, MeetingYearActivity.class)
                        .putExtra("category", banner.getArticle_id())
                        .putExtra("KEY_YEAR", banner.getLink_url()));
                break;
            case 1040: // 培训活动分组，article_id为分组
                context.startActivity(new Intent(context, MeetingPeixunHuodongActivity.class)
                        .putExtra("category", banner.getArticle_id()));
                break;
            case 1044: // 供应链活动分组，article_id为分组
                context.startActivity(new Intent(context, MeetingGongyinglianHuodongActivity.class)
                        .putExtra("category", banner.getArticle_id()));
                break;
            case 10002: // 年度投票
                context.startActivity(new Intent(context, ToupiaoYearActivity.class)
                        .putExtra("KEY_YEAR", banner.getLink_url()));
                break;
            case 10003: // 年度直播
                context.startActivity(new Intent(context, ZhiboYearActivity.class)
                        .putExtra("KEY_YEAR", banner.getLink_url()));
                break;
            // An unlisted type with an empty or missing link_url starts nothing.
            default:
                // Other jumps that carry a link open it in the link web page.
                if (!StringUtil.isEmpty(banner.getLink_url())) {
                    context.startActivity(new Intent(context, CommonLinkUrlWebViewActivity.class).putExtra("banner", banner));
                }
                break;
        }
    }

    /**
     * 切换到有材企业版
     */
    public static void jumpToYoucaiQiyeBan(Activity activity) {
        // false marks the enterprise edition; initHttp gets the same value, so the stored flag and
        // the HTTP setup agree.
        SharedPreferencedUtils.setBoolean(activity, "KEY_APP_TYPE_YOUCAI", false);
        AppApplication.getInstance().initHttp(false);
        AppApplication.getInstance().clearTempPages();
        // The guide-shown flag is kept per edition (QY here, ZD for the terminal one); while it is
        // unset, the guide page opens instead of the main page.
        if (SharedPreferencedUtils.getBoolean(activity, "KEY_HAS_SHOW_LEED_QY", false)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LeedActivity.class));
        }
        // The calling activity finishes so Back does not return to the previous edition's screen.
        activity.finish();
    }

    /**
     * 切换到有材终端版
     */
    public static void jumpToYoucaiZhongduan(Activity activity) {
        // true marks the terminal edition, the opposite value from jumpToYoucaiQiyeBan.
        SharedPreferencedUtils.setBoolean(activity, "KEY_APP_TYPE_YOUCAI", true);
        AppApplication.getInstance().initHttp(true);
        AppApplication.getInstance().clearTempPages();
        if (SharedPreferencedUtils.getBoolean(activity, "KEY_HAS_SHOW_LEED_ZD", false)) {
            // Fully qualified because this MainActivity has the same simple name as the imported
            // one from the other package.
            activity.startActivity(new Intent(activity, cn.valnenia.youcai.activity.MainActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LeedActivity.class));
        }
        activity.finish();
    }
}
