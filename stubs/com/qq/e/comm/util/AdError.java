/*
 * Stand-in for the ad SDK, which no registry here serves: a failed ad request.
 */
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * The one failure the stand-in knows: an empty app id or position id. Null when both are set.
     */
    public static AdError forIds(String appId, String posId) {
        if (appId == null || appId.isEmpty()) {
            return new AdError(4001, "empty app id");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(4002, "empty position id");
        }
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
