package di;

/**
 * Declares no members of its own and only combines the listed interfaces.
 */
public abstract class ActivityRetainedComponent implements ha.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.d_2, ma.a_2 {
}
