// Stand-in for the Kotlin runtime's Function1, under its shrunk name.
package N2;

public interface l_2 {
    Object e(Object value);
}
