// Stand-in for the Play Integrity client's scheduled call, under its shrunk name: a throw fails the task.
package E1;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class B_2 implements Runnable {
    private final TaskCompletionSource<Object> completionSource;
    private final C1.h_2 call;

    public B_2(c_2 connection, TaskCompletionSource<Object> completionSource, TaskCompletionSource<Object> callSource, C1.h_2 call) {
        this.completionSource = completionSource;
        this.call = call;
    }

    @Override
    public void run() {
        try {
            call.a();
        } catch (Exception exception) {
            completionSource.setException(exception);
        }
    }
}
