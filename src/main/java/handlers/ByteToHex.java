/*
 * Byte transform: 1 gives the byte's two lowercase hex digits.
 */
package handlers;

import com.tallatro.app.MainActivity;

import kotlin.jvm.functions.Function1;

public final class ByteToHex implements Function1<Byte, CharSequence> {
    public ByteToHex(int index) {
    }

    @Override
    public CharSequence invoke(Byte value) {
        return MainActivity.toHex(value);
    }
}
