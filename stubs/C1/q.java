// Stand-in for the Play Integrity token request, under its shrunk name.
package C1;

import E1.l_2;

public final class q {
    public final String a;

    public q(String requestHash, l_2 verdictOptOut) {
        this.a = requestHash;
    }
}
