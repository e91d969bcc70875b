package record2;

/**
 * Component entry point that fills RecordFragment's dependencies.
 */
public interface Injector {
    void inject(RecordFragment recordFragment);
}
