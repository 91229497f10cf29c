/*
 * Success listener of an integrity task: 9 forwards the token, 10 the prepared provider.
 */
package handlers;

import com.tallatro.app.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskSuccessListener implements OnSuccessListener<Object> {
    private final int index;
    private final Object callback;

    public TaskSuccessListener(int index, Object callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        // Only 9 forwards a token; any other index treats callback as a ProviderCallback. The cast
        // follows the index, so pairing 9 with a ProviderCallback, or another index with a
        // TokenCallback, throws ClassCastException.
        if (index == 9) {
            MainActivity.forwardToken((TokenCallback) callback, value);
        } else {
            MainActivity.forwardProvider((ProviderCallback) callback, value);
        }
    }
}
