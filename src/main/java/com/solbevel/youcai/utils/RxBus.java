/*
 * Process-wide event bus built on one PublishProcessor. post pushes an event to every current
 * subscriber. register keeps only events of the given class and delivers them on a scheduler, by
 * default the main thread. A PublishProcessor does not replay, so events posted before a
 * subscription are never delivered to it.
 */
package com.solbevel.youcai.utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：post发送事件，register按事件类型订阅。订阅返回的Disposable需在页面销毁时取消。
 */
public class RxBus {
    private final FlowableProcessor<Object> mBus;

    private RxBus() {
        // toSerialized lets post be called from several threads at once while subscribers still
        // see onNext calls one at a time.
        mBus = PublishProcessor.create().toSerialized();
    }

    /**
     * The JVM initialises Holder only on the first getDefault call, which gives one lazily created
     * bus without explicit locking.
     */
    private static class Holder {
        private static final RxBus BUS = new RxBus();
    }

    public static RxBus getDefault() {
        return Holder.BUS;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // ofType also passes subclasses, so registering for Object.class receives every event
        // posted.
        return mBus.ofType(eventType);
    }

    /**
     * The consumer runs on the main thread.
     */
    public <T> Disposable register(Class<T> eventType, Consumer<T> onNext) {
        return register(eventType, onNext, AndroidSchedulers.mainThread());
    }

    public <T> Disposable register(Class<T> eventType, Consumer<T> onNext, Scheduler scheduler) {
        // observeOn moves delivery to the given scheduler, so the consumer never runs on the
        // posting thread unless that scheduler uses it.
        return toFlowable(eventType).observeOn(scheduler).subscribe(onNext);
    }

    public <T> Disposable register(Class<T> eventType, Consumer<T> onNext, Scheduler scheduler, BackpressureStrategy strategy) {
        Flowable<T> flowable = toFlowable(eventType);
        // MISSING and ERROR fall to the default branch and add no operator, so they behave like
        // the three-argument register.
        switch (strategy) {
            case DROP:
                flowable = flowable.onBackpressureDrop();
                break;
            case LATEST:
                flowable = flowable.onBackpressureLatest();
                break;
            case BUFFER:
                flowable = flowable.onBackpressureBuffer();
                break;
            default:
                break;
        }
        return flowable.observeOn(scheduler).subscribe(onNext);
    }
}
