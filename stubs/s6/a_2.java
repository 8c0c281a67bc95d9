// Stand-in for the Play task library's completion listener.
package s6;

public interface a_2 {
    void a(o_2 task);
}
