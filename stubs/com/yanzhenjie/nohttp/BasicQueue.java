// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp;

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
 * Worker threads, the main-thread handler and the waiting or running requests of a queue.
 */
public abstract class BasicQueue<R> {
    protected final ExecutorService executor;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<R> requests = new LinkedHashSet<>();

    protected BasicQueue(int threadPoolSize, final String threadName) {
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, threadName);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Keeps the request until remove; false when the queue is stopped and runs nothing more.
     */
    protected boolean track(R request) {
        if (executor.isShutdown()) {
            return false;
        }
        synchronized (requests) {
            requests.add(request);
        }
        return true;
    }

    protected void remove(R request) {
        synchronized (requests) {
            requests.remove(request);
        }
    }

    protected abstract void cancel(R request);

    /**
     * Cancels the waiting or running requests signed with sign; a request's sign is the request
     * itself.
     */
    public void cancelBySign(Object sign) {
        for (R request : snapshot()) {
            if (request == sign) {
                cancel(request);
            }
        }
    }

    public void cancelAll() {
        for (R request : snapshot()) {
            cancel(request);
        }
    }

    /**
     * Drops the waiting requests and takes no more; running ones go on.
     */
    public void stop() {
        executor.shutdownNow();
    }

    private List<R> snapshot() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
