/*
 * Starts its own named HandlerThread and posts each task as a delayed Message whose obj is the
 * task. That token is what lets remove find the message later.
 */
package com.selrovel.protocol.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.selrovel.protocol.thread.IOExecutor;

/**
 * An IOExecutor on one HandlerThread.
 */
public class ThreadIOExecutor implements IOExecutor {

    public final Handler handler;

    public ThreadIOExecutor() {
        this("lwp-io");
    }

    public ThreadIOExecutor(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void post(final Task task) {
        Message message = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                // A task stopped after posting is still taken off the queue, but does nothing.
                if (!task.stopped) {
                    task.run();
                }
            }
        });
        message.obj = task;
        handler.sendMessageDelayed(message, task.delay);
    }

    @Override
    public void remove(Task task) {
        // Drops every pending message whose obj is this task. A task that is already running is
        // not interrupted.
        handler.removeCallbacksAndMessages(task);
    }
}
