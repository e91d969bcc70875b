/*
 * Static guards that throw on bad input: checkBuilderRequirement and checkState raise
 * IllegalStateException with a message, and both checkNotNull variants use Objects.requireNonNull,
 * the second with a fixed message.
 */
package di.scoped;

import java.util.Objects;

public final class Preconditions {

    public static <T> void checkBuilderRequirement(T bean, Class<T> clazz) {
        if (bean == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return Objects.requireNonNull(reference, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
