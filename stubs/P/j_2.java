// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver, under its shrunk name.
package P;

public interface j_2 {
    Object g(i_2 completer);
}
