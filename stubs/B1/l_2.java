// Stand-in for Play services' Task, under its shrunk name: completes once; each listener runs on its
// executor, also one added after completion.
package B1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class l_2 {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void c(Executor executor, e_2 listener) {
        listen(() -> {
            if (exception == null) {
                executor.execute(() -> listener.a(result));
            }
        });
    }

    public void b(Executor executor, f_2 listener) {
        listen(() -> {
            if (exception != null) {
                executor.execute(() -> listener.a(exception));
            }
        });
    }

    public synchronized void setResult(Object result) {
        this.result = result;
        complete();
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        complete();
    }

    private synchronized void listen(Runnable listener) {
        listeners.add(listener);
        if (complete) {
            listener.run();
        }
    }

    private void complete() {
        complete = true;
        listeners.forEach(Runnable::run);
    }
}
