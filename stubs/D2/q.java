// Stand-in for the Kotlin runtime's EmptyList, under its shrunk name.
package D2;

import java.util.AbstractList;

public final class q extends AbstractList<Object> {
    public static final q H = new q();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
