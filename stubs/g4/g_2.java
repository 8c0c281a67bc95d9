// Stand-in for Play services' app-set feature list: the feature an app-set call asks for.
package g4;

public final class g_2 {
    public static final j4.d_2 a = new j4.d_2("app_set_id", 1L);
}
