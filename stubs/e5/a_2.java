// Stand-in for Play services' task Continuation (com.google.android.gms.tasks.Continuation).
package e5;

public interface a_2<T, R> {
    R a(g_2<T> task) throws Exception;
}
