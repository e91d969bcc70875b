/*
 * Runs font work on a background pool of at most one thread and hands results back in one of two
 * ways. executeAsync returns at once: it wraps the callable in CallbackRunnable, which runs it on
 * the executor and then posts the result to HandlerProvider.mainHandler(). submitWithTimeout
 * instead blocks the caller for a bounded time. newThreadPool builds the pool, and each of its
 * threads raises or lowers its own Android priority as it starts.
 */
package app.font;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Helpers for running tasks on a background executor and posting results to a handler.
 */
class FontTaskExecutor {

    /**
     * Hands the name and priority given at construction to every PriorityThread it creates.
     */
    private static class PriorityThreadFactory implements ThreadFactory {
        private String name;
        private int priority;

        PriorityThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new PriorityThread(r, name, priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(@NonNull Runnable runnable, @NonNull String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // The priority is set inside run because this call changes the priority of the
                // calling thread, so it must be made by the new thread itself.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    static ThreadPoolExecutor newThreadPool(
            String name,
            int priority,
            int threadKeepAliveDurationInMilliseconds) {
        ThreadFactory threadFactory = new PriorityThreadFactory(name, priority);
        // With a core size of 0, a maximum of 1 and an unbounded queue, tasks never add a second
        // thread; they queue and run one at a time in submission order.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                /* corePoolSize */0,
                /* maximumPoolSize */1,
                /* keepAliveTime */ threadKeepAliveDurationInMilliseconds,
                /* unit */TimeUnit.MILLISECONDS,
                /* workQueue */ new LinkedBlockingDeque<>(),
                /* threadFactory */ threadFactory);
        // An idle worker ends after the keep-alive time, so a quiet pool holds no thread.
        executorService.allowCoreThreadTimeOut(true);
        return executorService;
    }

    static <T> void executeAsync(Executor executor, Callable<T> callable,
                                 final l0.a_2<T> callback) {
        Handler handler = HandlerProvider.mainHandler();
        // Returns without waiting; the callback later runs on the main handler, not on the
        // executor thread.
        executor.execute(new CallbackRunnable<>(handler, callable, callback));
    }

    /**
     * Tries to wait on a task up to a certain amount of time and then times out
     */
    static <T> T submitWithTimeout(ExecutorService executor, Callable<T> callable,
                                   int timeoutMs) throws InterruptedException {
        // The caller blocks for up to timeoutMs; on timeout the task is not cancelled and may keep
        // running on the executor.
        Future<T> future = executor.submit(callable);
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // A failure inside the callable reaches the caller as an unchecked RuntimeException
            // that wraps the ExecutionException.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            // A timeout is reported as InterruptedException("timeout"), so callers handle it the
            // same way as a real interrupt.
            throw new InterruptedException("timeout");
        }
    }

    private static class CallbackRunnable<T> implements Runnable {
        private Callable<T> callable;
        private l0.a_2<T> resultCallback;
        private Handler handler;

        CallbackRunnable(Handler handler, Callable<T> callable,
                         final l0.a_2<T> callback) {
            this.callable = callable;
            this.resultCallback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T result;
            try {
                result = callable.call();
            } catch (Exception e) {
                result = null;
            }
            // The result and callback are copied to final locals so the anonymous Runnable posted
            // below can capture them.
            final T finalResult = result;
            final l0.a_2<T> callback = resultCallback;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.a(finalResult);
                }
            });
        }
    }
}
