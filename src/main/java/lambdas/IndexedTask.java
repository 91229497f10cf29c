/*
 * A keystore task without arguments: 2 checks for the attested key.
 */
package lambdas;

import com.tallatro.app.MainActivity;

import N2.a_2;

public final class IndexedTask implements a_2 {
    public IndexedTask(int index) {
    }

    @Override
    public Object a() {
        return MainActivity.hasAttestedKey();
    }
}
