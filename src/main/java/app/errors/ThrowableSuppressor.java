/*
 * Calls Throwable.addSuppressed through a Method looked up once by SuppressedMethodHolder's static
 * initializer. When that lookup finds nothing, the call does nothing. Anything caught, such as a
 * failed null check or the reflection exception from invoke, is rethrown as is. createRandom wraps
 * a new java.util.Random as a kotlin.random.Random.
 */
package app.errors;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.PlatformRandomKt;
import kotlin.random.Random;

/** Compatibility helper that forwards suppressed exceptions only when available. */
public class ThrowableSuppressor {
  public void addSuppressed(Throwable cause, Throwable exception) {
    try {
      Intrinsics.checkNotNullParameter(cause, "cause");
      Intrinsics.checkNotNullParameter(exception, "exception");
      Method method = SuppressedMethodHolder.addSuppressedMethod;
      // A null method means no match was found, and the exception is then not attached to cause at
      // all.
      if (method != null) {
        method.invoke(cause, exception);
      }
    } catch (Throwable thrown) {
      // sneakyThrow always throws itself, so this throw is never reached; it only lets the
      // compiler treat the catch block as ending.
      throw sneakyThrow(thrown);
    }
  }

  public Random createRandom() {
    return PlatformRandomKt.asKotlinRandom(new java.util.Random());
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * The holder is initialised on first access to addSuppressedMethod, so the reflection scan runs
   * once, on the first addSuppressed call.
   */
  public static final class SuppressedMethodHolder {
    public static final Method addSuppressedMethod;

    static {
      Method[] throwableMethods = Throwable.class.getMethods();
      Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
      int length = throwableMethods.length;
      int index = 0;
      Method method;
      // Finds the first addSuppressed(Throwable) method, or null.
      while (true) {
        method = null;
        // Running past the last method leaves method null, which is why it is reset at the start
        // of every pass.
        if (index >= length) {
          break;
        }
        method = throwableMethods[index];
        boolean matches = false;
        if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
          Class[] parameterTypes = method.getParameterTypes();
          Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
          Object parameterType = null;
          // Only a one-parameter overload can match; with any other count parameterType stays null
          // and the comparison with Throwable.class fails.
          if (parameterTypes.length == 1) {
            parameterType = parameterTypes[0];
          }
          matches = Intrinsics.areEqual(parameterType, Throwable.class);
        }
        if (matches) {
          break;
        }
        index++;
      }
      // Holds the matching method, or null when the loop ran out.
      addSuppressedMethod = method;
      // Scans for getSuppressed; the result is not kept.
      int count = throwableMethods.length;
      for (int i = 0; i < count && !Intrinsics.areEqual(throwableMethods[i].getName(), "getSuppressed"); i++) {}
    }
  }
}
