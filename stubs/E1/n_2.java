// Stand-in for the Play Integrity client's lazy holder of the standard manager, under its shrunk name.
package E1;

import C1.e_2;

public final class n_2 {
    private e_2 manager;

    public synchronized Object c() {
        if (manager == null) {
            manager = new e_2();
        }
        return manager;
    }
}
