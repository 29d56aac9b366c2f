package q0;

import p0.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class p {
    /**
     * The map of the pairs, in their order.
     */
    public static Map x(b_2[] pairs) {
        Map map = new LinkedHashMap<>();
        for (b_2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
