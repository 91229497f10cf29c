// Stand-in for Play services' OnFailureListener, under its shrunk name.
package B1;

public interface f_2 {
    void a(Exception exception);
}
