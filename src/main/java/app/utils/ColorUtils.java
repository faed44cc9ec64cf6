package app.utils;

import java.util.ArrayList;
import java.util.Arrays;

public final class ColorUtils {

    /**
     * A new list on every call, so callers may add to it.
     */
    public static ArrayList getColorList() {
        // Arrays.asList alone is fixed-size, so the copy into an ArrayList is what lets callers
        // add or remove entries.
        return new ArrayList(Arrays.asList(
                "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
                "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
                "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B"));
    }
}
