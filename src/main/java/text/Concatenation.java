package text;

/**
 * Joins text and numbers into one message.
 */
public final class Concatenation {
    private Concatenation() {
    }

    public static String join(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
