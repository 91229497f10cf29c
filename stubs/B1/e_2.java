// Stand-in for Play services' OnSuccessListener, under its shrunk name.
package B1;

public interface e_2 {
    void a(Object result);
}
