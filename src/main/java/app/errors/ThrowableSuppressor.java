package app.errors;

import a8.e_2;

import b8.b_2;
import b8.c_2;

import java.lang.reflect.Method;

/** Compatibility helper that forwards suppressed exceptions only when available. */
public class ThrowableSuppressor {
  /**
   * This does nothing when no addSuppressed(Throwable) method was found.
   */
  public void addSuppressed(Throwable cause, Throwable exception) {
    try {
      e_2.e("cause", cause);
      e_2.e("exception", exception);
      Method method = SuppressedMethodHolder.addSuppressedMethod;
      if (method != null) {
        method.invoke(cause, exception);
      }
    } catch (Throwable thrown) {
      // Any failure, including one thrown by invoke, is rethrown unchecked and unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  public c_2 createReporter() {
    return new b_2();
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast erases at runtime, so the original throwable propagates. The return type
    // lets callers write "throw".
    throw (T) thrown;
  }

  /**
   * The holder's static block runs only on its first use, so the method lookup happens once.
   */
  public static final class SuppressedMethodHolder {
    public static final Method addSuppressedMethod;

    static {
      Method[] throwableMethods = Throwable.class.getMethods();
      e_2.d("throwableMethods", throwableMethods);
      int length = throwableMethods.length;
      int index = 0;
      Method method;
      // Finds the first addSuppressed(Throwable) method, or null.
      while (true) {
        // Reset on every pass, so the result is null when the scan ends without a match.
        method = null;
        if (index >= length) {
          break;
        }
        method = throwableMethods[index];
        boolean matches = false;
        if (e_2.a(method.getName(), "addSuppressed")) {
          Class[] parameterTypes = method.getParameterTypes();
          e_2.d("it.parameterTypes", parameterTypes);
          Object parameterType = null;
          if (parameterTypes.length == 1) {
            parameterType = parameterTypes[0];
          }
          // A match needs exactly one parameter, and that parameter's type must be
          // Throwable.class.
          matches = e_2.a(parameterType, Throwable.class);
        }
        if (matches) {
          break;
        }
        index++;
      }
      addSuppressedMethod = method;
      // Scans for getSuppressed; the result is not kept.
      int count = throwableMethods.length;
      for (int i = 0; i < count && !e_2.a(throwableMethods[i].getName(), "getSuppressed"); i++) {}
    }
  }
}
