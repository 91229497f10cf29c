// Stand-in for the Play Integrity standard manager, under its shrunk name: preparing fails for a
// cloud project number under 1, and each success starts a new warm-up session.
package C1;

import B1.h_2;
import B1.l_2;

public final class e_2 {
    private final o_2 session = new o_2();
    private long warmUpSessions;

    public synchronized l_2 a(p_2 request) {
        h_2 completionSource = new h_2();
        if (request.a <= 0) {
            completionSource.a.setException(new IllegalArgumentException("Invalid cloud project number: " + request.a));
        } else {
            completionSource.a.setResult(new n_2(session, request.a, ++warmUpSessions));
        }
        return completionSource.a;
    }
}
