/*
 * Defines a cancellation exception tied to a Job, with equality over message, job and cause. Stack
 * capture and copying both depend on DebugMode. With it off, the stack trace stays empty and
 * createCopy returns null. With it on, the normal stack is filled in and a copy keeps the original
 * as its cause.
 */
package app.job;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException implements CopyableThrowable<JobCancellationException> {
    public final Job job;

    @Override
    public final Throwable fillInStackTrace() {
        if (DebugMode.isEnabled()) {
            return super.fillInStackTrace();
        }
        // Setting an empty array instead of capturing the stack keeps these exceptions cheap to
        // create when debugging is off.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof JobCancellationException) {
            JobCancellationException that = (JobCancellationException) other;
            return Intrinsics.areEqual(that.getMessage(), this.getMessage()) &&
                   Intrinsics.areEqual(that.job, this.job) &&
                   Intrinsics.areEqual(that.getCause(), this.getCause());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String message = getMessage();
        // Throws when the message is null, so hashing needs a message even though equals accepts
        // null messages.
        Intrinsics.checkNotNull(message);
        int hash = message.hashCode();
        hash = (hash * 31) + job.hashCode();
        Throwable cause = getCause();
        return hash * 31 + (cause == null ? 0 : cause.hashCode());
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + job;
    }

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        // A Throwable allows initCause only once, so skipping it for null leaves the cause unset
        // instead of fixing it to null.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public JobCancellationException createCopy() {
        if (DebugMode.isEnabled()) {
            String message = getMessage();
            Intrinsics.checkNotNull(message);
            return new JobCancellationException(message, this, job);
        }
        return null;
    }
}
