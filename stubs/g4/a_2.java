// Stand-in for Play services' AppSetIdClient interface: asks for the app-set id.
package g4;

public interface a_2 {
    e5.g_2<b_2> a();
}
