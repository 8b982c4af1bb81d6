/*
 * An immutable error code and message passed to ad and init failure callbacks. The message-only
 * constructor uses -1 as its code. toString prints both, for example HNAdError{code=-1,
 * msg=timeout}.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    // Code of an error that carries only a message
    private static final int UNKNOWN = -1;

    private final int errorCode;
    private final String errorMsg;

    public HNAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public HNAdError(String errorMsg) {
        this(UNKNOWN, errorMsg);
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    @Override
    public String toString() {
        return "HNAdError{code=" + this.errorCode + ", msg=" + this.errorMsg + "}";
    }
}
