/*
 * Summarises one packed line: how many items it holds, their summed width, and the tallest height
 * together with that item's position. Equality, hashing and cloning all use exactly these four
 * fields.
 */
package app.layout.cache;

import androidx.recyclerview.widget.RecyclerView;

public class LineInfo {

    public int itemCount = 0;
    public int totalWidth = 0;
    public int maxHeight = 0;
    /**
     * Position of the child with the maxHeight
     */
    public int maxHeightIndex = RecyclerView.NO_POSITION;

    public LineInfo() {

    }

    /**
     * Builds a fresh instance instead of calling super.clone, so it never actually throws
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final LineInfo lineInfo = new LineInfo();
        lineInfo.itemCount = itemCount;
        lineInfo.totalWidth = totalWidth;
        lineInfo.maxHeight = maxHeight;
        lineInfo.maxHeightIndex = maxHeightIndex;
        return lineInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The exact-class check makes instances of any subclass unequal to a plain LineInfo.
        if (o == null || o.getClass() != LineInfo.class) return false;
        final LineInfo compared = (LineInfo) o;
        if (itemCount != compared.itemCount) return false;
        if (totalWidth != compared.totalWidth) return false;
        if (maxHeight != compared.maxHeight) return false;
        if (maxHeightIndex != compared.maxHeightIndex) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, using the usual factor of 31, so
        // equal lines hash alike.
        int result = itemCount;
        result = 31 * result + totalWidth;
        result = 31 * result + maxHeight;
        result = 31 * result + maxHeightIndex;
        return result;
    }

    @Override
    public String toString() {
        return "Line{" +
                "itemCount=" + itemCount +
                ", totalWidth=" + totalWidth +
                ", maxHeight=" + maxHeight +
                ", maxHeightIndex=" + maxHeightIndex +
                '}';
    }
}
