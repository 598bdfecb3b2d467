/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap's server, unreachable here: the searches answer from the places a test registered (core.Places). */
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The code of a search that was answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
