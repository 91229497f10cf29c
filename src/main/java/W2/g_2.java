/*
 * Byte transform: 1 gives the byte's two lowercase hex digits.
 */
package W2;

import com.tallatro.app.MainActivity;

import kotlin.jvm.functions.Function1;

public final class g_2 implements Function1<Byte, CharSequence> {
    public g_2(int index) {
    }

    @Override
    public CharSequence invoke(Byte value) {
        return MainActivity.toHex(value);
    }
}
