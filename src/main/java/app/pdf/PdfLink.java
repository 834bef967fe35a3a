/*
 * Immutable link record of display text, URL and page number, with value equality and hashing over
 * all three fields.
 */
package app.pdf;

import kotlin.jvm.internal.Intrinsics;

public final class PdfLink {
    private final int pageNumber;
    private final String text;
    private final String url;

    /**
     * text and url are rejected if null at construction, which is what lets hashCode call their
     * hashCode without a null test.
     */
    public PdfLink(String text, String url, int i) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(url, "url");
        this.text = text;
        this.url = url;
        this.pageNumber = i;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final String getText() {
        return this.text;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof PdfLink) && Intrinsics.areEqual(this.text, ((PdfLink) obj).text) && Intrinsics.areEqual(this.url, ((PdfLink) obj).url) && this.pageNumber == ((PdfLink) obj).pageNumber) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (text * 31 + url) * 31 + page; for example, field hashes 1 and 2
        // with page 3 give (31 + 2) * 31 + 3 = 1026.
        return (((this.text.hashCode() * 31) + this.url.hashCode()) * 31) + Integer.hashCode(this.pageNumber);
    }

    @Override
    public String toString() {
        return "Link(text=" + this.text + ", url=" + this.url + ", pageNumber=" + this.pageNumber + ")";
    }
}
