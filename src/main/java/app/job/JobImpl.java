/*
 * Completable deferred built on CompletableBase: complete and await forward to the base class's
 * completeValue and awaitInternal, and isReady always reports true.
 */
package app.job;

import kotlin.coroutines.Continuation;

final class JobImpl<T> extends CompletableBase implements CompletableDeferred<T> {
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean complete(T value) {
        return completeValue(value);
    }

    @Override
    public Object await(Continuation<? super T> continuation) {
        return awaitInternal(continuation);
    }

    public JobImpl(Job job) {
        // The parent is attached only after the base constructor has run.
        super(true);
        initParent(job);
    }
}
