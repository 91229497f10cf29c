// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer, under its shrunk name.
package P;

import java.util.concurrent.CompletableFuture;

public final class i_2 extends CompletableFuture<Object> {
}
