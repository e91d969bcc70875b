/*
 * Coroutine context element whose key is the single shared KEY, so any JobKey instance is looked
 * up in a context under that one key.
 */
package app.job;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JobKey extends AbstractCoroutineContextElement {
    public static final Key KEY = new Key(null);

    public JobKey() {
        super(KEY);
    }

    public static final class Key implements CoroutineContext.Key<JobKey> {
        private Key() {
        }

        /**
         * Public constructor taking the default-argument marker; it only delegates to the private
         * one.
         */
        public Key(DefaultConstructorMarker marker) {
            this();
        }
    }
}
