package com.hn.cc.report;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the ad server's requests one after another, off the main thread. */
public class ReportExecutor {
    private static final ReportExecutor INSTANCE = new ReportExecutor();

    /**
     * One thread runs the tasks in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ad-report");
        // As a daemon thread it never keeps the process alive on its own.
        thread.setDaemon(true);
        return thread;
    });

    public static ReportExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
