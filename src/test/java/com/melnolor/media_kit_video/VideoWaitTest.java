package com.melnolor.media_kit_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import P.i_2;

import org.junit.Test;

public class VideoWaitTest {
    @Test
    public void textureUpdateCompletesOnlyTheWaitsForItsTexture() {
        MediaKitVideoPlugin plugin = new MediaKitVideoPlugin();
        a_2 texture = new a_2(1, plugin);
        i_2 first = new i_2();
        i_2 second = new i_2();
        i_2 otherTexture = new i_2();
        assertEquals("waitForSessionUpdateId:1", texture.g(first));
        texture.g(second);
        new a_2(2, plugin).g(otherTexture);
        texture.onTextureUpdate(7, 0, 0, 42);
        assertEquals(42, first.getNow(null));
        assertEquals(42, second.getNow(null));
        assertFalse(otherTexture.isDone());
    }
}
