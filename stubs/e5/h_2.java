// Stand-in for Play services' TaskCompletionSource: holds the task its owner completes or fails.
package e5;

public class h_2<T> {
    public final g_2<T> a = new g_2<>();
}
