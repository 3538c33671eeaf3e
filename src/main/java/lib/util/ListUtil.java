/*
 * Emptiness test for any collection that also accepts null.
 */
package lib.util;

import java.util.Collection;

public final class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmptyOrNull(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
