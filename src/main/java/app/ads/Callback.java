package app.ads;

/**
 * Single-method listener that receives the position of a clicked row.
 */
public interface Callback {

    public void accept(int position);

}
