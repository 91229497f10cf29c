// Stand-in for Play services' TaskExecutors, under its shrunk name.
package B1;

import D.g_2;

public final class i_2 {
    public static final g_2 a = new g_2();
}
