// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpConnection;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads url into fileFolder/filename, through a temporary file that is renamed when complete.
 */
public class DownloadRequest {
    private final String url;
    private final RequestMethod method;
    private final String fileFolder;
    private final String filename;
    private final boolean isRange;
    private final boolean isDeleteOld;
    private volatile boolean started;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String filename,
                           boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.filename = filename;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    /**
     * True while the download runs.
     */
    public boolean isStarted() {
        return started;
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection running = connection;
        if (running != null) {
            running.disconnect();
        }
    }

    boolean isCanceled() {
        return canceled;
    }

    /**
     * Runs on the calling thread; every report goes through handler.
     */
    void download(final int what, final DownloadListener listener, Handler handler) {
        started = true;
        try {
            File dir = new File(fileFolder);
            dir.mkdirs();
            final File target = new File(dir, filename);
            if (target.exists()) {
                if (!isDeleteOld) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, target.getAbsolutePath());
                        }
                    });
                    return;
                }
                target.delete();
            }
            File temp = new File(dir, filename + ".nohttp");
            if (!isRange) {
                temp.delete();
            }
            Headers headers = new Headers();
            if (temp.length() > 0) {
                headers.add("Range", "bytes=" + temp.length() + "-");
            }
            HttpURLConnection conn = HttpConnection.open(url, method, headers, null);
            connection = conn;
            try {
                int code = conn.getResponseCode();
                final Headers responseHeaders = HttpConnection.readHeaders(conn);
                if (code >= 400) {
                    throw new IOException("Download failed, response code " + code + ": " + url);
                }
                final boolean resume = code == HttpURLConnection.HTTP_PARTIAL;
                final long rangeSize = resume ? temp.length() : 0;
                long length = conn.getContentLengthLong();
                final long allCount = length < 0 ? 0 : rangeSize + length;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(what, resume, rangeSize, responseHeaders, allCount);
                    }
                });
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(temp, resume);
                try {
                    byte[] buffer = new byte[8192];
                    long count = rangeSize;
                    long startTime = System.currentTimeMillis();
                    int lastProgress = -1;
                    int len;
                    while (!canceled && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        count += len;
                        final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final long fileCount = count;
                            long millis = Math.max(1, System.currentTimeMillis() - startTime);
                            final long speed = (count - rangeSize) * 1000 / millis;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(what, progress, fileCount, speed);
                                }
                            });
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection = null;
                conn.disconnect();
            }
            if (canceled) {
                throw new IOException("Canceled: " + url);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Can not save " + target);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(what, target.getAbsolutePath());
                }
            });
        } catch (final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (canceled) {
                        listener.onCancel(what);
                    } else {
                        listener.onDownloadError(what, HttpConnection.toError(e));
                    }
                }
            });
        } finally {
            started = false;
        }
    }
}
