/*
 * Keeps the queued texture waits; an update completes and drops every wait for its texture.
 */
package com.melnolor.media_kit_video;

import java.util.ArrayList;
import java.util.List;

import t.e_2;
import t.j_2;

public final class MediaKitVideoPlugin implements j_2 {
    private final List<e_2> waits = new ArrayList<>();

    @Override
    public synchronized void c(e_2 wait) {
        waits.add(wait);
    }

    public static void a(MediaKitVideoPlugin plugin, long textureHandle, long sessionHandle, long record, int waitStartAt, int frameId) {
        synchronized (plugin) {
            plugin.waits.removeIf(wait -> wait.a(textureHandle, frameId));
        }
    }
}
