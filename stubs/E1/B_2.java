// Stand-in for the Play Integrity client's scheduled call, under its shrunk name: a throw fails the task.
package E1;

import B1.h_2;

public final class B_2 implements Runnable {
    private final h_2 completionSource;
    private final C1.h_2 call;

    public B_2(c_2 connection, h_2 completionSource, h_2 callSource, C1.h_2 call) {
        this.completionSource = completionSource;
        this.call = call;
    }

    @Override
    public void run() {
        try {
            call.a();
        } catch (Exception exception) {
            completionSource.a.setException(exception);
        }
    }
}
