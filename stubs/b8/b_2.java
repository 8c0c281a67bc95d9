// Stand-in for the language runtime's platform random, backed by java.util.Random.
package b8;

import java.util.Random;

public final class b_2 extends c_2 {
    private final Random random = new Random();

    @Override
    public Random a() {
        return random;
    }
}
