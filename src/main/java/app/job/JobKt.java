/*
 * Factory for CompletableDeferred jobs backed by JobImpl.
 */
package app.job;

public final class JobKt {
    public static CompletableDeferred createJob$default(Job job, int mask, Object unused) {
        // Bit 0 of mask means the caller omitted job, so null is used instead.
        if ((mask & 1) != 0) {
            job = null;
        }
        return createJob(job);
    }

    public static final <T> CompletableDeferred<T> createJob(Job job) {
        return new JobImpl(job);
    }
}
