/*
 * Replaces Glide's loading of GlideUrl models with an in-memory loader, so image views in tests
 * get a decodable picture with no network. serve tears Glide down, lets Glide.get build a new
 * instance, and swaps that registry's GlideUrl-to-InputStream loader. After that, each load gets
 * its own stream over a freshly made PNG.
 */
package cn.valnenia.youcai.start;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Stands in for the image server: every picture the app loads through Glide comes back as a small PNG. */
final class Images {
    private Images() {
    }

    static void serve() {
        // Drops any Glide instance left from an earlier test, so the replacement goes into the
        // registry of the new instance Glide.get creates.
        Glide.tearDown();
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new PictureLoader();
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40×60 ARGB bitmap compressed to PNG; the quality value does not matter for
        // lossless PNG. A new array is made on each call.
        Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static final class PictureLoader implements ModelLoader<GlideUrl, InputStream> {
        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
            // The URL is the cache key, so different URLs are cached separately even though they
            // all get the same bytes.
            return new LoadData<>(url, new DataFetcher<InputStream>() {
                @Override
                public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                    // Answers at once on the calling thread; a new stream is made for each load
                    // because a stream can be read only once.
                    callback.onDataReady(new ByteArrayInputStream(png()));
                }

                @Override
                public void cleanup() {
                }

                @Override
                public void cancel() {
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public DataSource getDataSource() {
                    // Reported as REMOTE, so Glide handles the bytes as if they had been fetched
                    // over the network.
                    return DataSource.REMOTE;
                }
            });
        }

        @Override
        public boolean handles(GlideUrl url) {
            // Claims every URL, so no image request can reach another loader.
            return true;
        }
    }
}
