// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicQueue;

/**
 * Runs downloads on worker threads and reports to the listener on the main thread.
 */
public class DownloadQueue extends BasicQueue<DownloadRequest> {

    public DownloadQueue(int threadPoolSize) {
        super(threadPoolSize, "NoHttp-download");
    }

    /**
     * what comes back unchanged in every callback. A stopped queue runs nothing more.
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        if (!track(request)) {
            return;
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
                remove(request);
            }
        });
    }

    @Override
    protected void cancel(DownloadRequest request) {
        request.cancel();
    }
}
