package app.ui.ids;

// A single resource id value.
public final class SingleResourceId {

    /**
     * Being a static final int, this value is inlined into callers at compile time; editing it
     * without rebuilding dependents leaves them holding the old number.
     */
    public static final int ID=2131755010;
}
