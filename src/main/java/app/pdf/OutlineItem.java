/*
 * Rebuilds a pdfium bookmark tree as a parallel tree of OutlineItem nodes that each record their
 * nesting depth. The constructor copies the title, page index and native pointer, then wraps each
 * child recursively at level + 1, so a top-level item built with level 0 has children at 1 and
 * grandchildren at 2.
 */
package app.pdf;

import kotlin.jvm.internal.Intrinsics;

import com.shockwave.pdfium.PdfDocument;

import java.util.ArrayList;
import java.util.List;

public final class OutlineItem extends PdfDocument.Bookmark {
    private final List<OutlineItem> children;
    private final int level;

    public OutlineItem(PdfDocument.Bookmark bookmark, int i) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        this.level = i;
        this.children = new ArrayList();
        this.title = bookmark.title;
        this.pageIdx = bookmark.pageIdx;
        this.mNativePtr = bookmark.mNativePtr;
        setChildren(bookmark.getChildren());
        // Reads the bookmark's own child list, copied in by setChildren, through super. This
        // class's own hasChildren and getChildren report the wrapped list instead.
        if (super.hasChildren()) {
            for (PdfDocument.Bookmark bookmark2 : super.getChildren()) {
                Intrinsics.checkNotNull(bookmark2);
                this.children.add(new OutlineItem(bookmark2, this.level + 1));
            }
        }
    }

    public final int getLevel() {
        return this.level;
    }

    public final List<OutlineItem> getChildren() {
        return this.children;
    }

    public final boolean hasChildren() {
        return !this.children.isEmpty();
    }
}
