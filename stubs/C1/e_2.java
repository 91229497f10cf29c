// Stand-in for the Play Integrity standard manager, under its shrunk name: preparing fails for a
// cloud project number under 1, and each success starts a new warm-up session.
package C1;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class e_2 {
    private final o_2 session = new o_2();
    private long warmUpSessions;

    public synchronized Task<Object> a(p_2 request) {
        TaskCompletionSource<Object> completionSource = new TaskCompletionSource<>();
        if (request.a <= 0) {
            completionSource.setException(new IllegalArgumentException("Invalid cloud project number: " + request.a));
        } else {
            completionSource.setResult(new n_2(session, request.a, ++warmUpSessions));
        }
        return completionSource.getTask();
    }
}
