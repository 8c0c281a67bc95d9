package w4;

/**
 * Base of the app-set callbacks: the a_2 binder the service answers through; i_2 adds the task
 * source it settles.
 */
public abstract class d_2 extends a_2 {
}
