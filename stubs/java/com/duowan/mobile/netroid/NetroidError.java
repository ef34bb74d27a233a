package com.duowan.mobile.netroid;

/**
 * Part of the Netroid stand-in (see RequestQueue): why a request got no usable reply.
 */
public class NetroidError extends Exception {

    public NetroidError(String message, Throwable cause) {
        super(message, cause);
    }
}
