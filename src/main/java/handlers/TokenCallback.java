/*
 * Receives the integrity token and replies with it.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import C1.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TokenCallback implements Function1<Object, Unit> {
    private final MethodChannel.Result result;

    /**
     * index is accepted but ignored.
     */
    public TokenCallback(MethodChannel.Result result, int index) {
        this.result = result;
    }

    @Override
    public Unit invoke(Object token) {
        // The token is cast without a check, so a value of another type throws ClassCastException.
        // MainActivity.onTokenReceived's return value becomes this call's result.
        return MainActivity.onTokenReceived(result, (b_2) token);
    }
}
