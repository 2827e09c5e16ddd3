// Stand-in for AMap's search SDK (its answers come from AMap's servers): a search that can't be
// made, and the result codes of a search (1000 = success).
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
