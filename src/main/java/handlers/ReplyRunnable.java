/*
 * Posted to the main looper: 11 delivers a background task's value to its Result.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

public final class ReplyRunnable implements Runnable {
    private final MethodChannel.Result result;
    private final Object value;

    public ReplyRunnable(MethodChannel.Result result, int index, Object value) {
        this.result = result;
        this.value = value;
    }

    @Override
    public void run() {
        MainActivity.deliverResult(result, value);
    }
}
