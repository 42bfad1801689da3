// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp;

/**
 * HTTP methods. The app sends POST; GET is what image and download requests use.
 */
public enum RequestMethod {
    GET, POST
}
