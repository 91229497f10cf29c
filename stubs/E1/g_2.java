// Stand-in for the Play Integrity client's logger, under its shrunk name.
package E1;

import android.util.Log;

public final class g_2 {
    public void b(String format, Object... args) {
        Log.i("IntegrityService", String.format(format, args));
    }
}
