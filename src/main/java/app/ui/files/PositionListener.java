package app.ui.files;

/**
 * Receives a position index both on selection and on change.
 */
public interface PositionListener {
    void onPositionSelected(int position);

    void onPositionChanged(int position);
}
