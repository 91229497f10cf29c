/*
 * Receives the prepared integrity token provider and requests the token for the nonce.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import C1.c_2;
import N2.l_2;

public final class ProviderCallback implements l_2 {
    private final String nonce;
    private final MethodChannel.Result result;

    public ProviderCallback(String nonce, int index, MethodChannel.Result result) {
        this.nonce = nonce;
        this.result = result;
    }

    @Override
    public Object e(Object tokenProvider) {
        return MainActivity.requestToken(nonce, result, (c_2) tokenProvider);
    }
}
