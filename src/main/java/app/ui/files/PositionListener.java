package app.ui.files;

/**
 * Receives the position of a tapped or long-pressed row.
 */
public interface PositionListener {
    void onItemClicked(int position);

    void onItemLongClicked(int position);
}
