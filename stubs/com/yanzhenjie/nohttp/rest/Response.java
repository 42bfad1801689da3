// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.rest;

/**
 * The outcome of a request: the parsed result, the HTTP status (0 when no response came) and the
 * exception of a failed request.
 */
public interface Response<T> {

    T get();

    int responseCode();

    Exception getException();

    /**
     * The tag of the request that gave this response.
     */
    Object getTag();
}
