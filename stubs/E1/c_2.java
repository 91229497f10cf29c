// Stand-in for the Play Integrity service connection, under its shrunk name: calls run on the main looper.
package E1;

import android.os.Handler;
import android.os.Looper;

public final class c_2 {
    public Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
