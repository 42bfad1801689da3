/*
 * Gives every ActivityLifecycleCallbacks method an empty default body, so an implementer overrides
 * only the events it handles. Having no abstract method, it cannot be a lambda target; use an
 * anonymous class.
 */
package cn.valnenia.youcai.inter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity生命周期回调，只需重写用到的方法
 */
public interface ActivityCallback extends Application.ActivityLifecycleCallbacks {

    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {
    }

    @Override
    default void onActivityResumed(Activity activity) {
    }

    @Override
    default void onActivityPaused(Activity activity) {
    }

    @Override
    default void onActivityStopped(Activity activity) {
    }

    /**
     * Empty, so nothing is added to outState; the Bundle keeps only what the activity itself
     * saved.
     */
    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
    }
}
