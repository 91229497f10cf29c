/*
 * Binds one texture handle H to the object I: frame updates go to the video plugin's static
 * handler, and attachCompleter queues an e_2 carrying the handle and the completer on I.
 */
package com.melnolor.media_kit_video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import t.e_2;

public final class a_2 implements TextureUpdateCallback, CallbackToFutureAdapter.Resolver<Object> {
    public final Object I;
    public final long H;

    public a_2(long textureHandle, Object plugin) {
        this.I = plugin;
        this.H = textureHandle;
    }

    @Override
    public void onTextureUpdate(final long sessionHandle, final long record, final int waitStartAt, final int frameId) {
        MediaKitVideoPlugin.a((MediaKitVideoPlugin) I, H, sessionHandle, record, waitStartAt, frameId);
    }

    @Override 
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) { 
        ((t.j_2) I).c(new e_2(this.H, completer));
        // The label embeds the texture handle, so each queued wait is tagged with its own H.
        return "waitForSessionUpdateId:" + this.H;
    }
}
