// Stand-in for Play services' TaskCompletionSource, under its shrunk name.
package B1;

public final class h_2 {
    public final l_2 a = new l_2();
}
