// Stand-in for the language runtime's random type, returned by ThrowableSuppressor.createReporter.
package b8;

import java.util.Random;

public abstract class c_2 {
    public abstract Random a();
}
