/*
 * Value pair of a possibly null cover Bitmap and an int length, with equality, hashing and a text
 * form built from both fields.
 */
package app.pdf;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

public final class PdfCover {
    private final Bitmap cover;
    private final int length;

    public PdfCover(Bitmap cover, int i) {
        this.cover = cover;
        this.length = i;
    }

    public final Bitmap getCover() {
        return this.cover;
    }

    public final int getLength() {
        return this.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Bitmap equality is whatever Bitmap.equals reports, and two null covers count as equal.
        if ((obj instanceof PdfCover) && Intrinsics.areEqual(this.cover, ((PdfCover) obj).cover) && this.length == ((PdfCover) obj).length) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Bitmap bitmap = this.cover;
        // A null cover contributes 0, so the hash reduces to the length's hash; for example,
        // length 3 gives 3.
        return ((bitmap == null ? 0 : bitmap.hashCode()) * 31) + Integer.hashCode(this.length);
    }

    @Override
    public String toString() {
        Bitmap bitmap = this.cover;
        int i = this.length;
        return "PdfData(cover=" + bitmap + ", length=" + i + ")";
    }
}
