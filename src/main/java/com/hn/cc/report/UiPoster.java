package com.hn.cc.report;

/** Hands a request's answer to its callback, on the main thread. */
class UiPoster implements Runnable {
    private final RequestRunnable request;
    private final Object bean;

    /**
     * The bean is passed to the callback unchanged.
     */
    UiPoster(RequestRunnable request, Object bean) {
        this.request = request;
        this.bean = bean;
    }

    @Override
    public void run() {
        // A request without a callback drops its answer.
        if (request.callback != null) {
            request.callback.onResult(bean);
        }
    }
}
