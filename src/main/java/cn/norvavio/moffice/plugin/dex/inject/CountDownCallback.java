/*
 * Ends one decode task for a waiting thread. It stores the cause of a failure in the shared holder
 * and counts the latch down exactly once per outcome, so the waiter's count reaches zero when
 * every task has reported.
 */
package cn.norvavio.moffice.plugin.dex.inject;

import cn.norvavio.moffice.open.sdk.interf.Callback;

import java.util.concurrent.CountDownLatch;

/**
 * Ends one decode task: a failure is recorded in its holder, and either outcome counts the latch
 * down once.
 */
final class CountDownCallback implements Callback<Object> {

    private final CountDownLatch latch;
    private final PluginDexInjector.ErrorHolder holder;

    CountDownCallback(CountDownLatch latch, PluginDexInjector.ErrorHolder holder) {
        this.latch = latch;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        latch.countDown();
    }

    @Override
    public void onFailed(Object data, Throwable cause) {
        if (cause instanceof Exception) {
            // A later failure overwrites an earlier one in the same holder. The holder is written
            // before countDown, so a thread that returns from await sees the stored cause.
            holder.exception = (Exception) cause;
        } else {
            holder.throwable = cause;
        }
        latch.countDown();
    }
}
