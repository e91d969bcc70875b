package di;

/**
 * App-wide component; implementing ApplicationInjector is what makes the cast in BaseApplication
 * valid.
 */
public abstract class SingletonComponent implements dagger.hilt.android.internal.managers.b_2.b_3,
    dagger.hilt.android.internal.managers.g_2.a_2, ma.a_2, ApplicationInjector {
}
