/*
 * Binds one texture handle to the video plugin: frame updates go to the plugin's static handler,
 * and attachCompleter queues a TextureWait carrying the handle and the completer on the plugin.
 */
package com.melnolor.media_kit_video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class a_2 implements TextureUpdateCallback, CallbackToFutureAdapter.Resolver<Object> {
    public final MediaKitVideoPlugin plugin;
    public final long textureHandle;

    public a_2(long textureHandle, MediaKitVideoPlugin plugin) {
        this.plugin = plugin;
        this.textureHandle = textureHandle;
    }

    @Override
    public void onTextureUpdate(final long sessionHandle, final long record, final int waitStartAt, final int frameId) {
        MediaKitVideoPlugin.onTextureUpdate(plugin, textureHandle, sessionHandle, record, waitStartAt, frameId);
    }

    @Override 
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) { 
        plugin.queueWait(new TextureWait(this.textureHandle, completer));
        // The label embeds the texture handle, so each queued wait is tagged with its own handle.
        return "waitForSessionUpdateId:" + this.textureHandle;
    }
}
