// Stand-in for the language runtime's null-check and equality helpers that app.errors calls.
package a8;

public final class e_2 {
    private e_2() {}

    /** Equality that treats two nulls as equal. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Checks a value read from an expression; throws NullPointerException naming it. */
    public static void d(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Checks a parameter; throws NullPointerException naming it. */
    public static void e(String parameter, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + parameter);
        }
    }
}
