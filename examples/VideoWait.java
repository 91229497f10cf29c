/*
 * Queues a wait on each of two textures, updates the first, and prints which waits completed.
 */
import P.i_2;

import com.melnolor.media_kit_video.MediaKitVideoPlugin;
import com.melnolor.media_kit_video.a_2;

public class VideoWait {
    public static void main(String[] args) {
        MediaKitVideoPlugin plugin = new MediaKitVideoPlugin();
        a_2 firstTexture = new a_2(1, plugin);
        a_2 secondTexture = new a_2(2, plugin);
        i_2 firstWait = new i_2();
        i_2 secondWait = new i_2();
        System.out.println(firstTexture.g(firstWait));
        System.out.println(secondTexture.g(secondWait));
        firstTexture.onTextureUpdate(7, 0, 0, 42);
        System.out.println("texture 1: " + (firstWait.isDone() ? "completed with frame " + firstWait.join() : "waiting"));
        System.out.println("texture 2: " + (secondWait.isDone() ? "completed with frame " + secondWait.join() : "waiting"));
    }
}
