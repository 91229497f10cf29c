// Stand-in for the Play Integrity client session, under its shrunk name.
package C1;

public final class o_2 {
    public final k_2 a = new k_2();
}
