package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's list helpers, in the forms the app calls them. */
public final class ListUtils {

    private ListUtils() {
    }

    /** The last valid index, or -1 for an empty list. */
    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }
}
