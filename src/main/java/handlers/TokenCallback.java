/*
 * Receives the integrity token and replies with it.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import C1.b_2;
import N2.l_2;

public final class TokenCallback implements l_2 {
    private final MethodChannel.Result result;

    public TokenCallback(MethodChannel.Result result, int index) {
        this.result = result;
    }

    @Override
    public Object e(Object token) {
        return MainActivity.onTokenReceived(result, (b_2) token);
    }
}
