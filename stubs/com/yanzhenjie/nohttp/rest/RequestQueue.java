// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicQueue;

/**
 * Runs requests on worker threads and reports to the listener on the main thread.
 */
public class RequestQueue extends BasicQueue<Request<?>> {

    public RequestQueue(int threadPoolSize) {
        super(threadPoolSize, "NoHttp-request");
    }

    /**
     * what comes back unchanged in every callback. A stopped queue runs nothing more.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (!track(request)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    remove(request);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(what);
                    }
                });
                final Response<T> response = request.execute();
                remove(request);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled()) {
                            if (response.getException() == null) {
                                listener.onSucceed(what, response);
                            } else {
                                listener.onFailed(what, response);
                            }
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    @Override
    protected void cancel(Request<?> request) {
        request.cancel();
    }
}
