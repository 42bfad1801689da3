// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.rest;

class RestResponse<T> implements Response<T> {
    private final int code;
    private final T result;
    private final Exception exception;
    Object tag;

    RestResponse(int code, T result, Exception exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public int responseCode() {
        return code;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Object getTag() {
        return tag;
    }
}
