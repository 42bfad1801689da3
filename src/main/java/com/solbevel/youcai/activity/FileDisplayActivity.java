/*
 * Renders every page of the local PDF named by the intent with Android's PdfRenderer into
 * screen-wide bitmaps, and stacks them as image views in a vertical container. initView must run
 * before initData, which fills the container that initView looks up. Pages are opened and closed
 * one at a time, and the finally block releases whatever is still open if reading fails part-way.
 */
package com.solbevel.youcai.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * Shows the downloaded PDF at "KEY_FILE_PATH" page by page, titled with "KEY_FILE_NAME". Used when
 * no other app can open the file.
 */
public class FileDisplayActivity extends BaseActivity {
    /**
     * Container the page images are appended to, one ImageView per page in page order.
     */
    private LinearLayout pagesLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText(getIntent().getStringExtra("KEY_FILE_NAME"));
        pagesLl = findViewById(R.id.pagesLl);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        String filePath = getIntent().getStringExtra("KEY_FILE_PATH");
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            descriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                page = renderer.openPage(i);
                // Each page is scaled to the screen width, keeping its aspect ratio.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // Painting the bitmap white first keeps areas the page does not paint from showing
                // as transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage. Clearing the reference keeps finally from closing it a second
                // time.
                page.close();
                page = null;
                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pagesLl.addView(imageView);
            }
            renderer.close();
            renderer = null;
            descriptor.close();
            descriptor = null;
        } catch (IOException e) {
            // Pages rendered before the failure stay on screen.
            showToast("无法读取下载的文件！");
        } finally {
            if (page != null) {
                page.close();
            }
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
