/*
 * Byte transform: 1 gives the byte's two lowercase hex digits.
 */
package W2;

import com.tallatro.app.MainActivity;

import N2.l_2;

public final class g_2 implements l_2 {
    public g_2(int index) {
    }

    @Override
    public Object e(Object value) {
        return MainActivity.toHex((Byte) value);
    }
}
