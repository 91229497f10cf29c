/*
 * Runs one keystore task on the crypto executor through MainActivity.runTask, which replies with
 * the task's value or the fallback.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.functions.Function0;

public final class OffThreadRunnable implements Runnable {
    private final Function0<?> task;
    private final Object fallback;
    private final MainActivity mainActivity;
    private final MethodChannel.Result result;

    public OffThreadRunnable(Function0<?> task, Object fallback, MainActivity mainActivity, MethodChannel.Result result, int index) {
        this.task = task;
        this.fallback = fallback;
        this.mainActivity = mainActivity;
        this.result = result;
    }

    @Override
    public void run() {
        MainActivity.runTask(task, fallback, mainActivity, result);
    }
}
