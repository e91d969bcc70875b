/*
 * Combines a_2 and jb.c_2 under one interface, passing the same R to both, and declares nothing of
 * its own.
 */
package zb;

public interface d_2<R> extends a_2<R>, jb.c_2<R> {
}
