/*
 * Packs item sizes, keyed by adapter position, into lines for a flow-style layout. A line takes
 * items until its summed width would exceed lineWidth or its item count would exceed maxItems.
 * setItemSize and removeItems first drop the lines from the affected position onward, then call
 * rebuildLines, which continues packing from the items already placed in lines. Setting frozen
 * stops both the dropping and the rebuilding, and a lineWidth of zero or less disables the whole
 * cache.
 */
package app.layout.cache;

import android.graphics.Point;
import android.util.SparseArray;

public class LineCache {

    /**
     * While true, removeLinesFrom and rebuildLines return untouched, so sizes stored meanwhile
     * only reach lines on a later rebuild.
     */
    public boolean frozen = false;

    /**
     * A value of zero or less means lines have no item-count cap, only the width limit.
     */
    public final int maxItems;
    public int lineWidth;
    /**
     * Keyed by adapter position; lines is keyed by line index, counting up from 0 with no gaps.
     */
    public SparseArray<Point> itemSizes;
    public SparseArray<LineInfo> lines;

    public LineCache(int maxItems, int availableShortEdge) {
        this.maxItems = maxItems;
        this.lineWidth = availableShortEdge;
        this.itemSizes = new SparseArray<>();
        this.lines = new SparseArray<>();
    }

    public boolean isEnabled() {
        return lineWidth > 0;
    }

    public void setItemSize(int position, Point size) {
        if (!isEnabled())
            return;
        // Only a new size, or one whose x or y changed, invalidates lines; storing an equal size
        // again does nothing.
        if (itemSizes.get(position, null) == null || !itemSizes.get(position).equals(size)) {
            removeLinesFrom(position);
            itemSizes.put(position, size);
            rebuildLines();
        }
    }

    public void removeItems(int position, int count) {
        if (!isEnabled())
            return;
        removeLinesFrom(position);
        // Clamps count to the number of stored sizes. For example, with 10 sizes, position 8 and
        // count 5, count becomes 2.
        if (position + count > itemSizes.size()) {
            count = itemSizes.size() - position;
        }
        for (int index = 0; index < count; index++) {
            itemSizes.remove(position + index);
        }
        rebuildLines();
    }

    /**
     * Rebuild lines based on the current sizes of the RecyclerView items.
     * Starts from the end of the current built lines and continues until all
     * item sizes are considered.
     */
    public final void rebuildLines() {
        if (!isEnabled() || frozen)
            return;
        // counter ends as the total number of items already placed in lines, which is the first
        // position still to pack.
        int counter = 0;
        for (int index = 0; index < lines.size(); index++) {
            counter += lines.get(index).itemCount;
        }
        // When every stored size is already placed, counter becomes -1, a key below any adapter
        // position, so the loop normally has nothing to add.
        if (counter >= itemSizes.size())
            counter = -1;
        Point itemSize = itemSizes.get(counter, null);
        int lineIndex = lines.size();
        int lineCounter = 0;
        // Reuses the stored line that holds position counter when there is one, so its totalWidth
        // seeds the running width. Otherwise packing starts on a fresh line at index lines.size().
        LineInfo line = isEnabled() ? lines.get(findLineIndex(counter), null) : null;
        if (line == null)
            line = new LineInfo();
        else
            lineIndex = findLineIndex(counter);
        int availableWidth = line.totalWidth;
        while (itemSize != null) {
            availableWidth += itemSize.x;
            // The new item's width is added before the test. With lineWidth 300 and widths 120,
            // 120, 120, the third item makes 360, so the current line is stored with two items and
            // a new line starts at 120.
            if (availableWidth > this.lineWidth || (maxItems > 0 && lineCounter + 1 > maxItems)) {
                lines.put(lineIndex, line);
                line = new LineInfo();
                lineCounter = 0;
                lineIndex++;
                availableWidth = itemSize.x;
            }

            lineCounter++;
            addToLine(line, itemSize, counter);
            counter++;
            itemSize = itemSizes.get(counter, null);
        }
        // Stores the last, partly filled line, but only if it holds at least one item.
        if (line.itemCount > 0)
            lines.append(lineIndex, line);
    }

    /**
     * Adds an item to the line; the last item with the line's greatest height becomes its maxHeightIndex.
     */
    public final void addToLine(LineInfo line, Point itemSize, int position) {
        line.itemCount++;
        line.totalWidth += itemSize.x;
        int childHeight = itemSize.y;
        int maxHeight = line.maxHeight;
        if (childHeight > maxHeight)
            maxHeight = childHeight;
        line.maxHeight = maxHeight;
        // The comparison uses equality after the max update. So heights 40, 60, 60 at positions 3,
        // 4, 5 leave maxHeightIndex at 5.
        if (childHeight == maxHeight)
            line.maxHeightIndex = position;
    }

    public int findLineIndex(int itemPosition) {
        if (!isEnabled())
            return -1;
        int itemCount = 0;
        for (int position = 0; position < lines.size(); position++) {
            LineInfo line = lines.get(position);
            itemCount += line.itemCount;
            if (itemCount >= itemPosition + 1) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Removes the line holding position and every line after it, keeping line keys contiguous.
     * When position is past the packed lines, only the last line is dropped, so rebuildLines can
     * refill it.
     */
    public final void removeLinesFrom(int position) {
        if (frozen)
            return;

        int lineIndex = findLineIndex(position);
        LineInfo line = lines.get(lineIndex, null);
        if (line == null && lines.size() > 0)
            lines.remove(lines.size() - 1);
        while (line != null) {
            lines.remove(lineIndex);
            lineIndex++;
            line = lines.get(lineIndex, null);
        }
    }
}
