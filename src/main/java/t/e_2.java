/*
 * A wait for the next update of one texture: completes its completer with the frame id.
 */
package t;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class e_2 {
    private final long handle;
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public e_2(long handle, CallbackToFutureAdapter.Completer<Object> completer) {
        this.handle = handle;
        this.completer = completer;
    }

    /** Completes this wait when the update is for its texture, and tells whether it did. */
    public boolean a(long textureHandle, int frameId) {
        if (textureHandle != handle) {
            return false;
        }
        completer.set(frameId);
        return true;
    }
}
