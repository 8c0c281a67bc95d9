// Stand-in for Play services' Tasks helpers: a task already failed with an exception.
package e5;

public final class j_2 {
    private j_2() {}

    public static <T> g_2<T> a(Exception exception) {
        g_2<T> task = new g_2<>();
        task.l(exception);
        return task;
    }
}
