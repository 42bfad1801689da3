// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs downloads on worker threads and reports to the listener on the main thread.
 */
public class DownloadQueue {
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<DownloadRequest> requests = new LinkedHashSet<>();

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-download");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * what comes back unchanged in every callback. A stopped queue runs nothing more.
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        if (executor.isShutdown()) {
            return;
        }
        synchronized (requests) {
            requests.add(request);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancel(what);
                        }
                    });
                } else {
                    request.download(what, listener, handler);
                }
                synchronized (requests) {
                    requests.remove(request);
                }
            }
        });
    }

    /**
     * Cancels the waiting or running downloads signed with sign; a download's sign is the request
     * itself.
     */
    public void cancelBySign(Object sign) {
        for (DownloadRequest request : snapshot()) {
            if (request == sign) {
                request.cancel();
            }
        }
    }

    public void cancelAll() {
        for (DownloadRequest request : snapshot()) {
            request.cancel();
        }
    }

    /**
     * Drops the waiting downloads and takes no more; running ones go on.
     */
    public void stop() {
        executor.shutdownNow();
    }

    private List<DownloadRequest> snapshot() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
