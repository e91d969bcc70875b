package app.ui.ids;

// Resource id values used by the UI.
public final class MiscResourceIds {

    /**
     * These are compile-time constants, so Java copies each value into the class that uses it;
     * changing a value here has no effect on other code until that code is recompiled too.
     */
    public static final int ID_A=2131427330;
    public static final int ID_B=2131427355;
    public static final int ID_C=2131427367;
}
