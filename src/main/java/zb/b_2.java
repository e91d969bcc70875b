/*
 * Declares a generic interface that adds one string-returning method a() to c_2; no member uses T.
 */
package zb;

public interface b_2<T> extends c_2 {
    String a();
}
