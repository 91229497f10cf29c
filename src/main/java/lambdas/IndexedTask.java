/*
 * A keystore task without arguments: 2 checks for the attested key.
 */
package lambdas;

import com.tallatro.app.MainActivity;

import kotlin.jvm.functions.Function0;

public final class IndexedTask implements Function0<Object> {
    public IndexedTask(int index) {
    }

    @Override
    public Object invoke() {
        return MainActivity.hasAttestedKey();
    }
}
