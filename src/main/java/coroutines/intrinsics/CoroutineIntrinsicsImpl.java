/*
 * Builds and unwraps coroutine continuations. createCoroutineUnintercepted either asks a block of
 * type ob.a_2 to create its own continuation, or wraps a plain block in a two-step state machine,
 * using the ob.j_2 base when the completion's context is mb.h_2.q and ob.d_2 otherwise.
 * intercepted returns what w() yields for an ob.d_2 continuation, falling back to the argument
 * when that is null or the continuation is another type.
 */
package coroutines.intrinsics;

import jb.o_2;
import jb.u_2;

import mb.g_2;

import ob.h_2;

import ub.p_2;

import app.collections.j_2;
import app.collections.q_2;

class CoroutineIntrinsicsImpl {

    public static <R, T> mb.d_2<u_2> createCoroutineUnintercepted(
            p_2<? super R, ? super mb.d_2<? super T>, ? extends Object> block,
            R receiver, mb.d_2<? super T> completion
    ) {
        mb.d_2 continuation;
        j_2.d(block, "<this>");
        j_2.d(completion, "completion");
        // Every branch below builds on probeCompletion rather than on completion directly.
        mb.d_2 probeCompletion = h_2.a(completion);
        if (block instanceof ob.a_2) {
            continuation = ((ob.a_2) block).q(receiver, probeCompletion);
        } else {
            g_2 coroutineContext = probeCompletion.getContext();
            R capturedReceiver = receiver;
            // A plain block is wrapped in a one-shot continuation that invokes it on the first resume
            if (coroutineContext == mb.h_2.q) {
                continuation = new ob.j_2(probeCompletion) {
                    // Counts resumes: the first call to t sets label to 1 and runs the block, the
                    // second sets it to 2 and returns result unchanged, and any third call throws.
                    private int label;
                    @Override
                    protected Object t(Object result) {
                        int n = label;
                        switch (n) {
                            case 0:
                                // label is advanced before the block runs, so a resume that
                                // arrives during or after it goes to case 1 instead of re-entering
                                // the block.
                                label = 1;
                                o_2.b(result);
                                result = ((p_2) q_2.a(block, 2)).n(receiver, this);
                                break;
                            case 1: {
                                label = 2;
                                o_2.b(result);
                                break;
                            }
                            default: {
                                throw new IllegalStateException("This coroutine had already completed".toString());
                            }
                        }
                        return result;
                    }
                };
            } else {
                // Same state machine, but this base is also handed the coroutine context.
                continuation = new ob.d_2(probeCompletion, coroutineContext) {
                    private int label;
                    @Override
                    protected Object t(Object result) {
                        int n = label;
                        switch (n) {
                            case 0:
                                label = 1;
                                o_2.b(result);
                                result = ((p_2) q_2.a(block, 2)).n(capturedReceiver, this);
                                break;
                            case 1:
                                label = 2;
                                o_2.b(result);
                                break;
                            default: {
                                throw new IllegalStateException("This coroutine had already completed".toString());
                            }
                        }
                        return result;
                    }
                };
            }
        }
        return continuation;
    }

    public static <T> mb.d_2<T> intercepted(mb.d_2<? super T> continuation) {
        j_2.d(continuation, "<this>");
        // Only an ob.d_2 continuation can supply an intercepted form; any other type is returned
        // unchanged.
        ob.d_2 continuationImpl = continuation instanceof ob.d_2 ? (ob.d_2) continuation : null;
        if (continuationImpl != null) {
            mb.d_2<Object> interceptedContinuation = continuationImpl.w();
            if (interceptedContinuation != null) {
                continuation = interceptedContinuation;
            }
        }
        return (mb.d_2<T>) continuation;
    }
}
