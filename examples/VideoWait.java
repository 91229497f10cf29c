/*
 * Queues a wait on each of two textures, updates the first, and prints which waits completed.
 */
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.melnolor.media_kit_video.MediaKitVideoPlugin;
import com.melnolor.media_kit_video.a_2;

public class VideoWait {
    public static void main(String[] args) throws Exception {
        MediaKitVideoPlugin plugin = new MediaKitVideoPlugin();
        // CallbackToFutureAdapter.getFuture calls attachCompleter on the given object
        // synchronously, on this thread, before it returns the future.
        ListenableFuture<Object> firstWait = CallbackToFutureAdapter.getFuture(new a_2(1, plugin));
        ListenableFuture<Object> secondWait = CallbackToFutureAdapter.getFuture(new a_2(2, plugin));
        // A printed future shows its state together with the tag that attachCompleter returned.
        System.out.println(firstWait);
        System.out.println(secondWait);
        new a_2(1, plugin).onTextureUpdate(7, 0, 0, 42);
        // get() runs only once isDone() is true, so neither print line can block on a future that
        // is still pending.
        System.out.println("texture 1: " + (firstWait.isDone() ? "completed with frame " + firstWait.get() : "waiting"));
        System.out.println("texture 2: " + (secondWait.isDone() ? "completed with frame " + secondWait.get() : "waiting"));
    }
}
