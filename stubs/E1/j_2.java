// Stand-in for a Play Integrity client constant, under its shrunk name.
package E1;

public final class j_2 {
    public static final int J = 0;
}
