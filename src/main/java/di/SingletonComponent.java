/*
 * Declares the application-wide Hilt component; it builds retained-activity and service components
 * and, as an ApplicationInjector, injects the application.
 */
package di;

public abstract class SingletonComponent implements dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ApplicationInjector {
}
