/*
 * A wait for the next update of one texture: completes its completer with the frame id.
 */
package com.melnolor.media_kit_video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TextureWait {
    private final long handle;
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public TextureWait(long handle, CallbackToFutureAdapter.Completer<Object> completer) {
        this.handle = handle;
        this.completer = completer;
    }

    /** Completes this wait when the update is for its texture, and tells whether it did. */
    public boolean tryComplete(long textureHandle, int frameId) {
        if (textureHandle != handle) {
            return false;
        }
        completer.set(frameId);
        return true;
    }
}
