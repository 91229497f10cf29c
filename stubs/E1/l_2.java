// Stand-in for the Play Integrity verdict opt-out setting, under its shrunk name.
package E1;

public final class l_2 {
    public static final l_2 N = new l_2();
}
