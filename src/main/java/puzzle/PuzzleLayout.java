/*
 * Builds collage layouts as lists of fractional rectangles. getLayouts turns a photo count into
 * specs, where each spec is an array giving the number of cells in each line. Each spec is built
 * both horizontally and vertically, and add drops any layout that repeats one already listed.
 */
package puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A straight collage layout: areas as fractions (0..1) of the puzzle, built from rows of equal
 * cells, or columns when the layout is turned.
 */
public class PuzzleLayout {
    public final int[] lines;
    public final boolean vertical;
    public final ArrayList<RectF> areas = new ArrayList<>();

    public PuzzleLayout(int[] lines, boolean vertical) {
        this.lines = lines;
        this.vertical = vertical;
        // Each line gets an equal share of the height (or of the width when vertical), and its
        // cells split the other axis equally; for example, {1,2} horizontal gives (0,0,1,0.5),
        // (0,0.5,0.5,1) and (0.5,0.5,1,1).
        for (int line = 0; line < lines.length; line++) {
            float start = line / (float) lines.length;
            float end = (line + 1) / (float) lines.length;
            for (int cell = 0; cell < lines[line]; cell++) {
                float cellStart = cell / (float) lines[line];
                float cellEnd = (cell + 1) / (float) lines[line];
                areas.add(vertical ? new RectF(start, cellStart, end, cellEnd) : new RectF(cellStart, start, cellEnd, end));
            }
        }
    }

    public int getAreaCount() {
        return areas.size();
    }

    public RectF getArea(int index) {
        return areas.get(index);
    }

    /**
     * The layouts offered for a number of photos (2 to 9; other counts are clamped).
     */
    public static List<PuzzleLayout> getLayouts(int count) {
        int n = Math.max(2, Math.min(9, count));
        ArrayList<int[]> specs = new ArrayList<>();
        specs.add(new int[]{n});
        // Even grids come from each divisor between 2 and n-1; for example, n=6 adds {3,3} and
        // {2,2,2}.
        for (int rows = 2; rows < n; rows++) {
            if (n % rows == 0) {
                specs.add(repeat(rows, n / rows));
            }
        }
        specs.add(new int[]{1, n - 1});
        specs.add(new int[]{n - 1, 1});
        // For n=6, {n/2, n-n/2} is {3,3} again; add removes the duplicate.
        if (n >= 5) {
            specs.add(new int[]{n / 2, n - n / 2});
        }
        if (n >= 7) {
            // The middle line takes the remainder; for example, n=7 gives {2,3,2}.
            specs.add(new int[]{n / 3, n - 2 * (n / 3), n / 3});
        }
        ArrayList<PuzzleLayout> layouts = new ArrayList<>();
        for (int[] spec : specs) {
            // Both orientations are tried; for n=2, {2} vertical matches no other spec, but {1,1}
            // would match {2} in the other orientation, so repeats like that are dropped.
            add(layouts, new PuzzleLayout(spec, false));
            add(layouts, new PuzzleLayout(spec, true));
        }
        return layouts;
    }

    public static int[] repeat(int times, int value) {
        int[] lines = new int[times];
        for (int i = 0; i < times; i++) {
            lines[i] = value;
        }
        return lines;
    }

    // Skips a layout whose areas equal those of one already listed.
    public static void add(List<PuzzleLayout> layouts, PuzzleLayout candidate) {
        for (PuzzleLayout layout : layouts) {
            // List equality compares the RectF coordinates in order, so a layout counts as a
            // duplicate only when its areas match in both value and order.
            if (layout.areas.equals(candidate.areas)) {
                return;
            }
        }
        layouts.add(candidate);
    }
}
