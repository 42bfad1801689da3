// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.rest;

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
 * Runs requests on worker threads and reports to the listener on the main thread.
 */
public class RequestQueue {
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> requests = new LinkedHashSet<>();

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-request");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * what comes back unchanged in every callback. A stopped queue runs nothing more.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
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

    /**
     * Cancels the waiting or running requests signed with sign; a request's sign is the request
     * itself.
     */
    public void cancelBySign(Object sign) {
        for (Request<?> request : snapshot()) {
            if (request == sign) {
                request.cancel();
            }
        }
    }

    public void cancelAll() {
        for (Request<?> request : snapshot()) {
            request.cancel();
        }
    }

    /**
     * Drops the waiting requests and takes no more; running ones still report.
     */
    public void stop() {
        executor.shutdownNow();
    }

    private void remove(Request<?> request) {
        synchronized (requests) {
            requests.remove(request);
        }
    }

    private List<Request<?>> snapshot() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
