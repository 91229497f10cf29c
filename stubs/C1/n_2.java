// Stand-in for the Play Integrity token provider of one warm-up session, under its shrunk name.
package C1;

public final class n_2 implements c_2 {
    public final o_2 a;
    public final long b;
    public final long c;

    public n_2(o_2 session, long cloudProjectNumber, long warmUpSession) {
        this.a = session;
        this.b = cloudProjectNumber;
        this.c = warmUpSession;
    }
}
