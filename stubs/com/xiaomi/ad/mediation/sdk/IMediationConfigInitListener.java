// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.sdk): the answer to its init.
package com.xiaomi.ad.mediation.sdk;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
