package coroutines.intrinsics;

import jb.u_2;

import ub.p_2;

public final class CoroutineIntrinsicsKt
    extends nb.d_2 {
    /**
     * Creates a coroutine that runs the block with the given receiver.
     * The returned continuation is not intercepted.
     */
    public static <R, T> mb.d_2<u_2> createCoroutineUnintercepted(
        p_2<? super R, ? super mb.d_2<? super T>, ? extends Object> block,
        R receiver,
        mb.d_2<? super T> completion
    ) {
        // Delegates so the public entry point keeps its signature while the body lives in
        // CoroutineIntrinsicsImpl.
        return CoroutineIntrinsicsImpl.createCoroutineUnintercepted(block, receiver, completion);
    }

    /**
     * Marker value a suspending call returns instead of a result when it has suspended.
     */
    public static Object getCoroutineSuspended() {
        return nb.d_2.c();
    }

    /**
     * Returns the intercepted form of the continuation when it has one, otherwise the continuation itself.
     */
    public static <T> mb.d_2<T> intercepted(mb.d_2<? super T> $this$intercepted) {
        // Non-ob.d_2 continuations, and ones whose w() gives null, come back unchanged.
        return CoroutineIntrinsicsImpl.intercepted($this$intercepted);
    }
}
