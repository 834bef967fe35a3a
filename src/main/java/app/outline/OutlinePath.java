package app.outline;

import java.util.ArrayList;
import java.util.List;

/** List of outline items rendered as a '/'-separated path. */
public class OutlinePath {

    private List items = new ArrayList(5);

    public void add(OutlineItem item) {
        items.add(item);
    }

    public OutlineItem get(int index) {
        return (OutlineItem) items.get(index);
    }

    public int size() {
        return items.size();
    }

    @Override
    public String toString() {
        // The result is empty when size is 0 or 1, since index 0 is never appended.
        StringBuffer path = new StringBuffer();

        // The first item is skipped; a separator goes before items of kind 1 or 2.
        for (int i = 1; i < size(); i++) {
            path.append(get(i));
            if (i < size() - 1) {
                // The separator depends on the next item's kind, so no slash ever trails the last
                // item.
                int kind = get(i + 1).getKind();
                if (kind == 1 || kind == 2) {
                    path.append('/');
                }
            }
        }

        return path.toString();
    }
}
