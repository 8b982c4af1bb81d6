package com.hn.cc.report;

// The answer of one HTTP request: its status code and body.
public class ErrorReport {
    /**
     * code is the HTTP status, including 4xx and 5xx, and message is the body that came with it.
     */
    public int code;
    public String message;

    public ErrorReport(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorReport{code=" + code + ", message=" + message + "}";
    }
}
