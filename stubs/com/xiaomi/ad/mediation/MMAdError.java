// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation): the error a loader reports.
package com.xiaomi.ad.mediation;

public class MMAdError {
    // The stand-in's own codes: a load without a slot id, an init without an app id
    public static final int LOAD_NO_SLOT_ID = -100;
    public static final int INIT_NO_APP_ID = -101;

    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", externalErrorCode=" + externalErrorCode
                + ", errorMessage=" + errorMessage + "}";
    }
}
