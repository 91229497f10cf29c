// Stand-in for the Kotlin runtime's Function0, under its shrunk name.
package N2;

public interface a_2 {
    Object a();
}
