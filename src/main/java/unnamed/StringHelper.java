package unnamed;

public final class StringHelper {

    /** The capacity for the text (a null one as "null") plus that many more characters. */
    public static int capacityFor(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }
}
