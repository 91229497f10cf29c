// Stand-in for the Play Integrity service binding, under its shrunk name: its logger and connection.
package C1;

import E1.c_2;
import E1.g_2;

public final class k_2 {
    public final g_2 a = new g_2();
    public final c_2 e = new c_2();
}
