package di.scoped;

import dagger.internal.MemoizedSentinel;

public final class DoubleCheck {

    /**
     * Identity-compared sentinel; a fresh Object can never equal any provided value, including
     * null.
     */
    private static final Object UNINITIALIZED = new Object();

    /**
     * Returns newInstance when currentInstance is still the UNINITIALIZED sentinel or a
     * MemoizedSentinel, or when both are the same object; otherwise a second, different result
     * means recursion.
     */
    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        boolean isScopeInitialized = currentInstance != UNINITIALIZED && !(currentInstance instanceof MemoizedSentinel);
        if (isScopeInitialized && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + currentInstance + " & " + newInstance + ". This is likely "
                    + "due to a circular dependency.");
        }
        return newInstance;
    }
}
