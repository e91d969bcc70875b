/*
 * Declares the service-scoped Hilt component, which injects services through ServiceInjector.
 */
package di;

public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent,
    media.tun.recoderprivate.services.ServiceInjector {
}
