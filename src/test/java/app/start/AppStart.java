package app.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The README's start command: runs AppRun under Robolectric, the host, and exits. */
public final class AppStart {
    private AppStart() {}

    public static void main(String[] args) {
        boolean x86 = System.getProperty("os.arch").matches("amd64|x86_64");
        Result result = JUnitCore.runClasses(x86 ? AppRun.Native.class : AppRun.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
