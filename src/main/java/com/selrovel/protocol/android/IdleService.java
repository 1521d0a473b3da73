/*
 * Signals observers when an armed timer fires and again when it is cleared after firing.
 * startTimer arms, or re-arms, an IdleTimer task on a dedicated executor; when the task runs, it
 * sets isIdle and posts MSG_START to a main-looper handler, which calls each observer's
 * onIdleStart. stopTimer cancels the timer and, if it had fired, posts MSG_STOP so observers get
 * onIdleStop. Nothing is active unless sEnabled was true when the singleton was built.
 */
package com.selrovel.protocol.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrovel.protocol.android.log.TraceLogger;
import com.selrovel.protocol.thread.IOExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IdleService {

    public static IdleService instance;
    /**
     * Must be true before the first getInstance; if it was false then, the executor, handler and
     * observer list stay null. Each public method returns early when it is false, and isIdle then
     * reports true.
     */
    public static boolean sEnabled;
    public static final int MSG_START = 0x01;
    public static final int MSG_STOP = 0x02;

    public List<IdleObserver> observers;
    public IOExecutor idleExecutor;
    public IdleTimer idleTimer = null;
    public IdleHandler mHandler;
    /**
     * Written from the executor thread and from callers' threads; volatile makes each write
     * visible everywhere.
     */
    public volatile boolean isIdle = false;

    public static synchronized IdleService getInstance() {

        if (instance == null) {
            instance = new IdleService();
        }
        return instance;
    }

    public IdleService() {
        if (!sEnabled) {
            return;
        }
        idleExecutor = new ThreadIOExecutor("idle-serv");
        mHandler = new IdleHandler(Looper.getMainLooper());
        observers = new CopyOnWriteArrayList<IdleObserver>();
    }

    public void addIdleObserver(IdleObserver idleObserver) {
        if (!sEnabled) {
            return;
        }
        if (idleObserver == null) {
            return;
        }
        observers.add(idleObserver);
    }

    public boolean isIdle() {
        if (!sEnabled) {
            return true;
        }
        return isIdle;
    }

    public void removeIdleObserver(IdleObserver idleObserver) {

        if (!sEnabled) {
            return;
        }
        if (idleObserver == null) {
            return;
        }
        observers.remove(idleObserver);
    }

    public class IdleTimer extends IOExecutor.Task {

        public IdleTimer(String name) {
            // Passes 60000 to the task constructor along with the name.
            super(name, 60000L);
        }

        @Override
        public void run() {
            // stopped is checked under the service lock, the same lock startTimer and stopTimer
            // hold while calling stop(). This keeps a timer that has been stopped from setting
            // isIdle afterwards.
            synchronized (IdleService.this) {
                if (stopped) {
                    return;
                }
                isIdle = true;
                Message message = mHandler.obtainMessage(MSG_START);
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Stops and removes any pending timer before posting a new one, so each call restarts the
     * countdown. Does nothing while there are no observers.
     */
    public synchronized void startTimer() {
        if (!sEnabled) {
            return;
        }
        if (observers.isEmpty()) {
            return;
        }
        if (idleTimer != null) {
            idleTimer.stop();
            idleExecutor.remove(idleTimer);
        }
        idleTimer = new IdleTimer("idle-serv-timer");
        idleExecutor.post(idleTimer);
    }

    /**
     * isIdle is cleared and MSG_STOP sent only if the timer had already fired. With no observers
     * this returns early, and isIdle keeps its value.
     */
    public synchronized void stopTimer() {

        if (!sEnabled) {
            return;
        }
        if (observers.isEmpty()) {
            return;
        }
        if (idleTimer != null) {
            idleTimer.stop();
            idleExecutor.remove(idleTimer);
            idleTimer = null;
        }
        if (isIdle) {
            isIdle = false;
            Message message = mHandler.obtainMessage(MSG_STOP);
            mHandler.sendMessage(message);
        }
    }

    public class IdleHandler extends Handler {

        public IdleHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the main looper. An exception from one observer is logged and the rest are still
         * called.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    TraceLogger.i("[idle-serv] handle onIdleStart");
                    for (IdleObserver observer : observers) {
                        try {
                            observer.onIdleStart();
                        } catch (Exception e) {
                            TraceLogger.e("[idle-serv] observer onIdleStart err", e);
                        }
                    }
                    break;
                case MSG_STOP:
                    TraceLogger.i("[idle-serv] handle onIdleStop");
                    for (IdleObserver observer : observers) {
                        try {
                            observer.onIdleStop();
                        } catch (Exception e) {
                            TraceLogger.e("[idle-serv] observer onIdleStop err", e);
                        }
                    }
                    break;
            }

        }

    }

}
