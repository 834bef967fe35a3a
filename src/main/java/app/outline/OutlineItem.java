/*
 * Carries an outline item's label, integer kind, depth and selection flag, all of which can be
 * changed through setters. OutlinePath builds its path text from each item's toString and reads
 * the kind to decide where to put separators.
 */
package app.outline;

/** Outline item with a label, kind, depth and selection flag. */
public class OutlineItem {

    /**
     * Starts at 0, because the constructor takes only label and kind; it changes only through
     * setDepth.
     */
    private int depth;

    private String label;

    private int kind;

    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public OutlineItem(String label, int kind) {
        super();
        this.label = label;
        this.kind = kind;
    }

    public int getDepth() {
        return depth;
    }

    public int getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Every branch returns the label, so the text is the same for any kind value, including
        // kinds outside 1 to 6.
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                return label;
            case 5:
            case 6:
                return label;
            default:
                return label;
        }
    }
}
