/*
 * Answers a failed integrity task: 0 the token request, 1 the provider preparation.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import B1.f_2;

public final class ResultFailureListener implements f_2 {
    private final MethodChannel.Result result;
    private final int index;

    public ResultFailureListener(MethodChannel.Result result, int index) {
        this.result = result;
        this.index = index;
    }

    @Override
    public void a(Exception exception) {
        if (index == 0) {
            MainActivity.onTokenFailure(result, exception);
        } else {
            MainActivity.onProviderFailure(result, exception);
        }
    }
}
