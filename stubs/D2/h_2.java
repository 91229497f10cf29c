// Stand-in for the Kotlin runtime's ByteArray.joinToString(separator, transform), under its shrunk name.
package D2;

import N2.l_2;

public final class h_2 {
    public static String e(byte[] bytes, CharSequence separator, l_2 transform, int defaultsMask) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
            if (index > 0) {
                builder.append(separator);
            }
            builder.append((CharSequence) transform.e(bytes[index]));
        }
        return builder.toString();
    }
}
