/*
 * Two volatile static flags. init marks the worker started and sets reporting from the
 * main-process flag; the no-argument form passes true.
 */
package com.selrovel.protocol.android.log;

/**
 * Counts the protocol client's events; only the main process reports them.
 */
public class StatisticsWorker {

    public static volatile boolean started;
    public static volatile boolean reporting;

    public static void init() {
        init(true);
    }

    public static void init(boolean mainProcess) {
        started = true;
        reporting = mainProcess;
    }
}
