// Stand-in for Play services' AppSetIdInfo: the app-set id and its scope (1 = app, 2 = developer).
package g4;

public final class b_2 {
    public final String a;
    public final int b;

    public b_2(String id, int scope) {
        this.a = id;
        this.b = scope;
    }
}
