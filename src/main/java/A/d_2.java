/*
 * Posted to the main looper: 11 delivers a background task's value to its Result.
 */
package A;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

public final class d_2 implements Runnable {
    private final MethodChannel.Result result;
    private final Object value;

    public d_2(MethodChannel.Result result, int index, Object value) {
        this.result = result;
        this.value = value;
    }

    @Override
    public void run() {
        MainActivity.deliverResult(result, value);
    }
}
