// Stand-in for the Play Integrity client's component holder, under its shrunk name.
package C1;

import A.a_2;

public final class d_2 {
    public static a_2 a;
}
