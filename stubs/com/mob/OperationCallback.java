// Stand-in for the unserved MobSDK (share service not rebuilt): only the members this app calls, written from its callers.
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable throwable);
}
