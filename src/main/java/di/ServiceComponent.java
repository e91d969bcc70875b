package di;

/**
 * Component for services; its only app-specific member is ServiceInjector.
 */
public abstract class ServiceComponent implements ha.d_2, ma.a_2,
    media.tun.recoderprivate.services.ServiceInjector {
}
