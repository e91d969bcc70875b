package di;

/**
 * Declares no injector of its own and only combines the listed interfaces.
 */
public abstract class ViewModelComponent implements ha.e_2, ka.c_2.b_2, ma.a_2 {
}
