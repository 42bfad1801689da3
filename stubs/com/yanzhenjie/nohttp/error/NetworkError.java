// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.error;

/**
 * Raised when the connection failed or broke off.
 */
public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
