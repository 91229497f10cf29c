// Stand-in for the Kotlin runtime's String.toLongOrNull, under its shrunk name.
package X2;

public final class i_2 {
    public static Long e(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException exception) {
            return null;
        }
    }
}
