// Stand-in for the Kotlin runtime's Pair, under its shrunk name.
package C2;

public final class d_2 {
    public final Object a;
    public final Object b;

    public d_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
