/*
 * Small list helpers for comparing lists and for building SQL IN-clause arguments from ids.
 */
package de.peldelia.postmobil.repository.util;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class ListUtils {

    public static <Type> boolean containsSameElements(List<Type> list, List<Type> otherList){
        // The size check plus containsAll ignores order but not exact counts: [a, a, b] and [a, b,
        // b] count as equal.
        return (list.size() == otherList.size()) && list.containsAll(otherList);
    }

    public static String[] toStringArray(List<Long> intList) {
        String[] stringArray = new String[intList.size()];

        for (int i = 0; i < intList.size(); i++) {
            Long the_long = intList.get(i);
            // A null element becomes the string "null" rather than throwing.
            stringArray[i] = String.valueOf(the_long);
        }

        return stringArray;
    }

    public static String sqlPlaceholders(final int huhu) {
        // Example: 3 gives ?,?,? and 0 gives no placeholders, while a negative huhu makes nCopies
        // throw IllegalArgumentException.
        return TextUtils.join(",", Collections.nCopies(huhu, "?" ));
    }

}
