// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.error;

/**
 * Raised when the url is malformed.
 */
public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
