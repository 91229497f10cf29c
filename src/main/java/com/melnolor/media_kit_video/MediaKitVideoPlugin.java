/*
 * Keeps the queued texture waits; an update completes and drops every wait for its texture.
 */
package com.melnolor.media_kit_video;

import java.util.ArrayList;
import java.util.List;

public final class MediaKitVideoPlugin {
    private final List<TextureWait> waits = new ArrayList<>();

    public synchronized void queueWait(TextureWait wait) {
        waits.add(wait);
    }

    public static void onTextureUpdate(MediaKitVideoPlugin plugin, long textureHandle, long sessionHandle, long record, int waitStartAt, int frameId) {
        synchronized (plugin) {
            plugin.waits.removeIf(wait -> wait.tryComplete(textureHandle, frameId));
        }
    }
}
