/*
 * Answers a failed integrity task: 0 the token request, 1 the provider preparation.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import com.google.android.gms.tasks.OnFailureListener;

public final class ResultFailureListener implements OnFailureListener {
    private final MethodChannel.Result result;
    /**
     * 0 answers a failed token request; any other value answers a failed provider preparation.
     */
    private final int index;

    public ResultFailureListener(MethodChannel.Result result, int index) {
        this.result = result;
        this.index = index;
    }

    @Override
    public void onFailure(Exception exception) {
        if (index == 0) {
            // The listener itself writes nothing to the Result; both the exception and the Result
            // are passed on to MainActivity.
            MainActivity.onTokenFailure(result, exception);
        } else {
            MainActivity.onProviderFailure(result, exception);
        }
    }
}
