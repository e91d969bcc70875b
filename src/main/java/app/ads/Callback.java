package app.ads;

/**
 * Single-method listener that receives an int result.
 */
public interface Callback {

    public void accept(int result);

}
