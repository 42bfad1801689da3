/*
 * Captures WebView content as bitmaps through the view's drawing cache. shotWebViewMaster scrolls
 * through the page one visible height at a time, captures each step plus a cropped capture of the
 * remainder, and newBitmap stacks them top to bottom into one tall image. shotWebViewTop captures
 * only the first screen and then restores the scroll position.
 */
package cn.valnenia.youcai.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ShotUtil {

    // 截取整个界面的屏幕
    public static Bitmap shotWebViewMaster(WebView webView) {
        // 获取网页内容实际高度
        int height = (int) (webView.getContentHeight() * webView.getScale());

        // 按webview可见高度分屏截取，最后不足一屏的部分单独截取
        int currentHeight = webView.getHeight();
        // Example: content 2500 px tall in a 1000 px view gives m = 2 full captures, l = 2000 and
        // n = 500 remaining rows. A view height of 0 makes this division throw.
        int m = height / currentHeight;
        int l = m * currentHeight;
        int n = height - l;
        webView.setDrawingCacheEnabled(true);

        // 建立x个手机屏幕大小的图片+y高度的图片
        List<Bitmap> screenshotsList = new ArrayList<>();
        for (int i = 0; i < m; i++) {

            // 获取当前屏幕截图
            webView.setScrollY(i * currentHeight);
            Bitmap bitmap = getScreenshot(webView);
            screenshotsList.add(bitmap);
        }

        if (n > 0) {

            // 获取当前屏幕截图
            webView.setScrollY(l);
            Bitmap octBitmap = getScreenshot(webView);
            // Keeps only the bottom n rows of the last capture, which are the part not yet
            // covered; with no full screen captured the content sits at the top, so the top n rows.
            Bitmap screenshot = Bitmap.createBitmap(octBitmap, 0, m > 0 ? octBitmap.getHeight() - n : 0, octBitmap.getWidth(), n);
            screenshotsList.add(screenshot);
        }

        // The WebView is left scrolled to the last slice. A content height of 0 gives an empty
        // list, and newBitmap's get(0) then throws.
        Bitmap octBitmap = newBitmap(screenshotsList);

        return octBitmap;
    }

    // 截取webview上半部分的图片
    public static Bitmap shotWebViewTop(WebView webView) {
        int ty = webView.getScrollY();
        webView.setScrollY(0);
        Bitmap bitmap = getScreenshot(webView);
        // Puts back the scroll position that was read before the capture.
        webView.setScrollY(ty);
        return bitmap;
    }

    /**
     * 通过webview 获取手机屏幕的截图
     */
    public static Bitmap getScreenshot(WebView webView) {

        // 设置镜像缓存为true 可以获取屏幕截图
        webView.setDrawingCacheEnabled(true);
        // The old cache is destroyed first, so the rebuild reflects the current scroll position
        // and not an earlier capture.
        webView.destroyDrawingCache();
        webView.buildDrawingCache();

        // 获取截图，截图
        return Bitmap.createBitmap(webView.getDrawingCache());
    }

    // 将多个图片封装为1个图片

    /**
     * @param screenshotsList 截图列表
     * @return Bitmap。返回一个完整的webview截图
     */
    public static Bitmap newBitmap(List<Bitmap> screenshotsList) {

        // 获取每个截图的高度，总高度
        int totalHeight = 0;
        for (Bitmap screenshot : screenshotsList) {
            totalHeight += screenshot.getHeight();
        }
        // The output width comes from the first bitmap: wider later bitmaps are clipped, and
        // narrower ones leave transparent space.
        Bitmap firstDrawable = screenshotsList.get(0);

        // 建立画布，高度是多个截图的高度累加
        Bitmap octBitmap = Bitmap.createBitmap(firstDrawable.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(octBitmap);
        int curHeight = firstDrawable.getHeight();
        canvas.drawBitmap(firstDrawable, 0, 0, null);
        // Each bitmap is drawn below the one before it; heights 1000, 1000 and 500 land at y 0,
        // 1000 and 2000 on a 2500-px canvas.
        for (int i = 1; i < screenshotsList.size(); i++) {
            Bitmap bitmap = screenshotsList.get(i);
            canvas.drawBitmap(bitmap, 0, curHeight, null);
            curHeight += bitmap.getHeight();
        }

        return octBitmap;
    }
}
