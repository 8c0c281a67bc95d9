// Stand-in for the ad SDK's load error: a code and a message.
package m3;

public class j_2 {
    public final int a;
    public final String b;

    public j_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
