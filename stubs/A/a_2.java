// Stand-in for the Play Integrity client's component, under its shrunk name.
package A;

import android.content.Context;

import E1.n_2;

public final class a_2 {
    public final Object I = new n_2();

    public a_2(Context context) {
    }
}
