// Stand-in for the Kotlin runtime's mapOf(vararg pairs), under its shrunk name: keeps the pairs' order.
package D2;

import C2.d_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class t_2 {
    public static Map<Object, Object> b(d_2... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (d_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
