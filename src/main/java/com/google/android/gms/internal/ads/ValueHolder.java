/*
 * Holds one value fixed at creation; dispatch passes it to the inherited emit.
 */
package com.google.android.gms.internal.ads;

public final class ValueHolder<T> extends BaseValueHolder<T> {
    private final T value;

    public static <T> ValueHolder<T> of(T t) {
        return new ValueHolder<>(t);
    }

    public final void dispatch() {
        emit(this.value);
    }

    private ValueHolder(T t) {
        this.value = t;
    }
}
