/*
 * Told when a texture's video session renders a new frame.
 */
package com.melnolor.media_kit_video;

public interface TextureUpdateCallback {
    void onTextureUpdate(long sessionHandle, long record, int waitStartAt, int frameId);
}
