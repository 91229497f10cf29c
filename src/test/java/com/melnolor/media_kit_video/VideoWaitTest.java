/*
 * Checks that one onTextureUpdate call, made on the a_2 through which two futures were obtained,
 * completes both futures with frame 42 and leaves the future from the a_2 built with 2 pending.
 * All three futures share one MediaKitVideoPlugin.
 */
package com.melnolor.media_kit_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class VideoWaitTest {
    @Test
    public void textureUpdateCompletesOnlyTheWaitsForItsTexture() throws Exception {
        MediaKitVideoPlugin plugin = new MediaKitVideoPlugin();
        a_2 texture = new a_2(1, plugin);
        ListenableFuture<Object> first = CallbackToFutureAdapter.getFuture(texture);
        ListenableFuture<Object> second = CallbackToFutureAdapter.getFuture(texture);
        ListenableFuture<Object> otherTexture = CallbackToFutureAdapter.getFuture(new a_2(2, plugin));
        // A future's toString includes the tag returned by attachCompleter; the test expects that
        // tag to name id 1.
        assertTrue(first.toString().contains("waitForSessionUpdateId:1"));
        texture.onTextureUpdate(7, 0, 0, 42);
        // The one-second timeout makes a missing completion fail the test instead of hanging it.
        assertEquals(42, first.get(1, TimeUnit.SECONDS));
        assertEquals(42, second.get(1, TimeUnit.SECONDS));
        assertFalse(otherTexture.isDone());
    }
}
