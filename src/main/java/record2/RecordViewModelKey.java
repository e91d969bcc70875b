package record2;

import di.scoped.c_2;

public final class RecordViewModelKey implements ib.a_2 {
    public static String getKey() {
        // Key is derived from the class name string rather than a class reference.
        return c_2.c(RecordViewModelNames.recordViewModelName());
    }
}
