package com.hn.cc.report;

public interface ResultCallback<T> {
    /**
     * This is the only abstract method, so a lambda can implement the callback.
     */
    void onResult(T result);

    // Used by PayApi.submitRecord, whose callers only care about success or failure
    default void onSuccess() {
    }

    default void onFailure(String msg) {
    }
}
