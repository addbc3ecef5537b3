/*
 * Converts between primitive long arrays and boxed Long collections, keeping element order.
 */
package de.peldelia.postmobil.porto.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LongArrays {

    public static List<Long> toList(long[] orderIds) {
        List<Long> ids = new ArrayList<>(orderIds.length);
        for (Long item: orderIds) {
            ids.add(item);
        }
        return ids;
    }

    public static long[] toArray(Collection<Long> list) {
        long[] array = new long[list.size()];
        // Copying into a list gives indexed access in the collection's iteration order; a null
        // element throws NullPointerException when unboxed.
        ArrayList<Long> copyList = new ArrayList<>(list);
        for (int i = 0; i < copyList.size(); i++) {
            array[i] = copyList.get(i);
        }
        return array;
    }
}
