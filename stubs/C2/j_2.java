// Stand-in for the Kotlin runtime's Unit, under its shrunk name.
package C2;

public final class j_2 {
    public static final j_2 a = new j_2();
}
