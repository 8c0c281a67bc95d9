// Stand-in for Play services' TaskApiCall and its builder: the remote call a GoogleApi runs.
package l4;

public final class k_2<A, R> {
    public final j_2<A, e5.h_2<R>> a;

    k_2(j_2<A, e5.h_2<R>> call) {
        this.a = call;
    }

    public static final class a_2<A, R> {
        public j_2<A, e5.h_2<R>> a;
        public boolean b;
        public j4.d_2[] c;
        public int d;

        public k_2<A, R> a() {
            return new k_2<>(a);
        }
    }
}
