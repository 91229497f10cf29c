// Stand-in for the Kotlin runtime's Intrinsics.areEqual, under its shrunk name.
package O2;

import java.util.Objects;

public final class h_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
