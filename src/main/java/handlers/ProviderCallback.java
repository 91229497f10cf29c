/*
 * Receives the prepared integrity token provider and requests the token for the nonce.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import C1.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProviderCallback implements Function1<Object, Unit> {
    private final String nonce;
    private final MethodChannel.Result result;

    /**
     * index is accepted but never stored or read.
     */
    public ProviderCallback(String nonce, int index, MethodChannel.Result result) {
        this.nonce = nonce;
        this.result = result;
    }

    @Override
    public Unit invoke(Object tokenProvider) {
        // The argument is cast without a check, so an object of another type throws
        // ClassCastException. The nonce and result pass unchanged to MainActivity.requestToken,
        // and its return value is returned.
        return MainActivity.requestToken(nonce, result, (c_2) tokenProvider);
    }
}
